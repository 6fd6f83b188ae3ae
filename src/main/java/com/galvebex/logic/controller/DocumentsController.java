/*
 * POST endpoints under "documents" that take a code from the URL path and hand it to
 * CallbackFirmaService. One returns a list of documents for that code and the other a PDF. The
 * service builds the whole ResponseEntity, including status and body.
 */
package com.galvebex.logic.controller;

import com.galvebex.logic.service.CallbackFirmaService;

import lombok.RequiredArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@CrossOrigin("*")
@RequestMapping("documents")
@RequiredArgsConstructor
public class DocumentsController {

    private static final Logger log = LoggerFactory.getLogger(DocumentsController.class);

    private final CallbackFirmaService callbackFirmaService;

    @PostMapping("getListDocumentsByCode/{code}")
    public ResponseEntity<?> getListDocumentsByCode(@PathVariable String code) {
        return callbackFirmaService.getListDocumentsByCode(code);
    }

    /**
     * Whether the response holds raw file bytes or a wrapped payload is decided by
     * getPdfFileFromCode, not here.
     */
    @PostMapping("getPdfByCode/{code}")
    public ResponseEntity<?> getPdfByCode(@PathVariable String code) {
        return callbackFirmaService.getPdfFileFromCode(code);
    }
}
