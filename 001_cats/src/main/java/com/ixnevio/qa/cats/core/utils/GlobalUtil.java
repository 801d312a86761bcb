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

  private static CATSLogger catsLogger = CATSLogger.getInstance(GlobalUtil.class);

  private GlobalUtil() {}

  public static GlobalDataVO data = GlobalDataVO.getInstance();

  public static String currentsuitename;

  private static final String FNAME_SRLZD = "cats.ser";
  static Gson gson = new Gson();
  /**
   * Resolved once, when the class loads, from the config folder set at that moment. Later changes
   * to configFolderLocation do not move this file.
   */
  static Path p =
      Paths.get(CATSGlobal.configFolderLocation + File.separator + FNAME_SRLZD);
  

  /**
   * Reads the encrypted JSON file into the shared data object and returns it. If the file is
   * missing, or reading, decrypting or parsing fails, the previous data is returned unchanged and
   * the failure is only logged.
   */
  public static synchronized GlobalDataVO deserialize() {
    if (p.toFile().exists()) {
      try {
        String s = new String(Files.readAllBytes(p));
        data = gson.fromJson(LicenseManager2.decrypt(s), GlobalDataVO.class);
      } catch (IOException | JsonSyntaxException | InvalidKeyException | NoSuchAlgorithmException
          | NoSuchPaddingException | IllegalBlockSizeException | BadPaddingException e) {
        catsLogger.error("Exception Occured: ", e);
      }
    }
    return data;

  }

  /**
   * Writes data as encrypted JSON, replacing the whole file. Any failure is logged at debug level
   * only, so callers get no signal.
   */
  public static synchronized void serialize() {
    try {
      if (!p.toFile().exists()) {
        Files.createDirectories(p.getParent());
      }
      String json = gson.toJson(data);
      // Uses the platform default charset, the same one deserialize uses to rebuild the string, so
      // both sides must run with matching defaults.
      Files.write(p, LicenseManager2.encrypt(json).getBytes());
    } catch (IOException | InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException
        | IllegalBlockSizeException | BadPaddingException e) {
      catsLogger.debug("Exception Occured: ", e);
    }
  }

  public static void cleanUp() throws IOException {
    if (Paths.get(FNAME_SRLZD).toFile().exists()) {
      Files.delete(Paths.get(FNAME_SRLZD));
    }
  }
  
  /**
   * Builds a report folder path from the configured property for type (HTML, PDF, BDD, EXCEL, XML,
   * case-insensitive). Any other type returns an empty string. A null type throws.
   */
  public static String getOutputReportFolderPathBasedOnConfig(String suiteName, String type) {
    String path="";
   if(type.trim().equalsIgnoreCase("HTML")){
     // Every '/', '|' and '\' is a separator, and runs of them produce no empty parts.
     // One-character parts are dropped, so "out\x\html" becomes "out/html". If the last part is
     // dropped, the path ends in "/". A leading slash is lost, so "/tmp/rep" becomes "tmp/rep".
     String[] htmlreportPath = StringUtils.split(DataHandler.process(suiteName, PropertiesCache.get("html.report.path")), "/|\\");

      StringBuilder htmlReportfolderpathNew = new StringBuilder();
      for (int index = 0; index < htmlreportPath.length; index++) {
        if (htmlreportPath[index].length() > 1) {
          if ((htmlreportPath.length - 1) > index) {
            htmlReportfolderpathNew.append(htmlreportPath[index]).append("/");
          } else {
            htmlReportfolderpathNew.append(htmlreportPath[index]);
          }
        }
      }
      path = htmlReportfolderpathNew.toString();

      catsLogger.debug("Html Path: " + path);
    }

    else if(type.trim().equalsIgnoreCase("PDF")){
      String[] pdfreportPath = StringUtils.split(DataHandler.process(suiteName, PropertiesCache.get("pdf.report.path")), "/|\\");
      StringBuilder pdfReportfolderpathNew = new StringBuilder();
      for (int index = 0; index < pdfreportPath.length; index++) {
        if (pdfreportPath[index].length() > 1) {
          if ((pdfreportPath.length - 1) > index) {
            pdfReportfolderpathNew.append(pdfreportPath[index]).append("/");
          } else {
            pdfReportfolderpathNew.append(pdfreportPath[index]);
          }
        }
      }
      path = pdfReportfolderpathNew.toString();

      catsLogger.debug("PDF Path: " + path);
    }
    else if(type.trim().equalsIgnoreCase("BDD")){
      String[] bddreportPath = StringUtils.split(DataHandler.process(suiteName, PropertiesCache.get("bdd.report.path")), "/|\\");
      StringBuilder bddReportfolderpathNew = new StringBuilder();
      for (int index = 0; index < bddreportPath.length; index++) {
        if (bddreportPath[index].length() > 1) {
          if ((bddreportPath.length - 1) > index) {
            bddReportfolderpathNew.append(bddreportPath[index]).append("/");
          } else {
            bddReportfolderpathNew.append(bddreportPath[index]);
          }
        }
      }
      path = bddReportfolderpathNew.toString();

      catsLogger.debug("BDD report path: " + path);
    }
    else if(type.trim().equalsIgnoreCase("EXCEL")){
      String[] bddreportPath = StringUtils.split(DataHandler.process(suiteName, PropertiesCache.get("excel.report.path")), "/|\\");
      StringBuilder bddReportfolderpathNew = new StringBuilder();
      for (int index = 0; index < bddreportPath.length; index++) {
        if (bddreportPath[index].length() > 1) {
          if ((bddreportPath.length - 1) > index) {
            bddReportfolderpathNew.append(bddreportPath[index]).append("/");
          } else {
            bddReportfolderpathNew.append(bddreportPath[index]);
          }
        }
      }
      path = bddReportfolderpathNew.toString();

      catsLogger.debug("ExcelPath: " + path);
    }
    else if(type.trim().equalsIgnoreCase("XML")){
      String[] bddreportPath = StringUtils.split(DataHandler.process(suiteName, PropertiesCache.get("xml.report.path")), "/|\\");
      StringBuilder bddReportfolderpathNew = new StringBuilder();
      for (int index = 0; index < bddreportPath.length; index++) {
        if (bddreportPath[index].length() > 1) {
          if ((bddreportPath.length - 1) > index) {
            bddReportfolderpathNew.append(bddreportPath[index]).append("/");
          } else {
            bddReportfolderpathNew.append(bddreportPath[index]);
          }
        }
      }
      path = bddReportfolderpathNew.toString();
      catsLogger.debug("XmlPath: " + path);
    }
    
    return path;
  }
}
