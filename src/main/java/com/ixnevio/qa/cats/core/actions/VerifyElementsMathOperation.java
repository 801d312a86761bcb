package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.List;

import org.apache.commons.validator.GenericValidator;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebElement;

/**
 *	Using this action, we can validate the result of Max, Min,Sum, Subtract, Divide, Multiply operations by retrieving
 *	and computing the value of all dynamic web element that match the locator.
 *	The characters $, space and COMMA are removed from the element values and the expected result.
 *	If any of the specified elements value is non numeric then we are ignoring or not considering in the calculation.
 */
public class VerifyElementsMathOperation extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyElementsMathOperation.class);
	
	/**
	 * @param action - ActionReportVO Object
	 * @throws DriverNotInitializedException 
	 */
	public VerifyElementsMathOperation(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * This method applies the operation given in the test data to the numeric values of all
	 * elements that match the locator and compares the result with the expected result.
	 * 
	 * Example to call
	 * Action({Index},{ActionName},LocatorType,LocatorValue,TestData,ExpectedResult)
	 * VerifyElementsMathOperation,CSS,.navItem,sum,46201
	 * 
	 * @return ActionResultVO which contains the result of the action like status and failure code
	 * 
	 */
	@Override
	public ActionResultVO execute() throws Exception{

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		
		ActionInputVO actionInput = action.getActionInput();

		try {
			boolean bInvalidExpectedResult=false;
			LocatorVO objLocator = action.getActionInput().getEleLocator();
			String operation = actionInput.getTestData();
			String expResult = actionInput.getExpectedResult();
			// Symbols are stripped before validation, so "$46,201" becomes "46201". The same
			// stripping is applied to each element's text below.
			expResult=expResult.replace("$", "");
			expResult = expResult.replace(" ", "");
			expResult = expResult.replace(",", "");
			BigDecimal expResultDbl;
			//Validating expected result based on GenericValidator object
			if(GenericValidator.isInt(expResult) || GenericValidator.isLong(expResult) || GenericValidator.isFloat(expResult) ||
					GenericValidator.isDouble(expResult)){
				expResultDbl = new BigDecimal(expResult);
			}
			else{
				expResultDbl=BigDecimal.ZERO;
				bInvalidExpectedResult=true;
			}
			// A non-numeric expected result skips the element lookup and fails with "Incorrect
			// expected result".
			if(bInvalidExpectedResult == false){
				String txtValues="";
				List<WebElement> elements = driver.findElements(getElement(objLocator));
				for(WebElement element : elements){
					((JavascriptExecutor) driver).executeScript("arguments[0].scrollIntoView(true);", element );
					String txtValue = element.getText();
					txtValue=txtValue.replace("$", "");
					txtValue = txtValue.replace(" ", "");
					txtValue = txtValue.replace(",", "");
					// Texts are joined with ";" and split again. An empty text leaves an empty
					// token that fails validation and is skipped; for example, "1200;;5;" splits
					// to "1200", "", "5". Text containing ";" splits into several tokens.
					txtValues = txtValues.concat(txtValue + ";");
				}
				catsLogger.info("Elements count " +elements.size()+" and values are: " + txtValues);
				String[] Data = txtValues.split(";");
				int length = Data.length;
				// length can be 0 with elements present when every text is empty. That path
				// is reported as failed.
				if(elements.size()>0 && length>0){
					BigDecimal cumulativeVal = BigDecimal.ZERO;
					// Numeric tokens are packed from index 0, so any nulls sit at the end. If no
					// token is numeric, every slot is null and the result stays 0.
					Object[] param = new Object[length];
					//Converting array values to decimal format
					for (int i=0,j=0 ;i<=length-1;i++)
					{
						if(GenericValidator.isInt(Data[i]) || GenericValidator.isLong(Data[i]) ||
								GenericValidator.isFloat(Data[i]) || GenericValidator.isDouble(Data[i])){
							param[j]=new BigDecimal(Data[i]);
							j++;
						}
					}
					catsLogger.info("Valid numeric values: " +txtValues);
					// Lower-casing lets "SUM" or "Sum" match. Null test data throws and is
					// reported by the catch.
					switch (operation.toLowerCase()) {
					case "sum": 
						for(Object item : param){
							if(item!=null){
								cumulativeVal = cumulativeVal.add((BigDecimal)item);
							}
						}
						break;
					case "max":
						for (int i=0;i<param.length;i++){
							if(param[i]!=null){
								// Index 0 seeds the running value with the first numeric token.
								// For example, subtract over 100, 30, 20 gives 50.
								if(i==0){
									cumulativeVal = (BigDecimal)param[i];
								}
								else{
									cumulativeVal = cumulativeVal.max((BigDecimal)param[i]);
								}
							}
						}
						break;
					case "min":
						for (int i=0;i<param.length;i++){
							if(param[i]!=null){
								if(i==0){
									cumulativeVal = (BigDecimal)param[i];
								}
								else{
									cumulativeVal = cumulativeVal.min((BigDecimal)param[i]);
								}
							}
						}
						break;
					case "subtract":
						for (int i=0;i<param.length;i++){
							if(param[i]!=null){
								if(i==0){
									cumulativeVal = (BigDecimal)param[i];
								}
								else{
									cumulativeVal = cumulativeVal.subtract((BigDecimal)param[i]);
								}
							}
						}
						break;
					case "multiply":
						for (int i=0;i< param.length;i++){
							if(param[i]!=null){
								if(i==0){
									cumulativeVal = (BigDecimal)param[i];
								}
								else{
									cumulativeVal = cumulativeVal.multiply((BigDecimal)param[i]);
								}
							}
						}
						break;
					case "divide":
						for (int i=0;i< param.length;i++){
							if(param[i]!=null){
								if(i==0){
									cumulativeVal = (BigDecimal)param[i];
								}
								else{
									// Division by zero throws and is reported by the catch.
									cumulativeVal = cumulativeVal.divide((BigDecimal)param[i], MathContext.DECIMAL64);
								}
							}
						}
						break;
					default:          
						// Reuses the flag so an unknown operation is reported below.
						bInvalidExpectedResult=true;	     
					} 
					catsLogger.info(operation + " of "+ elements.size()+ " elements values is: " + cumulativeVal);
					if(bInvalidExpectedResult==true){
						actionResult.setFailed();
						actionResult.setActualResult("Invalid Operation keyword in Test Data");
						return actionResult;
					}
					else if(expResultDbl.compareTo(cumulativeVal) == 0){

						actionResult.setPassed();
						actionResult.setActualResult(operation + " of elements value is " + cumulativeVal);
						return actionResult;
					}
					else{
						actionResult.setFailed();
						actionResult.setActualResult(operation + " of elements value is " + cumulativeVal);
						return actionResult;
					}
				}
				else{
					if(elements.size()==0){
						actionResult.setFailed();
						actionResult.setActualResult("Element doesn't exist");
					}
					else{
						actionResult.setFailed();
						actionResult.setActualResult("Elements have no values");
					}
					return actionResult;
				}
			} else{
				//Incorrect expected result for mathematical operation
				actionResult.setFailed();
				actionResult.setActualResult("Incorrect expected result");
			}
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.error(e.getMessage());
		}
		return actionResult;
	}
}
