/*
 * Covers two cross-cutting pieces: recording each served request in t_request_info, and
 * AutenticationService reading claims and roles from the authentication in the security context.
 * The authentication tests bypass HTTP. They decode or build a Jwt, convert it with the
 * application's converter and place it in SecurityContextHolder by hand. The context is therefore
 * cleared after each test so it does not leak into later tests on the same thread.
 */
package com.galvebex;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.galvebex.auth.JwtAuthConverter;
import com.galvebex.logic.service.AutenticationService;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.oauth2.jwt.Jwt;
import org.springframework.security.oauth2.jwt.JwtDecoder;

class AuditAndAuthenticationTest extends ApiTest {

    @Autowired
    private AutenticationService autenticationService;
    @Autowired
    private JwtDecoder jwtDecoder;
    @Autowired
    private JwtAuthConverter jwtAuthConverter;

    @AfterEach
    void signOut() {
        SecurityContextHolder.clearContext();
    }

    @Test
    void recordsEachServedRequest() throws Exception {
        // A User-Agent containing Mobile is expected to be stored as device type Mobile.
        call(post("/origen/findAllOrigenes4combo").header("User-Agent", "Mozilla/5.0 (iPhone; Mobile) Safari"))
                .andExpect(status().isOk());
        // execution_time varies from run to run, so SQL only checks that it was recorded as
        // non-negative.
        assertThat(jdbc.queryForMap("SELECT method, uri, status, type_device, execution_time >= 0 AS timed FROM t_request_info"))
                .containsEntry("method", "POST").containsEntry("uri", "/origen/findAllOrigenes4combo")
                .containsEntry("status", 200).containsEntry("type_device", "Mobile").containsEntry("timed", true);
    }

    @Test
    void readsTheCallersClaimRealmRoleAndJti() throws Exception {
        String token = token(300);
        // Decoding with the application's JwtDecoder verifies signature and expiry exactly as a
        // request would, before the converter turns the token into an Authentication.
        Jwt jwt = jwtDecoder.decode(token);
        SecurityContextHolder.getContext().setAuthentication(jwtAuthConverter.convert(jwt));

        assertThat(autenticationService.getMyParameter("preferred_username")).isEqualTo("ana");
        assertThat(autenticationService.hasRole("admin")).isTrue();
        assertThat(autenticationService.hasRole("auditor")).isFalse();
        // The jti parsed from the raw token string must equal the decoded token's id.
        assertThat(autenticationService.extractJtiFromToken(token)).isNotBlank().isEqualTo(jwt.getId());
    }

    @Test
    void findsARoleOfTheAccountClient() {
        // This token is built unsigned and never decoded, so only the converter and the role
        // lookup run; here the role sits under resource_access.account instead of realm_access.
        Jwt jwt = Jwt.withTokenValue("token").header("alg", "RS256").subject("ana")
                .claim("resource_access", Map.of("account", Map.of("roles", List.of("manage-account")))).build();
        SecurityContextHolder.getContext().setAuthentication(jwtAuthConverter.convert(jwt));

        assertThat(autenticationService.hasRole("manage-account")).isTrue();
    }
}
