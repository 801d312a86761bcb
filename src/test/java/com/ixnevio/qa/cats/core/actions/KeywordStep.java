package com.ixnevio.qa.cats.core.actions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.ixnevio.qa.cats.core.actions.base.ActionHelper;
import com.ixnevio.qa.cats.core.e2j.Json2DB;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerator;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

/**
 * Runs one keyword step the way DynamicInstTestcaseClassExtend.executeTestStep does: an
 * ActionReportVO for a SERVICE-channel suite without a browser, then
 * {@code new ActionHelper(action, keyword).execute()}. The service data, when given, is passed
 * inline as a BDD step definition passes it.
 */
final class KeywordStep {

	static final String SUITE = "hFilesSuite";

	/** The loopback FTP, SFTP and SMB hosts that .ci/run sets up: user, password and share. */
	static final String HOST = "localhost";
	static final String USER = "catsfiles";
	static final String PASSWORD = "catsfiles";
	static final String HOME = "/home/catsfiles";
	static final String SHARE = "catsshare";

	private KeywordStep() {
	}

	static ActionResultVO run(String keyword, String testData, String expected) throws Exception {
		return run(keyword, testData, expected, "", null);
	}

	static ActionResultVO run(String keyword, String testData, String expected, String serviceSource,
			ServiceDataVO service) throws Exception {
		ActionReportVO action = new ActionReportVO();
		action.setName(keyword);
		action.setModuleName(SUITE);
		action.setChannel("SERVICE");
		ActionInputVO input = new ActionInputVO(null);
		input.setSuiteName(SUITE);
		input.setTestData(testData);
		input.setExpectedResult(expected);
		input.setServiceConfig("");
		input.setServiceSource(serviceSource);
		input.setEleLocator(new LocatorVO());
		input.setServiceData(service);
		action.setActionInput(input);
		action.setActionResult(new ActionResultVO());
		return new ActionHelper(action, keyword).execute();
	}

	/**
	 * Stores config CONFIG_&lt;name&gt; with the device fields and execution &lt;name&gt; running on it
	 * through Json2DB, as the input parser stores them; then sets the suite up as TestConfig does.
	 */
	static CATSReportGenerator suite(String name, Map<String, Object> device) {
		Map<String, Object> config = new HashMap<>();
		config.put("id", "CONFIG_" + name);
		config.put("device", device);
		Map<String, Object> execution = new HashMap<>();
		execution.put("name", name);
		execution.put("run", "Yes");
		execution.put("config", "CONFIG_" + name);
		Map<String, Object> input = new HashMap<>();
		input.put("configs", Collections.singletonMap("CONFIG_" + name, config));
		input.put("executions", Collections.singletonMap(name, execution));
		new Json2DB().populateDb(input);
		CATSReportGenerator generator = CATSReportGenerator.getInstance(name);
		generator.getExeControlFlowMap().put("EXITSUITE", false);
		generator.setConfigId("CONFIG_" + name);
		generator.setChannel(String.valueOf(device.get("channel")));
		return generator;
	}

	/** Service data naming a host and its login, as a step's service configuration does. */
	static ServiceDataVO host(String password) {
		return new ServiceDataVO("HOST", "", "", "", "", USER, password, "", HOST, "");
	}

	/** The value a later step sees for a variable such as {@code <<name>>}. */
	static String variable(String name) {
		return DataHandler.process(SUITE, name);
	}
}
