/*
 * Read-only view giving counts of billed and not-billed items.
 */
package com.galvebex.logic.data;

public interface BillingStatusDTO {
    Long getNotBilled();
    Long getBilled();
}
