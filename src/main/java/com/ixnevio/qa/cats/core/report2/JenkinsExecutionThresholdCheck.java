package com.ixnevio.qa.cats.core.report2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.util.Properties;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class JenkinsExecutionThresholdCheck {
	/**
	 * Raised when the execution pass rate doesn't meet the threshold.
	 */
	static class ThresholdException extends Exception{		
		public ThresholdException(String message) {
			super(message);
		}
	}

	/**
	 * args[0] is the folder holding CATSReport.properties. Its HTML_REPORT_PATH value names the
	 * folder from which jenkinsResult.json is read.
	 */
	public static void main(String[] args) throws ThresholdException {
		Properties prop = new Properties();
		String HtmlPath=null;
		 try (FileInputStream fip = new FileInputStream(args[0] + File.separator + "CATSReport.properties")) {
			prop.load(fip);
			HtmlPath= prop.getProperty("HTML_REPORT_PATH");			
			//Getting json object and plugging it in parser for analysis
			JSONParser parser = new JSONParser();
			Object obj;
			try{
				obj = parser.parse(new FileReader(HtmlPath + File.separator+"jenkinsResult.json"));
				JSONObject jsonObject =  (JSONObject) obj;
				String status = (String) jsonObject.get("STATUS");				
				//if the run status is FAIL then throw an exception
				if(status.equals("FAIL")){
					throw new ThresholdException("Execution percentage "+(double)jsonObject.get("PASSRATE")+"% didn't meet the threshold");
				}
			}catch (ThresholdException te) {
				throw te;
			}catch (Exception e) {
			}			
		} catch (ThresholdException te) {
			throw te;
		} catch (Exception ex) {	
			ex.printStackTrace();
		}
	}
}
