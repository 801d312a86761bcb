/*
 * Checks that the elements recorded in an Excel object repository can still be found in a live
 * Firefox session, and writes the results to a new workbook named after the input with a
 * _Validation suffix. main takes the repository path from CATSRecorderDetails.properties and walks
 * the Summary sheet row by row, running each row's action through performStep. For rows flagged
 * Yes, it opens the row's URL and probes the selected XPaths of the sheet that the row names.
 * Results go to a sheet of the same name whose headers come from writeHeaderRow, and the cells are
 * colour-coded by outcome.
 */
package com.ixnevio.qa.cats.core.orm;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;
import java.util.regex.Pattern;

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
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

public class ORValidator {
	private static CATSLogger logger = CATSLogger.getInstance(ORValidator.class);
	
	/**
	 * Fills row 0 of a sheet that must already exist with ten bold, sky-blue headers; main relies
	 * on columns 1 (URL), 8 (XPATH) and 9 (STATUS) matching this layout.
	 */
	public static void writeHeaderRow(HSSFWorkbook wb,String shNmC) {
	//Writing Mandatory Headers
		HSSFFont helvetica10bold = wb.createFont();
		helvetica10bold.setBold(true);
		CellStyle Ostyle = wb.createCellStyle();
		Ostyle.setFillForegroundColor(IndexedColors.SKY_BLUE.getIndex());
		Ostyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		Ostyle.setFont(helvetica10bold);

		//Creating headers
		Sheet sh1C = wb.getSheet(shNmC);
		//Create Row
		HSSFRow rowC1 = (HSSFRow) sh1C.createRow(0);

		//Writing Headers URL : PAGE : XPath : 
		HSSFCell cellC1A0 = rowC1.createCell(0);
		cellC1A0.setCellValue("PAGE");
		cellC1A0.setCellStyle(Ostyle);

		HSSFCell cellC1A1 = rowC1.createCell(1);
		cellC1A1.setCellValue("URL");
		cellC1A1.setCellStyle(Ostyle);

		HSSFCell cellC1A2 = rowC1.createCell(2);
		cellC1A2.setCellValue("ELEMENT");
		cellC1A2.setCellStyle(Ostyle);

		HSSFCell cellC1A3 = rowC1.createCell(3);
		cellC1A3.setCellValue("ELEMENTTYPE");
		cellC1A3.setCellStyle(Ostyle);

		HSSFCell cellC1A4 = rowC1.createCell(4);
		cellC1A4.setCellValue("ELEMENTVALUE");
		cellC1A4.setCellStyle(Ostyle);

		HSSFCell cellC1A5 = rowC1.createCell(5);
		cellC1A5.setCellValue("ELEMENTNAME");
		cellC1A5.setCellStyle(Ostyle);

		HSSFCell cellC1A6 = rowC1.createCell(6);
		cellC1A6.setCellValue("HTMLID");
		cellC1A6.setCellStyle(Ostyle);

		HSSFCell cellC1A7 = rowC1.createCell(7);
		cellC1A7.setCellValue("CLASSNAME");
		cellC1A7.setCellStyle(Ostyle);

		HSSFCell cellC1A8 = rowC1.createCell(8);
		cellC1A8.setCellValue("XPATH");
		cellC1A8.setCellStyle(Ostyle);

		HSSFCell cellC1A9 = rowC1.createCell(9);
		cellC1A9.setCellValue("STATUS");
		cellC1A9.setCellStyle(Ostyle);
	}
	
