/*
 * Base class for the integration tests. It boots the whole application against a local PostgreSQL
 * and gives subclasses MockMvc, JdbcTemplate and the CryptoMain bean. Every table is emptied
 * before each test. Subclasses seed rows through the insert helpers, which encrypt columns with
 * the same bean the service decrypts them with. They then reach endpoints through call, which
 * attaches a freshly signed bearer token.
 */
package com.galvebex;

import ec.tws2.crypto.run.CryptoMain;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The service as it runs: the real security chain, the real PostgreSQL (database "test")
 * with schema.sql, and tokens from the sign-in stand-in.
 */
@SpringBootTest(properties = "spring.datasource.url=jdbc:postgresql://127.0.0.1:5432/test")
@AutoConfigureMockMvc
public abstract class ApiTest {

    /**
     * Query suffix covering one whole month; fixtures dated in an earlier year fall outside it,
     * which is how the tests check range filtering.
     */
    protected static final String RANGE = "?start=2026-01-01 00:00:00&end=2026-01-31 23:59:59";

    @Autowired
    protected MockMvc mvc;
    @Autowired
    protected JdbcTemplate jdbc;
    @Autowired
    protected CryptoMain crypto;

    @BeforeEach
    void emptyTables() {
        // Every table the tests or the service write is listed, so no row carries over between
        // tests; RESTART IDENTITY also resets their id sequences.
        jdbc.execute("TRUNCATE t_solicitud, t_callback_biometria, t_procesada, t_data_biometria, t_indicadores, t_anverso, "
                + "t_callback_firma, t_data_firma, t_solicitud_firma, t_billing, t_canal, t_origen, t_request_info RESTART IDENTITY");
    }

    /** A token from stubs/signin/IssueToken.java, which lives in the unnamed package. */
    protected static String token(long seconds) throws Exception {
        // The issuer sits in the unnamed package and cannot be imported, so it is loaded
        // reflectively by simple name and must be on the test classpath; every token is for the
        // same user holding the admin role, and seconds is the lifetime from now, negative for an
        // already expired token.
        return (String) Class.forName("IssueToken").getMethod("issue", String.class, String.class, long.class)
                .invoke(null, "ana", "admin", seconds);
    }

    protected ResultActions call(MockHttpServletRequestBuilder request) throws Exception {
        // Each authorised request gets a new token valid for 300 seconds, so no test depends on a
        // token minted earlier.
        return mvc.perform(request.header("Authorization", "Bearer " + token(300)));
    }

    protected void insertProcess(String code, String channel, String date) {
        // Every process is type BIOMETRIA with status OK; the channel travels as the fourth
        // semicolon-separated field of the internal code (channel WEB gives INT;CLI;REF;WEB;X),
        // and the date is cast from text in the same form RANGE uses.
        jdbc.update("INSERT INTO t_solicitud(codigo_transaccion, codigo_interno_tws, tipo, status, created_date) "
                + "VALUES (?, ?, 'BIOMETRIA', 'OK', ?::timestamp)", code, "INT;CLI;REF;" + channel + ";X", date);
    }

    protected void insertBiometricCallback(String code, String tipo, String date, String identification) {
        // One biometric callback takes three inserts: the processed card data first
        // (identification, name, fingerprint code and birthplace encrypted, nationality plain),
        // then the scores, then the callback linking both; RETURNING id passes each key forward
        // without an extra query.
        Long procesada = jdbc.queryForObject("INSERT INTO t_procesada(identificacion, nombre_completo, codigo_dactilar, "
                        + "lugar_nacimiento, nacionalidad) VALUES (?, ?, ?, ?, 'ECUATORIANA') RETURNING id", Long.class,
                crypto.encriptar(identification), crypto.encriptar("PEREZ LOPEZ JUAN"), crypto.encriptar("V1234"),
                crypto.encriptar("QUITO"));
        Long data = jdbc.queryForObject("INSERT INTO t_data_biometria(rostro_similitud, rostro_similitud_frontal, "
                + "rostro_similitud_selfie, bio_intento_selfie) VALUES (98.5, 97.2, 96.1, 2) RETURNING id", Long.class);
        jdbc.update("INSERT INTO t_callback_biometria(codigo, tipo, id_procesada, id_data_biometria, created_date) "
                + "VALUES (?, ?, ?, ?, ?::timestamp)", code, tipo, procesada, data, date);
    }

    protected void insertSignCallback(String code, String documentCode, String motivo, String archivo, String date) {
        // The document name is the document code plus .pdf; archivo may be null to model a signed
        // document with no stored file.
        Long data = jdbc.queryForObject("INSERT INTO t_data_firma(codigo_documento, tipo, motivo, nombre, archivo) "
                + "VALUES (?, 'PDF', ?, ?, ?) RETURNING id", Long.class, documentCode, motivo, documentCode + ".pdf", archivo);
        // The callback is always FIRMADO and points at the data row inserted just above.
        jdbc.update("INSERT INTO t_callback_firma(codigo, status, id_data_firma, created_date) VALUES (?, 'FIRMADO', ?, ?::timestamp)",
                code, data, date);
    }
}
