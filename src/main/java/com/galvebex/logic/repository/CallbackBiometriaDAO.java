package com.galvebex.logic.repository;

import com.galvebex.logic.data.DataConsumePerDayDTO;
import com.galvebex.logic.entity.biometria.TCallbackBiometria;

import java.time.LocalDateTime;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

/**
 * getTimeLineBiometricByDay counts only PRUEBA_VIDA_PROCESANDO callbacks and groups by day of
 * month alone. A range spanning months merges them, e.g. 5 Jan and 5 Feb both land in day 5. Days
 * without callbacks are absent, not zero.
 */
public interface CallbackBiometriaDAO extends JpaRepository<TCallbackBiometria, Long> {

    /**
     * Busca una lista de objetos TCallbackBiometria por su Codigo.
     *
     * @param codigo el Codigo por el cual se desea buscar
     * @return una lista de objetos TCallbackBiometria que tienen el Codigo proporcionado
     */
    List<TCallbackBiometria> findByCodigo(String codigo);

    /**
     * Obtiene los ids de TCallbackBiometria con el codigo enviado.
     *
     * @param code Codigo proporcionado para obtener los Ids.
     * @return Lista de Ids encontrados.
     */
    @Query("SELECT tc.id FROM TCallbackBiometria tc WHERE tc.codigo = :code")
    List<Long> getIdByCode(String code);

    /**
     * Gets the count of biometric processing callbacks per day between two dates.
     *
     * @param start Start date of the period.
     * @param end End date of the period.
     * @return List of data transfer objects containing the count per day.
     */
    @Query(value = "SELECT EXTRACT(DAY FROM tcb.created_date) AS day, COUNT(tcb.tipo) as value FROM t_callback_biometria tcb WHERE tcb.tipo = 'PRUEBA_VIDA_PROCESANDO' and tcb.created_date BETWEEN :start AND :end GROUP BY EXTRACT(DAY FROM tcb.created_date) order by day asc;", nativeQuery = true)
    List<DataConsumePerDayDTO> getTimeLineBiometricByDay(LocalDateTime start, LocalDateTime end);

}
