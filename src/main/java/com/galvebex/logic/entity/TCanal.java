/*
 * JPA entity for t_canal: a named channel with an active flag and a database-generated identity
 * id.
 */
package com.galvebex.logic.entity;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import lombok.Data;

@Data
@Entity
@Table(name = "t_canal")
public class TCanal {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private String canal;
    /**
     * A Boolean wrapper, so activo can be null as well as true or false.
     */
    private Boolean activo;
}
