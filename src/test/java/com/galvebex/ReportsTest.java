/*
 * Checks the reporting endpoints against one dataset built before each test. The dataset has two
 * in-range processes on different channels, one switched to ERROR, plus one older process. It also
 * has three biometric callbacks and three sign callbacks, one of the sign callbacks with neither
 * reason nor file. Each test asserts counts, orderings or filters that follow from this data. One
 * test calls the repository directly to check its date-range query.
 */
package com.galvebex;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.galvebex.logic.entity.TSolicitud;
import com.galvebex.logic.repository.SolicitudDAO;

import java.time.LocalDateTime;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class ReportsTest extends ApiTest {

    @Autowired
    private SolicitudDAO solicitudDAO;

    @BeforeEach
    void processes() {
        insertProcess("BIO1", "WEB", "2026-01-10 10:00:00");
        insertProcess("BIO2", "MOVIL", "2026-01-11 10:00:00");
        insertProcess("OLD", "WEB", "2025-06-01 10:00:00");
        // The helper always writes OK, so BIO2 is switched to ERROR afterwards, giving one success
        // and one error.
        jdbc.update("UPDATE t_solicitud SET status = 'ERROR' WHERE codigo_transaccion = 'BIO2'");
        // BIO1 gets a processing callback then an OK one a minute later, and BIO2 one processing
        // callback: two PROCESANDO and one OK in all.
        insertBiometricCallback("BIO1", "PRUEBA_VIDA_PROCESANDO", "2026-01-10 10:01:00", "0102030405");
        insertBiometricCallback("BIO1", "PRUEBA_VIDA_OK", "2026-01-10 10:02:00", "0102030405");
        insertBiometricCallback("BIO2", "PRUEBA_VIDA_PROCESANDO", "2026-01-11 10:01:00", "0999999999");
        insertSignCallback("BIO1", "DOC1", "CONTRATO", "JVBERi0xLjQ=", "2026-01-12 09:00:00");
        insertSignCallback("BIO2", "DOC2", "PAGARE", "JVBERi0xLjQ=", "2026-01-12 10:00:00");
        // DOC3 has no reason and no file, and every signature count and listing below leaves it
        // out.
        insertSignCallback("BIO2", "DOC3", null, null, "2026-01-12 11:00:00");
    }

    @Test
    void countsRequestOutcomesPerType() throws Exception {
        // Both in-range processes are BIOMETRIA, so tipoCount 2, okCount 1 and errorCount 1; OLD
        // is outside the range.
        call(post("/reports/getStatusResponseByDate" + RANGE))
                .andExpect(jsonPath("$.data[0].tipo").value("BIOMETRIA"))
                .andExpect(jsonPath("$.data[0].tipoCount").value(2))
                .andExpect(jsonPath("$.data[0].okCount").value(1))
                .andExpect(jsonPath("$.data[0].errorCount").value(1));
    }

    @Test
    void loadsTheStoredRequestsOfARange() {
        // The upper bound is midnight at the start of the last day, still after both in-range
        // processes, while OLD falls before the lower bound.
        assertThat(solicitudDAO.findByCreatedDateBetween(LocalDateTime.of(2026, 1, 1, 0, 0), LocalDateTime.of(2026, 1, 31, 0, 0)))
                .extracting(TSolicitud::getCodigoTransaccion).containsExactlyInAnyOrder("BIO1", "BIO2");
    }

    @Test
    void countsBiometricCallbacksPerType() throws Exception {
        // Totals per callback type across both codes; each filter must match exactly one entry.
        call(post("/reports/getBiometricStatics" + RANGE))
                .andExpect(jsonPath("$.data[?(@.type == 'PRUEBA_VIDA_PROCESANDO')].value", contains(2)))
                .andExpect(jsonPath("$.data[?(@.type == 'PRUEBA_VIDA_OK')].value", contains(1)));
    }

    @Test
    void countsOnlyProcessingBiometricsPerDay() throws Exception {
        // Only PROCESANDO callbacks count per day, so BIO1's OK callback is ignored, leaving one
        // each on days 10 and 11 in ascending order.
        call(post("/reports/getTimeLineBiometricsPerDay" + RANGE))
                .andExpect(jsonPath("$.data[*].day", contains(10, 11)))
                .andExpect(jsonPath("$.data[*].value", contains(1, 1)));
    }

    @Test
    void pagesTheSignedDocumentsWithAReasonNewestFirst() throws Exception {
        // One row per code, newest first: BIO2 with PAGARE before BIO1 with CONTRATO; DOC3, having
        // no reason, adds no row.
        call(post("/reports/getSignedDocsStatus" + RANGE + "&page=0&size=10"))
                .andExpect(jsonPath("$.data.content[*].code", contains("BIO2", "BIO1")))
                .andExpect(jsonPath("$.data.content[0].reason").value("PAGARE"))
                .andExpect(jsonPath("$.data.content[0].status").value("FIRMADO"));
    }

    @Test
    void countsSignaturesPerReasonAndPerDay() throws Exception {
        call(post("/reports/getSignStatics" + RANGE))
                .andExpect(jsonPath("$.data[?(@.type == 'CONTRATO')].value", contains(1)))
                .andExpect(jsonPath("$.data[?(@.type == 'PAGARE')].value", contains(1)));
        // All three sign callbacks fall on day 12, but the count is 2 because DOC3 without a
        // reason is not counted.
        call(post("/reports/getTimeLineSignByDay" + RANGE))
                .andExpect(jsonPath("$.data[0].day").value(12))
                .andExpect(jsonPath("$.data[0].value").value(2));
    }

    @Test
    void routeByDateTakesEveryChannelOrOne() throws Exception {
        for (String all : new String[] {"todo", ""}) {
            call(post("/reports/getRouteOfProcessByDate" + RANGE + "&page=0&size=10&channel=" + all))
                    .andExpect(jsonPath("$.data.content[*].biometricCode", contains("BIO2", "BIO1")));
        }
        // One channel narrows the page to its process; identification comes back decrypted, and
        // estateSign is the sign callback's status.
        call(post("/reports/getRouteOfProcessByDate" + RANGE + "&page=0&size=10&channel=MOVIL"))
                .andExpect(jsonPath("$.data.content[*].biometricCode", contains("BIO2")))
                .andExpect(jsonPath("$.data.content[0].channel").value("MOVIL"))
                .andExpect(jsonPath("$.data.content[0].identification").value("0999999999"))
                .andExpect(jsonPath("$.data.content[0].estateSign").value("FIRMADO"));
    }

    @Test
    void routeByDateFindsAnIdentificationThroughItsEncryptedValue() throws Exception {
        // Asking for MOVIL yet getting BIO1 on WEB shows that a given identification overrides the
        // channel; the match works because CryptoMain uses AES in ECB mode with no IV, so
        // encrypting the argument reproduces the stored text.
        call(post("/reports/getRouteOfProcessByDate" + RANGE + "&page=0&size=10&channel=MOVIL&identification=0102030405"))
                .andExpect(jsonPath("$.data.content[*].biometricCode", contains("BIO1")))
                .andExpect(jsonPath("$.data.content[0].channel").value("WEB"));
    }

    @Test
    void routeByCodeGivesThatCodesRow() throws Exception {
        // Lookup by code takes no date range; the row carries the raw internal code, channel field
        // included.
        call(post("/reports/getRouteOfProcessByCode?code=BIO2&page=0&size=10"))
                .andExpect(jsonPath("$.data.content[*].biometricCode", contains("BIO2")))
                .andExpect(jsonPath("$.data.content[0].codigoInternoTws").value("INT;CLI;REF;MOVIL;X"));
    }

    @Test
    void countsRequestsPerChannel() throws Exception {
        // One in-range process per channel; OLD is also WEB but outside the range, so WEB counts
        // 1.
        call(post("/reports/getChartChannel" + RANGE))
                .andExpect(jsonPath("$.data[?(@.channel == 'WEB')].value", contains(1)))
                .andExpect(jsonPath("$.data[?(@.channel == 'MOVIL')].value", contains(1)));
    }

    @Test
    void answersAMalformedDateWithTheGenericError() throws Exception {
        // A start with no time part fails parsing and is expected to end in the generic 500
        // message.
        call(post("/reports/getChartChannel?start=2026-01-01&end=2026-01-31 23:59:59"))
                .andExpect(status().isInternalServerError())
                .andExpect(jsonPath("$.message").value("Ha ocurrido un error, no se logró culminar el proceso."));
    }
}
