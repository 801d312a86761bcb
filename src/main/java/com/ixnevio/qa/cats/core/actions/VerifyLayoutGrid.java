/*
 * Verifies that the elements matched by one locator form a grid with the expected number of rows
 * and columns. execute confirms the locator resolves, records a snapshot and turns verifyGrid's
 * boolean into a passed or failed result. verifyGrid groups the matched elements by top and left
 * coordinate in sorted maps. It then checks the row count, the column count and the fill of the
 * last row or column against values that CreativeTestUtil.getRowColumnDF parses from the test data
 * and expected result. An optional pixel pattern after a hyphen lets surplus positions count only
 * when the gaps between them qualify.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.CreativeTestUtil;
import com.ixnevio.qa.cats.core.actions.util.ElementCoordinates;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class VerifyLayoutGrid extends Action {
	private static CATSLogger catsLogger = CATSLogger
			.getInstance(com.ixnevio.qa.cats.core.actions.VerifyLayoutGrid.class);


	public VerifyLayoutGrid(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, true);

	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			String testData = actionInput.getTestData();
			String expectedResult = actionInput.getExpectedResult();

			// The snapshot and the grid check run only after the locator resolves; otherwise the
			// action fails without calling verifyGrid.
			if (isElementExist(objLocator)) {
				actionResult.setSnapShotReference(driver, element);
				boolean elementVerified = verifyGrid(objLocator, testData,
						expectedResult);

				if (elementVerified) {
					actionResult.setPassed();
					actionResult.setActualResult("Layout verification successful");
				} else {
					actionResult.setFailed();
					actionResult.setActualResult("Layout verification failed");
				}

			} else {
				actionResult.setFailed();
				actionResult.setActualResult("Element does not exist");
			}

		} catch (UnreachableBrowserException e) {
			actionResult
			.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.error(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());

		} catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.error("Exception occurred: ", e);
		}

		return actionResult;
	}

	/**
	 * Returns true only when every key in the parsed map passes its check. Any exception yields
	 * false.
	 */
	public boolean verifyGrid(LocatorVO objLocator, String testData,
			String expectedResult) {
		String pixelPattern = null;
		String expResult = expectedResult;
		// The split is at the first hyphen: "X-Y" gives expResult "X" and pixelPattern "Y", and
		// later hyphens stay in the pattern. With no hyphen, the pattern stays null and the gap
		// checks are skipped.
		if (expectedResult.contains("-")) {
			pixelPattern = expectedResult.substring(expectedResult
					.indexOf('-') + 1);
			expResult = expectedResult.substring(0,
					expectedResult.indexOf('-'));

		}

		boolean flag = Boolean.FALSE;

		try {

			List<WebElement> elements = driver.findElements(getElement(objLocator));
			// The keys are tops (rows) and lefts (columns) in ascending order, so firstKey is the
			// smallest position and lastKey the largest. Each value is the number of elements at
			// that position.
			TreeMap<Integer,Integer> topmap=new TreeMap<>();
			TreeMap<Integer,Integer> leftmap=new TreeMap<>();

			// count elements per distinct top (rows) and left (columns) position
			for(int i=0;i<elements.size();i++){
				

				ElementCoordinates obj=new ElementCoordinates(elements.get(i));


				 Integer top=obj.getEleY();
				 Integer left=obj.getEleX();


				Integer rowcount=topmap.get(top);


				Integer columcount=leftmap.get(left);

				 if(rowcount==null){
					 topmap.put(top, 1);
					}
					else{
						topmap.put(top, ++rowcount);
					}

					if(columcount==null){
						leftmap.put(left, 1);
						}
						else{
							leftmap.put(left, ++columcount);
							
						}



			}


			
			int count=0;
			int row=0;
			int col=0;
			catsLogger.info("row map" +topmap.toString());
			catsLogger.info("column map" +leftmap.toString());

			// The map may hold "row", "column" and "df"; each key present adds at most one to
			// count.
			Map<String,String> mapRowColumDf= CreativeTestUtil.getRowColumnDF(testData, expResult);

			if (mapRowColumDf.get("row") != null){
				row=Integer.parseInt(mapRowColumDf.get("row"));



				if(topmap.size()==row){
					count++;
				}
				else if(topmap.size()>row && pixelPattern != null ){
					// count1 starts at 1 for the first row; each later top adds one when its gap
					// satisfies the pattern. For example, with tops 0, 5, 100, 200 and row 3, the
					// gaps are 5, 95 and 100. If only 95 and 100 qualify, count1 is 3 and the row
					// check passes. Removing the first key changes topmap, which the df check
					// reads later.
					int topmapfirstkey =topmap.firstKey();
					int count1=1;
					topmap.remove(topmap.firstKey());
					Set<Map.Entry<Integer,Integer>> set=topmap.entrySet();
					Iterator<Map.Entry<Integer,Integer>> itr=set.iterator();
					while(itr.hasNext()){


						
						int key =itr.next().getKey();


						// The gap is measured from the immediately preceding key, even if that
						// key's own gap was rejected.
						int uiDistance=key-topmapfirstkey;

						if(CreativeTestUtil.evaluteInequalities(uiDistance, CreativeTestUtil.getPixcelproperty(pixelPattern))){
							count1++;
						}
						topmapfirstkey=key;
						}
					if(count1==row){
						count++;
					}
					}
				}


			if (mapRowColumDf.get("column") != null){
				// A non-numeric row or column value throws here, which makes verifyGrid return
				// false.
				col=Integer.parseInt(mapRowColumDf.get("column"));

				if(leftmap.size()==col){
					count++;
				}
				else if(leftmap.size()>col && pixelPattern != null ){
					// This mirrors the row gap check, using left positions and the column count.
					int leftmapfirstkey =leftmap.firstKey();
					int count1=1;
					leftmap.remove(leftmap.firstKey());
					Set<Map.Entry<Integer,Integer>> set=leftmap.entrySet();
					Iterator<Map.Entry<Integer,Integer>> itr=set.iterator();
					while(itr.hasNext()){
						int key =itr.next().getKey();
						int uiDistance=key-leftmapfirstkey;
						if(CreativeTestUtil.evaluteInequalities(uiDistance, CreativeTestUtil.getPixcelproperty(pixelPattern))){
							count1++;
						}
						leftmapfirstkey=key;

						}
					if(count1==col){
						count++;
						}
					}
				}


			if (mapRowColumDf.get("df") != null){
				String df=mapRowColumDf.get("df");
				 if (df.equalsIgnoreCase("lr")){

					// For lr, the last row must hold between 1 and col elements. col stays 0 when
					// no column key is given, and then this cannot pass. With no matched elements,
					// lastKey throws and the result is false.
					if(topmap.get(topmap.lastKey())>=1 && topmap.get(topmap.lastKey())<=col){
						count++;
					}

				}
				 else if (df.equalsIgnoreCase("lc")){

					// For lc, the last column must hold between 1 and row elements.
					if(leftmap.get(leftmap.lastKey())>=1 && leftmap.get(leftmap.lastKey())<=row ){
						count++;
					}

				}

			}

			// A df value other than lr or lc, or any key besides the three, adds to the map's size
			// without ever incrementing count, so the check then fails.
			if(mapRowColumDf.size()==count)
			{
				flag=Boolean.TRUE;
			}
			return flag;

		} catch (Exception e) {
			// Every exception in the check is logged with this message and gives false.
			catsLogger.error("Element not present");
		}
		return flag;
	}
}
