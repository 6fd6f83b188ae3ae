/*
 * JPA entity for table t_data_firma's counterpart t_solicitud_firma. Each row holds one request's
 * biometric code, client code, identification, personal names, contact details, address, origin
 * and callback. Most columns have explicit length caps. The class inherits from Auditable with a
 * String type argument, and Lombok generates accessors, equality and the no-arg and all-args
 * constructors.
 */
package com.galvebex.logic.entity.firma;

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

@Data
@AllArgsConstructor
@NoArgsConstructor
@Entity
@Table(name = "t_solicitud_firma")
public class TSolicitudFirma extends Auditable<String> implements Serializable {

    private static final long serialVersionUID = -571459338749418123L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    @Column(name = "codigo_biometrico", length = 50)
    private String codigoBiometrico;
    @Column(name = "codigo_cliente", length = 60)
    private String codigoCliente;
    @Column(name = "identificacion", length = 150)
    private String identificacion;
    @Column(name = "nombres", length = 600)
    private String nombres;
    @Column(name = "apellido_paterno", length = 600)
    private String apellidoPaterno;
    @Column(name = "apellido_materno", length = 600)
    private String apellidoMaterno;
    @Column(name = "email", length = 500)
    private String email;
    @Column(name = "celular", length = 100)
    private String celular;
    @Column(name = "domicilio", length = 600)
    private String domicilio;
    @Column(name = "ciudad", length = 100)
    private String ciudad;
    /**
     * TEXT leaves the callback without the length caps used by the other columns.
     */
    @Column(name = "callback", columnDefinition = "TEXT")
    private String callback;
    private String origen;

    /**
     * The constructor fills every persisted field except id, which the database assigns on insert,
     * and it leaves the inherited Auditable state untouched. Its last two parameters are origen
     * then callback, the reverse of the field order, so callers must pass them in that order.
     */
    public TSolicitudFirma(String codigoBiometrico, String codigoCliente, String identificacion,
            String nombres, String apellidoPaterno, String apellidoMaterno, String email,
            String celular, String domicilio, String ciudad, String origen, String callback) {
        this.codigoBiometrico = codigoBiometrico;
        this.codigoCliente = codigoCliente;
        this.identificacion = identificacion;
        this.nombres = nombres;
        this.apellidoPaterno = apellidoPaterno;
        this.apellidoMaterno = apellidoMaterno;
        this.email = email;
        this.celular = celular;
        this.domicilio = domicilio;
        this.ciudad = ciudad;
        this.origen = origen;
        this.callback = callback;
    }
}
