/*
 * Lombok data holder for five text fields describing a bill, with generated accessors, equals and
 * toString.
 */
package com.galvebex.logic.data;

import lombok.Data;

@Data
public class BillindDTO {
    private String code;
    private String description;
    private String billedTo;
    private String status;
    private String reference;
}
