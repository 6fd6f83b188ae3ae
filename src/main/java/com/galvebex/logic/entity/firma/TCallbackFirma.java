/*
 * JPA entity for t_callback_firma: a stored callback with a code and a status. It is linked to one
 * TDataFirma row through id_data_firma.
 */
package com.galvebex.logic.entity.firma;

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
@Table(name = "t_callback_firma")
public class TCallbackFirma extends Auditable<String> {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private String codigo;
    private String status;
    /**
     * With cascade ALL, saving or removing the callback does the same to its data row.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_data_firma")
    private TDataFirma data;
}
