/*
 * JPA entity for t_callback_biometria: a stored callback with a code and a type. It links through
 * foreign key columns to its data, processed, reference, result and indicators records, each in
 * its own table.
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

import lombok.Data;

@Data
@Entity
@Table(name = "t_callback_biometria")
public class TCallbackBiometria extends Auditable<String> {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private String codigo;
    private String tipo;
    /**
     * CascadeType.ALL on every link means that persisting, merging or removing a callback does the
     * same to the linked rows.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_data_biometria")
    private TDataBiometria dataBiometria;
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_procesada")
    private TProcesada procesada;
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_referencia")
    private TReferencia referencia;
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_resultado")
    private TResultado resultado;
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_indicadores")
    private TIndicadores indicadores;
}
