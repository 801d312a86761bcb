/*
 * Performs a date calculation chosen by the first field of semicolon-separated test data and
 * stores the resulting string in the variable named by the expected result, scoped to the suite.
 * The remaining fields are positional arguments for that operation: date strings and
 * SimpleDateFormat patterns. The action passes whenever no exception is raised, so a missing field
 * (IndexOutOfBoundsException) or an unparsable date or number fails it with that exception's class
 * name.
 */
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

public class DateOperations extends Action implements IAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(DateOperations.class);

	/**
	 * Constructor for DateOperations
	 * 
	 * @param action
	 */
	public DateOperations(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);

	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionInputVO actionInput = action.getActionInput();
		// The result object comes from the action report rather than being newly created, so the
		// values set here are written onto it directly.
		ActionResultVO actionResult = action.getActionResult();
		actionResult.setActualResult("");
		String strDate2 = null;
		try {
			actionResult.setIgnoreSnapShot(Boolean.TRUE);

			String testData = actionInput.getTestData();
			// An operation like "daysadd;05/01/2020;MM/dd/yyyy;3" splits into the operation name
			// followed by its positional arguments.
			List<String> list = Arrays.asList(testData.split(";"));
			String operation = list.get(0);
			// Operation names match regardless of case because the name is lower-cased here; the
			// nested format switch below does not do this.
			switch (operation.toLowerCase()) {

			case "getcuurentdateasstring":
				// Date.toString() begins "EEE MMM dd", so the first 10 characters give the
				// weekday, month and day of the month.
				strDate2 = new Date().toString().substring(0, 10);
				catsLogger.info("Date as a String " + strDate2);
				break;

			case "getcurrentdate":
				// Field 1 is the SimpleDateFormat pattern applied to the current time.
				String dateFormatStyle = list.get(1);
				SimpleDateFormat sdf = new SimpleDateFormat(dateFormatStyle);
				Date strDate1 = Calendar.getInstance().getTime();
				strDate2 = sdf.format(strDate1);
				catsLogger.info("Current date is " + strDate2);
				break;

			case "getcurrenttime":
				String dateFormatStyleTime = list.get(1);
				SimpleDateFormat simpDate = new SimpleDateFormat(dateFormatStyleTime);
				Date strTime1 = Calendar.getInstance().getTime();
				strDate2 = simpDate.format(strTime1);
				catsLogger.info("Current time is " + strDate2);
				break;

			case "daysdifference":
				// The layout is operation;firstDate;secondDate;pattern, and the result is the
				// second date minus the first, so it is negative when the second date is earlier.
				String dtFormat = list.get(3);
				SimpleDateFormat myFormat = new SimpleDateFormat(dtFormat);
				String inputString1 = list.get(1);
				String inputString2 = list.get(2);
				try {

					Date date1 = myFormat.parse(inputString1);
					Date date2 = myFormat.parse(inputString2);
					// Each timestamp is shifted by the zone offset in force on its own date, so a
					// daylight-saving change between the two dates does not leave an hour short.
					// Without this, a 23-hour gap would truncate to 0 days.
					long diff = (date2.getTime() + myFormat.getTimeZone().getOffset(date2.getTime()))
							- (date1.getTime() + myFormat.getTimeZone().getOffset(date1.getTime()));
					// Conversion truncates toward zero, so 86,400,000 ms gives 1 and 47 hours
					// gives 1.
					long dte = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
					strDate2 = Long.toString(dte);
					catsLogger.info("Difference in Days: " + strDate2);

				} catch (ParseException e) {
					catsLogger.info(e.getMessage());
					// The parse error is rethrown so that the outer catch fails the action.
					throw e;
				}
				break;

			case "daysadd":
				// The layout is operation;date;pattern;count, and the count is added as calendar
				// days.
				String dateTobeAdded = list.get(1);
				String dateFormatAdd = list.get(2);
				String years = list.get(3);
				int yearsA = Integer.parseInt(years);
				SimpleDateFormat sdf11 = new SimpleDateFormat(dateFormatAdd);
				Date dateA = sdf11.parse(dateTobeAdded);
				Calendar c = Calendar.getInstance();
				c.setTime(dateA);
				// Calendar rolls over month and year ends, and a negative count moves backward;
				// the result is printed in the input pattern.
				c.add(Calendar.DATE, yearsA);
				strDate2 = sdf11.format(c.getTime());
				catsLogger.info("New Date after adding " + dateTobeAdded + " :" + strDate2);
				break;

			case "changedateformat":
				// The layout is operation;date;inputPattern;targetFormat, and the target must
				// exactly match one of the twelve lowercase forms below.
				String desiredDate = list.get(1);
				String dateFormat = list.get(2);
				String desiredDateFormat = list.get(3);
				DateFormat df = new SimpleDateFormat(dateFormat);
				Date startDate = df.parse(desiredDate);
				switch (desiredDateFormat) {
				case "mm/dd/yyyy":
					// In SimpleDateFormat "mm" means minutes, so it is replaced with "MM" (month).
					// "mm/dd/yyyy" becomes "MM/dd/yyyy".
					Format formatter = new SimpleDateFormat(desiredDateFormat.replace("mm", "MM"));
					strDate2 = formatter.format(startDate);
					break;
				case "dd/mm/yyyy":
					Format formatter1 = new SimpleDateFormat(desiredDateFormat.replace("mm", "MM"));
					strDate2 = formatter1.format(startDate);
					break;
				case "yyyy/mm/dd":
					Format formatter2 = new SimpleDateFormat(desiredDateFormat.replace("mm", "MM"));
					strDate2 = formatter2.format(startDate);
					break;
				case "yyyy/dd/mm":
					Format formatter3 = new SimpleDateFormat(desiredDateFormat.replace("mm", "MM"));
					strDate2 = formatter3.format(startDate);
					break;
				case "mm/yyyy/dd":
					Format formatter4 = new SimpleDateFormat(desiredDateFormat.replace("mm", "MM"));
					strDate2 = formatter4.format(startDate);
					break;
				case "dd/yyyy/mm":
					Format formatter5 = new SimpleDateFormat(desiredDateFormat.replace("mm", "MM"));
					strDate2 = formatter5.format(startDate);
					break;
				case "mm-dd-yyyy":
					Format formatter6 = new SimpleDateFormat(desiredDateFormat.replace("mm", "MM"));
					strDate2 = formatter6.format(startDate);
					break;
				case "dd-mm-yyyy":
					Format formatter7 = new SimpleDateFormat(desiredDateFormat.replace("mm", "MM"));
					strDate2 = formatter7.format(startDate);
					break;
				case "yyyy-mm-dd":
					Format formatter8 = new SimpleDateFormat(desiredDateFormat.replace("mm", "MM"));
					strDate2 = formatter8.format(startDate);
					break;
				case "yyyy-dd-mm":
					Format formatter9 = new SimpleDateFormat(desiredDateFormat.replace("mm", "MM"));
					strDate2 = formatter9.format(startDate);
					break;
				case "mm-yyyy-dd":
					Format formatter10 = new SimpleDateFormat(desiredDateFormat.replace("mm", "MM"));
					strDate2 = formatter10.format(startDate);
					break;
				case "dd-yyyy-mm":
					Format formatter11 = new SimpleDateFormat(desiredDateFormat.replace("mm", "MM"));
					strDate2 = formatter11.format(startDate);
					break;
				default:
					// An unlisted target format stores this text as the variable value, and the
					// action still passes.
					strDate2 = "invalid date format";
				}
				break;

			default:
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
