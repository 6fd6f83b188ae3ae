/*
 * Spring Data repository giving CRUD, paging and sorting for TRequestInfo rows keyed by their Long
 * id.
 */
package com.galvebex.logic.repository;

import com.galvebex.logic.entity.TRequestInfo;

import org.springframework.data.jpa.repository.JpaRepository;

public interface RequestInfoDAO extends JpaRepository<TRequestInfo, Long> {
}
