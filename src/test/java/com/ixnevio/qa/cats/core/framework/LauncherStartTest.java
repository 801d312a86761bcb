package com.ixnevio.qa.cats.core.framework;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.commons.io.FileUtils;
import org.testng.annotations.Test;

/** The start: the launcher behind the evaluation-key check, on the example's config folder. */
public class LauncherStartTest {

	@Test
	public void helpPrintsTheUsage() throws Exception {
		LaunchAll.Result result = LaunchAll.run(new File("example/cats"), 2, "-help");
		assertEquals(result.exitCode, 0, result.output);
		assertTrue(result.output.contains("usage: start_cats"), result.output);
		assertTrue(result.output.contains("-configpath"), result.output);
	}

	/** Launcher.main puts "-mode 0" before the user's arguments: a lone -help still prints the usage. */
	@Test
	public void helpAfterTheDefaultModePrintsTheUsage() throws Exception {
		LaunchAll.Result result = LaunchAll.run(new File("example/cats"), 2, "-mode", "0", "-help");
		assertEquals(result.exitCode, 0, result.output);
		assertTrue(result.output.contains("usage: start_cats"), result.output);
	}

	/** An option without its value ends the start with a message, not a NullPointerException. */
	@Test
	public void optionWithoutItsValueEndsTheStartWithAMessage() throws Exception {
		LaunchAll.Result result = LaunchAll.run(new File("example/cats"), 2, "-mode", "0", "-env");
		assertTrue(result.output.contains("CATS Exited! Invalid Command Line Arguments!"), result.output);
		assertFalse(result.output.contains("NullPointerException"), result.output);
	}

	/** A user-defined option typed with capitals (-SiteName) is taken like a lower-case one. */
	@Test
	public void userOptionWithCapitalsStarts() throws Exception {
		Path work = Files.createTempDirectory("cats-start");
		FileUtils.copyDirectory(new File("example/cats/config"), work.resolve("config").toFile());
		Path settings = work.resolve("config/default/cats.properties");
		String text = new String(Files.readAllBytes(settings), "UTF-8");
		Files.write(settings, text.replaceAll("(?m)^tcm.path=.*$", "tcm.path=../NoDataFiles/TCM.xlsm").getBytes("UTF-8"));

		LaunchAll.Result result = LaunchAll.run(work.toFile(), 5, "-configpath", "config/default", "-SiteName", "Local");

		assertTrue(result.output.contains("Input for TCM ../NoDataFiles/TCM.xlsm"), result.output);
	}

	@Test
	public void startLoadsTheConfigStartsDerbyAndReadsTheInputs() throws Exception {
		// the set Derby port and the next one (ports go up in steps of 2) are taken
		ServerSocket busy = new ServerSocket(0);
		ServerSocket next = new ServerSocket(busy.getLocalPort() + 2);
		Path work = Files.createTempDirectory("cats-start");
		FileUtils.copyDirectory(new File("example/cats/config"), work.resolve("config").toFile());
		Path settings = work.resolve("config/default/cats.properties");
		String text = new String(Files.readAllBytes(settings), "UTF-8");
		Files.write(settings, text.replaceAll("(?m)^tcm.path=.*$", "tcm.path=../NoDataFiles/TCM.xlsm")
				.replaceAll("(?m)^derby.server.port=.*$", "derby.server.port=" + busy.getLocalPort()).getBytes("UTF-8"));

		LaunchAll.Result result = LaunchAll.run(work.toFile(), 5, "-configpath", "config/default");
		busy.close();
		next.close();

		assertTrue(result.output.contains("Derby URL:localhost:" + (busy.getLocalPort() + 4)), result.output);
		assertTrue(result.output.contains("Input for TCM ../NoDataFiles/TCM.xlsm"), result.output);
		assertTrue(result.output.contains("FileNotFoundException: ../NoDataFiles/TCM.xlsm"), result.output);
		assertTrue(Paths.get(work.toString(), "config/default/cats.ser").toFile().exists(), result.output);
	}
}
