/*
 * Contract for listing and deleting, by one code, the biometric callback records and the signature
 * callback records; each call returns an HTTP response wrapping an ApiResponse.
 */
package com.galvebex.logic.service;

import com.galvebex.utils.ApiResponse;

import org.springframework.http.ResponseEntity;

public interface CustomService {
    ResponseEntity<ApiResponse<?>> findAllBiometricsByCode(String code);
    ResponseEntity<ApiResponse<?>> findAllSignsByCode(String code);
    ResponseEntity<ApiResponse<?>> deleteBiometricByCode(String code);
    ResponseEntity<ApiResponse<?>> deleteSignByCode(String code);
}
