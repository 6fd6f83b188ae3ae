/*
 * Contract for building a PDF report for a code, returned as Base64 text.
 */
package com.galvebex.logic.service;

import com.galvebex.exceptions.CustomException;

public interface ReporteService {
    String generateBase64PdfReport(String code) throws Exception, CustomException;
}
