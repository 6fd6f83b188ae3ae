/*
 * Serves dashboard report queries over requests, biometric callbacks, signature callbacks and a
 * process-information view. Each method passes its date range or code straight to one DAO query
 * and wraps the rows in an ApiResponse inside an HTTP 200. Only getRouteOfProcessByDate transforms
 * data: it picks one of three view queries from the filters, then processViewExtractDataDto
 * decrypts each identification and extractChannel pulls the channel out of the internal code, and
 * the result is rewrapped as a page. CryptoMain works in both directions here: identifications are
 * encrypted to search and decrypted to return.
 */
package com.galvebex.logic.service.impl;

import com.galvebex.logic.data.ChannelsCountDTO;
import com.galvebex.logic.data.DataConsumePerDayDTO;
import com.galvebex.logic.data.SignedDocsStatus;
import com.galvebex.logic.data.SolicitudStatusResponsesDTO;
import com.galvebex.logic.data.StaticsDTO;
import com.galvebex.logic.data.ViewInformacionProcessDTO;
import com.galvebex.logic.entity.vistas.ViewInformationProcess;
import com.galvebex.logic.repository.CallbackBiometriaDAO;
import com.galvebex.logic.repository.CallbackFirmaDAO;
import com.galvebex.logic.repository.SolicitudDAO;
import com.galvebex.logic.repository.ViewInformationProcessDAO;
import com.galvebex.logic.service.DataReportTws;
import com.galvebex.utils.ApiResponse;

import ec.tws2.crypto.run.CryptoMain;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import lombok.Data;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

@Data
@Service
public class DataReportTwsImpl implements DataReportTws {

    private static final Logger log = LoggerFactory.getLogger(DataReportTwsImpl.class);
    private final SolicitudDAO solicitudDAO;
    private final CallbackBiometriaDAO callbackBiometriaDAO;
    private final CallbackFirmaDAO callbackFirmaDAO;
    private final ViewInformationProcessDAO viewInformationProcessDAO;
    private final CryptoMain cryptoService;

    @Override
    public ResponseEntity<ApiResponse<?>> getStatusResponseByDate(LocalDateTime start, LocalDateTime end) {
        List<SolicitudStatusResponsesDTO> listSolicitude = solicitudDAO.getSolicitudStatusResponses(start, end);
        // The second argument is true only when the query returned at least one row; an empty list
        // is still sent with status 200.
        ApiResponse<List<SolicitudStatusResponsesDTO>> apiResponse = ApiResponse.ok(listSolicitude, !listSolicitude.isEmpty());
        return ResponseEntity.ok(apiResponse);
    }

    @Override
    public ResponseEntity<ApiResponse<?>> getBiometricStatics(LocalDateTime start, LocalDateTime end) {
        List<StaticsDTO> listSolicitude = solicitudDAO.getBiometricStatics(start, end);
        ApiResponse<List<StaticsDTO>> apiResponse = ApiResponse.ok(listSolicitude, !listSolicitude.isEmpty());
        return ResponseEntity.ok(apiResponse);
    }

    @Override
    public ResponseEntity<ApiResponse<?>> getTimeLineBiometricsPerDay(LocalDateTime start, LocalDateTime end) {
        List<DataConsumePerDayDTO> listSolicitude = callbackBiometriaDAO.getTimeLineBiometricByDay(start, end);
        ApiResponse<List<DataConsumePerDayDTO>> apiResponse = ApiResponse.ok(listSolicitude, !listSolicitude.isEmpty());
        return ResponseEntity.ok(apiResponse);
    }

    @Override
    public ResponseEntity<ApiResponse<?>> getSignedDocsStatus(LocalDateTime start, LocalDateTime end, int page, int size) {
        // PageRequest.of rejects a page below zero or a size below one with
        // IllegalArgumentException, so bad paging input fails before any query runs.
        Pageable pageable = PageRequest.of(page, size); // page: número de página, size: tamaño de página
        Page<SignedDocsStatus> listSolicitude = callbackFirmaDAO.getSignedDocsStatus(start, end, pageable);
        // Page.isEmpty looks only at the current page's content, so asking for a page past the end
        // gives false here even when earlier pages hold rows.
        ApiResponse<Page<SignedDocsStatus>> apiResponse = ApiResponse.ok(listSolicitude, !listSolicitude.isEmpty());
        return ResponseEntity.ok(apiResponse);
    }

    @Override
    public ResponseEntity<ApiResponse<?>> getSignStatics(LocalDateTime start, LocalDateTime end) {
        List<StaticsDTO> listSolicitude = callbackFirmaDAO.getSignStatics(start, end);
        ApiResponse<List<StaticsDTO>> apiResponse = ApiResponse.ok(listSolicitude, !listSolicitude.isEmpty());
        return ResponseEntity.ok(apiResponse);
    }

