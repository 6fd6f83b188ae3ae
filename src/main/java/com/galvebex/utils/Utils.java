/*
 * Static helpers for checking Base64 input, sniffing the PDF signature inside it, and counting the
 * pages of PDF bytes with iText.
 */
package com.galvebex.utils;

import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfReader;
import com.galvebex.exceptions.CustomException;

import java.io.ByteArrayInputStream;
import java.util.Base64;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;

public class Utils {

    private static final Logger log =  LoggerFactory.getLogger(Utils.class);

    public static boolean  isValidBase64(String base64String) {
        if (base64String == null || base64String.isEmpty()) {
            return false;
        }
        try {
            // Unlike Base64Utils.isBase64, there is no length or alphabet pre-check, so the
            // standard decoder alone decides.
            Base64.getDecoder().decode(base64String);
            return true;
        } catch (IllegalArgumentException e) {
            log.warn("not a valid base64");
            return false;
        }
    }

    public static  Boolean isPdfFile(String base64String) {
        // Invalid Base64 makes this decode throw IllegalArgumentException, which is not caught
        // here, so check the input with isValidBase64 first.
        byte[] data = Base64.getDecoder().decode(base64String);
        // Too short to hold the "%PDF-" header
        if (data.length < 5) {
            return false;
        }
        // Compares the first five decoded bytes with the "%PDF-" signature that opens a PDF file.
        String headerStr = new String(data, 0, 5);
        return headerStr.equals("%PDF-");
    }

    public static int getPageNumber(byte[] pdfContent){
        try{
            PdfReader reader = new PdfReader(new ByteArrayInputStream(pdfContent));
            PdfDocument document = new PdfDocument(reader);
            int numberOfPages = document.getNumberOfPages();
            document.close();
            reader.close();
            return numberOfPages;
        }catch(Exception e){
            // Any read or parse failure, including bytes that are not a PDF, becomes a
            // CustomException carrying HTTP 400.
            throw new CustomException("No se ha podido identificar la página a firmar", HttpStatus.BAD_REQUEST);
        }

    }

}
