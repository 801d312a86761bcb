/*
 * Resolves the text fields of an action's input through DataHandler for its suite, loads service
 * configuration, stores values in the suite's dictionary, and records the result of a service
 * call. The main path is reportRespose: it resolves the ServiceDataVO, saves the response body to
 * a ServiceResponse folder next to the report, checks the status against the expected codes, and
 * publishes the body, headers, cookies and status as dictionary entries. The key
 * "{{_ServiceRuntimeVar_}}" is shared state: setTestData and setExpectedResult write it, and
 * getServiceSourceValueOrDefault reads it back when no service source is given.
 */
package com.ixnevio.qa.cats.core.actions.base;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixnevio.qa.cats.core.hibernate.service.ServiceDataVOService;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.services.clients.ServiceResponse;
import com.ixnevio.qa.cats.core.utils.CATSStringUtils;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.GlobalDataVO;
import com.ixnevio.qa.cats.core.vo2.MimeExtension;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import javax.ws.rs.core.Response;

import org.apache.commons.lang3.StringUtils;

public class ActionUtility {

	private static CATSLogger catsLogger = CATSLogger.getInstance(ActionUtility.class);

	private static final String EXCEPTION_MESSAGE = "Exception reading actionValue. Message: ";

	/**
	 * Returns the raw test data unresolved; getParamValue is the variant that substitutes
	 * dictionary values into it.
	 */
	public String getParamVariable(ActionInputVO actionInput) {
		return actionInput.getRawTestData();
	}

	public String getParamValue(ActionInputVO actionInput) {
		return DataHandler.process(actionInput.getSuiteName(), getParamVariable(actionInput));
	}

	/**
	 * With no service source, this resolves the shared runtime variable, so it yields whatever
	 * setTestData or setExpectedResult last stored for the suite.
	 */
	public String getServiceSourceValueOrDefault(ActionInputVO actionInput) {
		if (!CATSStringUtils.isEmpty(getRawServiceSource(actionInput))) {
			return DataHandler.process(actionInput.getSuiteName(), getRawServiceSource(actionInput).trim());
		} else {
			return DataHandler.process(actionInput.getSuiteName(), "{{_ServiceRuntimeVar_}}");
		}
	}

	/**
	 * Unlike getServiceSourceValueOrDefault, an empty or missing source gives "" and DataHandler
	 * is not called.
	 */
	public String getServiceSourceValue(ActionInputVO actionInput) {
		if (!CATSStringUtils.isEmpty(getRawServiceSource(actionInput))) {
			return DataHandler.process(actionInput.getSuiteName(), getRawServiceSource(actionInput).trim());
		}
		return "";
	}

	public String getRawServiceSource(ActionInputVO actionInput) {
		return actionInput.getRawServiceSource();
	}

	/**
	 * The expected-result text serves as the name of the dictionary variable that the set methods
	 * write to.
	 */
	public String getSetParamVariable(ActionInputVO actionInput) {
		return actionInput.getRawExpectedResult();
	}

	public String getRawTestData(ActionInputVO actionInput) {
		return actionInput.getRawTestData();
	}

	public String getSetParamValue(ActionInputVO actionInput) {
		return DataHandler.process(actionInput.getSuiteName(), getSetParamVariable(actionInput));
	}

	/**
	 * A ServiceDataVO already on the input is used as is; otherwise it is looked up by the service
	 * config id. In both cases the returned object carries resolved values in place of its
	 * placeholders.
	 */
	public ServiceDataVO getServiceDataVO(ActionInputVO actionInput) {
		ServiceDataVO serviceDataVO = null;
		if (actionInput.getServiceData() == null) {
			ServiceDataVOService dataVOService = new ServiceDataVOService();
			serviceDataVO = dataVOService.findById(getServiceConfigVariable(actionInput));
		} else {
			serviceDataVO = actionInput.getServiceData();
		}
		return processVariables(actionInput.getSuiteName(), serviceDataVO);
	}

