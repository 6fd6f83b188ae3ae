/*
 * STAND-IN for iText 7's com.itextpdf.kernel.pdf.PdfReader (AGPL or a paid licence, not
 * taken here). Only the members that Utils.getPageNumber calls; PdfDocument hands the
 * reading to OpenPDF, which JasperReports already brings.
 */
package com.itextpdf.kernel.pdf;

import java.io.IOException;
import java.io.InputStream;

public class PdfReader {

    final byte[] content;

    public PdfReader(InputStream inputStream) throws IOException {
        this.content = inputStream.readAllBytes();
    }

    public void close() {
    }
}