	public static void main(String[] args) throws Exception {
		Properties prop = PropertiesCache.loadProperties(CATSGlobal.configFolderLocation+File.separator+"CATSRecorderDetails.properties"); 
		String objRepFile = prop.getProperty("ObjectRepository");
		
		//Reading input Excel file
		FileInputStream fis = new FileInputStream(objRepFile);
		Workbook wb = WorkbookFactory.create(fis);
		// These persist across Summary rows: the browser and URL stay in use until a later row
		// supplies a new URL, and k is the next output row on the current result sheet.
		HSSFRow rowC1 = null;
		String URL = "";
		WebDriver driver = null;
		int k;
		k=1;
		
		// The output name drops only the file extension, e.g. "repo.xls" becomes
		// "repo_Validation.xls".
		String[] fileName = {objRepFile.replaceFirst("\\.[^.\\\\/]*$", "")};
		
		
		//Creating a new Excel file to store URL : PAGE : XPath : Status
		try (FileOutputStream fos = new FileOutputStream(fileName[0]+"_Validation.xls", false)) {
			//Creating Work book and worksheet
			HSSFWorkbook newWb = new HSSFWorkbook();

			// Status colours: green for a probed XPath, red when the lookup throws, yellow when a
			// repository row cannot be read, and blue when the whole sheet check fails.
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

			// Starts at 1 to skip the header, and rows without a first cell are skipped. prevNm
			// comes from the row above, so that consecutive rows naming the same sheet can be
			// recognised.
			for(int num=1;num<=wb.getSheet("Summary").getLastRowNum();num++){
				if(wb.getSheet("Summary").getRow(num) == null || wb.getSheet("Summary").getRow(num).getCell(0) == null){
					continue;
				}
				String prevNm = (wb.getSheet("Summary").getRow(num-1) == null || wb.getSheet("Summary").getRow(num-1).getCell(0) == null) ? "" : wb.getSheet("Summary").getRow(num-1).getCell(0).getStringCellValue();
				String shNm = wb.getSheet("Summary").getRow(num).getCell(0).getStringCellValue();
				// The action runs before this row's browser launch, so it uses a driver left over
				// from an earlier row; while none exists, the lookup fails inside performStep and
				// is only printed.
				performStep(wb, shNm, num,driver);
				try{
					if(!shNm.equalsIgnoreCase("METADATA")){
						// Summary columns used: 0 sheet name, 1 URL, 5 run flag, 6 sequence; the
						// METADATA sheet is never validated.
						if(wb.getSheet("Summary").getRow(num).getCell(5).getStringCellValue().equalsIgnoreCase("Yes")){
							String sequence = wb.getSheet("Summary").getRow(num).getCell(6).getStringCellValue();
							Sheet sh = wb.getSheet(shNm);
							boolean revisited = false;
							// There are three cases. The same sheet as the row above keeps k, a
							// sheet seen earlier appends after its last row, and a new sheet gets
							// headers and starts at row 1.
							if(shNm.equalsIgnoreCase(prevNm)){
							}else if(newWb.getSheet(shNm) != null){
								revisited = true;
								k = newWb.getSheet(shNm).getLastRowNum()+1;
							}else{
		
								newWb.createSheet(shNm);
								writeHeaderRow(newWb,shNm);
								k=1;
							}
							Sheet sh1 = newWb.getSheet(shNm);
							try{
								//TD URL displayed only for first row
								try{
									// A missing URL cell throws a NullPointerException that is
									// swallowed, so no browser starts and the previous URL and
									// driver carry on.
									if(!wb.getSheet("Summary").getRow(num).getCell(1).getStringCellValue().isEmpty()){
										// The URL is read from the Summary row that triggered
										// the launch.
										URL = wb.getSheet("Summary").getRow(num).getCell(1).getStringCellValue();
										Thread.sleep(2000);
										driver = new FirefoxDriver();
										Thread.sleep(2000);
										driver.get(URL);
										//Check if launched site is in complete state
										String state = String.valueOf(((JavascriptExecutor) driver).executeScript("return document.readyState"));
					
										// This break leaves the whole Summary loop, so the driver
										// is quit and the output is saved with whatever was
										// written so far.
										if (!state.equals("complete")) {
											System.out.println("Site launched is not success");
											break;
										} else {
											System.out.println("Site launched success");
					
										}
										driver.manage().window().maximize();
									}
								}catch(NullPointerException e){
									
								}
								//For every Row
								if(revisited || shNm.equalsIgnoreCase(prevNm)){
									
								}else{
									rowC1 = (HSSFRow) sh1.createRow(1);
									HSSFCell cellC1A1 = rowC1.createCell(1);
									System.out.println(URL);
									cellC1A1.setCellValue(URL);
								}
								for(int i=1;i<=sh.getLastRowNum();i++){
									try{
										// Because && binds tighter than ||, "Yes" in column 9
										// selects a row whatever its sequence, while "Y" selects
										// it only when column 10 equals the Summary sequence.
										if(sh.getRow(i).getCell(9).getStringCellValue().equalsIgnoreCase("Yes") || sh.getRow(i).getCell(9).getStringCellValue().equalsIgnoreCase("Y") && sh.getRow(i).getCell(10).getStringCellValue().equalsIgnoreCase(sequence)){
											//Get WebElement details
											String xpath = sh.getRow(i).getCell(8).getStringCellValue();
											System.out.println(k+" : "+xpath+" : ");
											//Writing status report details on new workbook
											boolean status;
											try{
												// Example for a new sheet: k is 1, so the first
												// XPath goes into row 1 beside the URL; k then
												// becomes 2, and the next XPath gets a fresh row 2.
												if(k!=1){
													rowC1 = (HSSFRow) sh1.createRow(k);
												}
												HSSFCell cellC1A0 = rowC1.createCell(8);
												cellC1A0.setCellValue(xpath);
												Boolean tmp = false;
												if (driver != null){
												tmp = driver.findElement(By.xpath(xpath))
														.isDisplayed();
						
												}
												status = tmp;
												System.out.println(status);
												HSSFCell cellC1A1 = rowC1.createCell(9);
												cellC1A1.setCellValue(status);
												cellC1A1.setCellStyle(gStyle);
												k++;
												
											}catch(NullPointerException e){
												
											}catch(Exception e){
												System.out.println("Xpath not found on page");
												k++;
												HSSFCell cellC1A1 = rowC1.createCell(9);
												cellC1A1.setCellValue("Xpath not found on page");
												cellC1A1.setCellStyle(rStyle);
											}
					
								
									
										}
									}catch(NullPointerException e){
										
									}catch(Exception e){
										// Reached for example when a cell holds a non-text value;
										// a missing row or cell instead raises a
										// NullPointerException, which the catch above drops
										// without writing anything.
										System.out.println("Xpath Empty Entry found");
										rowC1 = sh1.getRow(k) != null ? (HSSFRow) sh1.getRow(k) : (HSSFRow) sh1.createRow(k);
										HSSFCell cellC1A1 = rowC1.createCell(9);
										cellC1A1.setCellValue("Xpath Empty Entry found");
										cellC1A1.setCellStyle(yStyle);
										k++;
									}
								
								}
								for(int columnIndex = 0; columnIndex <= 10; columnIndex++) {
									   sh1.autoSizeColumn(columnIndex);
								}
							}catch (Exception e){
								// Any other failure during the launch or the row loop recreates
								// row 1 and puts a blue "URL Empty Entry found" cell in its column
								// 1.
								logger.error("Exception Occured: ", e);
								System.out.println(e.getMessage());
								System.out.println("URL Empty Entry found");
								rowC1 = (HSSFRow) sh1.createRow(1);
								HSSFCell cellC1A1 = rowC1.createCell(1);
								cellC1A1.setCellValue("URL Empty Entry found");
								cellC1A1.setCellStyle(bStyle);
								
							}
						}
					}
				}catch (Exception e){
				
				}	
			}
			if (driver != null) {
				driver.quit();
			}
			newWb.write(fos);
		}
		System.out.println("Validation Completed!!!");
	}
	
