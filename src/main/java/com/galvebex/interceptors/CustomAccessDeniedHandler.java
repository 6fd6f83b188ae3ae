/*
 * Answers requests that Spring Security denies with a 403 status and a JSON ApiResponse body.
 * Without it, the denial would get the framework's default error output.
 */
package com.galvebex.interceptors;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galvebex.utils.ApiResponse;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.web.access.AccessDeniedHandler;
import org.springframework.stereotype.Component;

@Component
public class CustomAccessDeniedHandler implements AccessDeniedHandler {

    @Override
    public void handle(HttpServletRequest request, HttpServletResponse response, AccessDeniedException accessDeniedException) throws IOException {
        response.setContentType("application/json");
        response.setStatus(HttpServletResponse.SC_FORBIDDEN);

        // The code inside the body repeats the 403 set on the response, and data is null.
        ApiResponse<Object> apiResponse = ApiResponse.error(HttpServletResponse.SC_FORBIDDEN, "Acceso denegado.");
        // A fresh ObjectMapper is built on each call, so the application's configured Jackson
        // settings do not apply to this body.
        String jsonResponse = new ObjectMapper().writeValueAsString(apiResponse);

        // println writes the JSON followed by a line separator.
        response.getOutputStream().println(jsonResponse);
    }

}
