package com.ixnevio.qa.cats.core.services.clients;

import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;
import com.ixnevio.qa.cats.core.exception.CATSBaseException;
import com.ixnevio.qa.cats.core.exception.DataParserException;
import com.ixnevio.qa.cats.core.exception.InvalidMimeTypeException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSIOUtils;

import java.io.IOException;
import java.util.Properties;

/**
 * 
 * This Class is used to read property file, connect to the MQ 
 * and search the queued messages for a field value.
 * 
 **/

public class MQRead {

	private MQRead()
	{
		
	}
	private static CATSLogger catsLogger=CATSLogger.getInstance(MQRead.class);
	
	
	/**
	 * @param fieldName   MQ field name to be search. 
	 * @param fieldValue  MQ field value to be checked.           
	 * @param mimetype    XML or JSON
	 * @return  Returns true or false depending on the field name and field value validation
	 */
	public static boolean readMQ(String fieldName, String fieldValue, String mimetype) {

		catsLogger.info("Processing MQ for : " + fieldName +  " : " + fieldValue);
		Properties mqProps=CATSIOUtils.getPropsConfigFile("cats-mq.properties");
		

		boolean returnValue = false;

		String qManager = mqProps.getProperty("qManager");
		String inputQName = mqProps.getProperty("inputQName");
		String altInputQName = mqProps.getProperty("altInputQName");


		MQQueueManager queueManager = null;
		// MQEnvironment fields are static and process-wide, so these values apply to every queue
		// manager connection made afterwards in this JVM.
		MQEnvironment.hostname =  mqProps.getProperty("hostname");
		MQEnvironment.channel = mqProps.getProperty("channel");
		// A missing port property fails here with NumberFormatException before any connection is
		// attempted.
		MQEnvironment.port = Integer.parseInt(mqProps.getProperty("port"));
		MQEnvironment.userID = mqProps.getProperty("userID");
		MQEnvironment.password = mqProps.getProperty("password");

		try {
			
			queueManager = new MQQueueManager(qManager);

			// input shared, browse, inquire, fail if quiescing
			int openOptions = 8234;

			MQQueue queue = queueManager.accessQueue(inputQName, openOptions, null, null, null);
			
			catsLogger.info("Access Manager can access queue.\n");
			 
			
			 int depth = queue.getCurrentDepth(); catsLogger.info("Depth is: " + depth
			  + "\n");
			  
			  // Only the primary queue's depth is checked; when it is empty, the alternate queue
			  // is browsed instead.
			  if (depth == 0) 
			  { 
				  inputQName=altInputQName;
				  queue=queueManager.accessQueue(inputQName, openOptions, null, null, null); 
			  }
			 

			
			MQGetMessageOptions getOptions = new MQGetMessageOptions();

			// browse first, wait
			getOptions.options = 17;
			String xml = null;
			while (true) {
				MQMessage message = new MQMessage();
				try {
					// Browsing leaves messages on the queue, so repeated runs see the same
					// messages.
					queue.get(message, getOptions);
					xml = parseMQRFH2(message);
					message.clearMessage();

					// A payload that cannot be parsed, or a mime type with no parser, counts as no
					// match.
					returnValue = checkOrderNumber(xml, fieldName, fieldValue, mimetype);
					
					if (returnValue) { 
						catsLogger.info("MQ processed: Order found." + xml); 
						  queue.close(); 
						  queueManager.disconnect();
						return returnValue;
						 
					}

					// browse next, wait
					getOptions.options = 33;

				} catch (MQException e) {
					// 2033: no message available
					if (e.reasonCode == 2033) {
						CATSLogger.log("END of Queue. No More Messages");
					}
					// Any MQ error ends the loop, not only the no-message case; the queue and
					// manager are then closed below.
					break;
				} catch (IOException e) {
				catsLogger.error("IOException during GET: "+e.getMessage());
					break;
				} catch (Exception e) {
					catsLogger.error("Exception during GET: "+e.getMessage());
					// Other failures, such as a message not in RFH2 format, skip to the next
					// message instead of stopping.
					getOptions.options = 33;
				}
			}
			catsLogger.info("MQ processed: No new message found.");
					queue.close();
					queueManager.disconnect();
				}catch(MQException e1)
		{
					// Failure to connect or to open the queue is logged and the method returns
					// false.
					catsLogger.error("Exception processing Queue Manager: "+e1.getMessage(),e1);
				}

		return returnValue;
	}

	
	/** The method parse MQ headers and retrieve message.
	 * @param mqMessage  MQ message to be sent.
	 * @return  the message body
	 * @throws IOException
	 * @throws CATSBaseException if the message is not in MQRFH2 format
	 */
	private static String parseMQRFH2(MQMessage mqMessage) throws IOException, CATSBaseException {

		
		String rfhDataString;
		int dataLen;
		int rfhStrucLength;
		int rfhEncoding;
		int rfhCodedCharSetId;
		int rfhNameValueCCSID;
		  
		 byte rfhDataBytes[]; 
		  
		 mqMessage.seek(8);
		 rfhStrucLength = mqMessage.readInt(); 
		 rfhEncoding  = mqMessage.readInt(); 
		 rfhCodedCharSetId = mqMessage.readInt(); 
		 mqMessage.seek(32);
		 rfhNameValueCCSID = mqMessage.readInt(); 
		  

		  // MQ format names are compared as the exact 8-character blank-padded field.
		  if(!mqMessage.format.equals("MQHRF2  ")) 
			  throw new CATSBaseException("Invalid MQRFH2 format. MQFormat[" 
					  + mqMessage.format + "] should be[" + "MQHRF2  " + "]");
		  
		  // Header folder strings are decoded with the name/value CCSID read above.
		  mqMessage.characterSet = rfhNameValueCCSID;
		  
		  // skip the header name/value folders
		  for(int hdrOffset=mqMessage.getDataOffset(); hdrOffset<rfhStrucLength;)
		  { 
			  dataLen = mqMessage.readInt(); 
			  mqMessage.readStringOfCharLength(dataLen);
			  
			  hdrOffset+=4+dataLen;
			  
		  }
		 
		  // The body after the header is decoded using the encoding and CCSID taken from the
		  // header.
		  mqMessage.encoding = rfhEncoding; 
		  mqMessage.characterSet=rfhCodedCharSetId;
		 

		  int pos = mqMessage.getDataOffset(); 
		  int dataLen1 = mqMessage.getDataLength(); 
		  rfhDataBytes = new byte[dataLen1];
		  rfhDataString = mqMessage.readStringOfByteLength(dataLen1);
		  mqMessage.seek(pos); 
		  mqMessage.readFully(rfhDataBytes);
		  
		  return rfhDataString;
	}

	/**
	 * @param payload  Payload which is retrieved from the MQ.
	 * @param fieldName  Field name as mentioned in the passing message of MQread.readMQ method
	 * @param fieldValue Field value as mentioned in the passing message of MQread.readMQ method
	 * @param mimeType json or xml
	 * @return true if the field value pair is found
	 */
	private static  boolean checkOrderNumber(String payload, String fieldName, String fieldValue, String mimeType){
	
		   try {
		   // A new parser is created for each message; an unknown mime type or a parse failure is
		   // logged and treated as not found.
		   IDataParser dataParser=DataParserFactory.create(mimeType);
		   return dataParser.findByField(payload,fieldName,fieldValue);
		   }catch(InvalidMimeTypeException | DataParserException e) {
			   catsLogger.error("Exception Occured: ",e);
		   }
		
		   return false;
	}

	
}
