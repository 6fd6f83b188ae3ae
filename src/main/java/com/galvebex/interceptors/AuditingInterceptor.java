/*
 * Spring MVC interceptor that times and audits each request. It stamps a start time before the
 * handler runs, and after completion it passes the request and response to RequestUtils to save an
 * audit entry.
 */
package com.galvebex.interceptors;

import com.galvebex.utils.RequestUtils;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;
import org.springframework.web.servlet.HandlerInterceptor;

@Component
@RequiredArgsConstructor
public class AuditingInterceptor implements HandlerInterceptor {

    private final RequestUtils requestUtils;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        // Kept as a request attribute so the value travels with the same request into
        // afterCompletion.
        request.setAttribute("startTime", System.currentTimeMillis());
        // Returning true lets the handler chain continue; this interceptor never blocks a request.
        return true;
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        // Spring calls this even when the handler threw, since preHandle returned true. The
        // exception is not passed on.
        requestUtils.saveInfoAudit(request, response);
    }
}
