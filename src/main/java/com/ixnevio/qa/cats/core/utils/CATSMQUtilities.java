package com.ixnevio.qa.cats.core.utils;

import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;
import com.ixnevio.qa.cats.core.exception.DataParserException;
import com.ixnevio.qa.cats.core.exception.InvalidMimeTypeException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.services.clients.DataParserFactory;
import com.ixnevio.qa.cats.core.services.clients.IDataParser;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * CATS-MQ Utility helps us in connecting to MQ Queues. Helps in 1. Parsing the
 * messages from MQ Queues as XML / Any text 2. Search for a particular value
 * within a xml message from MQ Queues
 *
 */
public class CATSMQUtilities {

	private static CATSLogger catsLogger = CATSLogger.getInstance(CATSMQUtilities.class);

	/**
	 * All connection state is static, so every instance shares it; constructing a new instance
	 * replaces the host, queue and manager used by all earlier instances.
	 */
	private static int port = 0;
	private static String hostname = null;
	private static String channel = null;
	private static String qManager = null;
	private static String inputQName = null;
	private static String userID = null;
	private static char[] password = null;

	private static MQQueueManager queueManager = null;
	private static MQQueue queue = null;

	/**
	 * CATSMQUtilities Constructor.
	 */
	public CATSMQUtilities() {
		catsLogger.info("Default Constructor");
		init();
	}

	/**
	 * CATSMQUtilities Constructor.
	 * 
	 * @param port       - MQ Port
	 * @param hostname   - MQ hostname
	 * @param channel    - MQ Channel Name
	 * @param qManager   - MQ QueueManager Name
	 * @param inputQName - MQ Input Queue Name
	 * @param userID     - Username to login to MQ
	 * @param password   - Password to login to MQ
	 */
	public CATSMQUtilities(int port, String hostname, String channel, String qManager, String inputQName,
			String userID, String password) {
		catsLogger.info("Parameterized Constructor");
		init(port, hostname, channel, qManager, inputQName, userID, password);
	}

	/**
	 * CATSMQUtilities Constructor.
	 * 
	 * @param serviceDataVO - Service Data Object; its contents are not read, the
	 *                      connection details already set are used
	 */
	public CATSMQUtilities(ServiceDataVO serviceDataVO) {
		catsLogger.info("ValueObject Constructor");
		init(serviceDataVO);
	}

	/**
	 * Logs the exception at both error and info level after the message.
	 */
	private static void logException(Exception e, String msg) {
		catsLogger.error(msg);
		catsLogger.error(e);
		catsLogger.info(e);
	}

	/**
	 * Use this method to initialize the CATS MQ Utility. This reads the default
	 * MQ Properties file - cats-mq.properties which needs to be provided by all
	 * the users.
	 **/
	private void init() {
		// Reading the MQ Properties file.
		Properties mqProps = CATSIOUtils.getPropsConfigFile("cats-mq.properties");

		// Construction fails with an exception if port is missing or not numeric, or if password
		// is missing.
		port = Integer.parseInt(mqProps.getProperty("port"));
		hostname = mqProps.getProperty("hostname");
		channel = mqProps.getProperty("channel");
		qManager = mqProps.getProperty("qManager");
		inputQName = mqProps.getProperty("inputQName");
		userID = mqProps.getProperty("userID");
		password = (mqProps.getProperty("password").toCharArray());

		setMQEnvirnoment();
		selectQMgr();
	}

	/**
	 * Use this method to initialize the CATS MQ Utility. Provide all the MQ
	 * connection details as arguments.
	 * 
	 * @param port       - MQ Port
	 * @param hostname   - MQ hostname
	 * @param channel    - MQ Channel Name
	 * @param qManager   - MQ QueueManager Name
	 * @param inputQName - MQ Input Queue Name
	 * @param userID     - Username to login to MQ
	 * @param password   - Password to login to MQ
	 */
	private void init(int port, String hostname, String channel, String qManager, String inputQName,
			String userID, String password) {
		CATSMQUtilities.port = port;
		CATSMQUtilities.hostname = hostname;
		CATSMQUtilities.channel = channel;
		CATSMQUtilities.qManager = qManager;
		CATSMQUtilities.inputQName = inputQName;
		CATSMQUtilities.userID = userID;
		CATSMQUtilities.password = (password.toCharArray());

		setMQEnvirnoment();
		selectQMgr();
	}

