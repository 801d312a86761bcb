package com.ixnevio.qa.cats.core.vo;

import java.util.List;

/**
 * One config of the input model (cats-data.json "configs"), keyed CONFIG_<device id>.
 */
public class ConfigVO {

	private String id;
	private DevicesVO device;
	private List<String> services;
	private SQLVO sql;
	private String viewPort;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public DevicesVO getDevice() {
		return device;
	}

	public void setDevice(DevicesVO device) {
		this.device = device;
	}

	public List<String> getServices() {
		return services;
	}

	public void setServices(List<String> services) {
		this.services = services;
	}

	public SQLVO getSql() {
		return sql;
	}

	public void setSql(SQLVO sql) {
		this.sql = sql;
	}

	public String getViewPort() {
		return viewPort;
	}

	public void setViewPort(String viewPort) {
		this.viewPort = viewPort;
	}

}
