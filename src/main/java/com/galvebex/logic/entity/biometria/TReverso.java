/*
 * Stores one row of table t_reverso: a numeric confidence, long free-text metadata and two code
 * strings, with Lombok generating accessors and constructors.
 */
package com.galvebex.logic.entity.biometria;

import com.galvebex.utils.Auditable;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

@Entity
@Table(name = "t_reverso")
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TReverso extends Auditable<String> implements Serializable {

    private static final long serialVersionUID = -5902765046895741504L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private Double confianza;

    /**
     * TEXT removes the default 255-character limit for metadata.
     */
    @Column(columnDefinition = "TEXT")
    private String metadata;


    /**
     * The schema caps both code columns at 400 characters.
     */
    @Column(name = "codigo_dactilar", length = 400)
    private String codigoDactilar;

    private String confianza_indicadores;
    @Column(name = "codigo_dactilar_encontrado", length = 400)
    private String codigoDactilarEncontrado;

}
