/*
 * Serves a biometric report for a given code as a PDF. ReporteService produces it as Base64 text,
 * which is decoded here and returned with inline disposition so that browsers display it rather
 * than download it. Errors are logged and rethrown as CustomException, which
 * GlobalExceptionHandler turns into a JSON error body with the carried status.
 */
package com.galvebex.logic.controller;

import com.galvebex.exceptions.CustomException;
import com.galvebex.logic.service.ReporteService;

import java.util.Base64;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ContentDisposition;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@CrossOrigin("*")
@RequestMapping("reporte-biometria")
public class ReportController {

	private static final Logger log = LoggerFactory.getLogger(ReportController.class);

	@Autowired
	private ReporteService reporteService;

	@PostMapping("/biometria")
	public ResponseEntity<byte[]> generateBiometriaReport(@RequestParam String codigo) {
		try {
			// Llama al servicio para generar el reporte en Base64
			String base64Report = reporteService.generateBase64PdfReport(codigo);

			// Decodificar el Base64 a un array de bytes
			byte[] pdfBytes = Base64.getDecoder().decode(base64Report);

			// Configurar las cabeceras HTTP para que se muestre el PDF en el navegador
			HttpHeaders headers = new HttpHeaders();
			headers.setContentType(MediaType.APPLICATION_PDF);
			// The file name is fixed, so a saved copy is named "BiometriaReport.pdf" whatever the
			// code.
			headers.setContentDisposition(ContentDisposition.inline().filename("BiometriaReport.pdf").build());

			// Devolver el PDF como respuesta HTTP
			return ResponseEntity.ok().headers(headers).body(pdfBytes);

		} catch (CustomException e) {
			log.error("ERROR AL CONSUMIR EL REPORTE ", e);
			// The CustomException is rebuilt with the same message and status, so the client sees
			// what the service reported.
			throw new CustomException(e.getMessage(), e.getHttpStatus());
		} catch (Exception e) {
			log.error("ERROR AL CONSUMIR EL REPORTE: ", e);
			// Any other failure, including an IllegalArgumentException from invalid Base64,
			// becomes a 500 with a fixed message.
			throw new CustomException("Ocurrió un error al consumir el reporte.",
					HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
}
