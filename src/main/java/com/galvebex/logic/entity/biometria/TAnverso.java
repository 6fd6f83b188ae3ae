/*
 * Maps a row of t_anverso as a JPA entity with an identificacion string, TEXT metadata and an
 * es_foto_espejo value; Lombok generates accessors, equals, hashCode, toString and both
 * constructors.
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

@SuppressWarnings("ALL")
@Entity
@Table(name = "t_anverso")
@Data
@AllArgsConstructor
@NoArgsConstructor
public class TAnverso extends Auditable<String> implements Serializable {
    private static final long serialVersionUID = 4710881696684755039L;

    /**
     * The database assigns the key on insert, so id stays null until the entity is persisted and
     * flushed.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    @Column(length = 400)
    private String identificacion;
    @Column(columnDefinition = "TEXT")
    private String metadata;
    @Column(name = "es_foto_espejo",length = 20)
    private String esFotoEspejo;
}