	/**
	 * Replaces eight string fields with their DataHandler-resolved values on the same instance and
	 * returns that instance; other fields are left as they are.
	 */
	private ServiceDataVO processVariables(final String suiteName, final ServiceDataVO serviceDataVO) {
		serviceDataVO.setQueryParam(DataHandler.process(suiteName, serviceDataVO.getQueryParam()));
		serviceDataVO.setInputParam(DataHandler.process(suiteName, serviceDataVO.getInputParam()));
		serviceDataVO.setHeaderParam(DataHandler.process(suiteName, serviceDataVO.getHeaderParam()));
		serviceDataVO.setUsername(DataHandler.process(suiteName, serviceDataVO.getUsername()));
		serviceDataVO.setPassword(DataHandler.process(suiteName, serviceDataVO.getPassword()));
		serviceDataVO.setMediaType(DataHandler.process(suiteName, serviceDataVO.getMediaType()));
		serviceDataVO.setServerUrl(DataHandler.process(suiteName, serviceDataVO.getServerUrl()));
		serviceDataVO.setStatusCode(DataHandler.process(suiteName, serviceDataVO.getStatusCode()));
		return serviceDataVO;
	}

	public String getServiceConfigVariable(ActionInputVO actionInput) {
		return actionInput.getServiceConfig();
	}

