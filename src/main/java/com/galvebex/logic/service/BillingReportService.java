/*
 * Contract for billing reports over a date range, either paged or split by billed status, plus a
 * summary by status and one client's billing data looked up by biometric code.
 */
package com.galvebex.logic.service;

import com.galvebex.utils.ApiResponse;

import java.time.LocalDateTime;

import org.springframework.http.ResponseEntity;

public interface BillingReportService {
    ResponseEntity<ApiResponse<?>> findAllData4billByDate(LocalDateTime startDate, LocalDateTime endDate, int page, int size);
    /**
     * billed chooses which billing status the returned rows must have.
     */
    ResponseEntity<ApiResponse<?>> findAllData4billByDateAndBilled(LocalDateTime startDate, LocalDateTime endDate, int page, int size, boolean billed);
    ResponseEntity<ApiResponse<?>> getDataByStatusBill(LocalDateTime startDate, LocalDateTime endDate);
    ResponseEntity<ApiResponse<?>> findByClienteDataCodigoBiometrico(String code);
}