    @Override
    public ResponseEntity<ApiResponse<?>> getTimeLineSignByDay(LocalDateTime start, LocalDateTime end) {
        List<DataConsumePerDayDTO> listSolicitude = callbackFirmaDAO.getTimeLineSignByDay(start, end);
        ApiResponse<List<DataConsumePerDayDTO>> apiResponse = ApiResponse.ok(listSolicitude, !listSolicitude.isEmpty());
        return ResponseEntity.ok(apiResponse);
    }

    @Override
    public ResponseEntity<ApiResponse<?>> getRouteOfProcessByCode(String code, int page, int size) {
        Pageable pageable = PageRequest.of(page, size); // page: número de página, size: tamaño de página
        Page<ViewInformationProcess> listSolicitude = viewInformationProcessDAO.getRouteOfProcessByCode(code, pageable);
        ApiResponse<Page<ViewInformationProcess>> apiResponse = ApiResponse.ok(listSolicitude, !listSolicitude.isEmpty());
        return ResponseEntity.ok(apiResponse);
    }

    @Override
    public ResponseEntity<ApiResponse<?>> getRouteOfProcessByDate(LocalDateTime start, LocalDateTime end, int page, int size, String channel, Optional<String> identificacion) {
        Pageable pageable = PageRequest.of(page, size); // page: número de página, size: tamaño de página
        Page<ViewInformationProcess> listSolicitudes;
        log.info("filtrando con parametros: start: {}, end: {}, channel: {}", start, end, channel);
        // A non-blank identification overrides every other filter: start, end and channel are not
        // used in this branch. The value is encrypted before searching because the view holds it
        // encrypted, as the decrypt in processViewExtractDataDto shows.
        if (identificacion.isPresent() && !identificacion.get().isEmpty()) {
            log.info("filtrando con identificacion: {}", cryptoService.encriptar(identificacion.get()));
            listSolicitudes = viewInformationProcessDAO.findByIdentification(cryptoService.encriptar(identificacion.get()), pageable);
        } else {
            if (channel != null && !channel.equalsIgnoreCase("todo") && !channel.equalsIgnoreCase("undefined") &&
                    !channel.equalsIgnoreCase("")) {
                // The channel is wrapped in semicolons, so 'web' becomes ';web;', before it goes
                // to the Like query.
                channel = ";" + channel + ";";
                listSolicitudes = viewInformationProcessDAO.getRouteOfProcessByDateAndLike(start, end, channel, pageable);
            } else {

                listSolicitudes = viewInformationProcessDAO.getRouteOfProcessByDate(start, end, pageable);
            }
        }

        List<ViewInformacionProcessDTO> listProcessDTO = processViewExtractDataDto(listSolicitudes.getContent());
        // Keeps the original pageable and total count so the paging metadata stays unchanged while
        // the content is swapped for DTOs.
        PageImpl<ViewInformacionProcessDTO> newContent = new PageImpl<>(listProcessDTO, listSolicitudes.getPageable(), listSolicitudes.getTotalElements());


        ApiResponse<PageImpl<ViewInformacionProcessDTO>> apiResponse = ApiResponse.ok(newContent, !newContent.isEmpty());
        return ResponseEntity.ok(apiResponse);
    }


    /**
     * Maps view rows to DTOs in the same order, decrypting the identification and replacing the
     * internal code with just its channel segment; an empty input gives an empty list.
     */
    private List<ViewInformacionProcessDTO> processViewExtractDataDto(List<ViewInformationProcess> process) {
        ArrayList<ViewInformacionProcessDTO> newList = new ArrayList<>();
        for (ViewInformationProcess pro : process) {
            //invocar metodo para desencriptar la identificacion
            ViewInformacionProcessDTO processDTO = new ViewInformacionProcessDTO(
                    cryptoService.decrypt(pro.getIdentification()),
                    pro.getBiometricCode(),
                    pro.getBiometricDate(),
                    pro.getSignDate(),
                    pro.getEstateSign(),
                    extractChannel(pro.getCodigoInternoTws())
            );

            newList.add(processDTO);
        }
        return newList;
    }


    /**
     * Returns the fourth semicolon-separated segment: 'a;b;c;d;e' gives 'd'. Fewer segments throw
     * ArrayIndexOutOfBoundsException, which is caught to return an empty string; since split drops
     * trailing empty strings, 'a;b;c;' also gives ''. Null gives '' as well.
     */
    private String extractChannel(String value) {
        if (value == null) {
            return "";
        }
        try {
            String[] splittedValue = value.split(";");
            return splittedValue[3];
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public ResponseEntity<ApiResponse<?>> getChartChannelByDate(LocalDateTime start, LocalDateTime end) {

        // Counts per channel come directly from the DAO; no channel extraction or decryption
        // happens here.
        List<ChannelsCountDTO> listChannelsCount = viewInformationProcessDAO.getCountValuesPerChannels(start, end);
        ApiResponse<List<ChannelsCountDTO>> apiResponse = ApiResponse.ok(listChannelsCount, !listChannelsCount.isEmpty());
        return ResponseEntity.ok(apiResponse);
    }
}
