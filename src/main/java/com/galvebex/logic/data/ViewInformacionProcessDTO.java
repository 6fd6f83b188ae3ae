/*
 * Mutable holder joining an identification with its biometric code and date, its sign date and
 * state, and a channel; Lombok generates accessors and both constructors.
 */
package com.galvebex.logic.data;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.time.LocalDateTime;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ViewInformacionProcessDTO {
    private String identification;
    private String biometricCode;
    private LocalDateTime biometricDate;
    private LocalDateTime signDate;
    private String estateSign;
    private String channel;

}
