/*
 * Read-only view of a document's status, creation time, code, type and reason.
 */
package com.galvebex.logic.data;

import java.time.LocalDateTime;

public interface SignedDocsStatus {
    String getStatus();
    LocalDateTime getCreatedDate();
    String getCode();
    String getType();
    String getReason();

}
