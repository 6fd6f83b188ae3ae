/*
 * Contract for listing all origins in two forms, each wrapped in an ApiResponse response.
 */
package com.galvebex.logic.service;

import com.galvebex.utils.ApiResponse;

import org.springframework.http.ResponseEntity;

public interface OrigenService {
    ResponseEntity<ApiResponse<?>> findAllOrigenes();
    ResponseEntity<ApiResponse<?>> findAllOrigenes4combo();
}
