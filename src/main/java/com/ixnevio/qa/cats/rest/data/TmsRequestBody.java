package com.ixnevio.qa.cats.rest.data;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

/**
 * This class is a bean data that is passed to TMS server as a body for configuration and communication
 *
 */
public class TmsRequestBody {

	/**
	 * All fields start null; no value is checked when set.
	 */
	private String manualMappingFileLoc;
	
	private String category;
	
	private String urlBase;

	private String devKey;
	
	public TmsRequestBody(){
		// Every construction writes a log line.
		CATSLogger.log("TMS Request Body");
	}
	
	public String getManualMappingFileLoc() {
		return manualMappingFileLoc;
	}

	public void setManualMappingFileLoc(String manualMappingFileLoc) {
		this.manualMappingFileLoc = manualMappingFileLoc;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getUrlBase() {
		return urlBase;
	}

	public void setUrlBase(String urlBase) {
		this.urlBase = urlBase;
	}

	public String getDevKey() {
		return devKey;
	}

	public void setDevKey(String devKey) {
		this.devKey = devKey;
	}
}
