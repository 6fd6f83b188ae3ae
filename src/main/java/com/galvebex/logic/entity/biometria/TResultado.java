/*
 * Stores one row of table t_resultado: a set of yes/no check outcomes plus a long free-text
 * summary, with Lombok generating accessors, equality and both constructors.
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
@Table(name = "t_resultado")
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TResultado extends Auditable<String> implements Serializable {
    private static final long serialVersionUID = -2114880862286649856L;


    /**
     * The database identity column assigns the id on insert, so a new instance holds null here
     * until it is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    /**
     * Boxed Boolean lets each flag be null as well as true or false, so code that unboxes a flag
     * must check for null first.
     */
    private Boolean ok_selfie_fuente;
    private Boolean es_selfie_valida;
    private Boolean ok_frontal_fuente;
    private Boolean existe_fuente;
    private Boolean cliente_en_lista_blanca;
    private Boolean codigo_dactilar_detectado;
    private Boolean es_cedula_mayor_edad;
    private Boolean es_cedula_vigente;
    private Boolean es_horario_valido;
    private Boolean fecha_nacimiento_detectada;
    private Boolean identificacion_detectada;
    private Boolean selfie_intentos_moderado;

    /**
     * TEXT lifts the default 255-character column limit, so a summary of any length fits.
     */
    @Column(columnDefinition = "TEXT")
    private String texto_resumen;

}
