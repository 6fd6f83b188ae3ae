/*
 * Registers one billing receipt for a code after two checks against BillingDAO: no receipt may
 * exist yet for that code, and the code must match a biometric record. Only then is a TBilling
 * built from the DTO and saved. Every failure leaves as a CustomException, which keeps the status
 * set by the checks or becomes 500 for anything else.
 */
package com.galvebex.logic.service.impl;

import com.galvebex.exceptions.CustomException;
import com.galvebex.logic.data.BillindDTO;
import com.galvebex.logic.entity.TBilling;
import com.galvebex.logic.repository.BillingDAO;
import com.galvebex.logic.service.BillingService;
import com.galvebex.utils.ApiResponse;

import lombok.RequiredArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class BillingServiceImpl implements BillingService {
    private static final Logger log = LoggerFactory.getLogger(BillingServiceImpl.class);
    private final BillingDAO billingDAO;

    @Override
    public ResponseEntity<ApiResponse<?>> saveNewBilling(BillindDTO billing) {
        try {
            // A duplicate code is refused with 400 before any other lookup.
            Boolean existBilled = billingDAO.existsByCode(billing.getCode());
            if (existBilled) {
                throw new CustomException("Ya existe un comprobante registrado para el código '" + billing.getCode() + "'", HttpStatus.BAD_REQUEST);
            }
            String existCodeOnBiometric = billingDAO.findIdByBiometricCode4validateRegister(billing.getCode());
            // A null id means the code has no biometric record, answered with 404.
            if (existCodeOnBiometric == null) {
                throw new CustomException("No existe el registro solicitado.", HttpStatus.NOT_FOUND);
            }
            TBilling billingModel = TBilling.builder()
                    .code(billing.getCode())
                    .descriptionBilling(billing.getDescription())
                    .billedTo(billing.getBilledTo())
                    .status(billing.getStatus())
                    .reference(billing.getReference())
                    .build();
            billingDAO.save(billingModel);
            // The flag passed is false even on success.
            ApiResponse<String> apiResponse = ApiResponse.ok("Comprobante registrado", false);
            return ResponseEntity.ok(apiResponse);
        } catch (CustomException e) {
            // Rethrown as a new CustomException so the message and status set by the checks pass
            // through unchanged, instead of falling into the generic handler below.
            throw new CustomException(e.getMessage(), e.getHttpStatus());
        }catch (Exception e){
            // Any other failure, such as an error while saving, becomes a fixed 500 message, and
            // the original exception is dropped.
            throw new CustomException("No se pudo culminar el proceso de factura para este producto.", HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }
}
