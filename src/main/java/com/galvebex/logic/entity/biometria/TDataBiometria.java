/*
 * Maps a row of t_data_biometria as a JPA entity holding three BigDecimal face similarity scores,
 * five TEXT image fields, a recorded IP and four attempt counters; Lombok supplies accessors and
 * both constructors.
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
import java.math.BigDecimal;

@SuppressWarnings("ALL")
@Entity
@Table(name = "t_data_biometria")
@Data
@AllArgsConstructor
@NoArgsConstructor
public class TDataBiometria extends Auditable<String> implements Serializable {

    @java.io.Serial
    private static final long serialVersionUID = 6044274727131751503L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    /**
     * No precision or scale is set, so the numeric column type comes from the JPA provider's
     * defaults.
     */
    @Column(name = "rostro_similitud")
    private BigDecimal rostroSimilitud;
    @Column(name = "rostro_similitud_frontal")
    private BigDecimal rostroSimilitudFrontal;
    @Column(name = "rostro_similitud_selfie")
    private BigDecimal rostroSimilitudSelfie;
    /**
     * TEXT lifts the default string length limit, so long image strings fit in these columns.
     */
    @Column(columnDefinition = "TEXT")
    private String img_frontal;
    @Column(columnDefinition = "TEXT")
    private String img_reverso;
    @Column(columnDefinition = "TEXT")
    private String img_selfie;
    @Column(columnDefinition = "TEXT")
    private String img_rostro_uno;
    @Column(columnDefinition = "TEXT")
    private String img_rostro_dos;
    private String ip_registrada;
    private Integer bio_intento_frontal;
    private Integer bio_intento_reverso;
    private Integer bio_intento_selfie;
    private Integer bio_intento_dactilar;
}
