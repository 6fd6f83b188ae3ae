/*
 * JPA entity for table t_solicitud, recording one request's original and tws callbacks,
 * transaction and internal codes, type, status and the token used. Audit fields such as
 * createdDate and lastModifiedDate come from Auditable, and the id is assigned by the database
 * identity column on insert. Only the full constructor stamps timestamps itself.
 */
package com.galvebex.logic.entity;

import com.galvebex.utils.Auditable;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;

@Data
@NoArgsConstructor
@Entity
@Table(name = "t_solicitud")
public class TSolicitud extends Auditable<String> implements Serializable {

    @Serial
    private static final long serialVersionUID = 5220027291825636176L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * The TEXT column definition lets this value exceed JPA's default 255-character varchar limit;
     * codigoInternoTws and status use the same, while tipo below is capped at 50.
     */
    @Column(name = "original_callback", columnDefinition = "TEXT")
    private String originalCallback;

    @Column(name = "tws_callback")
    private String twsCallback;

    @Column(name = "codigo_transaccion")
    private String codigoTransaccion;

    @Column(name = "codigo_interno")
    private String codigoInterno;

    @Column(name = "codigo_interno_tws", columnDefinition = "TEXT")
    private String codigoInternoTws;

    @Column(name = "status", columnDefinition = "TEXT")
    private String status;

    @Column(name = "tipo", length = 50)
    private String tipo;

    @Column(name = "token_usado")
    private String tokenUsado;

    /**
     * Sets every field except id. The parameter order puts tipo before status, so callers passing
     * two plain strings must keep that order or the values swap silently.
     */
    public TSolicitud(String originalCallback, String twsCallback, String codigoTransaccion, String codigoInterno, String codigoInternoTws, String tipo, String status, String tokenUsado) {
        this.originalCallback = originalCallback;
        this.twsCallback = twsCallback;
        this.codigoTransaccion = codigoTransaccion;
        this.codigoInterno = codigoInterno;
        this.codigoInternoTws = codigoInternoTws;
        this.tipo = tipo;
        this.tokenUsado = tokenUsado;
        this.status = status;

        // When Auditable has not already set createdDate, both it and lastModifiedDate get the
        // current time, so the object carries timestamps before it is saved; the two now() calls
        // may differ by a few nanoseconds.
        if (this.createdDate == null) {
            this.createdDate = LocalDateTime.now();
            this.lastModifiedDate = LocalDateTime.now();
        }
    }
}
