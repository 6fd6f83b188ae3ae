/*
 * Read-only view pairing a type label with a numeric value.
 */
package com.galvebex.logic.data;

public interface StaticsDTO {
    Long getValue();
    String getType();
}
