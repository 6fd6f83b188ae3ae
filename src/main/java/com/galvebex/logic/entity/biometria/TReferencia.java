/*
 * JPA entity mapped to table t_referencia, holding an identifier with birth, majority-age,
 * current-age and current-date values as length-limited strings, with Lombok-generated members.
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

@Entity
@Table(name = "t_referencia")
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class TReferencia extends Auditable<String> implements Serializable {	
	private static final long serialVersionUID = -7652281913534707777L;
	/**
	 * Generated by the database on insert; since equality includes id, an unsaved and a saved copy
	 * compare unequal.
	 */
	@Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
	
	@Column(length = 400)
	private String identificacion;
	
	@Column(length = 400)
	private String codigo_dactilar;
	
	@Column(length = 30)
	private String fecha_nacimiento;
	
	@Column(length = 30)
	private String fecha_mayor_edad;
	
	/**
	 * Age is kept as text of at most 10 characters and is not computed by this class.
	 */
	@Column(length = 10)
	private String edad_actual;	
	
	@Column(length = 30)
	private String fecha_actual;
	
}