	/**
	 * Use this method to initialize the CATS MQ Utility with the connection
	 * details already set. The ServiceDataVO is not read.
	 * 
	 * @param serviceDataVO - Service Data Object
	 */
	private void init(ServiceDataVO serviceDataVO) {
		// Reuses whatever connection details the static fields already hold; the password has
		// already been cleared by any earlier setup.
		setMQEnvirnoment();
		selectQMgr();
	}

	private static void setMQEnvirnoment() {
		// MQEnvironment fields are process-wide, so these values apply to every MQ client
		// connection made after this point, not just this utility's.
		MQEnvironment.hostname = hostname;
		MQEnvironment.channel = channel;
		MQEnvironment.port = port;
		MQEnvironment.userID = userID;
		MQEnvironment.password = password != null ? new String(password) : null;
		// The char array is dropped once copied into MQEnvironment, so a later setup that sets no
		// new password passes null as the password.
		password = null;
	}

	private static void selectQMgr() {
		try {
			// On failure the error is only logged and queueManager keeps its previous value, which
			// may be null or disconnected.
			queueManager = new MQQueueManager(qManager);
		} catch (MQException e) {
			logException(e, "Error creating MQ Manager : " + qManager + " | Exception : " + e);
		}
	}

	private static int getOpenOptionsWithoutClearingQueue() {
		// INPUT_SHARED | BROWSE | INQUIRE | FAIL_IF_QUIESCING
		return 8234;
	}

	private static void getQueue(String queueName, int openOptions) {
		try {
			// On failure the error is logged, the manager is disconnected and the error is thrown.
			queue = queueManager.accessQueue(queueName, openOptions, null, null, null);
		} catch (MQException e) {
			logException(e, "Error accessing MQ Queue : " + queueName + " | exception : " + e);
			queue = null;
			closeQueueManager();
			throw new IllegalStateException("Error accessing MQ Queue : " + queueName, e);
		}
	}
	
	public boolean checkQueueExists(String queueName) {
		int openOptions = 0;
		openOptions = getOpenOptionsWithoutClearingQueue();
		try {
			// The opened queue is stored in the shared field and left open; a later read or
			// cleanUp works on it.
			queue = queueManager.accessQueue(queueName, openOptions, null, null, null);
			return true;
		} catch (MQException e) {
			logException(e, "Error accessing MQ Queue : " + queueName + " | exception : " + e);
			return false;
		}
	}

	private static void closeQueue() {
		try {
			queue.close();
		} catch (MQException e) {
			logException(e, "Error closing MQ queue : " + e);
		}
	}

	private static void closeQueueManager() {
		try {
			queueManager.disconnect();
		} catch (MQException e) {
			logException(e, "Error disconnecting Queue Manager : " + e);
		}
	}

	/**
	 * The queue is closed before its manager is disconnected. Each public read ends here, so a new
	 * instance is needed before the next read.
	 */
	private static void cleanUp() {
		closeQueue();
		closeQueueManager();
	}

	/** This method returns the number of messages present in the MQ Queue **/
	public int getQueueDepth(String queueName) {

		int queueDepth = 0;
		getQueue(queueName, getOpenOptionsWithoutClearingQueue());
		try {

			// A failure is logged and reported as depth 0, the same as an empty queue.
			queueDepth = queue.getCurrentDepth();

		} catch (MQException e) {
			logException(e, "Error getting the queue depth for : " + queueName + " | Exception : " + e);
		}

		cleanUp();
		return queueDepth;
	}

	private int getQueueDepth() {
		// Zero on failure too, which makes the callers skip the browse loop entirely.
		int queueDepth = 0;
		try {
			queueDepth = queue.getCurrentDepth();
		} catch (MQException e) {
			logException(e, "Error getting the queue depth for default queue. | Exception : " + e);
		}
		return queueDepth;
	}

