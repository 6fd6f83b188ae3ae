/*
 * Maps each row of view_information_process to a JPA entity keyed by biometric code, holding an
 * identification, biometric and signing timestamps, a signing state and an internal code; Lombok
 * generates accessors, equals/hashCode and both constructors.
 */
package com.galvebex.logic.entity.vistas;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import net.jcip.annotations.Immutable;

@Entity
@Immutable
@Data
@AllArgsConstructor
@NoArgsConstructor
@Table(name = "view_information_process")
public class ViewInformationProcess {

    @Id
    @Column(name = "biometric_code")
    private String biometricCode;

    @Column(name = "identificacion")
    private String identification;

    @Column(name = "biometric_date")
    private LocalDateTime biometricDate;

    @Column(name = "sign_date")
    private LocalDateTime signDate;

    @Column(name = "state_sign")
    private String estateSign;

    /**
     * Holds semicolon-separated text; ViewInformationProcessDAO counts processes per channel by
     * taking its fourth field.
     */
    @Column(name = "codigo_interno_tws")
    private String codigoInternoTws;

}
