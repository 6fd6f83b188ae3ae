/*
 * Reads identity data from the Spring Security context and from raw token strings. getMyParameter
 * and hasRole only work when the current Authentication is a JwtAuthenticationToken; otherwise
 * they return null and false. hasRole searches the realm-level role list first and then the roles
 * under the account client, so a role found in either place grants true. extractJtiFromToken does
 * not use the context; it decodes the given string through the injected JwtDecoder.
 */
package com.galvebex.logic.service.impl;

import com.galvebex.exceptions.CustomException;
import com.galvebex.logic.service.AutenticationService;

import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.oauth2.jwt.Jwt;
import org.springframework.security.oauth2.jwt.JwtDecoder;
import org.springframework.security.oauth2.server.resource.authentication.JwtAuthenticationToken;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class AutenticationServiceImpl implements AutenticationService {
    private static final Logger log = LoggerFactory.getLogger(AutenticationServiceImpl.class);
    /**
     * Used only by extractJtiFromToken; the other two methods read the already-authenticated token
     * from the context.
     */
    private final JwtDecoder jwtDecoder;

    @Override
    public String getMyParameter(String param) {
        log.info("Extrayendo el param: {}", param);
        Authentication auth = SecurityContextHolder.getContext().getAuthentication();
        log.info("auth: {}", auth);
        log.info("instancia: " + (auth instanceof JwtAuthenticationToken));
        if (auth instanceof JwtAuthenticationToken) {
            Jwt jwt = ((JwtAuthenticationToken) auth).getToken();
            log.info("jwt: {}", jwt);
            // The claim is returned typed as String; a claim that is missing yields null, the same
            // result as a non-JWT authentication.
            return jwt.getClaim(param);
        }
        return null;
    }

    @Override
    public Boolean hasRole(String role) {
        Authentication auth = SecurityContextHolder.getContext().getAuthentication();

        if (auth instanceof JwtAuthenticationToken) {
            Jwt jwt = ((JwtAuthenticationToken) auth).getToken();

            // Verifica roles en realm_access
            Map<String, Object> realmAccess = jwt.getClaim("realm_access");
            // A token without realm_access is not an error; the check simply falls through to
            // resource_access.
            if (realmAccess != null) {
                List<String> roles = (List<String>) realmAccess.get("roles");
                if (roles != null && roles.contains(role)) {
                    return true;
                }
            }

            // Verifica roles en resource_access
            Map<String, Object> resourceAccess = jwt.getClaim("resource_access");
            if (resourceAccess != null) {
                // Only the account entry of resource_access is checked. For example, with
                // realm_access.roles [user] and resource_access.account.roles [admin], both user
                // and admin return true.
                Map<String, Object> account = (Map<String, Object>) resourceAccess.get("account");
                if (account != null) {
                    List<String> roles = (List<String>) account.get("roles");
                    if (roles != null && roles.contains(role)) {
                        return true;
                    }
                }
            }
        }

        // Also reached when there is no authentication, or when it is not JWT-based.
        return false;
    }

    @Override
    public String extractJtiFromToken(String token) {
        // decode throws a JwtException if the string cannot be decoded, and that exception
        // propagates from here uncaught.
        Jwt jwt = jwtDecoder.decode(token);
        log.info("token {}", jwt.getId());
        String jti = jwt.getId(); // `jti` está en `claims`
        // A token with no jti claim is turned into a 400 CustomException.
        if (jti == null) {
            throw new CustomException("Error al autenticar, consultar al administrador", HttpStatus.BAD_REQUEST);
        }
        return jti;
    }
}
