package com.ixnevio.qa.cats.core.hibernate.config;

import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import org.hibernate.criterion.Restrictions;

public class ServiceDataDao extends SessionManager {
	/**
	 * saves the data into the table
	 * 
	 * @param input
	 */
	public void saveOrUpdate(final ServiceDataVO input) {
		this.getSession().saveOrUpdate(input);
	}
	
	/**
	 * find the specific recod with the given service data key
	 * 
	 * @param id
	 * @return
	 */
	public ServiceDataVO findByKey(final String id) {
		// Matches the serviceDataKey property. Returns null when absent, and uniqueResult throws
		// if the key is duplicated.
		final ServiceDataVO input = (ServiceDataVO) this.getSession().createCriteria(ServiceDataVO.class)
				.add(Restrictions.eq("serviceDataKey", id)).uniqueResult();
		return input;
	}
}
