/*
 * JPA entity for t_billing rows: a billing record with a code, description, recipient, status and
 * reference. It inherits the creation and modification audit columns from Auditable.
 */
package com.galvebex.logic.entity;

import com.galvebex.utils.Auditable;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * JPA needs the no-arg constructor. The builder uses the all-args one, which covers only the
 * fields declared here, not the inherited audit fields.
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@Entity
@Table(name = "t_billing")
public class TBilling extends Auditable<String> {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    /**
     * The column definition caps code at 50 characters.
     */
    @Column(name = "code", length = 50)
    private String code;
    @Column(name = "description_billing")
    private String descriptionBilling;
    @Column(name = "billed_to")
    private String billedTo;
    private String status;
    private String reference;
}
