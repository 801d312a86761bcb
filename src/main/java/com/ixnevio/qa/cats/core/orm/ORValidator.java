/*
 * Checks the XPath locators of an object-repository workbook against live pages and records the
 * outcome in a new spreadsheet. The main method goes through the Summary sheet one row at a time.
 * Each row first gets its optional page action from performSummaryAction. When the row is flagged,
 * its URL is opened in a fresh headless Chrome driver, and each selected XPath in its named sheet
 * is looked up on that page. Results go into an HSSF workbook whose sheets carry the checked sheet
 * names, each starting with the header from createHeaderRow; the single driver variable carries
 * over from one Summary row to the next.
 */
package com.ixnevio.qa.cats.core.orm;

import com.ixnevio.qa.cats.core.browserdrivers.ChromeBrowserFactory;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import org.apache.commons.io.FilenameUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

public class ORValidator {

  private static CATSLogger logger = CATSLogger.getInstance(ORValidator.class);

  /**
   * Writes the bold, sky-blue header into row 0 of the sheet shNm, which must already exist, with
   * one label in each of columns 0 to 9. Of these, main fills only URL (1), XPATH (8) and STATUS
   * (9).
   */
  public static void createHeaderRow(HSSFWorkbook newWb, String shNm) {
    HSSFFont font = newWb.createFont();
    font.setBold(true);
    CellStyle cStyle = newWb.createCellStyle();
    cStyle.setFillForegroundColor(IndexedColors.SKY_BLUE.getIndex());
    cStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
    cStyle.setFont(font);
    Sheet sh1 = newWb.getSheet(shNm);
    HSSFRow row1 = (HSSFRow) sh1.createRow(0);
    HSSFCell cellA0 = row1.createCell(0);
    cellA0.setCellValue("PAGE");
    cellA0.setCellStyle(cStyle);
    HSSFCell cellA1 = row1.createCell(1);
    cellA1.setCellValue("URL");
    cellA1.setCellStyle(cStyle);
    HSSFCell cellA2 = row1.createCell(2);
    cellA2.setCellValue("ELEMENT");
    cellA2.setCellStyle(cStyle);
    HSSFCell cellA3 = row1.createCell(3);
    cellA3.setCellValue("ELEMENTTYPE");
    cellA3.setCellStyle(cStyle);
    HSSFCell cellA4 = row1.createCell(4);
    cellA4.setCellValue("ELEMENTVALUE");
    cellA4.setCellStyle(cStyle);
    HSSFCell cellA5 = row1.createCell(5);
    cellA5.setCellValue("ELEMENTNAME");
    cellA5.setCellStyle(cStyle);
    HSSFCell cellA6 = row1.createCell(6);
    cellA6.setCellValue("HTMLID");
    cellA6.setCellStyle(cStyle);
    HSSFCell cellA7 = row1.createCell(7);
    cellA7.setCellValue("CLASSNAME");
    cellA7.setCellStyle(cStyle);
    HSSFCell cellA8 = row1.createCell(8);
    cellA8.setCellValue("XPATH");
    cellA8.setCellStyle(cStyle);
    HSSFCell cellA9 = row1.createCell(9);
    cellA9.setCellValue("STATUS");
    cellA9.setCellStyle(cStyle);
  }

