package com.galvebex.logic.repository;

import com.galvebex.logic.data.BillingStatusDTO;
import com.galvebex.logic.entity.TBilling;
import com.galvebex.logic.entity.vistas.ViewBilling;

import java.time.LocalDateTime;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

/**
 * Typed on TBilling, but the paged and status queries read ViewBilling. In
 * findBilledByStatusBetweenDate, value '1' selects billed rows (idBilling set) and '0' selects
 * unbilled rows; any other value yields an empty page. BETWEEN includes both start and end.
 * getBillingStatus returns null sums when no row falls in the range, not zeros.
 * findIdByBiometricCode4validateRegister returns null when no row matches, and throws if several
 * match.
 */
public interface BillingDAO extends JpaRepository<TBilling, Long> {

    /**
     * Obtiene los datos facturados entre la fecha de inicio y fin especificada.
     *
     * @param start      Fecha de inicio
     * @param end        Fecha de fin
     * @param pageable   Objeto Pageable para la paginación
     * @return Página con los datos facturados
     */
    @Query("SELECT vb FROM ViewBilling vb WHERE vb.biometricDate between :start and :end")
    Page<ViewBilling> findBilledDataBetweenDate(LocalDateTime start, LocalDateTime end, Pageable pageable);

    /**
     * Obtiene los datos por estado entre dos fechas determinadas.
     *
     * @param start Fecha de inicio
     * @param end Fecha de fin
     * @param value Estado
     * @param pageable Objeto Pageable para la paginación
     * @return Página de ViewBilling
     */
    @Query("SELECT vb FROM ViewBilling vb " +
            "WHERE ((:value = '1' AND vb.idBilling IS NOT NULL) OR " +
            "(:value = '0' AND vb.idBilling IS NULL)) " +
            "AND vb.biometricDate BETWEEN :start AND :end")
    Page<ViewBilling> findBilledByStatusBetweenDate(LocalDateTime start, LocalDateTime end, String value, Pageable pageable);

    /**
     * Obtiene el estado de facturación entre dos fechas.
     *
     * @param start Fecha de inicio
     * @param end Fecha de fin
     * @return Objeto BillingStatusDTO con la información de los estados
     */
    @Query(value = "SELECT " +
            "SUM(CASE WHEN id_billing IS NULL THEN 1 ELSE 0 END) AS notBilled, " +
            "SUM(CASE WHEN id_billing IS NOT NULL THEN 1 ELSE 0 END) AS billed " +
            "FROM view_billing " +
            "WHERE biometric_date between :start and :end ", nativeQuery = true)
    BillingStatusDTO getBillingStatus(LocalDateTime start, LocalDateTime end);

    /**
     * Verifica si existe un registro con el código proporcionado.
     *
     * @param code Código a verificar
     * @return true si existe el registro, false en caso contrario
     */
    Boolean existsByCode(String code);

    /**
     * Obtiene el código biométrico del registro si existe.
     *
     * @param code Código biométrico
     * @return El código biométrico encontrado
     */
    @Query("SELECT vb.biometricCode FROM ViewBilling vb WHERE vb.biometricCode= :code")
    String findIdByBiometricCode4validateRegister(String code);
}
