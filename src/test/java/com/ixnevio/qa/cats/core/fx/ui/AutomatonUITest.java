package com.ixnevio.qa.cats.core.fx.ui;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * The desktop console on an X display of its own, from a copy of the example: its start and its
 * Run stop at the evaluation-key check (no key ships); behind the check its tabs do their jobs
 * (ConsoleChecks).
 */
public class AutomatonUITest {

	private DesktopRuns.Display display;
	private Path example;
	private File cats;

	@BeforeClass
	public void open() throws Exception {
		display = new DesktopRuns.Display();
		example = DesktopRuns.copyExample();
		cats = example.resolve("cats").toFile();
	}

	@AfterClass(alwaysRun = true)
	public void close() throws Exception {
		if (display != null) {
			display.close();
		}
		DesktopRuns.delete(example);
	}

	@Test
	public void withoutAKeyTheConsoleAndItsRunStopAtTheKeyCheck() throws Exception {
		List<String> start = new ArrayList<>(DesktopRuns.javafxModules());
		start.add(AutomatonUI.class.getName());
		DesktopRuns.Result console = DesktopRuns.java(cats, display, 3, start.toArray(new String[0]));
		assertEquals(console.exitCode, 0, console.toString());
		assertTrue(console.output.contains("INVALID CATS KEY"), console.toString());

		// ConsoleChecks.main opens the console behind the check and presses Run
		DesktopRuns.Result run = DesktopRuns.java(cats, display, 3, ConsoleChecks.class.getName());
		assertEquals(run.exitCode, 0, run.toString());
		assertTrue(run.output.contains("INVALID CATS KEY"), run.toString());
	}

	@Test
	public void behindTheCheckTheTabsDoTheirJobs() throws Exception {
		// with OpenJFX on the module path, as README starts the console
		List<String> checksRun = new ArrayList<>(DesktopRuns.javafxModules());
		checksRun.addAll(Arrays.asList("org.testng.TestNG", "-verbose", "2", "-d", new File(cats, "console-checks").getPath(),
				"-testclass", ConsoleChecks.class.getName()));
		DesktopRuns.Result checks = DesktopRuns.java(cats, display, 5, checksRun.toArray(new String[0]));
		assertTrue(checks.allTestsPassed(), checks.toString());
	}
}
