package com.galvebex.logic.repository;

import com.galvebex.logic.entity.firma.TSolicitudFirma;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

/**
 * Picks the newest request by createdDate for the biometric code; null when none exists.
 */
public interface SolicitudFirmaDAO extends JpaRepository<TSolicitudFirma, Long> {

    /**
     * Busca en la tabla TSolicitudFirma una solicitud basada en el código biométrico.
     * Devuelve la solicitud más reciente.
     *
     * @param code El código biométrico para buscar la solicitud.
     * @return TSolicitudFirma La solicitud encontrada con el código biométrico proporcionado.
     */
    @Query("SELECT ts FROM TSolicitudFirma ts WHERE ts.codigoBiometrico = :code ORDER BY ts.createdDate DESC LIMIT 1")
    TSolicitudFirma findByCodigoBiometrico(String code);
}
