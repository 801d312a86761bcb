package com.ixnevio.qa.cats.core.actions.base;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixnevio.qa.cats.core.response.RestResponseData;
import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.hibernate.service.ServiceDataService;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.TextUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.MimeExtension;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.regex.Pattern;

import javax.ws.rs.core.Response;

public class ActionUtility {

	private static CATSLogger catsLogger = CATSLogger.getInstance(ActionUtility.class);

	/**
	 * fetch param variable from the test data sheet
	 * 
	 * @param actionInput
	 */
	public String getParamVariable(ActionInputVO actionInput) {

		return actionInput.getRawTestData();
	}

	/**
	 * get value corresponding to param variable in dictionary or the exact
	 * param value in test data sheet
	 * 
	 * @param actionInput
	 */
	public String getParamValue(ActionInputVO actionInput) {
		return DataHandler.process(actionInput.getSuiteName(),
				getParamVariable(actionInput));
	}

	/**
	 * get raw value of Service Source variable
	 * 
	 * @param actionInput
	 */
	public String getRawServiceSource(ActionInputVO actionInput) {
		return actionInput.getRawServiceSource();
	}
	
	/**
	 * get value of service source variable from test data sheet or dictionary or
	 *  raw value of service source 
	 * 
	 * @param actionInput
	 * @return : value of service source variable
	 */
	public String getServiceSourceValue(ActionInputVO actionInput) {
		if (!TextUtils.hasBlank(new String[] { getRawServiceSource(actionInput) })){
			return DataHandler.process(actionInput.getSuiteName(),
					getRawServiceSource(actionInput).trim());
		}
		return "";
	}
	
	/**
	 * get value of service source variable from test data sheet or dictionary
	 *  or the value of variable "{{_ServiceRuntimeVar_}}
	 * 
	 * @param actionInput
	 * @return : value of Service Source variable
	 */
	public String getServiceSourceValueOrDefault(ActionInputVO actionInput) {

		if (!TextUtils.hasBlank(new String[] { getRawServiceSource(actionInput) })){
			return DataHandler.process(actionInput.getSuiteName(),
					getRawServiceSource(actionInput).trim());
		}
		return DataHandler.process(actionInput.getSuiteName(), "{{_ServiceRuntimeVar_}}");
		
	}

	/**
	 * get the raw expected result, used as the set param variable
	 * 
	 * @param actionInput
	 */
	public String getSetParamVariable(ActionInputVO actionInput) {

		return actionInput.getRawExpectedResult();
	}
	
	/**
	 * get the raw test data
	 * 
	 * @param actionInput
	 */
	public String getRawTestData(ActionInputVO actionInput) {

		return actionInput.getRawTestData();
	}

	/**
	 * get value corresponding to set param variable in dictionary
	 * 
	 * @param actionInput
	 */
	public String getSetParamValue(ActionInputVO actionInput) {
		return DataHandler.process(actionInput.getSuiteName(),
				getSetParamVariable(actionInput));
	}
	
	/**
	 * get the ServiceDataVO corresponding to the variable in dictionary or the exact
	 * ServiceDataVO variable in test data sheet
	 * 
	 * @param actionInput
	 */
	public ServiceDataVO getServiceDataVO(ActionInputVO actionInput) {
		ServiceDataVO serviceDataVO = null;
		if(actionInput.getServiceData()==null){
			ServiceDataService dataVOService = new ServiceDataService();
			serviceDataVO = dataVOService.findServiceData(getServiceConfigVariable(actionInput));
		} else {
			serviceDataVO = actionInput.getServiceData();
		}
		return processVariables(actionInput.getSuiteName(), serviceDataVO);
	}
	
	
	
	
	/**
	 * Resolves dictionary variables in place and returns the same object. Service data taken from
	 * the action input is changed too.
	 */
	private ServiceDataVO processVariables(String suiteName, ServiceDataVO serviceDataVO) {
		serviceDataVO.setQueryParam(DataHandler.process(suiteName, serviceDataVO.getQueryParam()));
		serviceDataVO.setInputParam(DataHandler.process(suiteName, serviceDataVO.getInputParam()));
		serviceDataVO.setHeaderParam(DataHandler.process(suiteName, serviceDataVO.getHeaderParam()));
		serviceDataVO.setUsername(DataHandler.process(suiteName, serviceDataVO.getUsername()));
		serviceDataVO.setPassword(DataHandler.process(suiteName, serviceDataVO.getPassword()));
		serviceDataVO.setMediaType(DataHandler.process(suiteName, serviceDataVO.getMediaType()));
		serviceDataVO.setServerUrl(DataHandler.process(suiteName, serviceDataVO.getServerUrl()));
		return serviceDataVO;
	}

	public String getServiceConfigVariable(ActionInputVO actionInput) {

		return actionInput.getServiceConfig();
	}

