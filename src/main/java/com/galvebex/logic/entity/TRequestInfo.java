/*
 * JPA entity for t_request_info. Each row records one request's method, local and remote
 * addresses, URI, client details, execution time, status and creation time.
 */
package com.galvebex.logic.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.time.LocalDateTime;

import lombok.Data;

@Data
@Entity
@Table(name = "t_request_info")
public class TRequestInfo {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private String method;
    private String localIp;
    /**
     * uri and originNavigator use TEXT columns so long values are not cut to a varchar limit.
     */
    @Column(columnDefinition = "TEXT")
    private String uri;
    private String remoteAddress;
    private String localName;
    @Column(columnDefinition = "TEXT")
    private String originNavigator;
    private String typeDevice;
    private Long executionTime;
    private Integer status;
    /**
     * This entity does not extend Auditable, so createdAt is set by whatever code saves the row,
     * not by JPA auditing.
     */
    private LocalDateTime createdAt;
}
