package com.galvebex.logic.repository;

import com.galvebex.logic.data.DataConsumePerDayDTO;
import com.galvebex.logic.data.DocumentsDTO;
import com.galvebex.logic.data.SignedDocsStatus;
import com.galvebex.logic.data.StaticsDTO;
import com.galvebex.logic.entity.firma.TCallbackFirma;

import java.time.LocalDateTime;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

/**
 * The status, statics and timeline queries share one filter: an inner join to t_data_firma plus a
 * non-null motivo. Callbacks without that data row or reason are therefore left out of all three
 * alike, which keeps the counts comparable. The timeline groups by day of month only, so ranges
 * over several months merge equal day numbers. getSignedDocsStatus always returns newest first.
 * Both document queries skip rows whose archivo is null. getDocumentsByCode lists them in
 * t_data_firma id order. getDocumentByDocumentCode returns null when nothing matches and throws if
 * more than one row carries that document code.
 */
public interface CallbackFirmaDAO extends JpaRepository<TCallbackFirma, Long> {

    /**
     * Busca registros de CallbackFirma por el campo 'codigo'.
     *
     * @param codigo El código de identificación asociado al registro.
     * @return Lista de registros de CallbackFirma coincidentes.
     */
    List<TCallbackFirma> findByCodigo(String codigo);

    /**
     * Obtiene una lista de IDs de CallbackFirma que coinciden con un código específico.
     *
     * @param code El código a buscar.
     * @return Lista de IDs de CallbackFirma encontrados.
     */
    @Query("SELECT tc.id FROM TCallbackFirma tc WHERE tc.codigo = :code")
    List<Long> getIdByCode(String code);

    /**
     * Retrieves signed document statuses within a specified time range.
     *
     * <p>This method queries the database to find all signed documents whose
     * 'createdDate' falls between the provided start and end times. It returns
     * a paginated list of SignedDocsStatus objects.</p>
     *
     * @param start The start of the time range for which to retrieve document statuses.
     * @param end The end of the time range for which to retrieve document statuses.
     * @param pageable Pagination details for the query.
     *
     * @return A paginated list of {@link SignedDocsStatus} objects that match the criteria.
     */
    @Query(value = "select tcf.status as status, tcf.created_date as createdDate, tcf.codigo as code, tdf.tipo as type, tdf.motivo as reason  \n" +
            "from t_callback_firma tcf inner join t_data_firma tdf on tcf.id_data_firma = tdf.id\n" +
            "where tcf.created_date BETWEEN :start AND :end and tdf.motivo is not null order by tcf.created_date desc;", nativeQuery = true)
    Page<SignedDocsStatus> getSignedDocsStatus(LocalDateTime start, LocalDateTime end, Pageable pageable);

    /**
     * Retrieves the statics of all signed documents between two specified dates.
     *
     * <p>This method queries the database to find all the signed documents
     * whose 'createdDate' falls between the provided start and end dates.
     * </p>
     *
     * @param start The start date of the period for which to retrieve the statics.
     * @param end The end date of the period for which to retrieve the statics.
     *
     * @return A list of {@link StaticsDTO} that represent the statics (reason and value)
     * for the specified period.
     */
    @Query(value = "select COUNT(tdf.motivo) as value, tdf.motivo as type from t_callback_firma tcf inner join t_data_firma tdf on tcf.id_data_firma = tdf.id where tcf.created_date BETWEEN :start AND :end and tdf.motivo is not null group by tdf.motivo;", nativeQuery = true)
    List<StaticsDTO> getSignStatics(LocalDateTime start, LocalDateTime end);

    /**
     * Gets the count of signature callbacks per day between two dates.
     *
     * @param start Start date of the period.
     * @param end End date of the period.
     * @return List of data transfer objects containing the count per day.
     */
    @Query(value = "SELECT EXTRACT(DAY FROM tcf.created_date) AS day, count(tcf.codigo) AS value " +
            "FROM t_callback_firma tcf  " +
            "INNER JOIN t_data_firma tdf ON tcf.id_data_firma = tdf.id " +
            "WHERE tcf.created_date BETWEEN :start AND :end AND tdf.motivo IS NOT null " +
            "GROUP BY EXTRACT(DAY FROM tcf.created_date) " +
            "ORDER BY day ASC;", nativeQuery = true)
    List<DataConsumePerDayDTO> getTimeLineSignByDay(LocalDateTime start, LocalDateTime end);

    /**
     * Retrieves a list of document names and their corresponding document codes
     * associated with a given main document code.
     *
     * <p>This method searches the `t_callback_firma` and its related `t_data_firma` table
     * for records matching the provided main code, and extracts specific fields from
     * the `TDataFirma` entity to populate the {@link DocumentsDTO} objects.</p>
     *
     * @param code the main document code used to filter the records in `t_callback_firma`
     * @return a list of {@link DocumentsDTO} objects containing the document names
     *         and their respective document codes
     */
    @Query("SELECT tc.data.codigo_documento as documentCode, tc.data.nombre as documentName FROM TCallbackFirma tc WHERE tc.codigo = :code AND (tc.data.archivo IS NOT NULL) order by tc.data.id")
    List<DocumentsDTO> getDocumentsByCode(String code);

    /**
     * Retrieves the archive file associated with a given document code.
     * <p>
     * This method searches the `t_callback_firma` and its related `t_data_firma` table
     * for a record matching the provided document code, and retrieves the corresponding
     * "archivo" (archive file) from the `TDataFirma` entity.
     * </p>
     *
     * @param code the document code used to filter the records and extract the archive file
     * @return the archive file (as a String) associated with the given document code
     */
    @Query("SELECT tc.data.archivo FROM TCallbackFirma tc WHERE tc.data.codigo_documento = :code AND (tc.data.archivo IS NOT NULL)")
    String getDocumentByDocumentCode(String code);
}
