/*
 * Maps a row of t_indicadores that links a TAnverso, a TReverso and a TMetadata through the
 * foreign keys id_anverso, id_reverso and id_metadata; many indicators may share one referenced
 * row.
 */
package com.galvebex.logic.entity.biometria;

import com.galvebex.utils.Auditable;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

@Entity
@Table(name = "t_indicadores")
@Data
@AllArgsConstructor
@NoArgsConstructor
public class TIndicadores extends Auditable<String> implements Serializable {

    @java.io.Serial
    private static final long serialVersionUID = 128989107648463650L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    /**
     * CascadeType.ALL passes persist, merge and remove on, so saving an indicator saves a new
     * anverso with it, and deleting one also deletes its anverso.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_anverso")
    private TAnverso anverso;
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_reverso")
    private TReverso reverso;
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_metadata")
    private TMetadata metadata;
}
