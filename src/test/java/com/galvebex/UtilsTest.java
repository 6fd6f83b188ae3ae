/*
 * Unit tests, run without a Spring context, for the static helpers. They cover PDF detection and
 * page counting, Base64 validation, and pulling a full name and a birthplace out of card text. The
 * PDF is generated in memory with the com.lowagie library, so its page count is known in advance.
 */
package com.galvebex;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.galvebex.exceptions.CustomException;
import com.galvebex.utils.Base64Utils;
import com.galvebex.utils.ReportExtractInfoUtils;
import com.galvebex.utils.Utils;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.util.Base64;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;

class UtilsTest {

    private static String base64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    @Test
    void recognisesAPdfAndCountsItsPages() {
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        Document document = new Document();
        PdfWriter.getInstance(document, pdf);
        document.open();
        document.add(new Paragraph("uno"));
        // Forces a second page, so the expected count is 2.
        document.newPage();
        document.add(new Paragraph("dos"));
        document.close();

        assertThat(Utils.isPdfFile(base64(pdf.toByteArray()))).isTrue();
        // isPdfFile takes Base64 text; encoded HTML must be rejected.
        assertThat(Utils.isPdfFile(base64("<html></html>".getBytes()))).isFalse();
        // The bare header bytes alone are also rejected, so detection must look at more than the
        // leading signature.
        assertThat(Utils.isPdfFile(base64("%PDF".getBytes()))).isFalse();
        assertThat(Utils.getPageNumber(pdf.toByteArray())).isEqualTo(2);
        // Unparseable bytes must become a CustomException carrying 400, not a raw parser error.
        assertThatThrownBy(() -> Utils.getPageNumber("no es un pdf".getBytes()))
                .isInstanceOf(CustomException.class)
                .extracting("httpStatus").isEqualTo(HttpStatus.BAD_REQUEST);
    }

    @Test
    void acceptsOnlyBase64Text() {
        assertThat(Base64Utils.isBase64("SG9sYQ==")).isTrue();
        // A length that is not a multiple of four fails, as do the URL-safe '-' character and
        // null.
        assertThat(Base64Utils.isBase64("SG9sYQ=")).isFalse();
        assertThat(Base64Utils.isBase64("SG9s-Q==")).isFalse();
        assertThat(Base64Utils.isBase64(null)).isFalse();
        assertThat(Utils.isValidBase64("SG9sYQ==")).isTrue();
        // Empty text and text with spaces or punctuation are rejected.
        assertThat(Utils.isValidBase64("")).isFalse();
        assertThat(Utils.isValidBase64("no base64!")).isFalse();
    }

    @Test
    void readsTheNameAndPlaceFromCardText() {
        // With the combined surnames-and-names label, the name is the text up to the next label.
        assertThat(ReportExtractInfoUtils.extractFullName("APELLIDOS Y NOMBRES PEREZ LOPEZ JUAN LUGAR DE NACIMIENTO QUITO FIRMA"))
                .isEqualTo("PEREZ LOPEZ JUAN");
        // With separate labels, the surnames and the given names are joined by one space.
        assertThat(ReportExtractInfoUtils.extractFullName("APELLIDOS PEREZ LOPEZ NOMBRES JUAN CARLOS NACIONALIDAD ECUATORIANA"))
                .isEqualTo("PEREZ LOPEZ JUAN CARLOS");
        // With no name label the result is an empty string, not null.
        assertThat(ReportExtractInfoUtils.extractFullName("CEDULA DE CIUDADANIA")).isEmpty();
        // The place is the text between its label and the signature label, and empty when the
        // label is absent.
        assertThat(ReportExtractInfoUtils.extractPlace("LUGAR DE NACIMIENTO PICHINCHA QUITO FIRMA DEL TITULAR"))
                .isEqualTo("PICHINCHA QUITO");
        assertThat(ReportExtractInfoUtils.extractPlace("CEDULA DE CIUDADANIA")).isEmpty();
    }
}
