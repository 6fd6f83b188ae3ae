/*
 * Builds a biometric verification PDF for one request code and returns it Base64-encoded. It loads
 * the latest report row for the code, decrypts the encrypted fields, fills a parameter map that a
 * precompiled Jasper template reads, fills that template against an empty data source and exports
 * the result to PDF in memory. A missing row stops the process with a NOT_FOUND CustomException
 * before any file is opened.
 */
package com.galvebex.logic.service.impl;

import com.galvebex.exceptions.CustomException;
import com.galvebex.logic.entity.vistas.ReporteBiometria29;
import com.galvebex.logic.repository.ReporteBiometriaDAO;
import com.galvebex.logic.service.ReporteService;
import com.galvebex.utils.Utils;

import ec.tws2.crypto.run.CryptoMain;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import lombok.RequiredArgsConstructor;

import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.Environment;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class ReporteServiceImpl implements ReporteService {

    private final static Logger log = LoggerFactory.getLogger(ReporteServiceImpl.class);
    private final ReporteBiometriaDAO reporteBiometriaDAO;
    private final CryptoMain cryptoService;
    private final Environment env;

    @Override
    public String generateBase64PdfReport(String codigo) throws Exception, CustomException {
        // The property is joined directly to 'reporte.jasper', so it must end with a path
        // separator; if it is unset, the path becomes 'nullreporte.jasper' and opening it fails.
        String rutaReportes = env.getProperty("path.reports");
        ReporteBiometria29 reporte = reporteBiometriaDAO.findLatestByCodigo(codigo);
        if (reporte == null) {
            throw new CustomException("No se encontró el reporte con el código solicitado", HttpStatus.NOT_FOUND);
        }
        // The selfie is used as stored, while the front and back images go through decrypt first.
        String img_selfie = reporte.getImgSelfie();
        String img_front = cryptoService.decrypt(reporte.getImgFrontal());
        String img_back = cryptoService.decrypt(reporte.getImgReverso());


        Map<String, Object> parameters = new HashMap<>();
        parameters.put("meta", cryptoService.decrypt(reporte.getMetadata()));
        parameters.put("fecha_nacimiento", reporte.getFechaNacimiento());
        parameters.put("identificador", cryptoService.decrypt(reporte.getIdentificacion()));
        parameters.put("codigo_dactilar", cryptoService.decrypt(reporte.getCodigoDactilar()));
        parameters.put("estado_civil", reporte.getEstadoCivil());
        parameters.put("fecha_expedicion", reporte.getFechaEmision());
        parameters.put("nacionalidad", reporte.getNacionalidad());
        parameters.put("uuid", reporte.getCodigo());
        // Similarity values are passed as strings through toString(), so they must be non-null.
        parameters.put("coincidencia_rostro", reporte.getRostroSimilitud().toString());
        parameters.put("coincidencia_rostro_frontal", reporte.getRostroSimilitudFrontal().toString());
        parameters.put("coincidencia_selfie", reporte.getRostroSimilitudSelfie().toString());
        parameters.put("numero_intentos", reporte.getIntentos());
        parameters.put("firma_documento", reporte.getType());
        // A missing signing date becomes an empty string so the template never receives null for
        // it.
        parameters.put("fecha_hora_firma", reporte.getSign_date() == null ? "" : reporte.getSign_date());
        // Images that fail Utils.isValidBase64 are passed as null rather than as the raw text.
        parameters.put("img_front", Utils.isValidBase64(img_front) ? img_front : null);
        parameters.put("img_back", Utils.isValidBase64(img_back) ? img_back : null);
        parameters.put("img_selfie", Utils.isValidBase64(img_selfie) ? img_selfie : null);
        parameters.put("nombre_completo", cryptoService.decrypt(reporte.getNombre_completo()));
        parameters.put("lugar_nacimiento", cryptoService.decrypt(reporte.getLugar_nacimiento()));


        JasperPrint jasperPrint;
        // Try-with-resources closes the template file as soon as filling ends, even if fillReport
        // throws. JREmptyDataSource supplies one blank record, so every value shown comes from the
        // parameters map.
        try (InputStream reportStream = new FileInputStream(rutaReportes + "reporte.jasper")) {
            jasperPrint = JasperFillManager.fillReport(reportStream, parameters, new JREmptyDataSource());
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Export writes the whole PDF into memory; the byte array is then Base64-encoded so it can
        // travel as text.
        JasperExportManager.exportReportToPdfStream(jasperPrint, outputStream);

        byte[] pdfBytes = outputStream.toByteArray();

        return Base64.getEncoder().encodeToString(pdfBytes);
    }
}
