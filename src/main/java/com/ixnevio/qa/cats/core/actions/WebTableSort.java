package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.util.ArrayList;
import java.util.List;

import org.openqa.selenium.By;

/**
 * Action to Click on Column headers of a web table based on order of the Test
 * Data Header Names or column index for added to column header for sorting
 * 
 */
public class WebTableSort extends Action {
	private static CATSLogger catsLogger = CATSLogger
			.getInstance(WebTableSort.class);

	public WebTableSort(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * Clicks each header named in the test data in the listed order, so a later entry is clicked
	 * after an earlier one. Any exception outside the per-entry handling makes the whole action
	 * done-failed.
	 */
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();

		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		String foundLocator = ""; // get the xpath that worked

		try {
			LocatorVO objLocator = actionInput.getEleLocator();

			By eleLocator = getElement(objLocator);

			if (null != eleLocator) {
				this.element = driver.findElement(eleLocator);
				actionResult.setSnapShotReference(driver, element);
			} else {
				actionResult.setIgnoreSnapShot(true);
				this.element = null;
			}
			// Splits on semicolons and drops the spaces around them, e.g. "2 ; Name" gives "2" and
			// "Name".
			String[] tData = (actionInput.getTestData()).split("\\s*;\\s*");
			List<String> data = new ArrayList<String>();

			for (String x : tData) {

				// An entry that parses as an integer is taken as a 1-based XPath column position.
				// Any exception in this block, including a failed click, falls through to the
				// column-name handling below.
				try {
					// it is numeric so that is the column index based
					// sort
					String tempVal1 = String.valueOf(Integer.parseInt(x));
					// Reformatting the parsed number normalises the index, e.g. "03" becomes "3".
					data.add(tempVal1);

					ArrayList<String> aars = new ArrayList<String>();
					objLocator.getXpath();

					aars.add(objLocator.getXpath() + "/thead/tr/th["
							+ tempVal1 + "]");
					aars.add(objLocator.getXpath() + "/tbody/tr/td["
							+ tempVal1 + "]");
					// Header cells are tried before body cells, and the first candidate that
					// matches at least one element is clicked.
					foundLocator = findWhichxpath(aars);

					driver.findElement(By.xpath(foundLocator)).click();
				} catch (Exception e) {
					// it is a column name
					String tempVal2 = x;
					data.add(tempVal2);
					String locator = objLocator.getXpath();
					ArrayList<String> aars = new ArrayList<String>();
					// Column names must not contain a single quote, because they are inserted
					// between single quotes in the XPath.
					aars.add(objLocator.getXpath() + "/thead/tr/th[contains(text(),'"
							+ tempVal2 + "')]");
					aars.add(objLocator.getXpath()
							+ "/tbody/tr/td[count(//thead/tr/th[.='"
							+ tempVal2 + "']/preceding-sibling::th)+1]");
					aars.add(objLocator.getXpath()
							+ "/tbody/tr/td[count(" + locator
							+ "/tbody/tr/th[.='" + tempVal2
							+ "']/preceding-sibling::th)+1]");
					aars.add(objLocator.getXpath()
							+ "/tbody/tr/td[count(//table/thead/tr/th[.='"
							+ tempVal2 + "']/preceding-sibling::th)]");
					// loop through the ArrayList and find a way that works and
					// then you
					// can use it in your click statement.
					foundLocator = findWhichxpath(aars);
					driver.findElement(By.xpath(foundLocator)).click();
				}

			}

			catsLogger.info(data);
			actionResult.setPassed();
		} catch (Exception e) {

			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());

			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

	/**
	 * Returns the first XPath, in list order, that matches at least one element. If none match, it
	 * returns a fixed message instead of an XPath. Each candidate is printed to standard output.
	 */
	private String findWhichxpath(ArrayList<String> ListofXpaths) {
		// loop through the list of ListofXpaths and return the first one
		// that matches at least one element
		String xpathThatWorks = "none of the xpaths worked";

		for (String eachxPath : ListofXpaths) {
			System.out.println(eachxPath);
			if (driver.findElements(By.xpath(eachxPath)).size() > 0) {
				xpathThatWorks = eachxPath;
				return xpathThatWorks;

			}
		}
		return xpathThatWorks;
	}

}
