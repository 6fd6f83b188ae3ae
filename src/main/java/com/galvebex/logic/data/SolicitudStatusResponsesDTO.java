/*
 * Read-only view giving per-tipo totals alongside OK and error counts.
 */
package com.galvebex.logic.data;

public interface SolicitudStatusResponsesDTO {
    Long getTipoCount();
    String getTipo();
    Long getOkCount();
    Long getErrorCount();
}
