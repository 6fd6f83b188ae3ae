/*
 * Spring Data repository for ReporteBiometria29 entities, adding one lookup by codigo.
 */
package com.galvebex.logic.repository;

import com.galvebex.logic.entity.vistas.ReporteBiometria29;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface ReporteBiometriaDAO extends JpaRepository<ReporteBiometria29, Long> {

    /**
     * With no ordering or limit, codigo must match at most one row; no match returns null.
     */
    @Query("SELECT rb FROM ReporteBiometria29 rb WHERE rb.codigo = :codigo")
    ReporteBiometria29 findLatestByCodigo(@Param("codigo") String codigo);
}
