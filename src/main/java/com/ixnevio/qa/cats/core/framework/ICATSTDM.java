package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.vo.TestDataVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.util.List;

/**
 * Implementations supply the plain and user test data list and the service data list.
 */
public interface ICATSTDM {

	/**
	 * ICATSTDM can have 2 types of data. 1) Normal Data. 2) User Data.
	 * 
	 * @return List<TestDataVO>
	 */
	public List<TestDataVO> updateTDM();

	/**
	 * Service Data
	 * @return List<ServiceDataVO>
	 */
	public List<ServiceDataVO> updateServiceData();
}
