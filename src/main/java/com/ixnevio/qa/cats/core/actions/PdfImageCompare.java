/*
 * Compares two PDF files visually, page by page, and attaches each page's difference image to its
 * substep. Paths come from the test data. Identical paths pass with "Test Case Ignored", while
 * missing files or unequal page counts fail. Otherwise PDFUtility runs in visual mode with
 * differences highlighted in yellow, and each page gets its own image path before its compare
 * call. Exceptions outside the page loop fail the action with their message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.ActionHelper;
import com.ixnevio.qa.cats.core.actions.base.WebAction;
import com.ixnevio.qa.cats.core.actions.util.CompareMode;
import com.ixnevio.qa.cats.core.actions.util.PDFUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.SubStepResult;

import java.awt.Color;
import java.io.File;
import java.security.InvalidParameterException;

public class PdfImageCompare extends WebAction{
	
	/**
	 * Constructor
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public PdfImageCompare(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception{
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		
		ActionInputVO actionInput = action.getActionInput();

		String pdfFile1 ="";
		String pdfFile2 = "";
		
		try{
		// Splitting on semicolons drops the whitespace around them; any count other than two
		// throws InvalidParameterException, caught below.
		String[] tData = actionInput.getTestData().split("\\s*;\\s*");
		String[] expData = actionInput.getExpectedResult().split("\\s*;\\s*");
		
		if ((tData.length == 2) && (expData.length == 2)) {
			pdfFile1 = tData[0];
			pdfFile2 = tData[1];
		} else if (tData.length == 2) {
			pdfFile1 = tData[0];
			pdfFile2 = tData[1];
		} else {
			throw new InvalidParameterException("Invalid number of parameters");
		}
		
		File pdfFileLocation1 = new File(pdfFile1);
		File pdfFileLocation2 = new File(pdfFile2);
		
		if (( pdfFileLocation1 != null && pdfFileLocation1.isFile() ) && ( pdfFileLocation2!= null && pdfFileLocation2.isFile())){
			if(pdfFile1.equalsIgnoreCase(pdfFile2)){
				actionResult.setPassed();
				actionResult.setActualResult("Test Case Ignored");
			}else {
		
		PDFUtility pdfUtil = new PDFUtility();
		pdfUtil.compareAllPages(true);
		int pdfFile1PageCount = pdfUtil.getPageCount(pdfFile1);
		int pdfFile2PageCount = pdfUtil.getPageCount(pdfFile2);
		if(pdfFile1PageCount!=pdfFile2PageCount){
			actionResult.setFailed();
			actionResult.setActualResult("Both PDF have different page count");
		} else {
			pdfUtil.setCompareMode(CompareMode.VISUAL_MODE);
			pdfUtil.highlightPdfDifference(true);
			pdfUtil.highlightPdfDifference(Color.YELLOW);
			int totalPageMatch = 0;
			for(int page = 1;page<=pdfFile1PageCount;page++){
				SubStepResult substep = new SubStepResult(actionInput);
				substep.setDescription("Pdf image compare for: \n"+pdfFile1+"\n"+pdfFile2);
				substep.setTestData("Pdf page: "+page);
				try{
					// A path is generated for each page and set as the destination before that
					// page's compare call.
					String tempPath = ActionHelper.generateImageFilePath(action);
					String deltaImageLoc = ActionHelper.generateReportImagePath(actionInput.getSuiteName(), tempPath);
					pdfUtil.setImageDestinationPath(deltaImageLoc);
					boolean result = pdfUtil.compare(pdfFile1, pdfFile2, page, page);
					// The screenshot path is set only after compare returns, so a page whose
					// compare throws gets no image.
					substep.setScreenShotPath(deltaImageLoc);
					if(result){
						totalPageMatch++;
						substep.setPassed();
						substep.setActualResult("Both PDF file are visually same");						
					} else {
						substep.setFailed();
						substep.setFailureCode("Both PDF file are visually different");
					}
				}catch(Exception e){
					// An error fails only this page's substep, and the loop moves on to the next
					// page.
					substep.setFailed();
					substep.setFailureCode("Error during PDF file content compare " + e.getMessage());
				}
				actionResult.addSubstep(substep);
			}
			if(totalPageMatch>0){
				actionResult.setPassed();
			}else{
				actionResult.setFailed();
			}
		}
		}
		}else{
			actionResult.setFailed();
			actionResult.setActualResult("Pdf file is missing");
		}
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setActualResult(e.getMessage());

			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

}
