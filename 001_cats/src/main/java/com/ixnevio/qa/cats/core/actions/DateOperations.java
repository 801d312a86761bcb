package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.IAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.text.DateFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Date helpers driven by test data of the form "operation;arg1;arg2;arg3". The result text is
 * stored under the variable named by the expected result.
 */
public class DateOperations extends Action implements IAction{
	
	private static CATSLogger catsLogger = CATSLogger.getInstance(DateOperations.class);

	public DateOperations(ActionReportVO action) throws DriverNotInitializedException {
		super(action,false);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionInputVO actionInput = action.getActionInput();
		ActionResultVO actionResult = action.getActionResult();
		actionResult.setActualResult("");
		
		try {
			actionResult.setIgnoreSnapShot(Boolean.TRUE);

			String testData = actionInput.getTestData();
			// Splitting drops spaces around each semicolon. A missing argument throws
			// IndexOutOfBoundsException, which the outer catch reports as a failure.
			List<String> list = Arrays.asList(testData.split("\\s*;\\s*"));
			String operation=list.get(0);
			String strDate2 = null;
			// Operation names match case-insensitively.
			switch(operation.toLowerCase())
			{
	          case "getcurrentdate" :
	             String dateFormatStyle = list.get(1);
	             strDate2=(new SimpleDateFormat(dateFormatStyle)).format(Calendar.getInstance().getTime());
	             catsLogger.info( "Current date is "+strDate2); 
	             break;
	          case "getcurrenttime" :
	              String dateFormatStyleTime = list.get(1);
	              strDate2=(new SimpleDateFormat(dateFormatStyleTime)).format(Calendar.getInstance().getTime());
	              catsLogger.info( "Current time is "+strDate2); 
	              break;
	          // Keeps the first ten characters of Date.toString(): the day name, month name and
	          // day of month, with no year.
	          case "getcuurentdateasstring" :
	              strDate2=new Date().toString().substring(0,10);
	              catsLogger.info( "Date as a String "+strDate2); 
	              break;
	          // Arguments are the first date, the second date and one shared pattern. The result
	          // is the second date minus the first in whole days. It is truncated toward zero and
	          // negative when the second date is earlier, so dates 36 hours apart give 1.
	          case "daysdifference":
	        	  String dtFormat= list.get(3);
				  SimpleDateFormat myFormat = new SimpleDateFormat(dtFormat);
				  String inputString1 = list.get(1);
				  String inputString2 = list.get(2);
	        	  try {
	        		  	Date date1 = myFormat.parse(inputString1);
						Date date2 = myFormat.parse(inputString2);
						long diff = date2.getTime() - date1.getTime();
						long dte= TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
						strDate2=Long.toString(dte);
						catsLogger.info("Difference in Days: " + strDate2);
					} catch (ParseException e) {
						catsLogger.info(e.getMessage());
					}
	               break;
	          // Arguments are a date, a pattern and a count. The count is added as days through
	          // Calendar.DATE, so a negative count goes back in time. Month and year roll over:
	          // adding 2 to the 30th of a 30-day month gives the 2nd of the next month. The output
	          // uses the input pattern.
	          case "daysadd" : 
	        	   String dateTobeAdded = list.get(1);
	        	   String dateFormatAdd = list.get(2);
	        	   String years = list.get(3);
	        	   int yearsA = Integer.parseInt(years);
	        	   SimpleDateFormat sdf = new SimpleDateFormat(dateFormatAdd);
	        	   Date dateA = sdf.parse(dateTobeAdded);
	        	   Calendar c = Calendar.getInstance();
	        	   c.setTime(dateA);
	        	   c.add(Calendar.DATE, yearsA);
	        	   strDate2 = sdf.format(c.getTime());
		           catsLogger.info("New Date after adding " +dateTobeAdded + " :" + strDate2); 
			       break;
	          // Arguments are a date, its SimpleDateFormat pattern and one of the output keys
	          // below. An unknown key stores the text "invalid date format" and the action still
	          // passes.
	          case "changedateformat":
	        	    String desiredDate =  list.get(1);
	        	    String dateFormat =  list.get(2);
	        	    String desiredDateFormat=list.get(3);
					DateFormat df = new SimpleDateFormat(dateFormat);
					// SimpleDateFormat is lenient by default, so an out-of-range field such as
					// month 13 rolls into the next year instead of failing.
					Date startDate = df.parse(desiredDate);
					// the keys use "mm" for the month; SimpleDateFormat needs "MM"
					switch(desiredDateFormat) {
	        	    case "yyyy-mm-dd" :{
	        	    	Format formatter = new SimpleDateFormat( "yyyy-MM-dd" ); 
	        	    	strDate2 = formatter.format(startDate);
	        	    	break;
	        	    }
	        	    case "yyyy/mm/dd" :{
	        	    	Format formatter = new SimpleDateFormat( "yyyy/MM/dd" ); 
	        	    	 strDate2 = formatter.format(startDate);
	        	    	break;
	        		}
	        	    case "yyyy-dd-mm" :{
	        	    	Format formatter = new SimpleDateFormat( "yyyy-dd-MM" );  
	        	    	 strDate2 = formatter.format(startDate);
	        	    	break;
	        	    }
	        	    case "yyyy/dd/mm" :{
	        	    	Format formatter = new SimpleDateFormat( "yyyy/dd/MM" ); 
	        	    	 strDate2 = formatter.format(startDate);
	        	    	break;
	        		}
	        	    case "mm-dd-yyyy" :{
	        	        Format formatter = new SimpleDateFormat( "MM-dd-yyyy" ); 
	        	    	 strDate2 = formatter.format(startDate);
	        	    	break;
	        	    }
	        	    case "mm/dd/yyyy" :{
	        	    	Format formatter = new SimpleDateFormat( "MM/dd/yyyy" ); 
	        	    	 strDate2 = formatter.format(startDate);
	        	    	break;
	        		}
	        	    case "mm-yyyy-dd" :{
	        	    	Format formatter = new SimpleDateFormat( "MM-yyyy-dd" );  
	        	    	 strDate2 = formatter.format(startDate);
	        	    	break;
	        	    }
	        	    case "mm/yyyy/dd" :{
	        	    	Format formatter = new SimpleDateFormat( "MM/yyyy/dd" ); 
	        	    	 strDate2 = formatter.format(startDate);
	        	    	break;
	        		}
	        	    case "dd-mm-yyyy" :{
	        	    	Format formatter = new SimpleDateFormat( "dd-MM-yyyy" ); 
	        	    	 strDate2 = formatter.format(startDate);
	        	    	break;
	        	    }
	        	    case "dd/mm/yyyy" :{
	        	    	Format formatter = new SimpleDateFormat( "dd/MM/yyyy" ); 
	        	    	 strDate2 = formatter.format(startDate);
	        	    	break;
	        		}
	        	    case "dd-yyyy-mm" :{
	        	       	Format formatter = new SimpleDateFormat( "dd-yyyy-MM" );  
	        	    	 strDate2 = formatter.format(startDate);
	        	    	break;
	        	    }
	        	    case "dd/yyyy/mm" :{
	        	    	Format formatter = new SimpleDateFormat( "dd/yyyy/MM" ); 
	        	    	 strDate2 = formatter.format(startDate);
	        	    	break;
	        		}
	        	    default :
	        	    	strDate2="invalid date format";
					}
	        	    break;
	          // An unknown operation is only logged. strDate2 stays null, is stored as null, and
	          // the action still passes.
	          default :
	           catsLogger.info("invalid statement");
			}
            
			String variableName = actionInput.getExpectedResult();
			DataHandler.addToDictionary(variableName, strDate2, actionInput.getSuiteName());

			actionResult.setActualResult(String.format("Variable \"%s\" is set to \"%s\"", variableName, strDate2));
			actionResult.setDonePassed();
		} catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.info(e.getMessage());
		}
		return actionResult;

	}

}
