/*
 * Checks the PDF built for one biometric code. Card data stored encrypted must appear decrypted in
 * the page text. Both stored images must be embedded, whether saved as plain or encrypted Base64.
 * It also checks that rendering leaves no descriptor open on the compiled template, and that an
 * unknown code gets a 404 JSON message.
 */
package com.galvebex;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

class BiometricReportTest extends ApiTest {

    /** A 40 x 30 red PNG. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAACgAAAAeCAIAAADRv8uKAAAAK0lEQVR4nO3NMQ0AAAgDsCmZfynIQgYcTfo3056IWCwWi8VisVgsFov/xgvk2cL9h1Oh3gAAAABJRU5ErkJggg==";

    @Test
    void printsTheDecryptedCardDataAndTheStoredImages() throws Exception {
        insertBiometricCallback("BIO1", "PRUEBA_VIDA_OK", "2026-01-10 10:00:00", "0102030405");
        // The same image goes in plain for the selfie and encrypted for the frontal column, so the
        // report has to handle both forms.
        jdbc.update("UPDATE t_data_biometria SET img_selfie = ?, img_frontal = ?", PNG, crypto.encriptar(PNG));

        byte[] pdf = call(post("/reporte-biometria/biometria?codigo=BIO1"))
                .andExpect(status().isOk())
                .andExpect(content().contentType(MediaType.APPLICATION_PDF))
                .andReturn().getResponse().getContentAsByteArray();

        assertThat(new PdfTextExtractor(new PdfReader(pdf)).getTextFromPage(1))
                .contains("PEREZ LOPEZ JUAN", "0102030405", "V1234", "QUITO");
        // Splitting with limit -1 gives one more piece than there are markers, so size 3 means
        // exactly two image objects; ISO-8859-1 maps each byte to one char, so no byte is lost in
        // the conversion.
        assertThat(new String(pdf, StandardCharsets.ISO_8859_1).split("/Subtype/Image", -1)).hasSize(3);
        // Reads this JVM's open descriptors from Linux /proc, so this check needs a Linux host;
        // any descriptor still resolving to reporte.jasper means the template stream stayed open.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            assertThat(fd.getCanonicalPath()).as("template left open").doesNotEndWith("reporte.jasper");
        }
    }

    @Test
    void answersNotFoundForAnUnknownCode() throws Exception {
        call(post("/reporte-biometria/biometria?codigo=NOPE"))
                .andExpect(status().isNotFound())
                .andExpect(jsonPath("$.message").value("No se encontró el reporte con el código solicitado"));
    }
}
