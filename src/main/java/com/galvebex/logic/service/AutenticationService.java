/*
 * Reads claims and roles of the caller's JWT, and a token's jti.
 */
package com.galvebex.logic.service;

public interface AutenticationService {
    String getMyParameter(String param);
    Boolean hasRole(String role);

    String extractJtiFromToken(String token);
}
