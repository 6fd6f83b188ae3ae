/*
 * Exposes POST endpoints under "billing": one stores a new bill from a JSON body, and the rest
 * query billing reports. Date ranges arrive as strings and are converted by
 * DateUtil.getLocalDateTimeFromString before being passed, with any paging values, to
 * BillingReportService. Each service builds the full ResponseEntity, and the controller returns it
 * unchanged.
 */
package com.galvebex.logic.controller;

import com.galvebex.logic.data.BillindDTO;
import com.galvebex.logic.service.BillingReportService;
import com.galvebex.logic.service.BillingService;
import com.galvebex.utils.DateUtil;

import lombok.RequiredArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@CrossOrigin("*")
@RequestMapping("billing")
@RequiredArgsConstructor
public class BillingController {

    private static final Logger log = LoggerFactory.getLogger(BillingController.class);

    private final BillingService billingService;
    private final BillingReportService billingReportService;


    /**
     * The request body is bound to BillindDTO and handed as-is to BillingService.saveNewBilling,
     * whose response is returned directly.
     */
    @PostMapping("new")
    public ResponseEntity<?> registerNewBill(@RequestBody BillindDTO billing) {
        return billingService.saveNewBilling(billing);
    }

    /**
     * start, end, page and size are all required query parameters, and a request missing any of
     * them is rejected before this method runs.
     */
    @PostMapping("list")
    public ResponseEntity<?> findAllData4billByDate(@RequestParam String start, @RequestParam String end,
            @RequestParam int page, @RequestParam int size) {
        return billingReportService.findAllData4billByDate(DateUtil.getLocalDateTimeFromString(start),
                DateUtil.getLocalDateTimeFromString(end), page, size);
    }

    /**
     * Uses the same range and paging as "list", narrowed by the required billed flag, which
     * arrives as a query parameter such as billed=true.
     */
    @PostMapping("list-billed-status")
    public ResponseEntity<?> findAllData4billByDateAndBilled(@RequestParam String start, @RequestParam String end,
            @RequestParam int page, @RequestParam int size, @RequestParam Boolean billed) {
        return billingReportService.findAllData4billByDateAndBilled(DateUtil.getLocalDateTimeFromString(start),
                DateUtil.getLocalDateTimeFromString(end), page, size, billed);
    }

    @PostMapping("list-status-chart")
    public ResponseEntity<?> getDataByStatusBill(@RequestParam String start, @RequestParam String end) {
        return billingReportService.getDataByStatusBill(DateUtil.getLocalDateTimeFromString(start),
                DateUtil.getLocalDateTimeFromString(end));
    }

    /**
     * The code is taken from one URL path segment, so it cannot contain a slash.
     */
    @PostMapping("findByClienteDataCodigoBiometrico/{code}")
    public ResponseEntity<?> findByClienteDataCodigoBiometrico(@PathVariable String code) {
        return billingReportService.findByClienteDataCodigoBiometrico(code);
    }
}
