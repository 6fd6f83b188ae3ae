/*
 * Read-only view pairing a document's name with its code.
 */
package com.galvebex.logic.data;

public interface DocumentsDTO {
    String getDocumentName();
    String getDocumentCode();
}