	/**
	 * The empty actual result set first is overwritten in both branches. Success is logged at info
	 * level, failure at error level.
	 */
	public ActionResultVO setActionResult(boolean serviceExecutionStatus, String message) {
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
	 * True only when the whole string is one of these forms: {{{name}}}, <<name>>, {{name}},
	 * <<:name>>, or a single key=value pair, optionally ending in ";" plus whitespace. For example
	 * "{{user}}" and "a=1;" match, but "a=1;b=2" and "{{user name}}" do not.
	 */
	public static boolean matchVarPattern(String pattern) {
		return Pattern.matches("\\{{3}(\\w+)\\}{3}", pattern) || Pattern.matches("<<(\\w+)>>", pattern)
				|| Pattern.matches("\\{{2}(\\w+)\\}{2}", pattern)
				|| Pattern.matches("(\\w+=[^;]*;\\s*|\\w+=[^;]*)", pattern)
				|| Pattern.matches("<<:(\\w+)>>", pattern);
	}

	/**
	 * Writes only under the trimmed expected-result name and never touches the runtime variable.
	 * Dictionary errors are logged and not rethrown.
	 */
	public void setParam(String actionValue, ActionInputVO actionInput) {
		String setParamVar = getSetParamVariable(actionInput);
		if (!CATSStringUtils.isEmpty(setParamVar)) {
			try {
				DataHandler.addToDictionary(setParamVar.trim(), actionValue, actionInput.getSuiteName());
			} catch (Exception e) {
				catsLogger.error(EXCEPTION_MESSAGE + e);
			}
		}
	}

	/**
	 * Stores the value under the trimmed test-data name when that name is non-empty, and always
	 * under the shared runtime variable. Errors are only logged.
	 */
	public void setTestData(String actionValue, ActionInputVO actionInput) {
		try {
			String rawTestData = getParamVariable(actionInput);
			if (!rawTestData.isEmpty()) {
				DataHandler.addToDictionary(rawTestData.trim(), actionValue, actionInput.getSuiteName());
			}
			DataHandler.addToDictionary("{{_ServiceRuntimeVar_}}", actionValue, actionInput.getSuiteName());
		} catch (Exception e) {
			catsLogger.error(EXCEPTION_MESSAGE + e);
		}
	}

	/**
	 * Same as setTestData, but keyed by the expected-result text.
	 */
	public void setExpectedResult(String actionValue, ActionInputVO actionInput) {
		String rawExpectedResult = getSetParamVariable(actionInput);
		try {
			if (!rawExpectedResult.isEmpty()) {
				DataHandler.addToDictionary(rawExpectedResult.trim(), actionValue, actionInput.getSuiteName());
			}
			DataHandler.addToDictionary("{{_ServiceRuntimeVar_}}", actionValue, actionInput.getSuiteName());
		} catch (Exception e) {
			catsLogger.error(EXCEPTION_MESSAGE + e);
		}
	}

	public void setServiceIOdata(String serviceSource, String output, ActionResultVO actionResult) {
		String serviceResult = "Service Source:\n" + serviceSource + "\n==========================================\n"
				+ "Output Data" + "\n" + output;
		actionResult.setServiceResult(serviceResult);
	}

	/**
	 * The action passes only when the HTTP status is in the configured list; the body file is
	 * written and the dictionary entries are added whether it passes or fails.
	 */
	public void reportRespose(ActionReportVO action, ServiceResponse serviceResponse, Class serviceClass) {
		boolean serviceExecutionStatus = false;
		String output = "";
		Response response = null;
		String contentDisposition = "";
		String contentType = "";
		String ext = ".txt";
		String fileName = "";
		String copyFileLocation = "";
		String serviceType = serviceClass.getSimpleName();
		ActionInputVO actionInput = action.getActionInput();
		ActionResultVO actionResult = action.getActionResult();
		String suiteName = actionInput.getSuiteName();
		ServiceDataVO serviceDataVo = getServiceDataVO(actionInput);

		response = serviceResponse.getResponse();
		contentDisposition = response.getHeaderString("Content-disposition");
		contentType = response.getHeaderString("Content-Type");

		if (contentDisposition != null && !contentDisposition.isEmpty()) {
			// Takes the filename value, case-insensitively, with optional quotes: 'attachment;
			// filename="report.pdf"' gives "report.pdf". If the header has no filename=, the whole
			// header is kept.
			fileName = contentDisposition.replaceFirst("(?i)^.*filename=\"?([^\"]+)\"?.*$", "$1");
			// Drops directory parts so that the saved file goes straight into the response folder.
			fileName = lastPathSegment(fileName);
		}

		if (contentType != null && !contentType.isEmpty()) {
			// Media-type parameters are cut off before the lookup: "application/json;
			// charset=UTF-8" looks up "application/json". ".txt" remains only when Content-Type is
			// absent or empty.
			ext = MimeExtension.get(contentType.split(";")[0]);
		}
		File pathHarFileDir = null;
		GlobalDataVO dataVO = GlobalUtil.deserialize();
		Boolean isBDD = dataVO.isFlagBDD();
		// In non-BDD runs the folder is a sibling of the HTML report folder
		// (<html>/../ServiceResponse, normalized). In BDD runs it is a subfolder of the BDD report
		// folder.
		if (!isBDD)
			pathHarFileDir = Paths.get(GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteName, "HTML"), "..",
					"ServiceResponse").normalize().toFile();
		else
			pathHarFileDir = Paths.get(GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteName, "BDD"),
					"ServiceResponse").toFile();

		// mkdir creates only the last level, and its result is ignored, so an existing folder is
		// fine.
		pathHarFileDir.mkdir();
		String userDir = pathHarFileDir.toString();
		// The body is read into a string once and reused for both the saved file and the
		// ResponseBody dictionary entry.
		String responseBody = (serviceResponse.getResponse().getEntity() != null)
				? serviceResponse.getResponse().readEntity(String.class) : "";
		InputStream inputStream = new ByteArrayInputStream(responseBody.getBytes());
		Path copyToLocation;
		// A millisecond timestamp is prefixed to the name, as in "<millis>report.pdf" or
		// "<millis>.json". A name repeated within the same millisecond overwrites the earlier
		// file.
		if (!fileName.isEmpty() && !fileName.equalsIgnoreCase("")) {
			copyToLocation = Paths.get(userDir, new Date().getTime() + fileName);
		} else {
			copyToLocation = Paths.get(userDir, new Date().getTime() + ext);
		}
		copyFileLocation = copyToLocation.getFileName().toString();
		try {
			// A failed write is only logged, and the path below is still recorded as the output.
			Files.copy(inputStream, copyToLocation, StandardCopyOption.REPLACE_EXISTING);
		} catch (Exception e) {
			catsLogger.console(e.getMessage());
		}
		String dataPath = Paths.get(pathHarFileDir.getAbsolutePath()).normalize().toString();

