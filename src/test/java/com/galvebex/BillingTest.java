/*
 * Exercises the billing endpoints end to end. The cases are: registering a bill for a known
 * process code, refusing a duplicate or unknown code, paging the processes of a range with their
 * bill data, splitting them into billed and unbilled, counting both, and decrypting the customer
 * behind a code. Three processes are seeded before each test, two inside RANGE and one outside.
 * Range queries should therefore see exactly BIO1 and BIO2, with BIO1 billed when a test bills it.
 */
package com.galvebex;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;

class BillingTest extends ApiTest {

    @BeforeEach
    void processes() {
        insertProcess("BIO1", "WEB", "2026-01-10 10:00:00");
        insertProcess("BIO2", "WEB", "2026-01-11 10:00:00");
        insertProcess("OLD", "WEB", "2025-06-01 10:00:00");
    }

    /**
     * Posts a fixed bill as hand-built JSON with only the code varying; the description, recipient
     * and reference 001-001 checked later all come from here.
     */
    private ResultActions bill(String code) throws Exception {
        return call(post("/billing/new").contentType(MediaType.APPLICATION_JSON).content("{\"code\":\"" + code
                + "\",\"description\":\"Factura 1\",\"billedTo\":\"Juan\",\"status\":\"EMITIDA\",\"reference\":\"001-001\"}"));
    }

    @Test
    void registersOneBillForAKnownCode() throws Exception {
        // created_date is filled by the service, since the request body carries none.
        bill("BIO1").andExpect(status().isOk()).andExpect(jsonPath("$.data").value("Comprobante registrado"));
        assertThat(jdbc.queryForMap("SELECT description_billing, billed_to, created_date FROM t_billing WHERE code = 'BIO1'"))
                .containsEntry("description_billing", "Factura 1").containsEntry("billed_to", "Juan")
                .extractingByKey("created_date").isNotNull();

        // A second bill for the same code is a 400 whose message quotes that code.
        bill("BIO1").andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value("Ya existe un comprobante registrado para el código 'BIO1'"));
        // A code with no process gives 404, and the body's code field repeats that status.
        bill("NOPE").andExpect(status().isNotFound()).andExpect(jsonPath("$.code").value(404));
    }

    @Test
    void listsTheRowsToBillInTheRange() throws Exception {
        bill("BIO1");
        // Every in-range process is listed whether billed or not; the billed one also carries its
        // bill's reference, and OLD is dropped by date.
        call(post("/billing/list" + RANGE + "&page=0&size=10"))
                .andExpect(jsonPath("$.data.content[*].biometricCode", containsInAnyOrder("BIO1", "BIO2")))
                .andExpect(jsonPath("$.data.content[?(@.biometricCode == 'BIO1')].reference", contains("001-001")));
    }

    @Test
    void listsOnlyBilledOrOnlyUnbilledRows() throws Exception {
        bill("BIO1");
        // billed=true keeps only BIO1 and billed=false only BIO2; OLD is absent from both because
        // of the range.
        call(post("/billing/list-billed-status" + RANGE + "&page=0&size=10&billed=true"))
                .andExpect(jsonPath("$.data.content[*].biometricCode", contains("BIO1")));
        call(post("/billing/list-billed-status" + RANGE + "&page=0&size=10&billed=false"))
                .andExpect(jsonPath("$.data.content[*].biometricCode", contains("BIO2")));
    }

    @Test
    void countsBilledAndNotBilledRows() throws Exception {
        bill("BIO1");
        // Two processes in range and one bill give billed 1 and notBilled 1.
        call(post("/billing/list-status-chart" + RANGE))
                .andExpect(jsonPath("$.data.billed").value(1))
                .andExpect(jsonPath("$.data.notBilled").value(1));
    }

    @Test
    void decryptsTheCustomerOfABill() throws Exception {
        // Every customer field except the city is stored encrypted; the service must decrypt them
        // and join the given names, paternal surname and maternal surname with single spaces into
        // fullName.
        jdbc.update("INSERT INTO t_solicitud_firma(codigo_biometrico, identificacion, nombres, apellido_paterno, "
                        + "apellido_materno, email, domicilio, ciudad, created_date) VALUES ('BIO1', ?, ?, ?, ?, ?, ?, 'Quito', now())",
                crypto.encriptar("0102030405"), crypto.encriptar("Juan"), crypto.encriptar("Perez"),
                crypto.encriptar("Lopez"), crypto.encriptar("juan@correo.ec"), crypto.encriptar("Av. Amazonas"));

        call(post("/billing/findByClienteDataCodigoBiometrico/BIO1"))
                .andExpect(jsonPath("$.data.fullName").value("Juan Perez Lopez"))
                .andExpect(jsonPath("$.data.identification").value("0102030405"))
                .andExpect(jsonPath("$.data.email").value("juan@correo.ec"))
                .andExpect(jsonPath("$.data.address").value("Av. Amazonas"))
                .andExpect(jsonPath("$.data.ciudad").value("Quito"));
        // An unknown code for customer data is a 404.
        call(post("/billing/findByClienteDataCodigoBiometrico/NOPE")).andExpect(status().isNotFound());
    }
}
