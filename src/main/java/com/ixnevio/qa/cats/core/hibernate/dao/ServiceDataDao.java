/*
 * Saves ServiceDataVO records through the BaseDao session and looks a record up by its
 * serviceDataKey.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import org.hibernate.criterion.Restrictions;

public class ServiceDataDao extends BaseDao {
	public void saveServiceData(ServiceDataVO serviceData) {
		getSession().saveOrUpdate(serviceData);
	}

	/**
	 * uniqueResult returns null when the key is unknown and throws when the key matches more than
	 * one row.
	 */
	public ServiceDataVO getServiceDataByKey(String id) {
		ServiceDataVO serviceData = (ServiceDataVO) getSession().createCriteria(ServiceDataVO.class)
				.add(Restrictions.eq("serviceDataKey", id)).uniqueResult();
		return serviceData;
	}
}
