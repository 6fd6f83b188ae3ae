/*
 * JPA entity for t_metadata that holds only a generated id plus the audit columns inherited from
 * Auditable.
 */
package com.galvebex.logic.entity.biometria;

import com.galvebex.utils.Auditable;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import lombok.Data;

@Data
@Entity
@Table(name = "t_metadata")
public class TMetadata extends Auditable<String> {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
}
