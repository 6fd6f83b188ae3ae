/*
 * Tests the endpoints that list and delete all callbacks of a code. Each case seeds one callback
 * and reads it back through the list endpoint, then deletes it. Row counts then show that the
 * callback and every row it links to are gone. A second delete must answer 400 with a message
 * naming the code.
 */
package com.galvebex;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;

class PrivateControllerTest extends ApiTest {

    /**
     * Counts all rows of a table; the tests pass only fixed table names.
     */
    private int count(String table) {
        return jdbc.queryForObject("SELECT count(*) FROM " + table, Integer.class);
    }

    @Test
    void listsAndDeletesTheBiometricCallbacksOfACode() throws Exception {
        insertBiometricCallback("BIO1", "PRUEBA_VIDA_OK", "2026-01-10 10:00:00", "0102030405");
        call(post("/private-controller/get-biometrics/BIO1"))
                .andExpect(jsonPath("$.data[0].tipo").value("PRUEBA_VIDA_OK"))
                .andExpect(jsonPath("$.data[0].procesada.nacionalidad").value("ECUATORIANA"));

        call(delete("/private-controller/drop-biometric/BIO1")).andExpect(status().isOk());
        // Summing the three counts proves the delete removed the processed data and scores too,
        // not only the callback.
        assertThat(count("t_callback_biometria") + count("t_procesada") + count("t_data_biometria")).isZero();
        call(delete("/private-controller/drop-biometric/BIO1"))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value("NOT FOUND A REGISTER WITH CODE: BIO1"));
    }

    @Test
    void listsAndDeletesTheSignCallbacksOfACode() throws Exception {
        insertSignCallback("BIO1", "DOC1", "CONTRATO", "JVBERi0xLjQ=", "2026-01-12 10:00:00");
        // Sign callbacks nest their data row under data, keyed as codigo_documento.
        call(post("/private-controller/get-signs/BIO1")).andExpect(jsonPath("$.data[0].data.codigo_documento").value("DOC1"));

        call(delete("/private-controller/drop-sign/BIO1")).andExpect(status().isOk());
        // Both the callback and its data row must be gone.
        assertThat(count("t_callback_firma") + count("t_data_firma")).isZero();
        call(delete("/private-controller/drop-sign/BIO1"))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value("NOT FOUND A REGISTER WITH CODE: BIO1"));
    }
}
