/*
 * JPA entity for table t_data_firma. Lombok supplies the accessors, equals/hashCode and both
 * constructors. A document code, a 30-character type, a reason, a name and a file are stored per
 * row.
 */
package com.galvebex.logic.entity.firma;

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

@Data
@AllArgsConstructor
@NoArgsConstructor
@Entity
@Table(name = "t_data_firma")
public class TDataFirma implements Serializable {

    private static final long serialVersionUID = -8312410129107903373L;
    /**
     * The database generates the key on insert, so a new instance keeps a null id until it is
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private String codigo_documento;
    @Column(name = "tipo", length = 30)
    private String tipo;
    private String motivo;
    private String nombre;
    /**
     * TEXT removes the default column length limit.
     */
    @Column(columnDefinition = "TEXT")
    private String archivo;
}
