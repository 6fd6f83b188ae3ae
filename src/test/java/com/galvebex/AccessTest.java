/*
 * Checks the security gate on the channel combo endpoint. A request with no Authorization header,
 * one with a malformed bearer token and one with an expired token each get 401 with a message in
 * the JSON body. A request with a valid token reaches the data.
 */
package com.galvebex;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;

class AccessTest extends ApiTest {

    @Test
    void startsWithItsSchemaAndServesActiveChannelsOnlyToATokenHolder() throws Exception {
        // One active and one inactive channel, so the authorised call also shows that the combo
        // keeps only active rows.
        jdbc.update("INSERT INTO t_canal(canal, activo) VALUES ('WEB', true), ('MOVIL', false)");

        mvc.perform(post("/canal/findAllCanales4combo"))
                .andExpect(status().isUnauthorized())
                .andExpect(jsonPath("$.message").value("No autorizado."));
        call(post("/canal/findAllCanales4combo"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.data", contains("WEB")));
    }

    @Test
    void rejectsABadOrAnExpiredToken() throws Exception {
        mvc.perform(post("/canal/findAllCanales4combo").header("Authorization", "Bearer not.a.token"))
                .andExpect(status().isUnauthorized())
                .andExpect(jsonPath("$.message").value("No autorizado."));
        // token(-3600) gives a token that expired an hour ago; it must get its own expiry message,
        // not the generic unauthorised one.
        mvc.perform(post("/canal/findAllCanales4combo").header("Authorization", "Bearer " + token(-3600)))
                .andExpect(status().isUnauthorized())
                .andExpect(jsonPath("$.message").value("Token caducado"));
    }
}
