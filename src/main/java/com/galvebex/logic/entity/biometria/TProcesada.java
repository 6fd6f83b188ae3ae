/*
 * JPA entity mapped to table t_procesada: a row of identity fields stored as length-limited
 * strings. Lombok generates its accessors, constructors, toString and equality, and it extends
 * Auditable with a String type argument.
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
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * Equality and hash code use only the fields declared here, id included, and ignore inherited
 * Auditable state.
 */
@Entity
@Table(name = "t_procesada")
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class TProcesada extends Auditable<String> implements Serializable {	
	private static final long serialVersionUID = 1764422770147214799L;
	/**
	 * Null until insert, when the database generates it (IDENTITY), so the hash code changes at
	 * save.
	 */
	@Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
	
	@Column(length = 400)
	private String identificacion;
	
	@Column(length = 500)
	private String nombre_completo;
	
	@Column(length = 400)
	private String codigo_dactilar;
	
	@Column(length = 100)
	private String nacionalidad;
	
	@Column(length = 100)
	private String estado_civil;
	
	@Column(length = 100)
	private String sexo;
	
	/**
	 * Date values are plain strings of up to 30 characters; no format is enforced here.
	 */
	@Column(length = 30)
	private String fecha_nacimiento;
	
	@Column(length = 400)
	private String lugar_nacimiento;
	
	@Column(length = 30)
	private String fecha_emision;
	
	@Column(length = 30)
	private String fecha_caducidad;
	
}
