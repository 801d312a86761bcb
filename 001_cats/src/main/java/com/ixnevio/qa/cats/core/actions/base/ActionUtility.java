package com.ixnevio.qa.cats.core.actions.base;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixnevio.qa.cats.core.hibernate.service.ServiceDataService;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.parser.ServiceResponse;
import com.ixnevio.qa.cats.core.utils.CATSMap;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.GlobalDataVO;
import com.ixnevio.qa.cats.core.vo2.MimeExtension;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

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

/**
 * Helpers shared by actions: they resolve raw step fields through DataHandler for the step's
 * suite, write values back into the suite dictionary, and build result and report data.
 */
public class ActionUtility {

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(ActionUtility.class);

	public String getParamVariable(ActionInputVO actionInput) {
		return actionInput.getRawTestData();
	}

	public String getParamValue(ActionInputVO actionInput) {
		return DataHandler.process(actionInput.getSuiteName(),
				getParamVariable(actionInput));
	}

	/**
	 * Same as getServiceSourceValue, except that a blank raw source falls back to
	 * {{_ServiceRuntimeVar_}}. setTestData and setExpectedResult overwrite that variable on every
	 * call.
	 */
	public String getServiceSourceValueOrDefault(ActionInputVO actionInput) {
		if (!ValueUtils.anyBlank(getRawServiceSource(actionInput))) {
			String values = DataHandler.process(actionInput.getSuiteName(),
					getRawServiceSource(actionInput).trim());
			// The comparison is case-insensitive and against the trimmed raw text. For example, "
			// orderJson " resolving to "orderjson" still counts as unresolved.
			if (values
					.equalsIgnoreCase(actionInput.getRawServiceSource().trim())) {
				// raw value was not resolved; look it up in the suite map by
				// its upper-cased name
				String jsonString = (String) CATSMap.getMap(
						actionInput.getSuiteName()).get(
						actionInput.getRawServiceSource().trim().toUpperCase());
				// A missing or empty map entry falls back to the unresolved text held in values.
				if (null != jsonString && !jsonString.isEmpty()) {
					return jsonString;
				}
			}
			return values;
		} else {
			return DataHandler.process(actionInput.getSuiteName(),
					"{{_ServiceRuntimeVar_}}");
		}
	}

	/**
	 * A blank raw source gives "" here, not the runtime variable.
	 */
	public String getServiceSourceValue(ActionInputVO actionInput) {
		if (!ValueUtils.anyBlank(getRawServiceSource(actionInput))) {
			String values = DataHandler.process(actionInput.getSuiteName(),
					getRawServiceSource(actionInput).trim());
			if (values
					.equalsIgnoreCase(actionInput.getRawServiceSource().trim())) {
				// raw value was not resolved; look it up in the suite map by
				// its upper-cased name
				String jsonString = (String) CATSMap.getMap(
						actionInput.getSuiteName()).get(
						actionInput.getRawServiceSource().trim().toUpperCase());
				if (null != jsonString && !jsonString.isEmpty()) {
					return jsonString;
				}
			}
			return values;
		} else {
			return "";
		}
	}

	public String getRawServiceSource(ActionInputVO actionInput) {
		return actionInput.getRawServiceSource();
	}

	public String getSetParamVariable(ActionInputVO actionInput) {
		return actionInput.getRawExpectedResult();
	}

	public String getRawTestData(ActionInputVO actionInput) {
		return actionInput.getRawTestData();
	}

	public String getSetParamValue(ActionInputVO actionInput) {
		return DataHandler.process(actionInput.getSuiteName(),
				getSetParamVariable(actionInput));
	}

	/**
	 * Service data already attached to the input takes precedence over a lookup by the service
	 * config name. In both cases processVariables rewrites the fields of the returned object in
	 * place.
	 */
	public ServiceDataVO getServiceDataVO(ActionInputVO actionInput) {
		ServiceDataVO serviceDataVO = null;
		if (actionInput.getServiceData() == null) {
			ServiceDataService dataVOService = new ServiceDataService();
			serviceDataVO = dataVOService
					.getServiceData(getServiceConfigVariable(actionInput));
		} else {
			serviceDataVO = actionInput.getServiceData();
		}
		return processVariables(actionInput.getSuiteName(), serviceDataVO);
	}

	/**
	 * Resolves placeholders in each request field for the suite, then returns the same object. The
	 * status code field is left unresolved.
	 */
	private ServiceDataVO processVariables(String suiteName,
			ServiceDataVO serviceDataVO) {
		serviceDataVO.setQueryParam(DataHandler.process(suiteName,
				serviceDataVO.getQueryParam()));
		serviceDataVO.setInputParam(DataHandler.process(suiteName,
				serviceDataVO.getInputParam()));
		serviceDataVO.setHeaderParam(DataHandler.process(suiteName,
				serviceDataVO.getHeaderParam()));
		serviceDataVO.setUsername(DataHandler.process(suiteName,
				serviceDataVO.getUsername()));
		serviceDataVO.setPassword(DataHandler.process(suiteName,
				serviceDataVO.getPassword()));
		serviceDataVO.setMediaType(DataHandler.process(suiteName,
				serviceDataVO.getMediaType()));
		serviceDataVO.setServerUrl(DataHandler.process(suiteName,
				serviceDataVO.getServerUrl()));
		return serviceDataVO;
	}

