/*
 * Covers the catalogue listings and the signed-document lookups. The full channel and origin lists
 * include inactive rows, while the combo list gives only active names. The document endpoints list
 * the signed documents of a code that hold a file, and return one document's Base64 content by
 * document code.
 */
package com.galvebex;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;

class CatalogAndDocumentsTest extends ApiTest {

    @Test
    void listsEveryChannel() throws Exception {
        jdbc.update("INSERT INTO t_canal(canal, activo) VALUES ('WEB', true), ('MOVIL', false)");
        // The full listing returns both rows in any order, regardless of the active flag.
        call(post("/canal/findAllCanales")).andExpect(jsonPath("$.data[*].canal", containsInAnyOrder("WEB", "MOVIL")));
    }

    @Test
    void listsEveryOriginAndTheActiveNames() throws Exception {
        jdbc.update("INSERT INTO t_origen(origen, activo) VALUES ('APP', true), ('PORTAL', false)");
        call(post("/origen/findAllOrigenes")).andExpect(jsonPath("$.data[*].origen", containsInAnyOrder("APP", "PORTAL")));
        // The combo returns bare names, and only the active one.
        call(post("/origen/findAllOrigenes4combo")).andExpect(jsonPath("$.data", contains("APP")));
    }

    @Test
    void listsTheSignedDocumentsThatHoldAFile() throws Exception {
        insertSignCallback("BIO1", "DOC1", "CONTRATO", "JVBERi0xLjQ=", "2026-01-12 10:00:00");
        // Same code but no stored file, so the listing must skip this document.
        insertSignCallback("BIO1", "DOC2", "CONTRATO", null, "2026-01-12 10:00:00");
        call(post("/documents/getListDocumentsByCode/BIO1"))
                .andExpect(jsonPath("$.data[*].documentCode", contains("DOC1")))
                .andExpect(jsonPath("$.data[0].documentName").value("DOC1.pdf"));
    }

    @Test
    void givesOneSignedPdfOrANotFoundBody() throws Exception {
        insertSignCallback("BIO1", "DOC1", "CONTRATO", "JVBERi0xLjQ=", "2026-01-12 10:00:00");
        // The stored Base64 comes back unchanged as data.
        call(post("/documents/getPdfByCode/DOC1")).andExpect(jsonPath("$.data").value("JVBERi0xLjQ="));
        // An unknown document is not an HTTP error: the status stays 200, and the 404 travels in
        // the body's code field with a generic message.
        call(post("/documents/getPdfByCode/NOPE"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.code").value(404))
                .andExpect(jsonPath("$.message").value("Información no encontrada."));
    }
}