	/**
	 * Use this method to get all the messages in an MQ Queue. This method assumes
	 * that all the messages in the MQ will be XML messages. Use this method to get
	 * all the messages, so that we can perform some operations on the messages.
	 * 
	 * @return List<String>
	 */
	public List<String> getAllXMLMessages() {

		ArrayList<String> xmlMesages = new ArrayList<String>();
		getQueue(inputQName, getOpenOptionsWithoutClearingQueue());

		int queueDepth = getQueueDepth();
		if (queueDepth != 0) {
			MQGetMessageOptions getOptions = new MQGetMessageOptions();
			// BROWSE_FIRST | WAIT
			getOptions.options = 17;

			MQMessage message;
			String xml = null;
			// Browsing leaves messages on the queue. The first get positions the cursor at the
			// head; later gets switch to the next message.
			while (true) {
				message = new MQMessage();
				try {
					queue.get(message, getOptions);

					// A blank folder ends the browse even if more messages follow.
					xml = new String(parseMQRFH2(message, "xml"));
					if (xml == null || xml.trim().length() == 0)
						break;

					xmlMesages.add(xml);
					message.clearMessage();
					// BROWSE_NEXT | WAIT
					getOptions.options = 33;

				} catch (MQException e) {
					// 2033 = no message available
					if (e.reasonCode == 2033)
						logException(e, "END of Queue. No More Messages");
					// Any MQ error ends the loop, but only the end-of-queue reason is logged.
					break;
				} catch (IOException e) {
					logException(e, "Error clearing local message queue instance" + e);
					break;
				} catch (Exception e) {
					logException(e, "Error parsing the MQ message." + e);
					// A message that cannot be parsed is skipped, not retried, by moving on to the
					// next one.
					getOptions.options = 33;
				}
			}
		}
		CATSLogger.log("Reading the XML Messages from MQ Complete.");
		return xmlMesages;
	}

	/**
	 * Read from the default MQ Queue(Mentioned in Constructors) and this method
	 * searches for a particular value in an XML request. All the messages from the
	 * queue will be considered and this method will return when a message with the
	 * value is being found.
	 * 
	 * @param fieldName  - Name of the field to be searched
	 * @param fieldValue - Value to be searched
	 * @param mimetype   - Type of the actual message(xml / json /etc)
	 * 
	 * @return boolean - true if the value is being found in the MQ message
	 */
	public boolean readQueueAndFindXMLValue(String fieldName, String fieldValue, String mimetype) {
		catsLogger.info("MQUtil - Processing MQ for : " + fieldName + " : " + fieldValue);

		boolean returnValue = false;
		getQueue(inputQName, getOpenOptionsWithoutClearingQueue());

		int queueDepth = getQueueDepth();
		if (queueDepth != 0) {
			MQGetMessageOptions getOptions = new MQGetMessageOptions();
			getOptions.options = 17;

			MQMessage message;
			String messageContent = null;
			while (true) {
				message = new MQMessage();
				try {
					queue.get(message, getOptions);

					messageContent = new String(parseMQRFH2(message, "remaining"));

					message.clearMessage();

					// An unknown mime type or a parse failure counts as no match, so the search
					// continues.
					returnValue = checkFieldValue(messageContent, fieldName, fieldValue, mimetype);
					if (returnValue) {
						catsLogger.info("MQ processed: Order found." + messageContent);
						break;
					}

					getOptions.options = 33;

				} catch (MQException e) {
					if (e.reasonCode == 2033)
						logException(e, "END of Queue. No More Messages");
					break;
				} catch (IOException e) {
					logException(e, "Error clearing local message queue instance" + e);
					break;
				} catch (Exception e) {
					logException(e, "Error parsing the MQ message." + e);
					getOptions.options = 33;
				}
			}

		}
		cleanUp();
		return returnValue;
	}

	/**
	 * Read from the default MQ Queue(Mentioned in Constructors) and this method
	 * 1. searches for a particular value in XMLs 2. Returns the complete XML Which
	 * matches the criteria 3. helpful in getting the entire message as a custom XML
	 * based on multiple values.
	 * 
	 * All the messages from the queue will be considered and this method will
	 * return when a message with the value is being found.
	 * 
	 * @param fieldName  - Name of the field to be searched
	 * @param fieldValue - Value to be searched
	 * @param mimetype   - Type of the actual message(xml / json /etc)
	 * 
	 * @return the matching message, otherwise the last message read or NULL.
	 */
	public String getXMLMessageWithValue(String fieldName, String fieldValue, String mimetype) {
		catsLogger.info("MQUtil - Processing MQ for : " + fieldName + " : " + fieldValue);

		boolean returnValue = false;
		String messageContent = null;
		getQueue(inputQName, getOpenOptionsWithoutClearingQueue());

		int queueDepth = getQueueDepth();
		if (queueDepth != 0) {
			MQGetMessageOptions getOptions = new MQGetMessageOptions();
			getOptions.options = 17;

			MQMessage message;
			while (true) {
				message = new MQMessage();
				try {
					queue.get(message, getOptions);

					// If nothing matches, this keeps the last message read, which is then
					// returned.
					messageContent = new String(parseMQRFH2(message, "remaining"));

					message.clearMessage();

					returnValue = checkFieldValue(messageContent, fieldName, fieldValue, mimetype);
					if (returnValue) {
						catsLogger.info("MQ processed: Order found." + messageContent);
						break;
					}

					getOptions.options = 33;

				} catch (MQException e) {
					if (e.reasonCode == 2033)
						logException(e, "END of Queue. No More Messages");
					break;
				} catch (IOException e) {
					logException(e, "Error clearing local message queue instance" + e);
					break;
				} catch (Exception e) {
					logException(e, "Error parsing the MQ message." + e);
					getOptions.options = 33;
				}
			}
		}
		cleanUp();
		return messageContent;
	}

