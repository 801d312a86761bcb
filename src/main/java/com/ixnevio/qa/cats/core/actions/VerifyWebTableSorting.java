/*
 * Checks whether one or more columns of a web table are sorted in ascending or descending order.
 * execute resolves the table from the action's locator and reads column specs from the test data.
 * Each spec is a column index or header text, optionally prefixed by a date format and "!". For
 * each spec it builds candidate XPaths, keeps the first one that findWhichxpath finds on the page,
 * and reads every matching cell. Cells become epoch seconds, Long or Double numbers, or raw
 * strings, and the matching comparison helper checks them against the expected result "ASC" or
 * "DES". Each column sets the result again, and any exception is turned into a done-failed result.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

/**
 * Relies on the driver and element fields inherited from Action; element holds the table when its
 * locator resolves.
 */
public class VerifyWebTableSorting extends Action {

	/**
	 * One logger per class, used to log the expected result and the stack trace of any caught
	 * exception.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyWebTableSorting.class);

	@SuppressWarnings("deprecation")
	public VerifyWebTableSorting(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * Runtime failures are reported through the returned result rather than thrown, because the
	 * outer catch wraps the whole body.
	 */
	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		// Starts empty so that test data with no column specs still returns a non-null actual
		// result.
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();
		String foundLocator = "";
		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			By eleLocator = getElement(objLocator);

			// The table element is only used for the snapshot; the column XPaths below are built
			// from objLocator.getXpath() whichever branch runs.
			if (null != eleLocator) {
				element = driver.findElement(eleLocator);
				actionResult.setSnapShotReference(driver, element);
			} else {
				actionResult.setIgnoreSnapShot(true);
				element = null;
			}

			String col;
			boolean col_double=false;

			// Splits on semicolons and drops the whitespace around them, so "2 ; Price" gives the
			// two specs "2" and "Price".
			String[] tData = actionInput.getTestData().split("\\s*;\\s*");
			String[] dataType = actionInput.getExpectedResult().split("\\s*;\\s*");

			// The whole expected result is compared case-insensitively, so "asc" means ascending,
			// while "ASC;DES" matches neither value and ends as "Invalid Expected Data".
			String order_str = actionInput.getExpectedResult();
			catsLogger.info(actionInput.getExpectedResult());
			String dateFormat[];
			// Set by each non-date cell in turn, so the last such cell read decides whether a
			// column is compared as text or as numbers.
			boolean fetchedValueString = true;
			boolean fetchDateValue=false;
			List<String> data = new ArrayList<String>();

