/*
 * Turns a validated JWT into a Spring Security authentication token. Its authorities come from the
 * token's realm_access.roles claim, each with the ROLE_ prefix so that hasRole-style checks match
 * them.
 */
package com.galvebex.auth;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.springframework.core.convert.converter.Converter;
import org.springframework.security.authentication.AbstractAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.oauth2.jwt.Jwt;
import org.springframework.security.oauth2.server.resource.authentication.JwtAuthenticationToken;
import org.springframework.stereotype.Component;

@Component
public class JwtAuthConverter implements Converter<Jwt, AbstractAuthenticationToken> {

    @Override
    public AbstractAuthenticationToken convert(Jwt jwt) {
        return new JwtAuthenticationToken(jwt, extractRealmRoles(jwt));
    }

    @SuppressWarnings("unchecked")
    private Collection<GrantedAuthority> extractRealmRoles(Jwt jwt) {
        Map<String, Object> realmAccess = jwt.getClaim("realm_access");
        // A token with no realm_access claim, or one without a roles entry, gives an empty
        // authority list instead of an error: the caller is authenticated but holds no roles.
        if (realmAccess == null || realmAccess.get("roles") == null) {
            return List.of();
        }
        // Example: roles ["admin", "user"] become ROLE_admin and ROLE_user. The cast expects the
        // claim to be a JSON array of strings.
        return ((Collection<String>) realmAccess.get("roles")).stream()
                .map(role -> (GrantedAuthority) new SimpleGrantedAuthority("ROLE_" + role))
                .toList();
    }
}