	/**
	 * Read from the default MQ Queue(Mentioned in Constructors) and this method
	 * 1. searches for a particular value in XMLs 2. Returns the complete XML Which
	 * matches the criteria 3. helpful in getting the entire message as a custom XML
	 * based on multiple values.
	 * 
	 * All the messages from the queue will be considered and this method will
	 * return when a message with the value is being found.
	 * 
	 * @param elementKeyValuePair - HashMap with key containing the field name of
	 *                            the value to be searched and the values as the
	 *                            value to be searched.
	 * @param mimetype            - Type of the actual message(xml / json /etc)
	 * 
	 * @return the matching message, otherwise the last message read or NULL.
	 */
	public String getXMLMessageWithValues(HashMap<String, String> elementKeyValuePair, String mimetype) {
		catsLogger.info("MQUtil - Processing MQ for : " + elementKeyValuePair.toString());

		boolean returnValue = false;
		String messageContent = null;
		getQueue(inputQName, getOpenOptionsWithoutClearingQueue());

		int queueDepth = getQueueDepth();
		if (queueDepth != 0) {
			MQGetMessageOptions getOptions = new MQGetMessageOptions();
			getOptions.options = 17;

			MQMessage message;
			while (true) {
				message = new MQMessage();
				try {
					queue.get(message, getOptions);

					messageContent = new String(parseMQRFH2(message, "remaining"));

					message.clearMessage();

					// returnValue is true after this loop only if every entry matched; the first
					// mismatch stops the check. With an empty map the loop never runs, so no
					// message ever matches and the whole queue is browsed.
					for (Map.Entry<String, String> entry : elementKeyValuePair.entrySet()) {
						returnValue = checkFieldValue(messageContent, entry.getKey(), entry.getValue(), mimetype);
						if (!returnValue)
							break;
					}

					if (returnValue) {
						catsLogger.info("MQ processed: Matching Message found." + messageContent);
						CATSIOUtils.writeFileToDisk("d:/test.txt", messageContent);
						break;
					}

					getOptions.options = 33;

				} catch (MQException e) {
					if (e.reasonCode == 2033)
						logException(e, "END of Queue. No More Messages");
					break;
				} catch (IOException e) {
					logException(e, "Error clearing local message queue instance" + e);
					break;
				} catch (Exception e) {
					logException(e, "Error parsing the MQ message." + e);
					getOptions.options = 33;
				}
			}
		}
		cleanUp();
		return messageContent;

	}

