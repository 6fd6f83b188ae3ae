/*
 * Maps each row of the database view view_reporte_biometria_29 to a JPA entity. Hibernate's
 * @Immutable makes it read-only, so changes made through the Lombok setters are not written back
 * on flush. The id and the three similarity scores are typed; every other column, dates included,
 * is read as a String.
 */
package com.galvebex.logic.entity.vistas;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.annotations.Immutable;

@Entity
@Immutable
@Getter
@Setter
@ToString
@EqualsAndHashCode
@AllArgsConstructor
@NoArgsConstructor
@Table(name = "view_reporte_biometria_29")
public class ReporteBiometria29 {
    /**
     * The view's id column is the JPA identity, so it must be unique across rows or the
     * persistence context will merge distinct rows.
     */
    @Id
    @Column(name = "id")
    private Long id;
    /**
     * BigDecimal keeps the view's numeric scores exact instead of passing them through floating
     * point.
     */
    @Column(name = "rostro_similitud")
    private BigDecimal rostroSimilitud;
    @Column(name = "rostro_similitud_frontal")
    private BigDecimal rostroSimilitudFrontal;
    @Column(name = "rostro_similitud_selfie")
    private BigDecimal rostroSimilitudSelfie;
    @Column(name = "img_selfie")
    private String imgSelfie;

    @Column(name = "fecha_nacimiento")
    private String fechaNacimiento;

    @Column(name = "identificacion")
    private String identificacion;

    @Column(name = "codigo_dactilar")
    private String codigoDactilar;

    @Column(name = "estado_civil")
    private String estadoCivil;

    @Column(name = "fecha_emision")
    private String fechaEmision;

    @Column(name = "nacionalidad")
    private String nacionalidad;

    @Column(name = "metadata")
    private String metadata;

    @Column(name = "codigo")
    private String codigo;

    @Column(name = "img_frontal")
    private String imgFrontal;

    @Column(name = "img_reverso")
    private String imgReverso;

    @Column(name = "intentos")
    private String intentos;

    @Column(name = "type")
    private String type;

    /**
     * These fields keep underscore names, so Lombok generates getSign_date and setSign_date, and
     * JPQL must use these names.
     */
    @Column(name = "sign_date")
    private String sign_date;
    @Column(name = "nombre_completo")
    private String nombre_completo;
    @Column(name = "lugar_nacimiento")
    private String lugar_nacimiento;

}