	/**
	 * set result in ActionResultVO
	 * 
	 * @param serviceExecutionStatus
	 *            : true if service executes successfully, false otherwise
	 * @param message
	 */
	public ActionResultVO setActionResult(boolean serviceExecutionStatus,
			String message) {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		if (serviceExecutionStatus) {
			catsLogger.info("SUCCESS : " + message);
			actionResult.setActualResult("SUCCESS : " + message);
			actionResult.setPassed();
		} else {
			actionResult.setActualResult("ERROR : " + message);
			actionResult.setFailed();
			catsLogger.error("ERROR : " + message);
		}
		return actionResult;
	}

	/**
	 * Verifies whether the variables are defined in one of the patterns for CATS
	 * 
	 * @param pattern
	 * @return true if pattern matches false otherwise
	 */
	public static boolean matchVarPattern(String pattern) {
		if (Pattern.matches("\\{{3}(\\w+)\\}{3}", pattern)
				|| Pattern.matches("<<(\\w+)>>", pattern)
				|| Pattern.matches("\\{{2}(\\w+)\\}{2}", pattern)
				|| Pattern.matches("(\\w+=[^;]*;\\s*|\\w+=[^;]*)", pattern) || Pattern.matches("<<:(\\w+)>>", pattern)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Adds action value to the dictionary with key setParamVariable
	 * 
	 * @param actionValue
	 * @param actionInput
	 */
	public void setParam(String actionValue, ActionInputVO actionInput) {
		String setParamVar = getSetParamVariable(actionInput);
		// A blank set-param variable means nothing is stored. Store failures are logged, not
		// thrown.
		if (!TextUtils.hasBlank(new String[] { setParamVar })) {
			try {
				DataHandler.addToDictionary(setParamVar.trim(), actionValue, actionInput.getSuiteName());
			} catch (Exception e) {
				catsLogger.error("Exception reading actionValue. Message: "
						+ e);
			}
		}
	}
	
	/**
	 * Adds action value to the dictionary with key paramVariable
	 * 
	 * @param actionValue
	 * @param actionInput
	 */
	public void setTestData(String actionValue, ActionInputVO actionInput) {

		try {
			String rawTestData = getParamVariable(actionInput);
			if(!rawTestData.isEmpty()){
				DataHandler.addToDictionary(rawTestData.trim(), actionValue, actionInput.getSuiteName());
			}
			// The runtime variable is updated even when no test data variable is named, so the
			// default service source always holds the latest value.
			DataHandler.addToDictionary("{{_ServiceRuntimeVar_}}", actionValue, actionInput.getSuiteName());
		} catch (Exception e) {
			catsLogger.error("Exception reading actionValue. Message: " + e);
		}
	}

	/**
	 * Adds action value to the dictionary with key expectedResult
	 * 
	 * @param actionValue
	 * @param actionInput
	 */
	public void setExpectedResult(String actionValue, ActionInputVO actionInput) {
		String rawExpectedResult = getSetParamVariable(actionInput);
		try {
			if(!rawExpectedResult.isEmpty()){
				DataHandler.addToDictionary(rawExpectedResult.trim(), actionValue, actionInput.getSuiteName());
			}
			DataHandler.addToDictionary("{{_ServiceRuntimeVar_}}", actionValue, actionInput.getSuiteName());
		} catch (Exception e) {
			catsLogger.error("Exception reading actionValue. Message: " + e);
		}
	}
	/**
	 * Adds Service Source and its Output Data to Service result section of Action Result
	 * 
	 * @param serviceSource
	 * @param output
	 * @param actionResult
	 */
	public void setServiceIOdata(String serviceSource, String output, ActionResultVO actionResult) {
		String serviceResult = 
				"Service Source:" + 
							"\n" + serviceSource + "\n"  + "==========================================" + "\n" + 
					"Output Data" + "\n" + output;
		actionResult.setServiceResult(serviceResult);
	}

	/**
	 * Saves the response body to a file and passes the action when the status is in the expected
	 * list. It then publishes the body, headers and cookies to the dictionary under
	 * {{Current<service class simple name>Response...}} keys.
	 */
	public void reportRespose(ActionReportVO action, RestResponseData 
			serviceResponse, Class serviceClass) {
		 boolean serviceExecutionStatus = false;
		 String output = "";
		 Response response = null;
		 String contentDisposition = "";
		 String contentType = "";
		 String ext = ".txt";
		 String fileName = "";
		 String copyFileLocation ="";
		 String serviceType = serviceClass.getSimpleName();
		
		 Properties prop= null;
		 try {
				prop = PropertiesCache.loadProperties(CATSGlobal.configFolderLocation + File.separator
						+ "CATSConfig.properties");
		 }
		 catch(Exception e1) {
			catsLogger.debug(e1.getMessage());
		}
		  ActionInputVO actionInput = action.getActionInput();
		  ActionResultVO actionResult = action.getActionResult();
		  String suiteName = actionInput.getSuiteName();
		  ServiceDataVO serviceDataVo = getServiceDataVO(actionInput);
		  response = serviceResponse.getResponse();
		  contentDisposition = response.getHeaderString("Content-disposition");
		  contentType = response.getHeaderString("Content-Type");
		 if(contentDisposition!=null && !contentDisposition.isEmpty()){
			 // Keeps only the filename value and drops any folder part. 'attachment;
			 // filename="dir/r.pdf"' becomes "r.pdf". Without a filename= the header text is kept
			 // as is.
			 fileName = contentDisposition.replaceFirst("(?i)^.*filename=\"?([^\"]+)\"?.*$", "$1");
			 fileName = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
		 }
		 if(contentType!=null && !contentType.isEmpty()){
			 // Parameters after ';' are dropped before the lookup, e.g. "application/json;
			 // charset=UTF-8" is looked up as "application/json".
			 ext = MimeExtension.get(contentType.split(";")[0]);
		 }
		 // The ServiceResponse folder sits one level above HTML_REPORT_PATH. mkdir creates only
		 // that last level.
		 File pathHarFileDir = new File(prop.getProperty("HTML_REPORT_PATH")+"\\..\\ServiceResponse\\");
			pathHarFileDir.mkdir();
		 String userDir = pathHarFileDir.toString();
		 InputStream inputStream = (InputStream)response.getEntity();
		  
		 Path copyToLocation;
		 if(fileName.isEmpty()||fileName.equalsIgnoreCase("")){
			 // A millisecond timestamp prefix keeps the saved files apart, e.g. <millis>.json or
			 // <millis>r.pdf.
			 copyToLocation = Paths.get(userDir, new Date().getTime()+ext);
		 }else{
			 copyToLocation = Paths.get(userDir, new Date().getTime()+fileName);
		 }
		 copyFileLocation = copyToLocation.getFileName().toString();
		  try{
			  // A copy failure is only logged. The computed path is still reported.
			  Files.copy(inputStream, copyToLocation, StandardCopyOption.REPLACE_EXISTING);
		  }catch (Exception e) {
			catsLogger.console(e.getMessage());
		}
		String dataPath = Paths.get(pathHarFileDir.getAbsolutePath()).normalize().toString();
		output = dataPath+"\\"+copyFileLocation;
		serviceResponse.setFileLocation(output);
		String statusCodeStr = serviceDataVo.getStatusCode();
		statusCodeStr = statusCodeStr.trim();
		// Expected codes are ';'-separated and default to 200 when blank, e.g. "200; 201" accepts
		// either.
		statusCodeStr = statusCodeStr.isEmpty()?"200":statusCodeStr;
		String[] statusCodes = statusCodeStr.split("\\s*;\\s*");
		List<String> statusCodeList = Arrays.asList(statusCodes);
		String message = "STATUS " + serviceResponse.getStatus();
		if(statusCodeList.contains(String.valueOf(serviceResponse.getStatus()))){
			serviceExecutionStatus = true;
			actionResult.setActualResult(message);
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			if (serviceExecutionStatus)
				actionResult.setPassed();
			else {
				actionResult.setFailed();
				actionResult.setActualResult(message + ". EXPECTED STATUS " + statusCodeStr);
			}
		} else {
			actionResult.setFailed();
			actionResult.setActualResult(message + ". EXPECTED STATUS " + statusCodeStr);
		}
		actionResult.setScreenLinkPath(output);
		ObjectMapper objectMapper = new ObjectMapper();
		String responseBody = "";
		try {
			responseBody = (serviceResponse.getResponse().getEntity()!=null)?new String(Files.readAllBytes(copyToLocation), StandardCharsets.UTF_8):"";
		}catch (Exception e) {
			catsLogger.console(e.getMessage());
		}
		String _current = "{{Current";
		DataHandler.addToDictionary(_current+serviceType+"ResponseBody}}", responseBody, suiteName);
		// The saved file path is stored under the raw expected result text as the key.
		DataHandler.addToDictionary(actionInput.getRawExpectedResult(), output, suiteName);
		try {
			String headerData = objectMapper.writeValueAsString(serviceResponse.getHeaders());
			DataHandler.addToDictionary(_current+serviceType+"ResponseHeader}}", headerData, suiteName);
		}catch (Exception e) {
			catsLogger.console(e.getMessage());
		}
		try {
			String cookiesData = objectMapper.writeValueAsString(response.getCookies().entrySet());
			DataHandler.addToDictionary(_current+serviceType+"ResponseCookies}}", cookiesData, suiteName);
		}catch (Exception e) {
			catsLogger.console(e.getMessage());
		}
	}
}