			for (String x : tData) {
				// "format!column" selects a date column parsed with the given format
				 dateFormat=x.split("!");
				// Only the first two pieces are used. Without "!" the whole spec is the column,
				// and fetchDateValue is reset so a date setting from an earlier spec does not
				// carry over.
				if(dateFormat.length>1)
				{
				x = dateFormat[1];
				fetchDateValue=true;
				}
				else
				{
					x = dateFormat[0];
					fetchDateValue=false;
				}
				 
				try {
					// Parsing decides between index and header. "3" stays here, "03" is normalised
					// to "3", and "Price" throws NumberFormatException and goes to the header
					// branch.
					col = String.valueOf(Integer.parseInt(x));
					data.add(col);
						
						ArrayList<String> aars = new ArrayList<String>();

						String s = objLocator.getXpath();

						// XPath positions are 1-based, so column 1 is the first cell of each row.
						// Body cells are tried before the header td and th forms.
						aars.add(objLocator.getXpath() + "/tbody/tr/td[" + col + "]");
						//if the above path is not found try using below paths
						aars.add(objLocator.getXpath() + "/thead/tr/td[" + col + "]");
						aars.add(objLocator.getXpath() + "/thead/tr/th[" + col + "]");
						
						// Holds the first candidate that matches at least one element on the page.
						foundLocator = findWhichxpath(aars); 
						
							Pattern catsPattern = Pattern.compile("(\\d+,?)\\d+\\.?\\d*");  
		        	        List<Object> val = new ArrayList<>();
		        	        // One element per matching row, read in document order, which is the
		        	        // order checked for sorting.
		        	        List < WebElement > names = driver.findElements(By.xpath(foundLocator));
		        	        
		        	        // Sized to the cell count, but only the slots of non-numeric cells are
		        	        // filled.
		        	        String[] beforeSort_name = new String[names.size()];  
		        	        
		        	        for (int i = 0; i < names.size(); i++) {
		        	        	if(fetchDateValue)
		        				{
		        					// A fresh formatter per cell, using the English locale so that
		        					// month and day names parse whatever the JVM default locale
		        					// is.
		        					DateFormat format = new SimpleDateFormat(dateFormat[0],Locale.ENGLISH);
		        					// Ordinal suffixes that follow a digit are removed first, so
		        					// "1st" becomes "1". Text that still does not fit the format
		        					// throws ParseException, which the outer catch reports.
		        					Date date = format.parse(names.get(i).getText().trim().replaceAll("(?<=\\d)(st|nd|rd|th)", ""));
		        					// Milliseconds divided by 1000 gives whole seconds as a Long,
		        					// so date columns are compared as numbers, never as text.
		        					val.add((date.getTime()/1000));
		        				}
		        	        	else
		        	        	{
				   	        		Pattern p2 = Pattern.compile("^\\d+(\\.\\d+)?$");
				   	        		// Commas are removed, then the whole trimmed text must be
				   	        		// digits with an optional fractional part. "1,234" becomes
				   	        		// 1234 and "12.50" becomes 12.5, while "-3" or "5%" do not
				   	        		// match and are kept as text.
				   	        		Matcher m = p2.matcher(names.get(i).getText().trim().replaceAll(",", ""));
				   	        		
				   	        		if (m.find()) {
				   	        				fetchedValueString = false;
				   	        				
					   	        			// A decimal point selects Double and sets col_double;
					   	        			// nothing resets that flag, so later specs are also
					   	        			// compared as doubles.
					   	        			if (m.group().contains(".")) {

						   	        			col_double=true;
						   	        			val.add(Double.parseDouble(m.group()));
					   	        			} else {

						   	        			val.add(Long.parseLong(m.group()));
					   	        			}
				   	        			} else {
				   	        				fetchedValueString = true;
				   	        				 beforeSort_name[i] = names.get(i).getText().trim();
				   	        			}
		        	        	}
		        	        	
		        		        
		        	         }
		        	        
		        	        // Text order is used only when the last non-date cell was not numeric
		        	        // and the column is not a date column.
		        	        if(fetchedValueString && !fetchDateValue) {
		        	        	if (order_str.equalsIgnoreCase("ASC")) {
				                     // String.compareTo is lexicographic and case-sensitive, so
				                     // "B" sorts before "a" and "10" before "9".
				                     if (isAscSort(beforeSort_name)) {
				                    	 actionResult.setPassed();
				     					 actionResult.setActualResult("Data is in Ascending order");
				                     } else {
				                    	 actionResult.setFailed();
				    					 actionResult.setActualResult("Data is not in expected order");
				                     }
				                 } else if (order_str.equalsIgnoreCase("DES")) {
				                     if (isDesSort(beforeSort_name)) {
				                    	 actionResult.setPassed();
				     					 actionResult.setActualResult("Data is in Descending order");
				                     } else {
				                    	 actionResult.setFailed();
				    					 actionResult.setActualResult("Data is not in expected order");
				                     }
				                 } else {
				                	 actionResult.setActualResult("Invalid Expected Data");
				                 	 actionResult.setFailed();
				                 }
		        	        }
		        	        else {
		        	        	if (col_double) {
		        	        		// Whole numbers read as Long are widened, so a column mixing
		        	        		// "5" and "7.5" is compared as numbers.
		        	        		Double[] arrDouble=val.stream().map(v -> ((Number) v).doubleValue()).toArray(Double[]::new);
			                     if (order_str.equalsIgnoreCase("ASC")) {
			                    	 if (isAscSortDouble(arrDouble)) {
			                        	 actionResult.setPassed();
			         					 actionResult.setActualResult("Data is in Ascending order");
			                         } else {
			                        	 actionResult.setFailed();
			        					 actionResult.setActualResult("Data is not in expected order");
			                         }
			                     } else if (order_str.equalsIgnoreCase("DES")) {
			                    	 if (isDesSortDouble(arrDouble)) {
			                        	 actionResult.setPassed();
			         					 actionResult.setActualResult("Data is in Descending order");
			                         } else {
			                        	 actionResult.setFailed();
			        					 actionResult.setActualResult("Data is not in expected order");
			                         }
			                     } else {
			                    	 actionResult.setActualResult("Invalid Expected Data");
			                     	 actionResult.setFailed();
			                     }
			                 } 
		        	        	else {
			                     // Reached for date columns and for columns whose numbers had no
			                     // decimal point.
			                     Long[] arr=val.stream().toArray(Long[]::new);
			                     if (order_str.equalsIgnoreCase("ASC")) {
			                         if (isAscSortLong(arr)) {
			                        	 actionResult.setPassed();
			         					 actionResult.setActualResult("Data is in Ascending order");
			                         } else {
			                        	 actionResult.setFailed();
			        					 actionResult.setActualResult("Data is not in expected order");
			                         }
			                     } else if (order_str.equalsIgnoreCase("DES")) {
			                         if (isDesSortLong(arr)) {
			                        	 actionResult.setPassed();
			         					 actionResult.setActualResult("Data is in Descending order");
			                         } else {
			                        	 actionResult.setFailed();
			        					 actionResult.setActualResult("Data is not in expected order");
			                         }
			                     } else {
			                    	 actionResult.setActualResult("Invalid Expected Data");
			                 		 actionResult.setFailed();
			                     }
		        	        	}
		        	        }		

				} catch (NumberFormatException e) {
					// column given by header text instead of index
					String col_str = x;
					data.add(col_str);
					String locator = objLocator.getXpath();
					ArrayList<String> aars = new ArrayList<String>();
					// Finds the body cell under the header whose text equals the spec exactly. A
					// header that is the third th has two preceding siblings, so this selects
					// td[3]; the trailing predicate makes the path match nothing when no such
					// header exists.
					aars.add(objLocator.getXpath() + "/tbody/tr/td[count(" + locator + "/thead/tr/th[.='" + col_str + "']/preceding-sibling::th)+1][" + locator + "/thead/tr/th[.='" + col_str + "']]");
					// The same count without the +1, so a header that is the third th selects
					// td[2].
					aars.add(objLocator.getXpath() + "/tbody/tr/td[count(" + locator + "/thead/tr/th[.='" + col_str + "']/preceding-sibling::th)]");
					// Same as the first candidate, but looks for the header th inside tbody rows,
					// for tables that have no thead.
					aars.add(objLocator.getXpath() + "/tbody/tr/td[count(" + locator + "/tbody/tr/th[.='" + col_str + "']/preceding-sibling::th)+1][" + locator + "/tbody/tr/th[.='" + col_str + "']]");
					foundLocator = findWhichxpath(aars);
					
					Pattern catsPattern = Pattern.compile("(\\d+,?)\\d+\\.?\\d*");  
	        	     List<Object> val = new ArrayList<>();
	        	     List < WebElement > names = driver.findElements(By.xpath(foundLocator));
	        	        
	        	      String[] beforeSort_name = new String[names.size()];  
	        	        
	        	        for (int i = 0; i < names.size(); i++) {
	        	        	if(fetchDateValue)
	        				{
	        					// From here the header branch reads, converts and compares the
	        					// cells exactly as the index branch does.
	        					DateFormat format = new SimpleDateFormat(dateFormat[0],Locale.ENGLISH);
	        					Date date = format.parse(names.get(i).getText().trim().replaceAll("(?<=\\d)(st|nd|rd|th)", ""));
	        					val.add((date.getTime()/1000));
	        				}
	        	        	else
	        	        	{
			   	        		Pattern p2 = Pattern.compile("^\\d+(\\.\\d+)?$");
			   	        		Matcher m = p2.matcher(names.get(i).getText().trim().replaceAll(",", ""));
			   	        		
			   	        		if (m.find()) {
			   	        				fetchedValueString = false;
			   	        				
				   	        			if (m.group().contains(".")) {

					   	        			col_double=true;
					   	        			val.add(Double.parseDouble(m.group()));
				   	        			} else {

					   	        			val.add(Long.parseLong(m.group()));
				   	        			}
			   	        			} else {
			   	        				fetchedValueString = true;
			   	        				 beforeSort_name[i] = names.get(i).getText().trim();
			   	        			}
	        	        	}
	        	        	
	        		        
	        	         }
	        	        // Same decision as in the index branch: text comparison only when the last
	        	        // non-date cell was non-numeric.
	        	        if(fetchedValueString && !fetchDateValue) {
	        	        	if (order_str.equalsIgnoreCase("ASC")) {
			                     if (isAscSort(beforeSort_name)) {
			                    	 actionResult.setPassed();
			     					 actionResult.setActualResult("Data is in Ascending order");
			                     } else {
			                    	 actionResult.setFailed();
			    					 actionResult.setActualResult("Data is not in expected order");
			                     }
			                 } else if (order_str.equalsIgnoreCase("DES")) {
			                     if (isDesSort(beforeSort_name)) {
			                    	 actionResult.setPassed();
			     					 actionResult.setActualResult("Data is in Descending order");
			                     } else {
			                    	 actionResult.setFailed();
			    					 actionResult.setActualResult("Data is not in expected order");
			                     }
			                 } else {
			                	 actionResult.setActualResult("Invalid Expected Data");
			                 	 actionResult.setFailed();
			                 }
	        	        }
	        	        else {
	        	        	if (col_double) {
	        	        		// Long values are widened to double, so mixed whole and decimal
	        	        		// cells compare numerically, for example 5 then 7.5.
	        	        		Double[] arrDouble=val.stream().map(v -> ((Number) v).doubleValue()).toArray(Double[]::new);
		                     if (order_str.equalsIgnoreCase("ASC")) {
		                    	 if (isAscSortDouble(arrDouble)) {
		                        	 actionResult.setPassed();
		         					 actionResult.setActualResult("Data is in Ascending order");
		                         } else {
		                        	 actionResult.setFailed();
		        					 actionResult.setActualResult("Data is not in expected order");
		                         }
		                     } else if (order_str.equalsIgnoreCase("DES")) {
		                    	 if (isDesSortDouble(arrDouble)) {
		                        	 actionResult.setPassed();
		         					 actionResult.setActualResult("Data is in Descending order");
		                         } else {
		                        	 actionResult.setFailed();
		        					 actionResult.setActualResult("Data is not in expected order");
		                         }
		                     } else {
		                    	 actionResult.setActualResult("Invalid Expected Data");
		                     	 actionResult.setFailed();
		                     }
		                 } 
	        	        	else {
		                     Long[] arr=val.stream().toArray(Long[]::new);
		                     if (order_str.equalsIgnoreCase("ASC")) {
		                         if (isAscSortLong(arr)) {
		                        	 actionResult.setPassed();
		         					 actionResult.setActualResult("Data is in Ascending order");
		                         } else {
		                        	 actionResult.setFailed();
		        					 actionResult.setActualResult("Data is not in expected order");
		                         }
		                     } else if (order_str.equalsIgnoreCase("DES")) {
		                         if (isDesSortLong(arr)) {
		                        	 actionResult.setPassed();
		         					 actionResult.setActualResult("Data is in Descending order");
		                         } else {
		                        	 actionResult.setFailed();
		        					 actionResult.setActualResult("Data is not in expected order");
		                         }
		                     } else {
		                    	 actionResult.setActualResult("Invalid Expected Data");
		                 		 actionResult.setFailed();
		                     }
	        	        	}
	        	        }
				}
			}
			
		} catch (Exception e) {
			// The failure code is the exception's simple class name, such as
			// NoSuchElementException when the table is absent or ParseException for a bad date,
			// and its message becomes the actual result.
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

	/**
	 * Queries each candidate in list order, printing it to standard output, and returns the first
	 * one with at least one match. When none match it returns the fixed text at the end instead of
	 * an XPath.
	 */
	private String findWhichxpath(ArrayList<String> ListofXpaths) {

		String foundLocator = "";
		for (String eachxPath : ListofXpaths) {
			System.out.println(eachxPath);
			if (driver.findElements(By.xpath(eachxPath)).size() > 0) {

				foundLocator = eachxPath;
				return foundLocator;
			}
		}
		return "none of the xpaths worked";
	}
	
	 /**
	  * Compares adjacent pairs and stops at the first pair that is out of order. Equal neighbours
	  * are allowed, so ["a","a","b"] passes and ["b","a"] fails.
	  */
	 public static boolean isAscSort(String[] array) {
         boolean isAsc = true;
         if (array.length < 2) {
             return isAsc; //0 or 1 sized array is sorted
         } else {
             for (int i = 0; i < array.length -1; i++) {
                 isAsc= array[i].compareTo(array[i + 1]) <=0; 
                 if (!isAsc) {
                	 return isAsc;
                 }
             }
         }
         return isAsc;
     }
     /**
      * Mirror of isAscSort, requiring each element to be greater than or equal to the next, so
      * ["c","b","b"] passes.
      */
     public static boolean isDesSort(String[] array) {
         boolean isDes = true;  
         if (array.length < 2) {
             return isDes; //0 or 1 sized array is sorted in Descending order
         } else {
             for (int i = 0; i < array.length-1; i++) {
                 isDes = array[i].compareTo(array[i + 1]) >=0; 
                 if (!isDes) {
                	 return isDes;
                 }
             }
         }
         return isDes;
     }
     
     /**
      * Same pairwise check on boxed doubles using Double.compareTo, so [1.5, 2.0, 2.0] passes and
      * [2.0, 1.5] fails.
      */
     public static boolean isAscSortDouble(Double[] array) {
         boolean isAsc = true;
         if (array.length < 2) {
             return isAsc; //0 or 1 sized array is sorted
         } else {
             for (int i = 0; i < array.length -1; i++) {
                 isAsc= array[i].compareTo(array[i + 1]) <=0; 
                 if (!isAsc) {
                	 return isAsc;
                 }
             }
         }
         return isAsc;
     }
     /**
      * Descending form of the double check, so [3.5, 3.5, 1.0] passes.
      */
     public static boolean isDesSortDouble(Double[] array) {
         boolean isDes = true;  
         if (array.length < 2) {
             return isDes; //0 or 1 sized array is sorted in Descending order
         } else {
             for (int i = 0; i < array.length-1; i++) {
                 isDes = array[i].compareTo(array[i + 1]) >=0; 
                 if (!isDes) {
                	 return isDes;
                 }
             }
         }
         
         
         return isDes;
     }
     
     
     /**
      * Pairwise ascending check on Long values, which includes epoch seconds from date columns, so
      * [100, 100, 250] passes.
      */
     public static boolean isAscSortLong(Long[] array) {
         boolean isAsc = true;
         if (array.length < 2) {
             return isAsc; //0 or 1 sized array is sorted
         } else {
             for (int i = 0; i < array.length -1; i++) {
                 isAsc= array[i].compareTo(array[i + 1]) <=0; 
                 if (!isAsc) {
                	 return isAsc;
                 }
             }
         }
         return isAsc;
     }
     /**
      * Descending check on Long values, so a date column from newest to oldest gives decreasing
      * seconds and passes.
      */
     public static boolean isDesSortLong(Long[] array) {
         boolean isDes = true;  
         if (array.length < 2) {
             return isDes; //0 or 1 sized array is sorted in Descending order
         } else {
             for (int i = 0; i < array.length-1; i++) {
                 isDes = array[i].compareTo(array[i + 1]) >=0; 
                 if (!isDes) {
                	 return isDes;
                 }
             }
         }
         return isDes;
     }

	/**
	 * Prints each array element on its own line to standard output.
	 */
	public static void Print(String[] ar) {
		for (int i = 0; i < ar.length; i++) {
			System.out.println(ar[i]);
		}

	}

}
