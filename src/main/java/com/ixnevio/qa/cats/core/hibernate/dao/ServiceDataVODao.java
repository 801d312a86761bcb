/*
 * Stores and retrieves ServiceDataVO records keyed by serviceDataKey through the DataAccessObject
 * session.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.util.List;

import org.hibernate.criterion.Restrictions;

public class ServiceDataVODao extends DataAccessObject {

	public void persist(ServiceDataVO input) {
		getCurrentSession().saveOrUpdate(input);
	}

	/**
	 * update reattaches a detached instance and throws if the session already holds a different
	 * instance with the same identifier.
	 */
	public void update(ServiceDataVO input) {
		getCurrentSession().update(input);
	}

	public ServiceDataVO findById(String id) {
		// The id argument is matched against serviceDataKey; a missing key returns null.
		ServiceDataVO input = (ServiceDataVO) getCurrentSession().createCriteria(ServiceDataVO.class).add(Restrictions.eq("serviceDataKey", id)).uniqueResult();
		return input;
	}

	public void delete(ServiceDataVO input) {
		getCurrentSession().delete(input);
	}

	@SuppressWarnings("unchecked")
	public List<ServiceDataVO> findAll() {
		List<ServiceDataVO> inputs = getCurrentSession().createQuery("from ServiceDataVO").list();
		return inputs;
	}

	/**
	 * Iterates the full result of findAll and deletes each record; nothing is removed in bulk.
	 */
	public void deleteAll() {
		List<ServiceDataVO> inputs = findAll();
		for (ServiceDataVO input : inputs) {
			delete(input);
		}
	}

}
