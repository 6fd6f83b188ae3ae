/*
 * Serves billing reports from the billing view, and client data for a signature request. The
 * listing methods build a PageRequest from page and size, query BillingDAO, and wrap the result in
 * an ApiResponse whose flag says whether the page had rows. findByClienteDataCodigoBiometrico
 * loads the signature request by biometric code, passes its stored personal fields through
 * CryptoMain.decrypt and returns them as a UserBillDTO. Every method answers HTTP 200 except the
 * not-found case, which throws.
 */
package com.galvebex.logic.service.impl;

import com.galvebex.exceptions.CustomException;
import com.galvebex.logic.data.BillingStatusDTO;
import com.galvebex.logic.data.UserBillDTO;
import com.galvebex.logic.entity.firma.TSolicitudFirma;
import com.galvebex.logic.entity.vistas.ViewBilling;
import com.galvebex.logic.repository.BillingDAO;
import com.galvebex.logic.repository.SolicitudFirmaDAO;
import com.galvebex.logic.service.BillingReportService;
import com.galvebex.utils.ApiResponse;

import ec.tws2.crypto.run.CryptoMain;

import java.time.LocalDateTime;

import lombok.RequiredArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class BillingReportServiceImpl implements BillingReportService {

    private static final Logger log = LoggerFactory.getLogger(BillingReportServiceImpl.class);

    private final BillingDAO billingDAO;
    private final SolicitudFirmaDAO solicitudFirmaDAO;
    /**
     * Decrypts the personal fields stored on TSolicitudFirma.
     */
    private final CryptoMain cryptoService;

    @Override
    public ResponseEntity<ApiResponse<?>> findAllData4billByDate(LocalDateTime startDate, LocalDateTime endDate, int page, int size) {
        // PageRequest.of takes a zero-based page index; a negative page, or a size below one,
        // throws IllegalArgumentException.
        PageRequest pageable = PageRequest.of(page, size);
        Page<ViewBilling> listBill = billingDAO.findBilledDataBetweenDate(startDate, endDate, pageable);
        // The flag is true only when this page holds rows, so a page past the end gives false even
        // if earlier pages had data.
        ApiResponse<Page<ViewBilling>> apiResponse = ApiResponse.ok(listBill, !listBill.isEmpty());
        return ResponseEntity.ok(apiResponse);
    }

    @Override
    public ResponseEntity<ApiResponse<?>> findAllData4billByDateAndBilled(LocalDateTime startDate, LocalDateTime endDate, int page, int size, boolean billed) {
        PageRequest pageable = PageRequest.of(page, size);
        // billed is mapped to the status text the query compares against: true becomes "1" and
        // false becomes "0".
        Page<ViewBilling> listBill = billingDAO.findBilledByStatusBetweenDate(startDate, endDate, billed ? "1" : "0", pageable);
        ApiResponse<Page<ViewBilling>> apiResponse = ApiResponse.ok(listBill, !listBill.isEmpty());
        return ResponseEntity.ok(apiResponse);
    }

    @Override
    public ResponseEntity<ApiResponse<?>> getDataByStatusBill(LocalDateTime startDate, LocalDateTime endDate) {
        BillingStatusDTO listBill = billingDAO.getBillingStatus(startDate, endDate);
        // The flag is false only when the DAO returns no summary.
        ApiResponse<BillingStatusDTO> apiResponse = ApiResponse.ok(listBill, listBill != null);
        return ResponseEntity.ok(apiResponse);
    }

    @Override
    public ResponseEntity<ApiResponse<?>> findByClienteDataCodigoBiometrico(String code) {
        TSolicitudFirma requestInfo = solicitudFirmaDAO.findByCodigoBiometrico(code);
        // An unknown code stops here with a 404 CustomException.
        if (requestInfo == null) {
            throw new CustomException("No se encontro la informacion solicitada.", HttpStatus.NOT_FOUND);
        }
        // Each encrypted field is decrypted in its own call. fullName joins the names, the
        // paternal surname and the maternal surname with single spaces, so parts A, B and C give
        // "A B C". The city is copied without decryption.
        UserBillDTO requestDecripted = UserBillDTO.builder()
                .address(cryptoService.decrypt(requestInfo.getDomicilio()))
                .identification(cryptoService.decrypt(requestInfo.getIdentificacion()))
                .email(cryptoService.decrypt(requestInfo.getEmail()))
                .fullName(cryptoService.decrypt(requestInfo.getNombres()) + " " + cryptoService.decrypt(requestInfo.getApellidoPaterno()) + " " + cryptoService.decrypt(requestInfo.getApellidoMaterno()))
                .ciudad(requestInfo.getCiudad())
                .build();
        // The flag is always true here, since a missing request has already thrown.
        ApiResponse<UserBillDTO> apiResponse = ApiResponse.ok(requestDecripted, true);
        return ResponseEntity.ok(apiResponse);
    }
}
