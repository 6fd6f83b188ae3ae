package com.galvebex.logic.repository;

import com.galvebex.logic.data.ChannelsCountDTO;
import com.galvebex.logic.entity.vistas.ViewInformationProcess;

import java.time.LocalDateTime;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

/**
 * The channel is element 4 of codigo_interno_tws split on ';'. PostgreSQL arrays start at 1, so
 * "a;b;c;WEB;e" yields WEB. Fewer than four fields, or a null code, group under a null channel.
 * getRouteOfProcessByDateAndLike instead matches the channel anywhere in the whole string,
 * ignoring case, and % or _ in it act as wildcards. Date-filtered pages are newest first.
 */
public interface ViewInformationProcessDAO extends JpaRepository<ViewInformationProcess, String> {

    /**
     * Recupera una lista de recuentos por canal entre las fechas de inicio y fin proporcionadas.
     *
     * @param start Fecha de inicio para el conteo.
     * @param end   Fecha de fin para el conteo.
     * @return Lista de objetos ChannelsCountDTO que representan el recuento por canal entre las fechas especificadas.
     */
    @Query(value = "SELECT " +
            "((string_to_array(codigo_interno_tws, ';'))[4]) AS channel, count(*) as value " +
            "FROM view_information_process ts where biometric_date between :start and :end " +
            "group by ((string_to_array(codigo_interno_tws, ';'))[4])", nativeQuery = true)
    List<ChannelsCountDTO> getCountValuesPerChannels(LocalDateTime start, LocalDateTime end);

    /**
     * Obtiene la ruta de procesamiento por fecha.
     */
    @Query("select vp from ViewInformationProcess vp where vp.biometricDate between :start AND :end order by vp.biometricDate desc")
    Page<ViewInformationProcess> getRouteOfProcessByDate(LocalDateTime start, LocalDateTime end, Pageable pageable);


    /**
     * Obtiene una página de procesos por fecha y canal.
     *
     * @param start Fecha de inicio del rango.
     * @param end   Fecha de fin del rango.
     * @param channel Canal utilizado para filtrar los procesos.
     * @param pageable Información de paginación.
     * @return Página de procesos que coinciden con los criterios.
     */
    @Query("select vp from ViewInformationProcess vp where vp.biometricDate between :start AND :end and UPPER(vp.codigoInternoTws) like CONCAT('%', UPPER(:channel), '%') order by vp.biometricDate desc")
    Page<ViewInformationProcess> getRouteOfProcessByDateAndLike(LocalDateTime start, LocalDateTime end, String channel, Pageable pageable);

    /**
     * Obtiene la información relacionada con el proceso a través de su número de identificación.
     *
     * @param identification Número de identificación para el que recuperar la información.
     * @param pageable Información de paginación.
     * @return Página con la información del proceso asociado a la identificación proporcionada.
     */
    @Query("select vp from ViewInformationProcess vp where vp.identification = :identification")
    Page<ViewInformationProcess> findByIdentification(String identification, Pageable pageable);

    /**
     * Gets details about the process using code.
     */
    @Query("select vp from ViewInformationProcess vp where vp.biometricCode = :code")
    Page<ViewInformationProcess> getRouteOfProcessByCode(String code, Pageable pageable);
}
