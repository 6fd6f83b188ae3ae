/*
 * POST endpoints under "origen" that forward to OrigenService's findAllOrigenes and
 * findAllOrigenes4combo and return their ResponseEntity unchanged.
 */
package com.galvebex.logic.controller;

import com.galvebex.logic.service.OrigenService;

import lombok.RequiredArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("origen")
@RequiredArgsConstructor
public class OrigenController {

    private static final Logger log = LoggerFactory.getLogger(OrigenController.class);

    private final OrigenService origenService;

    @PostMapping("/findAllOrigenes")
    public ResponseEntity<?> findAllOrigenes() {
        return origenService.findAllOrigenes();
    }

    /**
     * This route takes no parameters and resolves to /origen/findAllOrigenes4combo.
     */
    @PostMapping("/findAllOrigenes4combo")
    public ResponseEntity<?> findAllOrigenes4combo() {
        return origenService.findAllOrigenes4combo();
    }
}
