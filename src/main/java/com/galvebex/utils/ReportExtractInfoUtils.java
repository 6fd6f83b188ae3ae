/*
 * Pulls a full name and a place out of free text by trying ordered, case-insensitive regex lists
 * and returning the first capture that matches. Each public method compiles its patterns on every
 * call and catches every exception. In that case, as with null text or no match, it returns an
 * empty string.
 */
package com.galvebex.utils;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReportExtractInfoUtils {

    private static final Logger log =  LoggerFactory.getLogger(ReportExtractInfoUtils.class);

    public static String extractFullName(String text) {
        try {
            List<String> patterns = patternsName();
            // Order decides the result: the first pattern that finds a match wins, even if a later
            // one would match more exactly.
            for(String pat : patterns){
                Pattern pattern = Pattern.compile(pat, Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(text);
                if (matcher.find()) {
                    // Some patterns capture the whole name in a single group
                    if (matcher.groupCount() < 2) {
                        return matcher.group(1);
                    }
                    // Two-group patterns hold surnames, then given names. For example, "APELLIDOS
                    // PEREZ GOMEZ NOMBRES JUAN NACIONALIDAD" fails the first two patterns and
                    // matches the third, giving "PEREZ GOMEZ JUAN".
                    String apellidos = matcher.group(1);
                    String nombres = matcher.group(2);
                    return apellidos + " " + nombres;
                }
            }
            return "";
        } catch (Exception e) {
            log.error("ERROR AL EXTRAER LA INFORMACION {}", e);
            return "";
        }
    }

    public static String extractPlace(String text) {
        log.info("meta {}", text);
        try {
            List<String> patterns = patternsPlace();
            // For example, "LUGAR DE NACIMIENTO X FIRMA" fails the first two patterns, and the
            // third returns "X". The lazy group stops at the first following marker word.
            for(String pat : patterns){
                Pattern pattern = Pattern.compile(pat, Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(text);
                if (matcher.find()) {
                    return matcher.group(1);
                }
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    private static List<String> patternsName(){
        return Arrays.asList(
                "APELLIDOS\\s+Y\\s+NOMBRES\\s+(.*?)\\s+LUGAR",
                "APELLIDOS\\s+(.*?)\\s+NOMORES\\s+(.*?)\\s+NACIONALIDAD",
                "APELLIDOS\\s+(.*?)\\s+NOMBRES\\s+(.*?)\\s+NACIONALIDAD",
                "[A-Z]{3}\\d{10}\\s+([A-Z ]+)\\s+[A-Z]+\\s+[A-Z]{4}\\s+NACIONALIDAD",
                "APELLIDOS\\s+([A-Z]+(?:\\s+[A-Z]+)*)\\s+NUL\\d{10}\\s+([A-Z]+(?:\\s+[A-Z]+)*)\\s+NACIONADAD"
        );
    }

    private static List<String> patternsPlace(){
        return Arrays.asList(
                "LUGAR\\s+DE\\s+NACIMIENTO\\s+(.*?)\\s+FRIMA",
                "NACIONALIDAD\\s+(.*?)\\s+FECHA",
                "LUGAR\\s+DE\\s+NACIMIENTO\\s+(.*?)\\s+FIRMA",
                "LUGAR\\s+NACENTo\\s+(.*?)\\s+RMA",
                "(?i)de\\s*nacimiento|denacimiento"
        );
    }
}