  /**
   * Summary columns are read as: 0 sheet name, 1 URL, 2 to 4 the action's XPath, kind and value, 5
   * the Yes flag, 6 the sequence. Each named sheet supplies an XPath in column 8, a flag in 9 and
   * a sequence in 10. Only failures outside the per-row catches, such as a missing file or Summary
   * sheet, leave this method.
   */
  public static void main(String[] args) throws Exception {
    Properties prop = PropertiesCache.readProperties("cats-recoder.properties");

    String objRepFile = prop.getProperty("orm.path");
    File f = new File(objRepFile);

    try (FileInputStream fis = new FileInputStream(f.getCanonicalPath())) {
      try (Workbook wb = WorkbookFactory.create(fis)) {
        HSSFRow row1 = null;
        String url = "";
        WebDriver driver = null;
        // k is the next output row index for the current sheet; it starts at 1, so the first
        // result shares row 1 with the URL.
        int k = 1;
        // The result goes beside the workbook: "../DataFiles/ORV.xlsx" gives
        // "../DataFiles/ORV_Validation.xls".
        String fileName = FilenameUtils.removeExtension(objRepFile);
        // Opened with append false, so an existing validation file of the same name is
        // overwritten.
        try (FileOutputStream fos =
            new FileOutputStream(fileName + "_Validation.xls", false)) {
          HSSFWorkbook newWb = new HSSFWorkbook();
          // The four fills mark the status cell: green for a finished lookup, red for an XPath the
          // driver could not find, yellow for an unreadable entry row, and blue for a sheet whose
          // setup failed.
          CellStyle gStyle = newWb.createCellStyle();
          gStyle.setFillForegroundColor(IndexedColors.GREEN.getIndex());
          gStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
          gStyle.setAlignment(HorizontalAlignment.LEFT);
          CellStyle rStyle = newWb.createCellStyle();
          rStyle.setFillForegroundColor(IndexedColors.RED.getIndex());
          rStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
          rStyle.setAlignment(HorizontalAlignment.LEFT);
          CellStyle yStyle = newWb.createCellStyle();
          yStyle.setFillForegroundColor(IndexedColors.YELLOW.getIndex());
          yStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
          yStyle.setAlignment(HorizontalAlignment.LEFT);
          CellStyle bStyle = newWb.createCellStyle();
          bStyle.setFillForegroundColor(IndexedColors.BLUE.getIndex());
          bStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
          bStyle.setAlignment(HorizontalAlignment.LEFT);
          // Row 0 of Summary is its header, so the loop starts at 1; getLastRowNum is inclusive,
          // hence <=.
          for (int num = 1; num <= wb.getSheet("Summary").getLastRowNum(); num++) {
            // Blank rows and rows without a sheet name are skipped with no action and no output.
            if (wb.getSheet("Summary").getRow(num) == null || wb.getSheet("Summary").getRow(num).getCell(0) == null) {
              continue;
            }
            String prevNm = wb.getSheet("Summary").getRow(num - 1) == null || wb.getSheet("Summary").getRow(num - 1).getCell(0) == null
                ? "" : wb.getSheet("Summary").getRow(num - 1).getCell(0).getStringCellValue();
            String shNm = wb.getSheet("Summary").getRow(num).getCell(0).getStringCellValue();
            // The action runs for every named row, including METADATA and unflagged rows. It runs
            // before this row's own URL is opened, so it acts on the driver left by an earlier
            // row; on the first row driver is still null, and the failure is only logged.
            performSummaryAction(wb, shNm, num, driver);
            try {
              // A missing flag or sequence cell throws NullPointerException, which the outer catch
              // logs as not required, and the row is skipped.
              if (!shNm.equalsIgnoreCase("METADATA")
                  && wb.getSheet("Summary").getRow(num).getCell(5).getStringCellValue().equalsIgnoreCase("Yes"))
              {

                String sequence = wb.getSheet("Summary").getRow(num).getCell(6).getStringCellValue();

                Sheet sh = wb.getSheet(shNm);
                // An output sheet is started only when the sheet name differs from the previous
                // Summary row's; consecutive rows for the same sheet append to it and keep k
                // counting. For num 1 the comparison is against the Summary header cell. A sheet
                // named again later appends below its earlier rows.
                boolean revisited = newWb.getSheet(shNm) != null && !shNm.equalsIgnoreCase(prevNm);
                // Example: Summary rows Login, Home, Login. On the third row, Login already exists
                // and differs from Home, so if it holds rows 0 to 3, k becomes 4.
                if (revisited) {
                  k = newWb.getSheet(shNm).getLastRowNum() + 1;
                } else if (!shNm.equalsIgnoreCase(prevNm)) {
                  newWb.createSheet(shNm);
                  createHeaderRow(newWb, shNm);
                  k = 1;
                }
                Sheet sh1 = newWb.getSheet(shNm);
                try {
                  try {
                    // An empty URL cell keeps the current driver and page. A missing cell throws
                    // NullPointerException, caught below, and url keeps its previous value.
                    if (!wb.getSheet("Summary").getRow(num).getCell(1).getStringCellValue()
                        .isEmpty())
                    {
                      url = wb.getSheet("Summary").getRow(num).getCell(1).getStringCellValue();
                      Thread.sleep(2000);
                      // Firefox has no driver on Linux here: headless Chromium stands in
                      // (chrome.driver.nix.path in cats.properties).
                      PropertiesCache.loadAllProperties("cats.properties");
                      // Only one browser stays open: the previous driver is quit before a new one
                      // is made.
                      if (driver != null) {
                        driver.quit();
                      }
                      driver = new ChromeBrowserFactory("chrome-headless").createDriver(DesiredCapabilities.chrome());
                      Thread.sleep(2000);
                      driver.get(url);
                      // If readyState is not complete right after get, the break leaves the whole
                      // Summary loop, not just this row. Later rows are not processed, but the
                      // driver is still quit and the workbook still written below.
                      if (String.valueOf(((JavascriptExecutor) driver).executeScript(
                          "return document.readyState", new Object[0])).equals("complete"))
                      {
                        logger.info("Site launched success");
                        driver.manage().window().maximize();
                      } else {
                        logger.info("Site launched is not success");
                        break;
                      }
                    }
                  } catch (NullPointerException urlException) {
                    logger.error("URL not provided", urlException);
                  }
                  // Only a freshly created sheet gets the URL row; revisited or continued sheets
                  // append results only.
                  if (!revisited && !shNm.equalsIgnoreCase(prevNm))
                  {
                    row1 = (HSSFRow) sh1.createRow(1);
                    HSSFCell cellA1 = row1.createCell(1);
                    logger.info(url);
                    cellA1.setCellValue(url);
                  }
                  for (int i = 1; i <= sh.getLastRowNum(); i++) {
                    try {
                      // && binds tighter than ||, so a row is checked when column 9 is Yes
                      // whatever its sequence, or when it is Y and column 10 equals this Summary
                      // row's sequence. Example: Summary sequence "1"; entry "Y"/"2" is skipped,
                      // while "Yes"/"2" is checked.
                      if (sh.getRow(i).getCell(9).getStringCellValue().equalsIgnoreCase("Yes")
                          || sh.getRow(i).getCell(9).getStringCellValue().equalsIgnoreCase("Y")
                              && sh.getRow(i).getCell(10).getStringCellValue()
                                  .equalsIgnoreCase(sequence))
                      {
                        String xpath = sh.getRow(i).getCell(8).getStringCellValue();
                        logger.info(k + " : " + xpath + " : ");
                        try {
                          // k is 1 only for the first result on a new sheet, which reuses the URL
                          // row created above.
                          if (k != 1) {
                            row1 = (HSSFRow) sh1.createRow(k);
                          }
                          HSSFCell cellA0 = row1.createCell(8);
                          cellA0.setCellValue(xpath);
                          Boolean status = false;
                          // With no driver, because no URL has been opened yet, status stays false
                          // and is recorded without a lookup.
                          if (driver != null) {
                            status = driver.findElement(By.xpath(xpath)).isDisplayed();
                          }
                          logger.info(status);
                          // The green fill is applied whether isDisplayed returned true or false;
                          // only a lookup that throws gets red.
                          HSSFCell cellA1 = row1.createCell(9);
                          cellA1.setCellValue(status.booleanValue());
                          cellA1.setCellStyle(gStyle);
                          k++;
                        } catch (NullPointerException nullException) {
                          logger.error(nullException, nullException);
                        } catch (Exception xpathException) {
                          logger.error("Xpath not found on page", xpathException);
                          // k is advanced first, but row1 still points at this XPath's row, so the
                          // red message lands beside its XPath.
                          k++;
                          HSSFCell cellA1 = row1.createCell(9);
                          cellA1.setCellValue("Xpath not found on page");
                          cellA1.setCellStyle(rStyle);
                        }

                      }
                    } catch (NullPointerException nullException) {
                      logger.error(nullException, nullException);
                    } catch (Exception emptyException) {
                      logger.error("Xpath Empty Entry found", emptyException);
                      row1 = sh1.getRow(k) != null ? (HSSFRow) sh1.getRow(k) : (HSSFRow) sh1.createRow(k);
                      HSSFCell cellA1 = row1.createCell(9);
                      cellA1.setCellValue("Xpath Empty Entry found");
                      cellA1.setCellStyle(yStyle);
                      k++;
                    }
                  }
                  // Columns 0 to 10 are sized after each Summary row's pass, so a sheet that gains
                  // more rows later is sized again.
                  for (int columnIndex = 0; columnIndex <= 10; columnIndex++) {
                    sh1.autoSizeColumn(columnIndex);
                  }
                } catch (Exception urlEmptyException) {
                  logger.error("Exception Occured: ", urlEmptyException);
                  logger.error("URL Empty Entry found", urlEmptyException);
                  row1 = (HSSFRow) sh1.createRow(1);
                  HSSFCell cellA1 = row1.createCell(1);
                  cellA1.setCellValue("URL Empty Entry found");
                  cellA1.setCellStyle(bStyle);
                }
              }
            } catch (Exception notRequiredException) {
              logger.error("Not required to validate", notRequiredException);
            }
          }
          // The output is written only here, once every row is done or the loop has been broken.
          if (driver != null) {
            driver.quit();
          }
          newWb.write(fos);
        }
        logger.info("Validation Completed!!!");
      }
    }
  }

