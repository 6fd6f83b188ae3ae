/*
 * Generic response envelope with a numeric code, a message, a payload and a hasData flag. Static
 * factories build the success and error forms.
 */
package com.galvebex.utils;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.http.HttpStatus;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ApiResponse<T> {
    private int code;
    private String message;
    private T data;
    private boolean hasData;

    /**
     * The code is fixed at 200 and the caller sets hasData.
     */
    public static <T> ApiResponse<T> ok(T data, boolean hasData) {
        return new ApiResponse<>(HttpStatus.OK.value(), "OK", data, hasData);
    }

    public static <T> ApiResponse<T> ok(int code, T data) {
        // hasData follows nullness: ok(201, null) gives false, and ok(201, emptyList) gives true.
        return new ApiResponse<>(code, "OK", data, data != null);
    }

    /**
     * Error forms always carry null data and hasData false.
     */
    public static <T> ApiResponse<T> error(int code, String message) {
        return new ApiResponse<>(code, message, null, false);
    }

    public static <T> ApiResponse<T> customException(HttpStatus httpStatus, String message) {
        return error(httpStatus.value(), message);
    }
}
