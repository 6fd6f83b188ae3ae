package com.galvebex.logic.repository;

import com.galvebex.logic.entity.TCanal;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

/**
 * findByCanal returns null for an unknown name and throws when several channels share it.
 * findListChannels returns names of active channels only.
 */
public interface CanalDAO extends JpaRepository<TCanal, Long> {

    /**
     * Method to find a channel by its name.
     *
     * @param canal Channel name to be searched
     * @return Found channel
     */
    TCanal findByCanal(String canal);

    /**
     * Method to verify if a channel exists by its name.
     *
     * @param canal Channel name to be verified
     * @return Boolean indicating whether the channel exists
     */
    Boolean existsByCanal(String canal);

    /**
     * Method to retrieve a list of active channels.
     *
     * @return List of active channels
     */
    @Query("SELECT tc.canal FROM TCanal tc where tc.activo = true")
    List<String> findListChannels();

}
