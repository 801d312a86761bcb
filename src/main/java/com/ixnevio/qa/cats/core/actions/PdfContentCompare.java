/*
 * Compares the text of two PDF files page by page and records one substep per page. Both paths
 * come from the test data. Identical paths pass at once, while missing files or unequal page
 * counts fail. Otherwise each page is compared in text mode through PDFUtility. Exceptions outside
 * the page loop, including a wrong number of paths, fail the action with their message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.CompareMode;
import com.ixnevio.qa.cats.core.actions.util.PDFUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.SubStepResult;

import java.io.File;
import java.security.InvalidParameterException;

public class PdfContentCompare extends Action {

	/**
	 * Constructor
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public PdfContentCompare(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);

	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		
		ActionInputVO actionInput = action.getActionInput();
		
		String pdfFile1 ="";
		String pdfFile2 = "";
		
		try{
		// Splitting on semicolons drops the whitespace around them, so "a.pdf ; b.pdf" gives two
		// paths; any other count ends in InvalidParameterException, caught below.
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
			// Paths that match apart from case pass without opening either PDF.
			if(pdfFile1.equalsIgnoreCase(pdfFile2)){
				actionResult.setPassed();
			}else {
		
		PDFUtility pdfUtil = new PDFUtility();
		pdfUtil.compareAllPages(true);
		int pdfFile1PageCount = pdfUtil.getPageCount(pdfFile1);
		int pdfFile2PageCount = pdfUtil.getPageCount(pdfFile2);
		int totalPageMatch = 0;
		if(pdfFile1PageCount!=pdfFile2PageCount){
			actionResult.setFailed();
			actionResult.setActualResult("Both PDF have different page count");
		} else {
			pdfUtil.setCompareMode(CompareMode.TEXT_MODE);
			// Pages count from 1, and both files are compared at the same page number.
			for(int page = 1;page<=pdfFile1PageCount;page++){
				SubStepResult substep = new SubStepResult(actionInput);
				substep.setDescription("Pdf content compare for: \n"+pdfFile1+"\n"+pdfFile2);
				substep.setTestData("Pdf page: "+page);
				try{
					boolean result = pdfUtil.compare(pdfFile1, pdfFile2, page, page);
					if(result){
						totalPageMatch++;
						substep.setPassed();
						substep.setActualResult("Both PDF file have same content");
					} else {
						substep.setFailed();
						substep.setFailureCode("Both PDF file have different content");
					}
				}catch(Exception e){
					// An error on one page fails only its substep and is not counted as a match;
					// the loop continues.
					substep.setFailed();
					substep.setFailureCode("Error during PDF file content compare " + e.getMessage());
				}
				actionResult.addSubstep(substep);
			}
			// The overall status is passed only when every page matches. Pages that differ show
			// up as failed substeps.
			if(totalPageMatch == pdfFile1PageCount){
				actionResult.setPassed();
			} else {
				actionResult.setFailed();
				actionResult.setActualResult("Both PDF have different content");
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
