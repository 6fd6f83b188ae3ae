package com.galvebex.logic.repository;

import com.galvebex.logic.entity.TOrigen;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

/**
 * findByOrigen returns null for an unknown name and throws when several origins share it.
 * findListOrigens returns names of active origins only.
 */
public interface OrigenDAO extends JpaRepository<TOrigen, Long> {

    /**
     * Method to find an origin by its name.
     *
     * @param origen Origin name to be searched
     * @return Found origin
     */
    TOrigen findByOrigen(String origen);

    /**
     * Method to verify if an origin exists by its name.
     *
     * @param origen Origin name to be verified
     * @return Boolean indicating whether the origin exists
     */
    Boolean existsByOrigen(String origen);

    /**
     * Method to retrieve a list of active origins.
     *
     * @return List of active origins
     */
    @Query("SELECT to.origen FROM TOrigen to where to.activo = true")
    List<String> findListOrigens();
}
