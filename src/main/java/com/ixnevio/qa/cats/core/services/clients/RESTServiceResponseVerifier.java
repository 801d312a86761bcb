package com.ixnevio.qa.cats.core.services.clients;

import com.ixnevio.qa.cats.core.e2j.exception.EmptyFieldException;
import com.ixnevio.qa.cats.core.exception.DataParserException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSStringUtils;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RESTServiceResponseVerifier {
	private static CATSLogger catsLogger = CATSLogger.getInstance(RESTServiceResponseVerifier.class);

	public RESTServiceResponseVerifier() {

	}

	/**
	 * @param input  xml or json object as the result from the response.
	 * @param t     Key= tag or path for the xml or json. value = expected value.
	 * @param dataParser   XMLDataParser or JSONDataParser.
	 * @return true if every field value pair is found
	 */
	public boolean verifyBoolean(String input, HashMap<String,String> t,IDataParser dataParser) {
		boolean result=false;
		// Stops at the first pair that is not found; an empty map returns false.
		for (Map.Entry<String,  String> entry : t.entrySet()) {
			String fieldName = entry.getKey();
			String fieldvalue = entry.getValue();
			try {
				result = dataParser.findByField(input, fieldName, fieldvalue);
			} catch (DataParserException e) {
				catsLogger.error("Exception Occured: ", e);
			}
			if (!result) {
				return false;
			}
		}
		return result;
	}

	/**
	 * @param input  xml or json object as the result from the response.
	 * @param t     Key= tag or path for the xml or json. value = expected value.
	 * @param dataParser   XMLDataParser or JSONDataParser.
	 * @return expected and actual values per field
	 */
	public ArrayList<ServiceResponseVerifier> verify(String input, HashMap<String,String> t,IDataParser dataParser) {
		boolean findFlag = false;
		ArrayList<ServiceResponseVerifier> resultArray = new ArrayList<ServiceResponseVerifier>();
		for (Map.Entry<String,  String> entry : t.entrySet()) {
			ServiceResponseVerifier obj=new ServiceResponseVerifier();
			String fieldName = entry.getKey();
			String fieldvalue = entry.getValue();
			obj.setFieldName(fieldName);
			obj.setExpectedFieldVal(fieldvalue);
			
			try {
				// When the pair is not found, the value actually present is looked up by name so
				// the report can show it.
				findFlag = dataParser.findByField(input, fieldName, fieldvalue);
				if (findFlag)
					obj.setActualFieldVal(fieldvalue);
				else
					obj.setActualFieldVal(dataParser.getFieldValue(input, fieldName));
				
				// An entry whose lookup throws is logged and left out, so the list can be shorter
				// than the map.
				resultArray.add(obj);
			} catch (DataParserException e) {
				catsLogger.error("Exception Occured: ", e);
				
			}
		}
		return resultArray;
	}

	
	/**
	 * @param actualStatus   Actual HTTP status code. 
	 * @param expectedStatus  Expected HTTP status code. 
	 */
	public ServiceResponseVerifier verifyStatus(int actualStatus, int expectedStatus) {
		// Only builds the comparison record; deciding pass or fail is left to the caller.
		ServiceResponseVerifier obj=new ServiceResponseVerifier();
		String fieldName = "HTTP Response Status Code";
		obj.setFieldName(fieldName);		
		obj.setExpectedFieldVal(Integer.toString(expectedStatus));
		obj.setActualFieldVal(Integer.toString(actualStatus));
		return  obj;
	}

	
	/**
	 * @param input   xml or json object as the result from the response
	 * @param field  Key= tag or path for the xml or json.
	 * @param value Value expected value.
	 * @param dataParser  XMLDataParser or JSONDataParser.
	 * @return true if the field value pair is found
	 */
	public boolean verify(String input,String field,String value,IDataParser dataParser) {
		boolean result=false;
			try {
				// Parse failures are logged and reported as not found.
				result = dataParser.findByField(input, field, value);
			} catch (DataParserException e) {
				catsLogger.error("Exception Occured: ",e);
			}
		return result;
	}
	

	public boolean verifyServiceResponse(ServiceDataVO serviceDataVO, ServiceResponse sr) throws EmptyFieldException {
		boolean status;
		// The expected status is required: an empty one throws EmptyFieldException, and a
		// non-numeric one throws NumberFormatException.
		if ( !CATSStringUtils.isEmpty(serviceDataVO.getStatusCode()))
		{		
			if(Integer.parseInt(serviceDataVO.getStatusCode())==sr.getStatus())
				{
				catsLogger.info("REST response status verifictaion: " + sr.getStatus());
				status=true;
				}
			else
				{
				catsLogger.error("REST response status mismatch:" + sr.getStatus());
				status=false;
				}
		}
		else
			throw new EmptyFieldException("Required Field (Name: StatusCode ) is missing , the program requires it.");
		return status;
	}
}
