/*
 * Contract for dashboard reports over a date range: response statuses, biometric and signature
 * statistics, per-day timelines, signed-document status, per-channel charts and the route a
 * process took. Every method answers with an HTTP response wrapping an ApiResponse.
 */
package com.galvebex.logic.service;

import com.galvebex.utils.ApiResponse;

import java.time.LocalDateTime;
import java.util.Optional;

import org.springframework.http.ResponseEntity;

public interface DataReportTws {
    ResponseEntity<ApiResponse<?>> getStatusResponseByDate(LocalDateTime startDate, LocalDateTime endDate);
    ResponseEntity<ApiResponse<?>> getBiometricStatics(LocalDateTime startDate, LocalDateTime endDate);
    ResponseEntity<ApiResponse<?>> getTimeLineBiometricsPerDay(LocalDateTime startDate, LocalDateTime endDate);
    ResponseEntity<ApiResponse<?>> getSignedDocsStatus(LocalDateTime startDate, LocalDateTime endDate, int page, int size);
    ResponseEntity<ApiResponse<?>> getSignStatics(LocalDateTime startDate, LocalDateTime endDate);
    ResponseEntity<ApiResponse<?>> getTimeLineSignByDay(LocalDateTime startDate, LocalDateTime endDate);
    /**
     * Results are paged by page and size and narrowed to one channel. filter is an Optional, so it
     * can be left empty; the route can also be looked up by a single code.
     */
    ResponseEntity<ApiResponse<?>> getRouteOfProcessByDate(LocalDateTime startDate, LocalDateTime endDate, int page, int size, String channel, Optional<String> filter);
    ResponseEntity<ApiResponse<?>> getRouteOfProcessByCode(String code, int page, int size);

    ResponseEntity<ApiResponse<?>> getChartChannelByDate(LocalDateTime startDate, LocalDateTime endDate);
}
