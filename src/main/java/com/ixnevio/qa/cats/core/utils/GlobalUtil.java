/*
 * Keeps run-wide state in static fields and persists the shared GlobalDataVO as a file named
 * cats.ser in the config folder. deserialize loads that file into data and serialize writes data
 * back, each passing Gson JSON through CATSLicenseUtilities text transforms. Both are synchronized
 * on the class, so a load and a save never interleave. Failures in either are logged and
 * swallowed, so a failed load leaves data as it was. Separately,
 * getOutputReportFolderPathBasedOnConfig builds report folder paths from configured properties.
 */
package com.ixnevio.qa.cats.core.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.GlobalDataVO;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.commons.lang3.StringUtils;

public class GlobalUtil {

	private GlobalUtil() {
		// not instantiable
	}
	private static CATSLogger catsLogger = CATSLogger.getInstance(GlobalUtil.class);
	public static String currentsuitename;
	public static GlobalDataVO data = GlobalDataVO.getInstance();
	private static final String FNAME_SRLZD = "cats.ser";
	static Gson gson = new Gson();

	/**
	 * Resolved once at class initialization, so a later change to CATSGlobal.configFolderLocation
	 * does not move where deserialize and serialize read and write.
	 */
	static Path serializedPath = Paths.get(CATSGlobal.configFolderLocation+File.separator+FNAME_SRLZD);

	/**
	 * Deserializes the global data vo from the encrypted file in the config folder
	 * @return GlobalDataVO
	 */
	public static synchronized GlobalDataVO deserialize() {
		// With no file, the current data is returned unchanged; on a read, parse or transform
		// error the catch also leaves data untouched.
		if (serializedPath.toFile().exists()) {
			try {
				String content = new String(Files.readAllBytes(serializedPath));
				// Replaces the object data refers to, so any reference taken before this call
				// keeps pointing at the previous object.
				data = gson.fromJson(CATSLicenseUtilities.decrypt(content), GlobalDataVO.class);
			} catch (IOException | JsonSyntaxException | InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException | BadPaddingException e) {
				catsLogger.error("Exception Occured: ", e);
			}

		}
		return data;
	}

	/**
	 * Serializes the global data vo into an encrypted file in the config folder
	 */
	public static synchronized void serialize() {
		try {
			if (!serializedPath.toFile().exists()) {
				// Parent folders are created only when the file itself is absent; Files.write then
				// creates or overwrites the file.
				Files.createDirectories(serializedPath.getParent());
			}
			String json = gson.toJson(data);
			// getBytes here and new String in deserialize both use the platform default charset,
			// so the round trip depends on that charset staying the same.
			Files.write(serializedPath, CATSLicenseUtilities.encrypt(json).getBytes());
		} catch (IOException | InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException | BadPaddingException e) {
			catsLogger.debug("Exception Occured: ", e);
		}
	}

	/**
	 * Deletes cats.ser from the working directory if it exists
	 * @throws IOException
	 */
	public static void cleanUp() throws IOException {
		// Resolves cats.ser against the process working directory, not against serializedPath in
		// the config folder.
		if (Paths.get(FNAME_SRLZD).toFile().exists())
			Files.delete(Paths.get(FNAME_SRLZD));
	}
	/**
	 * Gets the output report folder path based on type of report
	 * @param suiteName String
	 * @param type String
	 * @return String
	 */

	public static String getOutputReportFolderPathBasedOnConfig(String suiteName,String type){
		// type is trimmed and matched case-insensitively against HTML, PDF, BDD, EXCEL and XML,
		// each reading its own report path property; any other type returns an empty string, and a
		// null type throws.
		String[] reportPath;
		String path="";
		if(type.trim().equalsIgnoreCase("HTML")){
			// The property value first goes through DataHandler.process with the suite name, then
			// is split on any of '/', '|' or '\'; StringUtils.split merges adjacent separators, so
			// no empty segments appear.
			reportPath = StringUtils.split(DataHandler.process(suiteName,PropertiesCache.get("html.report.path")), "/|\\");
			StringBuilder htmlReportfolderpathNew = new StringBuilder();
			for (int i=0 ; i < reportPath.length;i++){
				// One-character segments are dropped and the rest joined with '/':
				// reports\html/x/run gives reports, html, x, run and becomes reports/html/run. If
				// the dropped segment is the last one, a trailing '/' remains, so out/a gives
				// out/.
				if (reportPath[i].length() > 1){
					if (reportPath.length-1 > i)
						htmlReportfolderpathNew.append(reportPath[i]).append("/");
					else
						htmlReportfolderpathNew.append(reportPath[i]);
				}
			}
			path = htmlReportfolderpathNew.toString();
			catsLogger.debug("Html Path: "+path);
		}else if(type.trim().equalsIgnoreCase("PDF")){
			reportPath = StringUtils.split(DataHandler.process(suiteName,PropertiesCache.get("pdf.report.path")), "/|\\");
			StringBuilder pdfReportfolderpathNew = new StringBuilder();
			for (int i=0 ; i < reportPath.length;i++){
				if (reportPath[i].length() > 1){
					if (reportPath.length-1 > i)
						pdfReportfolderpathNew.append(reportPath[i]).append("/");
					else
						pdfReportfolderpathNew.append(reportPath[i]);
				}
			}
			path = pdfReportfolderpathNew.toString();
			catsLogger.debug("PDF Path: "+path);
		}else if(type.trim().equalsIgnoreCase("BDD")){
			reportPath = StringUtils.split(DataHandler.process(suiteName,PropertiesCache.get("bdd.report.path")), "/|\\");
			StringBuilder bddReportfolderpathNew = new StringBuilder();
			for (int i=0 ; i < reportPath.length;i++){
				if (reportPath[i].length() > 1){
					if (reportPath.length-1 > i)
						bddReportfolderpathNew.append(reportPath[i]).append("/");
					else
						bddReportfolderpathNew.append(reportPath[i]);
				}
			}
			path = bddReportfolderpathNew.toString();
			catsLogger.debug("BDD report path: "+path);
		}else if(type.trim().equalsIgnoreCase("EXCEL")){
			reportPath = StringUtils.split(DataHandler.process(suiteName,PropertiesCache.get("excel.report.path")), "/|\\");
			StringBuilder bddReportfolderpathNew = new StringBuilder();
			for (int i=0 ; i < reportPath.length;i++){
				if (reportPath[i].length() > 1){
					if (reportPath.length-1 > i)
						bddReportfolderpathNew.append(reportPath[i]).append("/");
					else
						bddReportfolderpathNew.append(reportPath[i]);
				}
			}
			path = bddReportfolderpathNew.toString();
			catsLogger.debug("ExcelPath: "+path);
		}else if(type.trim().equalsIgnoreCase("XML")){
			reportPath = StringUtils.split(DataHandler.process(suiteName,PropertiesCache.get("xml.report.path")), "/|\\");
			StringBuilder bddReportfolderpathNew = new StringBuilder();
			for (int i=0 ; i < reportPath.length;i++){
				if (reportPath[i].length() > 1){
					if (reportPath.length-1 > i)
						bddReportfolderpathNew.append(reportPath[i]).append("/");
					else
						bddReportfolderpathNew.append(reportPath[i]);
				}
			}
			path = bddReportfolderpathNew.toString();
			catsLogger.debug("XmlPath: "+path);
		}
		return path;
	}
}
