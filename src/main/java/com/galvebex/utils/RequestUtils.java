/*
 * Collects client and server details from an HTTP request and stores them, with timing and status,
 * as an audit row. saveInfoAudit calls getParamsFromRequest and copies each map entry through
 * validarNulos into a TRequestInfo. It then saves that entity via RequestInfoDAO, and getNavegador
 * supplies the browser text inside the map. Exceptions are logged and swallowed at each level
 * rather than passed to the caller.
 */
package com.galvebex.utils;

import com.galvebex.logic.entity.TRequestInfo;
import com.galvebex.logic.repository.RequestInfoDAO;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

import lombok.RequiredArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class RequestUtils {

    private static final Logger log =  LoggerFactory.getLogger(RequestUtils.class);
    private final RequestInfoDAO requestInfoDAO;

    /**
     * Returns a map with keys method, uri, remoteAddress, localIp, localName and originNavigator,
     * plus typeDevice only when a User-Agent header exists. If a request call throws, the map
     * holds just the keys put before it.
     */
    public Map<String, Object> getParamsFromRequest(HttpServletRequest request) {
        Map<String, Object> params = new HashMap<>();
        try{
            // The forwarding header is preferred, and a missing or empty one falls back to the
            // socket peer address. The header value is stored as given, so it may list several
            // comma-separated addresses.
            String ipAddress = request.getHeader("X-Forwarded-For");
            if (ipAddress == null || ipAddress.isEmpty()) {
                ipAddress = request.getRemoteAddr();
            }

            params.put("method", request.getMethod());
            params.put("uri", request.getRequestURI());
            params.put("remoteAddress", ipAddress);
            params.put("localIp", request.getLocalAddr());
            params.put("localName", request.getLocalName());
            params.put("originNavigator", getNavegador(request));
            String userAgent = request.getHeader("User-Agent");
            if (userAgent != null) {
                // This is a case-insensitive substring test: any agent containing "mobi", such as
                // one with "Mobile Safari", counts as Mobile.
                if(userAgent.toLowerCase().contains("mobi")){
                    params.put("typeDevice", "Mobile");
                }else{
                    params.put("typeDevice", "Desktop or Laptop");
                }
            }
        }catch (Exception e) {
            log.warn("error, {}", e.getMessage());
        }
        return params;
    }

    public void saveInfoAudit(HttpServletRequest request, HttpServletResponse response) {
        try {
            // Expects a Long start time in epoch milliseconds in the request attribute startTime.
            // If it is absent, unboxing throws, the catch logs it and no row is saved.
            long startTime = (long) request.getAttribute("startTime");
            long endTime = System.currentTimeMillis();
            // For example, a start of 1000 and an end of 1250 store an executionTime of 250 ms.
            long executionTime = endTime - startTime;
            Integer status = response.getStatus();

            Map<String, Object> params = this.getParamsFromRequest(request);

            TRequestInfo info = new TRequestInfo();
            info.setMethod(validarNulos(params.get("method")));
            info.setLocalIp(validarNulos(params.get("localIp")));
            info.setUri(validarNulos(params.get("uri")));
            info.setRemoteAddress(validarNulos(params.get("remoteAddress")));
            info.setLocalName(validarNulos(params.get("localName")));
            info.setOriginNavigator(validarNulos(params.get("originNavigator")));
            info.setTypeDevice(validarNulos(params.get("typeDevice")));
            info.setExecutionTime(executionTime);
            info.setStatus(status);
            info.setCreatedAt(LocalDateTime.now());

            requestInfoDAO.save(info);
        } catch (Exception e){
            log.error("Error al guardar la información de auditoría", e);
        }
    }

   /**
    * Turns a missing map entry into "", so unset fields such as typeDevice without a User-Agent
    * are stored empty instead of null.
    */
   private String validarNulos(Object key) {
       if(key == null) {
           return "";
       }
       return key.toString();
   }

    private static String getNavegador(HttpServletRequest request) {
        try {
            String userAgent = request.getHeader("User-Agent");

            if (userAgent == null) {
                return "No User-Agent header found.";
            }

            String browserDetails = "Unknown Browser";
            String user = userAgent.toLowerCase();

            // The first hit wins. An agent containing both "edge" and "chrome" is labelled
            // Microsoft Edge, and one with "chrome" and "safari" is labelled Google Chrome, not
            // Safari.
            if (user.contains("msie")) {
                browserDetails = "Internet Explorer";
            } else if (user.contains("trident")) {
                browserDetails = "Internet Explorer 11";
            } else if (user.contains("edge")) {
                browserDetails = "Microsoft Edge";
            } else if (user.contains("chrome")) {
                browserDetails = "Google Chrome";
            } else if (user.contains("safari") && user.contains("version")) {
                browserDetails = "Safari";
            } else if (user.contains("firefox")) {
                browserDetails = "Mozilla Firefox";
            } else if (user.contains("opera") || user.contains("opr")) {
                browserDetails = "Opera";
            }

            // Joins the raw header and the label with a newline, e.g. "User-Agent:
            // <header>\nBrowser: Mozilla Firefox".
            return "User-Agent: " + userAgent + "\nBrowser: " + browserDetails;
        } catch (Exception e) {
            return "";
        }
    }



}
