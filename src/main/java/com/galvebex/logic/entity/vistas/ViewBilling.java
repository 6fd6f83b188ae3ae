/*
 * Maps each row of the database view view_billing to a JPA entity keyed by biometric_code. Each
 * row carries biometric and signature timestamps next to billing fields; Lombok supplies
 * accessors, constructors, equals and hashCode.
 */
package com.galvebex.logic.entity.vistas;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import net.jcip.annotations.Immutable;

@Entity
@Immutable
@Getter
@Setter
@ToString
@EqualsAndHashCode
@AllArgsConstructor
@NoArgsConstructor
@Table(name = "view_billing")
public class ViewBilling {
    /**
     * With biometric_code as identity, each code must appear in at most one view row.
     */
    @Id
    @Column(name = "biometric_code")
    private String biometricCode;
    @Column(name = "biometric_date")
    private LocalDateTime biometricDate;
    @Column(name = "sign_date")
    private LocalDateTime signDate;
    /**
     * Accessors follow the field name, getEstateSign, not the column name.
     */
    @Column(name = "state_sign")
    private String estateSign;
    @Column(name = "id_billing")
    private Long idBilling;
    @Column(name = "description_billing")
    private String descriptionBilling;
    private String reference;
    @Column(name = "created_date_billing")
    private LocalDateTime cratedDateBilling;
    private String status;
    @Column(name = "billed_to")
    private String billedTo;
}
