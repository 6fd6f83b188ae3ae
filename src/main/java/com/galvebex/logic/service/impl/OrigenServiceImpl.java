/*
 * Returns every origin record, or just the list of origin names for a dropdown, from OrigenDAO,
 * each wrapped in an ApiResponse carrying the 200 code inside an HTTP 200 response.
 */
package com.galvebex.logic.service.impl;

import com.galvebex.logic.entity.TOrigen;
import com.galvebex.logic.repository.OrigenDAO;
import com.galvebex.logic.service.OrigenService;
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
public class OrigenServiceImpl implements OrigenService {

    private static final Logger log = LoggerFactory.getLogger(OrigenServiceImpl.class);
    private final OrigenDAO origenDAO;

    @Override
    public ResponseEntity<ApiResponse<?>> findAllOrigenes() {
        List<TOrigen> origenes = origenDAO.findAll();
        ApiResponse<List<TOrigen>> apiResponse = ApiResponse.ok(HttpStatus.OK.value(), origenes);

        return ResponseEntity.ok(apiResponse);
    }

    @Override
    public ResponseEntity<ApiResponse<?>> findAllOrigenes4combo() {
        // Unlike findAllOrigenes, only the strings from findListOrigens are sent, not full TOrigen
        // entities.
        List<String> origenes = origenDAO.findListOrigens();
        ApiResponse<List<String>> apiResponse = ApiResponse.ok(HttpStatus.OK.value(), origenes);
        return ResponseEntity.ok(apiResponse);
    }
}
