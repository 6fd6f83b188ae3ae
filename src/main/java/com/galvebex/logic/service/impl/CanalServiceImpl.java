/*
 * Lists channels from CanalDAO, either as full TCanal entities or as the list of strings from
 * findListChannels, each wrapped in an ApiResponse carrying status 200.
 */
package com.galvebex.logic.service.impl;

import com.galvebex.logic.entity.TCanal;
import com.galvebex.logic.repository.CanalDAO;
import com.galvebex.logic.service.CanalService;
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
public class CanalServiceImpl implements CanalService {

    private static final Logger log = LoggerFactory.getLogger(CanalServiceImpl.class);
    private final CanalDAO canalDAO;

    @Override
    public ResponseEntity<ApiResponse<?>> findAllChannels() {
        List<TCanal> canales = canalDAO.findAll();
        // Uses the ApiResponse.ok overload that takes a status code first, rather than a boolean
        // flag; an empty table still answers 200.
        ApiResponse<List<TCanal>> apiResponse = ApiResponse.ok(HttpStatus.OK.value(), canales);
        return ResponseEntity.ok(apiResponse);
    }

    @Override
    public ResponseEntity<ApiResponse<?>> findAllChannels4combo() {
        List<String> canales = canalDAO.findListChannels();
        ApiResponse<List<String>> apiResponse = ApiResponse.ok(HttpStatus.OK.value(), canales);
        return ResponseEntity.ok(apiResponse);
    }
}
