/*
 * Exposes two delete and two lookup endpoints under private-controller. Each takes a code from the
 * URL path, hands it unchanged to CustomService and returns whatever ResponseEntity the service
 * builds, so status codes and bodies are decided there.
 */
package com.galvebex.logic.controller;

import com.galvebex.logic.service.CustomService;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RequiredArgsConstructor
@RestController
@RequestMapping(value = "private-controller")
public class Tws2Controller {

    private final CustomService customService;

    /**
     * The delete endpoints only differ in the service method called: biometric records here, sign
     * records below.
     */
    @DeleteMapping("drop-biometric/{code}")
    public ResponseEntity<?> deleteBiometric(@PathVariable String code) {
        return customService.deleteBiometricByCode(code);
    }

    @DeleteMapping("drop-sign/{code}")
    public ResponseEntity<?> deleteSign(@PathVariable String code) {
        return customService.deleteSignByCode(code);
    }

    /**
     * The lookups are mapped to POST rather than GET, so clients must send POST even though no
     * request body is read.
     */
    @PostMapping("get-biometrics/{code}")
    public ResponseEntity<?> getBiometric(@PathVariable String code) {
        return customService.findAllBiometricsByCode(code);
    }

    @PostMapping("get-signs/{code}")
    public ResponseEntity<?> getSign(@PathVariable String code) {
        return customService.findAllSignsByCode(code);
    }


}
