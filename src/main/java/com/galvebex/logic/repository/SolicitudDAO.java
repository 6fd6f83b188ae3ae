package com.galvebex.logic.repository;

import com.galvebex.logic.data.SolicitudStatusResponsesDTO;
import com.galvebex.logic.data.StaticsDTO;
import com.galvebex.logic.entity.TSolicitud;

import java.time.LocalDateTime;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

/**
 * getOriginalCallbackFromTransactionCode takes the newest row for the code and type and returns
 * null when none exists. In getSolicitudStatusResponses, tipoCount counts every row of a type,
 * while okCount and errorCount skip null statuses. For example, 3 'OK', 1 'ERR' and 1 null give 5,
 * 3 and 1. Rows with null tipo contribute 0 to tipoCount. getBiometricStatics reads
 * t_callback_biometria, counting every tipo. findByCreatedDateBetween is unpaged and includes both
 * bounds.
 */
public interface SolicitudDAO extends JpaRepository<TSolicitud, Long> {

    /**
     * Retrieves the original callback associated with a given transaction code.
     *
     * <p>This method fetches the `originalCallback` field from the `TSolicitud` entity
     * that matches the provided transaction code. The result is limited to the most recent
     * record, determined by the latest `createdDate`.</p>
     *
     * @param transCode the transaction code used to identify the solicitud
     * @param tipo the type used to identify the solicitud
     *
     * @return the `originalCallback` associated with the given transaction code,
     *         or `null` if no matching record is found
     */
    @Query("SELECT ts.originalCallback FROM TSolicitud ts WHERE ts.codigoTransaccion = :transCode AND ts.tipo = :tipo ORDER BY ts.createdDate DESC LIMIT 1")
    String getOriginalCallbackFromTransactionCode(String transCode, String tipo);

    /**
     * Busca TSolicitud cuya fecha de creación esté dentro de un rango de fechas.
     *
     * @param start Fecha de inicio del rango.
     * @param end Fecha de fin del rango.
     * @return Lista de objetos TSolicitud que cumplen la condición.
     */
    List<TSolicitud> findByCreatedDateBetween(LocalDateTime start, LocalDateTime end);

    /**
     * Retrieves a list of solicitud status responses grouped by their type.
     * <p>
     * The result includes the count of solicitud with status "OK" and the count of solicitud
     * with a status different from "OK" within the given period of time.
     *
     * @param start The start date/time of the period to filter the solicitud.
     * @param end   The end date/time of the period to filter the solicitud.
     * @return A list of {@link SolicitudStatusResponsesDTO} objects that represent the status
     *         responses grouped by type.
     */
    @Query(value = "SELECT COUNT(ts.tipo) AS tipoCount, ts.tipo, " +
            "COUNT(CASE WHEN ts.status = 'OK' THEN 1 ELSE NULL END) AS okCount, " +
            "COUNT(CASE WHEN ts.status <> 'OK' THEN 1 ELSE NULL END) AS errorCount " +
            "FROM t_solicitud ts " +
            "WHERE ts.created_date BETWEEN :start AND :end " +
            "GROUP BY ts.tipo;", nativeQuery = true)
    List<SolicitudStatusResponsesDTO> getSolicitudStatusResponses(LocalDateTime start, LocalDateTime end);

    /**
     * Retrieves the statics of all biometric records between two specified dates.
     *
     * <p>This method queries the database to find all the biometric records
     * whose 'createdDate' falls between the provided start and end dates.
     * </p>
     *
     * @param start The start date of the period for which to retrieve the statics.
     * @param end The end date of the period for which to retrieve the statics.
     *
     * @return A list of {@link StaticsDTO} that represent the statics (type and value)
     * for the specified period.
     */
    @Query(value = "SELECT COUNT(tcb.tipo) as value, tcb.tipo as type FROM t_callback_biometria tcb WHERE tcb.created_date BETWEEN :start AND :end GROUP BY tcb.tipo", nativeQuery = true)
    List<StaticsDTO> getBiometricStatics(LocalDateTime start, LocalDateTime end);
}
