/*
 * Read-only view pairing a numeric day with a consumption value.
 */
package com.galvebex.logic.data;

public interface DataConsumePerDayDTO {
    Long getDay();

    Long getValue();
}