	/**
	 * Read from the default MQ Queue(Mentioned in Constructors) and this method
	 * searches for values in an XML request. All the messages from the queue will
	 * be considered and this method will return when a message with all the values
	 * being found.
	 * 
	 * @param elementKeyValuePair - HashMap with key containing the field name of
	 *                            the value to be searched and the values as the
	 *                            value to be searched.
	 * @param mimetype            - Type of the actual message(xml / json /etc)
	 * 
	 * @return boolean - true if all the values are being found in the MQ message
	 */
	public boolean readQueueAndFindXMLValues(HashMap<String, String> elementKeyValuePair, String mimetype) {
		catsLogger.info("MQUtil - Processing MQ for : " + elementKeyValuePair.toString());

		boolean returnValue = false;
		getQueue(inputQName, getOpenOptionsWithoutClearingQueue());

		int queueDepth = getQueueDepth();
		if (queueDepth != 0) {
			MQGetMessageOptions getOptions = new MQGetMessageOptions();
			getOptions.options = 17;

			MQMessage message;
			String messageContent = null;
			while (true) {
				message = new MQMessage();
				try {
					queue.get(message, getOptions);

					messageContent = new String(parseMQRFH2(message, "remaining"));

					message.clearMessage();

					for (Map.Entry<String, String> entry : elementKeyValuePair.entrySet()) {
						returnValue = checkFieldValue(messageContent, entry.getKey(), entry.getValue(), mimetype);
						if (!returnValue)
							break;
					}

					if (returnValue) {
						catsLogger.info("MQ processed: Matching Message found." + messageContent);
						CATSIOUtils.writeFileToDisk("d:/test.txt", messageContent);
						break;
					}

					getOptions.options = 33;

				} catch (MQException e) {
					if (e.reasonCode == 2033)
						logException(e, "END of Queue. No More Messages");
					break;
				} catch (IOException e) {
					logException(e, "Error clearing local message queue instance" + e);
					break;
				} catch (Exception e) {
					logException(e, "Error parsing the MQ message." + e);
					getOptions.options = 33;
				}
			}
		}
		cleanUp();
		return returnValue;
	}

	private static String parseMQRFH2(MQMessage mqMessage, String request) throws Exception {

		// Rewinds so the header is read from byte 0 no matter what was read before.
		mqMessage.seek(0);
		// StrucId and Version
		mqMessage.readStringOfCharLength(4);
		mqMessage.readInt();
		int rfhStrucLength = mqMessage.readInt();
		int rfhEncoding = mqMessage.readInt();
		int rfhCodedCharSetId = mqMessage.readInt();
		// Format and Flags
		mqMessage.readStringOfCharLength(8);
		mqMessage.readInt();
		int rfhNameValueCCSID = mqMessage.readInt();
		// The check uses the message descriptor's format, padded to 8 characters with two spaces.
		// The Format field just read from the header is not what is compared.
		if (!mqMessage.format.equals("MQHRF2  "))
			throw new Exception("Invalid MQRFH2 format. MQFormat[" + mqMessage.format + "] should be["
					+ "MQHRF2  " + "]");
		// The folder strings that follow are decoded in the header's name/value CCSID.
		mqMessage.characterSet = rfhNameValueCCSID;
		// After the fixed fields this is 36. Each folder is a 4-byte length followed by that many
		// bytes. With StrucLength 136 and one 96-byte folder, the offset goes 36 → 136 and the
		// loop stops.
		int hdrOffset = mqMessage.getDataOffset();

		int dataLen = 0;
		// Stays null when StrucLength is 36, meaning the header has no folders.
		String xml = null;

		// The last name/value folder read is kept
		while (hdrOffset < rfhStrucLength) {
			dataLen = mqMessage.readInt();
			// The offset counts bytes while this call reads a character count, so the two stay
			// aligned only for single-byte folder data.
			xml = mqMessage.readStringOfCharLength(dataLen);
			hdrOffset += 4;
			hdrOffset += dataLen;
		}

		// Switches back to the body's own encoding and CCSID before the message data after the
		// header is read.
		mqMessage.encoding = rfhEncoding;
		mqMessage.characterSet = rfhCodedCharSetId;

		int pos = mqMessage.getDataOffset();
		int messageDataLength = mqMessage.getDataLength();
		byte[] rfhDataBytes = new byte[messageDataLength];
		// Reads the rest of the message as text; the seek then rewinds to read the same bytes
		// again as raw bytes.
		String rfhDataString = mqMessage.readStringOfByteLength(messageDataLength);
		mqMessage.seek(pos);
		mqMessage.readFully(rfhDataBytes);

		// Any request value other than "xml" (case-insensitive) returns the body instead of the
		// last folder.
		if (request.equalsIgnoreCase("xml"))
			return xml;

		return rfhDataString;
	}

	private static boolean checkFieldValue(String payload, String fieldName, String fieldValue, String mimeType) {
		try {
			IDataParser parser = DataParserFactory.create(mimeType);
			try {
				return parser.findByField(payload, fieldName, fieldValue);
			} catch (DataParserException e) {
				logException(e, "Error parsing the payload for field : " + fieldName);
			}
		} catch (InvalidMimeTypeException e) {
			logException(e, "Error parsing value for mimeType : " + mimeType);
		}
		return false;
	}
}
