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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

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
        Pageable pageable = PageRequest.of(page, size); // page: número de página, size: tamaño de página
        Page<SignedDocsStatus> listSolicitude = callbackFirmaDAO.getSignedDocsStatus(start, end, pageable);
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
        if (identificacion.isPresent() && !identificacion.get().isEmpty()) {
            log.info("filtrando con identificacion: {}", cryptoService.encriptar(identificacion.get()));
            listSolicitudes = viewInformationProcessDAO.findByIdentification(cryptoService.encriptar(identificacion.get()), pageable);
        } else {
            if (channel != null && !channel.equalsIgnoreCase("todo") && !channel.equalsIgnoreCase("undefined") &&
                    !channel.equalsIgnoreCase("")) {
                channel = ";" + channel + ";";
                listSolicitudes = viewInformationProcessDAO.getRouteOfProcessByDateAndLike(start, end, channel, pageable);
            } else {

                listSolicitudes = viewInformationProcessDAO.getRouteOfProcessByDate(start, end, pageable);
            }
        }

        List<ViewInformacionProcessDTO> listProcessDTO = processViewExtractDataDto(listSolicitudes.getContent());
        PageImpl<ViewInformacionProcessDTO> newContent = new PageImpl<>(listProcessDTO, listSolicitudes.getPageable(), listSolicitudes.getTotalElements());


        ApiResponse<PageImpl<ViewInformacionProcessDTO>> apiResponse = ApiResponse.ok(newContent, !newContent.isEmpty());
        return ResponseEntity.ok(apiResponse);
    }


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

        List<ChannelsCountDTO> listChannelsCount = viewInformationProcessDAO.getCountValuesPerChannels(start, end);
        ApiResponse<List<ChannelsCountDTO>> apiResponse = ApiResponse.ok(listChannelsCount, !listChannelsCount.isEmpty());
        return ResponseEntity.ok(apiResponse);
    }

    public SolicitudDAO getSolicitudDAO() {
        return this.solicitudDAO;
    }

    public CallbackBiometriaDAO getCallbackBiometriaDAO() {
        return this.callbackBiometriaDAO;
    }

    public CallbackFirmaDAO getCallbackFirmaDAO() {
        return this.callbackFirmaDAO;
    }

    public ViewInformationProcessDAO getViewInformationProcessDAO() {
        return this.viewInformationProcessDAO;
    }

    public CryptoMain getCryptoService() {
        return this.cryptoService;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DataReportTwsImpl)) return false;
        final DataReportTwsImpl other = (DataReportTwsImpl) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$solicitudDAO = this.getSolicitudDAO();
        final Object other$solicitudDAO = other.getSolicitudDAO();
        if (this$solicitudDAO == null ? other$solicitudDAO != null : !this$solicitudDAO.equals(other$solicitudDAO))
            return false;
        final Object this$callbackBiometriaDAO = this.getCallbackBiometriaDAO();
        final Object other$callbackBiometriaDAO = other.getCallbackBiometriaDAO();
        if (this$callbackBiometriaDAO == null ? other$callbackBiometriaDAO != null : !this$callbackBiometriaDAO.equals(other$callbackBiometriaDAO))
            return false;
        final Object this$callbackFirmaDAO = this.getCallbackFirmaDAO();
        final Object other$callbackFirmaDAO = other.getCallbackFirmaDAO();
        if (this$callbackFirmaDAO == null ? other$callbackFirmaDAO != null : !this$callbackFirmaDAO.equals(other$callbackFirmaDAO))
            return false;
        final Object this$viewInformationProcessDAO = this.getViewInformationProcessDAO();
        final Object other$viewInformationProcessDAO = other.getViewInformationProcessDAO();
        if (this$viewInformationProcessDAO == null ? other$viewInformationProcessDAO != null : !this$viewInformationProcessDAO.equals(other$viewInformationProcessDAO))
            return false;
        final Object this$cryptoService = this.getCryptoService();
        final Object other$cryptoService = other.getCryptoService();
        if (this$cryptoService == null ? other$cryptoService != null : !this$cryptoService.equals(other$cryptoService))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof DataReportTwsImpl;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $solicitudDAO = this.getSolicitudDAO();
        result = result * PRIME + ($solicitudDAO == null ? 43 : $solicitudDAO.hashCode());
        final Object $callbackBiometriaDAO = this.getCallbackBiometriaDAO();
        result = result * PRIME + ($callbackBiometriaDAO == null ? 43 : $callbackBiometriaDAO.hashCode());
        final Object $callbackFirmaDAO = this.getCallbackFirmaDAO();
        result = result * PRIME + ($callbackFirmaDAO == null ? 43 : $callbackFirmaDAO.hashCode());
        final Object $viewInformationProcessDAO = this.getViewInformationProcessDAO();
        result = result * PRIME + ($viewInformationProcessDAO == null ? 43 : $viewInformationProcessDAO.hashCode());
        final Object $cryptoService = this.getCryptoService();
        result = result * PRIME + ($cryptoService == null ? 43 : $cryptoService.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "DataReportTwsImpl(solicitudDAO=" + this.getSolicitudDAO() + ", callbackBiometriaDAO=" + this.getCallbackBiometriaDAO() + ", callbackFirmaDAO=" + this.getCallbackFirmaDAO() + ", viewInformationProcessDAO=" + this.getViewInformationProcessDAO() + ", cryptoService=" + this.getCryptoService() + ")";
    }

    public DataReportTwsImpl(final SolicitudDAO solicitudDAO, final CallbackBiometriaDAO callbackBiometriaDAO, final CallbackFirmaDAO callbackFirmaDAO, final ViewInformationProcessDAO viewInformationProcessDAO, final CryptoMain cryptoService) {
        this.solicitudDAO = solicitudDAO;
        this.callbackBiometriaDAO = callbackBiometriaDAO;
        this.callbackFirmaDAO = callbackFirmaDAO;
        this.viewInformationProcessDAO = viewInformationProcessDAO;
        this.cryptoService = cryptoService;
    }
}