	public String getServiceConfigVariable(ActionInputVO actionInput) {
		return actionInput.getServiceConfig();
	}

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
	 * True only if the whole string is a single form: {{{name}}}, {{name}}, <<name>>, <<:name>>,
	 * or one name=value pair. Names are word characters only, so "{{a-b}}" is false. "a=1" and
	 * "a=1; " are true, but "a=1;b=2" is false because a value cannot contain ';'.
	 */
	public static boolean matchVarPattern(String pattern) {
		if (Pattern.matches("\\{{3}(\\w+)\\}{3}", pattern)
				|| Pattern.matches("<<(\\w+)>>", pattern)
				|| Pattern.matches("\\{{2}(\\w+)\\}{2}", pattern)
				|| Pattern.matches("(\\w+=[^;]*;\\s*|\\w+=[^;]*)", pattern)
				|| Pattern.matches("<<:(\\w+)>>", pattern)) {
			return true;
		}
		return false;
	}

	/**
	 * The trimmed expected-result field is used as the variable name. A blank name stores nothing,
	 * and storage errors are logged, not rethrown.
	 */
	public void setParam(String actionValue, ActionInputVO actionInput) {

		String setParamVar = getSetParamVariable(actionInput);
		if (!ValueUtils.anyBlank(setParamVar)) {
			try {
				DataHandler.addToDictionary(setParamVar.trim(), actionValue,
						actionInput.getSuiteName());
			} catch (Exception e) {
				catsLogger.error("Exception reading actionValue. Message: " + e);
			}
		}
	}

	/**
	 * A null raw test data throws inside the try. The runtime variable write is then skipped as
	 * well.
	 */
	public void setTestData(String actionValue, ActionInputVO actionInput) {

		try {
			String rawTestData = getParamVariable(actionInput);
			if (!rawTestData.isEmpty()) {

				DataHandler.addToDictionary(rawTestData.trim(), actionValue,
						actionInput.getSuiteName());

			}
			// DECLARING EACH TIME AFRESH
			DataHandler.addToDictionary("{{_ServiceRuntimeVar_}}", actionValue,
					actionInput.getSuiteName());
		} catch (Exception e) {
			catsLogger.error("Exception reading actionValue. Message: " + e);
		}
	}

	public void setExpectedResult(String actionValue, ActionInputVO actionInput) {
		String rawExpectedResult = getSetParamVariable(actionInput);
		try {
			if (!rawExpectedResult.isEmpty()) {
				DataHandler.addToDictionary(rawExpectedResult.trim(),
						actionValue, actionInput.getSuiteName());

			}

			// DECLARING EACH TIME AFRESH
			DataHandler.addToDictionary("{{_ServiceRuntimeVar_}}", actionValue,
					actionInput.getSuiteName());
		} catch (Exception e) {
			catsLogger.error("Exception reading actionValue. Message: " + e);
		}
	}

	public void setServiceIOdata(String serviceSource, String output,
			ActionResultVO actionResult) {
		String serviceResult = "Service Source:\n" + serviceSource
				+ "\n==========================================\n"
				+ "Output Data" + "\n" + output;
		actionResult.setServiceResult(serviceResult);
	}

