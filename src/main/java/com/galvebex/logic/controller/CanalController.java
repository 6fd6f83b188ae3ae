/*
 * POST endpoints under "canal" that call CanalService's findAllChannels and findAllChannels4combo
 * and return each ResponseEntity untouched. Neither takes any input.
 */
package com.galvebex.logic.controller;

import com.galvebex.logic.service.CanalService;

import lombok.RequiredArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("canal")
@RequiredArgsConstructor
public class CanalController {

    private static final Logger log = LoggerFactory.getLogger(CanalController.class);

    private final CanalService canalService;

    /**
     * The leading slash is joined with the class mapping, giving the route /canal/findAllCanales.
     */
    @PostMapping("/findAllCanales")
    public ResponseEntity<?> findAllCanales() {
        return canalService.findAllChannels();
    }

    @PostMapping("/findAllCanales4combo")
    public ResponseEntity<?> findAllCanales4combo() {
        return canalService.findAllChannels4combo();
    }
}
