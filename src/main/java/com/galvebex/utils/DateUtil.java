/*
 * Parses text in the yyyy-MM-dd HH:mm:ss pattern into a LocalDateTime. Any other shape throws
 * DateTimeParseException.
 */
package com.galvebex.utils;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class DateUtil {

    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static LocalDateTime getLocalDateTimeFromString(String date) {
        return LocalDateTime.parse(date, FORMATTER);
    }
}
