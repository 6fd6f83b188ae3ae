/*
 * Lists and deletes the biometric and signature callback records that share a code, with one pair
 * of methods per callback table. Lookups wrap the found list with a flag that is true only when
 * the list is non-empty. Deletes first fetch every id for the code, then delete the ids one by
 * one; any exception, including the not-found case, is caught and returned as HTTP 400 with its
 * message.
 */
package com.galvebex.logic.service.impl;

import com.galvebex.exceptions.CustomException;
import com.galvebex.logic.entity.biometria.TCallbackBiometria;
import com.galvebex.logic.entity.firma.TCallbackFirma;
import com.galvebex.logic.repository.CallbackBiometriaDAO;
import com.galvebex.logic.repository.CallbackFirmaDAO;
import com.galvebex.logic.service.CustomService;
import com.galvebex.utils.ApiResponse;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class CustomServiceImpl implements CustomService {

    private static final Logger log = LoggerFactory.getLogger(CustomServiceImpl.class);
    private final CallbackBiometriaDAO callbackBiometriaDAO;
    private final CallbackFirmaDAO callbackFirmaDAO;

    @Override
    public ResponseEntity<ApiResponse<?>> findAllBiometricsByCode(String code) {
        List<TCallbackBiometria> items = callbackBiometriaDAO.findByCodigo(code);
        // The flag is true only when at least one record matched.
        ApiResponse<List<TCallbackBiometria>> apiResponse = ApiResponse.ok(items, !items.isEmpty());
        return ResponseEntity.ok(apiResponse);
    }

    @Override
    public ResponseEntity<ApiResponse<?>> findAllSignsByCode(String code) {
        List<TCallbackFirma> items = callbackFirmaDAO.findByCodigo(code);
        ApiResponse<List<TCallbackFirma>> apiResponse = ApiResponse.ok(items, !items.isEmpty());
        return ResponseEntity.ok(apiResponse);
    }

    @Override
    public ResponseEntity<ApiResponse<?>> deleteBiometricByCode(String code) {
        try {
            List<Long> idTransactions = callbackBiometriaDAO.getIdByCode(code);
            // No ids means nothing to delete. The CustomException thrown here is caught below, so
            // the caller sees 400 rather than 404.
            if (idTransactions.isEmpty()) {
                throw new CustomException("NOT FOUND A REGISTER WITH CODE: " + code, HttpStatus.NOT_FOUND);
            }
            // Each id is deleted in its own call, in the order the DAO returned them.
            for (Long id: idTransactions) {
                callbackBiometriaDAO.deleteById(id);
            }
            ApiResponse<String> apiResponse = ApiResponse.ok("DELETED ITEMS", false);
            return ResponseEntity.ok(apiResponse);
        } catch (Exception e) {
            ApiResponse<Object> apiResponse = ApiResponse.customException(HttpStatus.BAD_REQUEST, e.getMessage());
            return ResponseEntity.badRequest().body(apiResponse);
        }
    }

    @Override
    public ResponseEntity<ApiResponse<?>> deleteSignByCode(String code) {
        try {
            List<Long> idTransactions = callbackFirmaDAO.getIdByCode(code);
            // As with biometrics, this not-found exception ends up as a 400 response.
            if (idTransactions.isEmpty()) {
                throw new CustomException("NOT FOUND A REGISTER WITH CODE: " + code, HttpStatus.NOT_FOUND);
            }
            for (Long id: idTransactions) {
                callbackFirmaDAO.deleteById(id);
            }
            ApiResponse<String> apiResponse = ApiResponse.ok("DELETED ITEMS", false);
            return ResponseEntity.ok(apiResponse);
        } catch (Exception e) {
            // Unlike the biometric delete, the message comes from the exception's cause when there
            // is one, and otherwise from the exception itself.
            ApiResponse<Object> apiResponse = ApiResponse.customException(HttpStatus.BAD_REQUEST,
                    e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
            return ResponseEntity.badRequest().body(apiResponse);
        }
    }
}
