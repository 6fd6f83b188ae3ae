/*
 * Lombok data holder for a customer's name, identification, contact details and city, created
 * through its generated builder.
 */
package com.galvebex.logic.data;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class UserBillDTO {
    private String fullName;
    private String identification;
    private String email;
    private String address;
    private String ciudad;
}
