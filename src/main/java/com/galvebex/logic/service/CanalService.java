/*
 * Contract for listing channels, either as full records or as a short list for a combo.
 */
package com.galvebex.logic.service;

import com.galvebex.utils.ApiResponse;

import org.springframework.http.ResponseEntity;

public interface CanalService {
    ResponseEntity<ApiResponse<?>> findAllChannels();
    ResponseEntity<ApiResponse<?>> findAllChannels4combo();
}