	/**
	 * Reads one Summary row, with column 2 as the XPath, column 3 as the action and column 4 as
	 * its value. Enter types the value, Click clicks, and ExplicitWait waits up to that many
	 * seconds for visibility; failures are printed, not thrown.
	 */
	public static void performStep(Workbook wb,String ShNm,int num,WebDriver driver) throws Exception{
		try{
			String xpath = wb.getSheet("Summary").getRow(num).getCell(2).getStringCellValue();
			try{
				if(wb.getSheet("Summary").getRow(num).getCell(3).getStringCellValue().equalsIgnoreCase("Enter")){
					driver.findElement(By.xpath(xpath)).sendKeys(wb.getSheet("Summary").getRow(num).getCell(4).getStringCellValue());
				}else if(wb.getSheet("Summary").getRow(num).getCell(3).getStringCellValue().equalsIgnoreCase("Click")){
					driver.findElement(By.xpath(xpath)).click();
				}else if(wb.getSheet("Summary").getRow(num).getCell(3).getStringCellValue().equalsIgnoreCase("ExplicitWait")){
					WebDriverWait wait = new WebDriverWait(driver,Integer.parseInt(wb.getSheet("Summary").getRow(num).getCell(4).getStringCellValue()));
					wait.until(ExpectedConditions.visibilityOfElementLocated(By.xpath(xpath)));
				}	
			}catch(Exception e){
				System.out.println("Summary Page : "+xpath+" Element is not found");
			}
		}catch(Exception  e){
			// Reached only when reading the XPath cell throws, for example when the cell is
			// missing. A Wait action then sleeps column 4 seconds, so "3" gives 3000 ms.
			try{
				if(wb.getSheet("Summary").getRow(num).getCell(3).getStringCellValue().equalsIgnoreCase("Wait")){
					String abc = wb.getSheet("Summary").getRow(num).getCell(4).getStringCellValue();
					int wait = Integer.parseInt(abc);
					wait = wait*1000;
					Thread.sleep(wait);
					System.out.println("Raw Wait for : "+wait);
				}
			}catch(Exception ex){
				System.out.println("No action required");
			}
		}
	}
}