  /**
   * Runs the Summary row's action on whatever page driver shows. Column 3 names the action (Enter,
   * Click or ExplicitWait), column 2 holds its XPath, and column 4 holds the text to type or the
   * timeout in seconds. Every failure, including a null driver, is logged and not rethrown.
   */
  public static void performSummaryAction(Workbook wb, String shNm, int num, WebDriver driver)
      throws Exception
  {
    try {
      // If the XPath cell is missing or not text, this throws and control goes to the outer catch.
      // That catch is the only place a plain Wait is handled, so a row that has an XPath and the
      // action Wait does nothing.
      String xpath = wb.getSheet("Summary").getRow(num).getCell(2).getStringCellValue();
      try {
        if (wb.getSheet("Summary").getRow(num).getCell(3).getStringCellValue()
            .equalsIgnoreCase("Enter"))
        {
          driver.findElement(By.xpath(xpath))
              .sendKeys(wb.getSheet("Summary").getRow(num).getCell(4).getStringCellValue());
        } else if (wb.getSheet("Summary").getRow(num).getCell(3).getStringCellValue()
            .equalsIgnoreCase("Click"))
        {
          driver.findElement(By.xpath(xpath)).click();
        } else if (wb.getSheet("Summary").getRow(num).getCell(3).getStringCellValue()
            .equalsIgnoreCase("ExplicitWait"))
        {
          // The timeout is in seconds: "10" waits up to 10 s for the element to become visible,
          // then throws, and the error is logged below.
          WebDriverWait wait = new WebDriverWait(driver,
              Integer.parseInt(wb.getSheet("Summary").getRow(num).getCell(4).getStringCellValue()));
          wait.until(ExpectedConditions.visibilityOfElementLocated(By.xpath(xpath)));
        }
      } catch (Exception elementException) {
        logger.error("Summary Page : " + xpath + " Element is not found", elementException);
      }
    } catch (Exception rowException) {
      try {
        if (wb.getSheet("Summary").getRow(num).getCell(3).getStringCellValue()
            .equalsIgnoreCase("Wait"))
        {
          String waitSeconds = wb.getSheet("Summary").getRow(num).getCell(4).getStringCellValue();
          // Column 4 holds whole seconds: "3" sleeps 3000 ms. A non-numeric value throws
          // NumberFormatException, which is logged below.
          int wait = Integer.parseInt(waitSeconds) * 1000;
          Thread.sleep(wait);
          logger.info("Raw Wait for : " + wait);
        }
      } catch (Exception waitException) {
        logger.error("No action required", waitException);
      }
    }
  }
}