		// This absolute file path becomes the response's file location, the screen link, and the
		// value stored under the expected-result variable.
		output = dataPath + File.separator + copyFileLocation;
		serviceResponse.setFileLocation(output);

		// Expected codes are separated by semicolons, with whitespace around them allowed; blank
		// means "200". For example "200; 201" gives ["200","201"], so an actual 201 passes.
		String statusCodeStr = serviceDataVo.getStatusCode();
		statusCodeStr = statusCodeStr.trim();
		statusCodeStr = statusCodeStr.isEmpty() ? "200" : statusCodeStr;
		String[] statusCodes = statusCodeStr.split("\\s*;\\s*");
		List<String> statusCodeList = Arrays.asList(statusCodes);
		String message = "STATUS " + serviceResponse.getStatus();
		Response.StatusType st = serviceResponse.getResponse().getStatusInfo();
		String actualReason = st.toString();
		// The text of the status info with all whitespace removed. For the standard JAX-RS status
		// enum this is the reason phrase, so a 404 gets the failure code "404-NotFound".
		actualReason = StringUtils.deleteWhitespace(actualReason);
		if (statusCodeList.contains(String.valueOf(serviceResponse.getStatus()))) {
			serviceExecutionStatus = true;
			actionResult.setActualResult(message);
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());

			if (serviceExecutionStatus) {
				actionResult.setPassed();
			} else {
				actionResult.setFailed();
				actionResult.setActualResult(message + ". EXPECTED STATUS " + statusCodeStr);
				actionResult.setFailureCode(serviceResponse.getStatus() + "-" + actualReason);
			}

		} else {
			// The failure message shows the expected list as configured, such as "STATUS 500.
			// EXPECTED STATUS 200; 201".
			actionResult.setFailed();
			actionResult.setActualResult(message + ". EXPECTED STATUS " + statusCodeStr);
			actionResult.setFailureCode(serviceResponse.getStatus() + "-" + actualReason);
		}

		actionResult.setScreenLinkPath(output);
		ObjectMapper objectMapper = new ObjectMapper();
		serviceResponse.getStatus();
		// Keys are built from the service class's simple name: a class named X gives
		// {{CurrentXResponseBody}}, {{CurrentXResponseHeader}}, and so on.
		String _current = "{{Current";
		DataHandler.addToDictionary(_current + serviceType + "ResponseBody}}", responseBody, suiteName);
		DataHandler.addToDictionary(actionInput.getRawExpectedResult(), output, suiteName);
		// Each JSON serialisation has its own try block, so a failure in one does not skip the
		// others.
		try {
			serviceResponse.setHeaderMap(serviceResponse.getResponse().getHeaders());
			String headerData = objectMapper.writeValueAsString(serviceResponse.getHeaderMap());
			DataHandler.addToDictionary(_current + serviceType + "ResponseHeader}}", headerData, suiteName);
		} catch (Exception e) {
			catsLogger.console(e.getMessage());
		}
		try {
			String cookiesData = objectMapper.writeValueAsString(response.getCookies().entrySet());
			DataHandler.addToDictionary(_current + serviceType + "ResponseCookies}}", cookiesData, suiteName);
		} catch (Exception e) {
			catsLogger.console(e.getMessage());
		}
		try {
			String status1 = objectMapper.writeValueAsString(serviceResponse.getStatus());
			DataHandler.addToDictionary(_current + serviceType + "ResponseStatus}}", status1, suiteName);
		} catch (Exception e) {
			catsLogger.console(e.getMessage());
		}
	}

	// keeps only the final name component, dropping any directory part
	private static String lastPathSegment(String name) {
		// The later of '/' and '\\' wins: "dir/sub\\a.csv" gives "a.csv". With no separator, idx
		// is -1 and the whole name is returned.
		int idx = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
		return name.substring(idx + 1);
	}

}
