/*
 * Report endpoints under "reports", all POST with query parameters, that return the
 * ApiResponse-wrapped ResponseEntity built by DataReportTws. Each start and end string is first
 * converted with DateUtil.getLocalDateTimeFromString, so the accepted date format is whatever that
 * method parses. Paged endpoints pass page and size through unchanged, and the controller adds no
 * logic of its own beyond that conversion.
 */
package com.galvebex.logic.controller;

import com.galvebex.logic.service.DataReportTws;
import com.galvebex.utils.ApiResponse;
import com.galvebex.utils.DateUtil;

import java.util.Optional;

import lombok.RequiredArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@CrossOrigin("*")
@RequestMapping("reports")
@RequiredArgsConstructor
public class ReportsTwsController {

    private static final Logger log = LoggerFactory.getLogger(ReportsTwsController.class);

    private final DataReportTws dataReportTws;


    /**
     * Both dates are required query parameters, and a request missing either one never reaches
     * this method.
     */
    @PostMapping("getStatusResponseByDate")
    public ResponseEntity<ApiResponse<?>> getStatusResponseByDate(@RequestParam String start,
            @RequestParam String end) {
        return dataReportTws.getStatusResponseByDate(DateUtil.getLocalDateTimeFromString(start),
                DateUtil.getLocalDateTimeFromString(end));
    }

    @PostMapping("getBiometricStatics")
    public ResponseEntity<ApiResponse<?>> getBiometricStatics(@RequestParam String start, @RequestParam String end) {
        return dataReportTws.getBiometricStatics(DateUtil.getLocalDateTimeFromString(start), DateUtil.getLocalDateTimeFromString(end));
    }

    @PostMapping("getTimeLineBiometricsPerDay")
    public ResponseEntity<ApiResponse<?>> getTimeLineBiometricsPerDay(@RequestParam String start,
            @RequestParam String end) {
        return dataReportTws.getTimeLineBiometricsPerDay(DateUtil.getLocalDateTimeFromString(start),
                DateUtil.getLocalDateTimeFromString(end));
    }

    /**
     * page and size go to DataReportTws as given, and how they map to rows is decided there.
     */
    @PostMapping("getSignedDocsStatus")
    public ResponseEntity<ApiResponse<?>> getSignedDocsStatus(@RequestParam String start, @RequestParam String end,
            @RequestParam int page, @RequestParam int size) {
        return dataReportTws.getSignedDocsStatus(DateUtil.getLocalDateTimeFromString(start), DateUtil.getLocalDateTimeFromString(end),
                page, size);
    }

    @PostMapping("getSignStatics")
    public ResponseEntity<ApiResponse<?>> getSignStatics(@RequestParam String start, @RequestParam String end) {
        return dataReportTws.getSignStatics(DateUtil.getLocalDateTimeFromString(start), DateUtil.getLocalDateTimeFromString(end));
    }

    @PostMapping("getTimeLineSignByDay")
    public ResponseEntity<ApiResponse<?>> getTimeLineSignByDay(@RequestParam String start, @RequestParam String end) {
        return dataReportTws.getTimeLineSignByDay(DateUtil.getLocalDateTimeFromString(start),
                DateUtil.getLocalDateTimeFromString(end));
    }

    /**
     * identification is the only optional parameter, while channel stays required. For example, a
     * request with start, end, page=0, size=10 and channel but no identification reaches the
     * service with Optional.empty(), and when identification is present it is passed wrapped as
     * given.
     */
    @PostMapping("getRouteOfProcessByDate")
    public ResponseEntity<ApiResponse<?>> getRouteOfProcessByDate(@RequestParam(required = false) String identification,
            @RequestParam String start, @RequestParam String end, @RequestParam int page, @RequestParam int size,
            @RequestParam String channel) {
        // The service takes the dates first and identification last, an order that differs from
        // how the request parameters are declared.
        return dataReportTws.getRouteOfProcessByDate(DateUtil.getLocalDateTimeFromString(start), DateUtil.getLocalDateTimeFromString(end),
                page, size, channel, Optional.ofNullable(identification));
    }

    /**
     * The lookup uses the code alone with paging and involves no date range.
     */
    @PostMapping("getRouteOfProcessByCode")
    public ResponseEntity<ApiResponse<?>> getRouteOfProcessByCode(@RequestParam String code, @RequestParam int page,
            @RequestParam int size) {
        return dataReportTws.getRouteOfProcessByCode(code, page, size);
    }

    /**
     * The route name has no "ByDate", but the call is range-based like the others and forwards to
     * getChartChannelByDate.
     */
    @PostMapping("getChartChannel")
    public ResponseEntity<ApiResponse<?>> getChartChannel(@RequestParam String start, @RequestParam String end) {
        return dataReportTws.getChartChannelByDate(DateUtil.getLocalDateTimeFromString(start),
                DateUtil.getLocalDateTimeFromString(end));
    }
}
