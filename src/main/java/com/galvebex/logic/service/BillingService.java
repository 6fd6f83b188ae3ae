/*
 * Contract for registering one billing receipt from a BillindDTO, answered as an HTTP response.
 */
package com.galvebex.logic.service;

import com.galvebex.logic.data.BillindDTO;
import com.galvebex.utils.ApiResponse;

import org.springframework.http.ResponseEntity;

public interface BillingService {
    ResponseEntity<ApiResponse<?>> saveNewBilling(BillindDTO billing);
}
