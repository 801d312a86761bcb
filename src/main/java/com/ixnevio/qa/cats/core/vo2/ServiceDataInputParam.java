/*
 * A persistent record holding one input parameter, as a key and value pair, for a ServiceDataVO.
 * The owning record is required and is loaded together with this record.
 */
package com.ixnevio.qa.cats.core.vo2;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
public class ServiceDataInputParam {

	/**
	 * The key is generated, so records made with either constructor have a null recordId until
	 * they are persisted.
	 */
	@Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Integer recordId;
    
	/**
	 * Eager fetching loads the owning ServiceDataVO whenever this record is read. nullable = false
	 * makes the serviceDataKey column required, so a record must have its owner set before it is
	 * saved.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "serviceDataKey", nullable = false)
	private ServiceDataVO serviceData;

	private String inParamKey;
	private String inParamValue;

	/**
	 * JPA creates entities through this no-argument constructor and then fills the fields itself.
	 */
	public ServiceDataInputParam() {

	}

	public ServiceDataInputParam(ServiceDataVO serviceData, String inParamKey, String inParamValue) {
		this.serviceData = serviceData;
		this.inParamKey = inParamKey;
		this.inParamValue = inParamValue;
	}

	public ServiceDataVO getServiceData() {
		return serviceData;
	}

	public void setServiceData(ServiceDataVO serviceData) {
		this.serviceData = serviceData;
	}

	public String getInParamKey() {
		return inParamKey;
	}

	public void setInParamKey(String inParamKey) {
		this.inParamKey = inParamKey;
	}

	public String getInParamValue() {
		return inParamValue;
	}

	public void setInParamValue(String inParamValue) {
		this.inParamValue = inParamValue;
	}

}