	/**
	 * Saves the response body to a file, decides pass or fail from the status code, and stores
	 * body, headers, cookies and status in the suite dictionary. Keys are built from the service
	 * class's simple name, e.g. class RestService gives {{CurrentRestServiceResponseBody}}.
	 */
	public void reportRespose(ActionReportVO action,
			ServiceResponse serviceResponse, Class serviceClass) {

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
		Path copyToLocation;

		contentDisposition = response.getHeaderString("Content-disposition");
		contentType = response.getHeaderString("Content-Type");

		if (contentDisposition != null && !contentDisposition.isEmpty()) {
			// Keeps only the filename value, then drops any directory part so the file stays in
			// the response folder. For example, attachment; filename="a/b/report.pdf" gives
			// report.pdf. Without filename= the whole header text is kept before stripping.
			fileName = contentDisposition.replaceFirst(
					"(?i)^.*filename=\"?([^\"]+)\"?.*$", "$1");
			fileName = fileName.substring(Math.max(fileName.lastIndexOf('/'),
					fileName.lastIndexOf('\\')) + 1);
		}

		if (contentType != null && !contentType.isEmpty()) {
			// Parameters after ';' are dropped before lookup, e.g. "application/json;
			// charset=UTF-8" becomes "application/json". Without a Content-Type the extension
			// stays ".txt".
			ext = MimeExtension.get(contentType.split(";")[0]);
		}

		File pathHarFileDir = null;
		// Code for BDD
		GlobalDataVO dataVO = GlobalUtil.deserialize();
		Boolean isBDD = dataVO.isFlagBDD();
		// Outside BDD mode the folder sits beside the HTML report folder; in BDD mode it is inside
		// the BDD folder. mkdir creates only the last level.
		if (!isBDD) {
			pathHarFileDir = new File(
					GlobalUtil.getOutputReportFolderPathBasedOnConfig(
							suiteName, "HTML") + "\\..\\ServiceResponse\\");
		} else {
			pathHarFileDir = new File(
					GlobalUtil.getOutputReportFolderPathBasedOnConfig(
							suiteName, "BDD") + "\\ServiceResponse\\");
		}

		pathHarFileDir.mkdir();
		String userDir = pathHarFileDir.toString();
		InputStream inputStream = (InputStream) response.getEntity();

		// A millisecond timestamp prefix keeps repeated responses with the same name apart, e.g.
		// "<millis>report.pdf".
		if (fileName.isEmpty() || fileName.equalsIgnoreCase("")) {
			copyToLocation = Paths.get(userDir,
					new Date().getTime() + ext);
		} else {
			copyToLocation = Paths.get(userDir,
					new Date().getTime() + fileName);
		}
		copyFileLocation = copyToLocation.getFileName().toString();

		// A failed copy is only logged; the output path is still recorded below.
		try {
			Files.copy(inputStream, copyToLocation,
					StandardCopyOption.REPLACE_EXISTING);
		} catch (Exception e) {
			catsLogger.console(e.getMessage());
		}

		String dataPath = Paths.get(pathHarFileDir.getAbsolutePath())
				.normalize().toString();

		output = dataPath + "\\" + copyFileLocation;
		serviceResponse.setOutputPath(output);

		// Expected statuses are a ';'-separated list, with spaces allowed around the separator.
		// "200 ; 201" gives [200, 201], and blank means 200.
		String statusCodeStr = serviceDataVo.getStatusCode();
		statusCodeStr = statusCodeStr.trim();
		statusCodeStr = statusCodeStr.isEmpty() ? "200" : statusCodeStr;
		String[] statusCodes = statusCodeStr.split("\\s*;\\s*");
		List<String> statusCodeList = Arrays.asList(statusCodes);

		String message = "STATUS " + serviceResponse.getStatusCode();

		Response.StatusType statusType = serviceResponse.getResponse()
				.getStatusInfo();
		String actualReason = statusType.toString();
		actualReason = StringUtils.deleteWhitespace(actualReason);
 
		// Matching is exact text against the decimal status code, so "0200" never matches 200.
		if (statusCodeList.contains(String.valueOf((serviceResponse
				.getStatusCode())))) {
			serviceExecutionStatus = true;
			actionResult.setActualResult(message);
			actionInput.setExpectedResultForReport(actionInput
					.getRawExpectedResult());

			if (serviceExecutionStatus) {
				actionResult.setPassed();
			} else {
				actionResult.setFailed();
				actionResult.setActualResult(message
						+ ". EXPECTED STATUS " + statusCodeStr);
				actionResult.setFailureCode(serviceResponse.getStatusCode()
						+ "-" + actualReason);
			}
		} else {
			actionResult.setFailed();
			actionResult.setActualResult(message
					+ ". EXPECTED STATUS " + statusCodeStr);
			actionResult.setFailureCode(serviceResponse.getStatusCode() + "-"
					+ actualReason);
		}
		actionResult.setScreenLinkPath(output);
		
		ObjectMapper objectMapper = new ObjectMapper();
		// When the response has no entity, "" is stored as the body.
		String responseBody = serviceResponse.getResponse().getEntity()!=null ? serviceResponse.getResponse().readEntity(String.class) : "";
		
		serviceResponse.getStatusCode();
		String _current = "{{Current";
		DataHandler.addToDictionary(_current+serviceType+"ResponseBody}}", responseBody,suiteName);
		// The saved file path is stored under the raw expected-result field as its name.
		DataHandler.addToDictionary(actionInput.getRawExpectedResult(), output, suiteName);		
		// Header, cookie and status writes each have their own try, so one failed serialisation
		// skips only that entry.
		try {
			serviceResponse.setHeaders(serviceResponse.getResponse().getHeaders());
			String headerData = objectMapper.writeValueAsString(serviceResponse.getHeaders());
			DataHandler.addToDictionary(_current+serviceType+"ResponseHeader}}", headerData,suiteName);	
		} catch (Exception e) {
			catsLogger.console(e.getMessage());
		}	
		try {
			String cookiesData = objectMapper.writeValueAsString(response.getCookies().entrySet());
			DataHandler.addToDictionary(_current+serviceType+"ResponseCookies}}", cookiesData,suiteName);	
		} catch (Exception e) {
			catsLogger.console(e.getMessage());
		}		
		try {
			String status = objectMapper.writeValueAsString(serviceResponse.getStatusCode());
			DataHandler.addToDictionary(_current+serviceType+"ResponseStatus}}", status,suiteName);	
		} catch (Exception e) {
			catsLogger.console(e.getMessage());
		}
	}
}
