package com.ixnevio.qa.cats.core.actions.services;

import com.ixnevio.qa.cats.core.actions.base.ActionHelper;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerator;
import com.ixnevio.qa.cats.core.hibernate.service.ServiceDataVOService;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Runs one service or data keyword the way DynamicInstTestcaseClassExtend.executeTestStep runs a
 * step whose object reference is "service": the step's test data, expected result, service config
 * and service source go into the action input, and ActionHelper finds and executes the keyword.
 * Service configs are stored through ServiceDataVOService, as the input parser stores them.
 */
final class ServiceStep {

	static final String SUITE = "services";

	static {
		// The framework's own Derby database (the service-config lookup) goes under a temporary
		// folder instead of the working directory.
		if (System.getProperty("derby.system.home") == null) {
			try {
				System.setProperty("derby.system.home", Files.createTempDirectory("cats-derby").toString());
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		// what TestConfig sets from the suite's "channel" parameter
		CATSReportGenerator.getInstance(SUITE).setChannel("SERVICE");
	}

	private ServiceStep() {
	}

	/** Runs the keyword; returns the step's result. */
	static ActionResultVO run(String keyword, String testData, String expectedResult, String serviceConfig,
			String serviceSource) throws Exception {
		return run(SUITE, keyword, testData, expectedResult, serviceConfig, serviceSource);
	}

	/** Runs the keyword in the given suite; returns the step's result. */
	static ActionResultVO run(String suite, String keyword, String testData, String expectedResult,
			String serviceConfig, String serviceSource) throws Exception {
		return run(suite, keyword, testData, expectedResult, serviceConfig, serviceSource, null);
	}

	/** Runs the keyword with the service data a BDD step sets on the input in place of a config. */
	static ActionResultVO run(String keyword, String testData, String expectedResult, ServiceDataVO serviceData,
			String serviceSource) throws Exception {
		return run(SUITE, keyword, testData, expectedResult, "", serviceSource, serviceData);
	}

	private static ActionResultVO run(String suite, String keyword, String testData, String expectedResult,
			String serviceConfig, String serviceSource, ServiceDataVO serviceData) throws Exception {
		CATSReportGenerator.getInstance(suite).setChannel("SERVICE");
		ActionReportVO action = new ActionReportVO();
		action.setName(keyword);
		action.setDescription(keyword);
		action.setModuleName(suite);
		action.setTestCaseId("TC_SERVICES");
		ActionInputVO input = new ActionInputVO(null);
		input.setSuiteName(suite);
		input.setTestData(testData);
		input.setExpectedResult(expectedResult);
		input.setDescription(keyword);
		input.setServiceConfig(serviceConfig);
		input.setServiceSource(serviceSource);
		input.setServiceData(serviceData);
		input.setSecnarioName("SC_SERVICES");
		input.setStepNumber(1L);
		input.setEleLocator(new LocatorVO());
		action.setChannel(CATSReportGenerator.getInstance(suite).getChannel());
		action.setActionInput(input);
		action.setActionResult(new ActionResultVO());
		return new ActionHelper(action, keyword).execute();
	}

	/** Stores a service config (a row of the services data) under the given key. */
	static void config(String key, String serverUrl, String queryParam, String inputParam, String headerParam,
			String username, String password, String statusCode) {
		ServiceDataVO vo = new ServiceDataVO();
		vo.setServiceDataKey(key);
		vo.setServerUrl(serverUrl);
		vo.setQueryParam(queryParam);
		vo.setInputParam(inputParam);
		vo.setHeaderParam(headerParam);
		vo.setUsername(username);
		vo.setPassword(password);
		vo.setMediaType("application/json");
		vo.setStatusCode(statusCode);
		new ServiceDataVOService().persist(vo);
	}

	/** A config that holds only a node path (query param), as the XML/JSON keywords read it. */
	static void path(String key, String nodePath) {
		config(key, "", nodePath, "", "", "", "", "");
	}

	/** The value of a variable such as {{name}} in the suite. */
	static String value(String variable) {
		return value(SUITE, variable);
	}

	/** The value of a variable in the given suite. */
	static String value(String suite, String variable) {
		return DataHandler.process(suite, variable);
	}

	/** Writes a file into a new temporary folder. */
	static Path file(String name, String content) throws IOException {
		Path file = Files.createTempDirectory("cats-svc").resolve(name);
		Files.write(file, content.getBytes("UTF-8"));
		return file;
	}
}
