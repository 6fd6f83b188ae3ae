/*
 * Contract for fetching, by code, one signed PDF document or the list of documents tied to that
 * code.
 */
package com.galvebex.logic.service;

import com.galvebex.utils.ApiResponse;

import org.springframework.http.ResponseEntity;

public interface CallbackFirmaService {
    ResponseEntity<ApiResponse<?>> getPdfFileFromCode(String code);
    ResponseEntity<ApiResponse<?>> getListDocumentsByCode(String code);
}
