package com.ixnevio.qa.cats.core.framework;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.ixnevio.qa.cats.core.actions.WebKeywordChecks;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.testng.annotations.Test;

/**
 * The browser, accessibility (axe) and analytics (HAR) keywords and the reports they feed
 * (WebKeywordChecks), run in a JVM of its own from a copy of example/cats, the working directory
 * whose lib/axe.min.js (npm package axe-core, installed by .ci/run) and report templates they read.
 */
public class WebKeywordsTest {

	@Test
	public void webKeywordsAndTheirReportsRunFromTheExampleFolder() throws Exception {
		Path example = ExampleSupport.copyExample();
		try {
			File cats = example.resolve("cats").toFile();
			assertTrue(Files.exists(cats.toPath().resolve("lib/axe.min.js")),
					"example/cats/lib/axe.min.js is missing: install axe-core as the README says");
			LaunchAll.Result checks = ExampleSupport.java(cats, ExampleSupport.classPath(), "org.testng.TestNG",
					"-d", example.resolve("checks").toString(), "-testclass", WebKeywordChecks.class.getName());
			assertEquals(checks.exitCode, 0, checks.output);
		} finally {
			ExampleSupport.delete(example);
		}
	}
}
