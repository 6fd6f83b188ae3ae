/*
 * Looks up signed documents by code through CallbackFirmaDAO and wraps the result in an
 * ApiResponse inside an HTTP 200 response.
 */
package com.galvebex.logic.service.impl;

import com.galvebex.logic.data.DocumentsDTO;
import com.galvebex.logic.repository.CallbackFirmaDAO;
import com.galvebex.logic.service.CallbackFirmaService;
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
public class CallbackFirmaServiceImpl implements CallbackFirmaService {
    private static final Logger log = LoggerFactory.getLogger(CallbackFirmaServiceImpl.class);
    private final CallbackFirmaDAO callbackFirmaDAO;

    @Override
    public ResponseEntity<ApiResponse<?>> getPdfFileFromCode(String code) {
        String pdf = callbackFirmaDAO.getDocumentByDocumentCode(code);
        // A missing document yields a NOT_FOUND ApiResponse body, but the HTTP status stays 200,
        // so callers must read the body to detect it.
        ApiResponse<? extends Object> response = pdf == null ? ApiResponse.customException(HttpStatus.NOT_FOUND, "Información no encontrada.") : ApiResponse.ok(pdf, true);
        return ResponseEntity.ok(response);
    }

    @Override
    public ResponseEntity<ApiResponse<?>> getListDocumentsByCode(String code) {
        List<DocumentsDTO> listDocuments = callbackFirmaDAO.getDocumentsByCode(code);
        // The flag is always true here, even for an empty list; no not-found case is produced.
        ApiResponse<List<DocumentsDTO>> response = ApiResponse.ok(listDocuments, true);
        return ResponseEntity.ok(response);
    }
}
