/*
 * STAND-IN for iText 7's com.itextpdf.kernel.pdf.PdfDocument (AGPL or a paid licence, not
 * taken here). Only the members that Utils.getPageNumber calls; the PDF is parsed by
 * OpenPDF, which JasperReports already brings.
 */
package com.itextpdf.kernel.pdf;

import java.io.IOException;

public class PdfDocument {

    private final com.lowagie.text.pdf.PdfReader reader;

    public PdfDocument(PdfReader reader) throws IOException {
        this.reader = new com.lowagie.text.pdf.PdfReader(reader.content);
    }

    public int getNumberOfPages() {
        return reader.getNumberOfPages();
    }

    public void close() {
        reader.close();
    }
}
