/*
 * Command-line check that throws when a recorded run result is FAILED. main loads the CATS
 * properties and reads CATSRunningStatus.json from the status.json.path folder. It throws
 * ThresholdNotMetException when Result is FAILED and a PassRate is present; the exception leaves
 * main uncaught, so the JVM exits with a non-zero status.
 */
package com.ixnevio.qa.cats.core.report;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.utils.ValueUtils;

import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class JenkinsExecutionThresholdCheck {
	static class ThresholdNotMetException extends Exception {

		public ThresholdNotMetException(String arg) {
			super(arg);
		}
	}

	public static void main(String[] args) throws ThresholdNotMetException {
		try {
			// A non-blank cfg environment variable replaces the config folder location before any
			// properties are read.
			if (!ValueUtils.anyBlank(System.getenv("cfg"))) {
				CATSGlobal.configFolderLocation = System.getenv("cfg");
			}
			PropertiesCache.loadAllProperties("cats.properties");

			GlobalUtil.deserialize();
			String jsonPath = PropertiesCache.get("status.json.path");
			JSONParser parser = new JSONParser();
			Path filePath = Paths.get(jsonPath, "CATSRunningStatus.json");
			if (filePath.toFile().exists()) {
				Object obj = parser.parse(new FileReader(filePath.toString()));
				JSONObject jsonObject = (JSONObject) obj;
				String result = (String) jsonObject.get("Result");
				// The comparison ignores case. A FAILED result without PassRate, a missing file,
				// or a read or parse error only prints a message or nothing, and main returns
				// normally.
				if ("FAILED".equalsIgnoreCase(result) && jsonObject.containsKey("PassRate")) {
					throw new ThresholdNotMetException(
							"Execution percentage " + (double) jsonObject.get("PassRate") + "% didn't meet the threshold");
				}
			} else {
				System.out.println("JSON Report FileNotFound : " + filePath);
			}
		} catch (IOException | ParseException e) {
			System.out.println("Exception while reading Jenkins Result \n" + e.getStackTrace());
		}

	}
}
