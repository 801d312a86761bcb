package com.ixnevio.qa.cats.core.utils;

import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;
import com.ibm.mq.constants.MQConstants;
import com.ixnevio.qa.cats.core.services.clients.IDataParser;
import com.ixnevio.qa.cats.core.services.clients.DataParserFactory;
import com.ixnevio.qa.cats.core.exception.DataParserException;
import com.ixnevio.qa.cats.core.exception.InvalidMimeTypeException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Connection, queue and settings are static, so every reader in the JVM shares one queue manager
 * and one open queue; a new reader replaces them for all.
 */
public class MQMessageReader {
	private static CATSLogger logger = CATSLogger.getInstance(MQMessageReader.class);
	private static int port = 0;
	private static String hostname = null;
	private static String channel = null;
	private static String queueManagerName = null;
	private static String inputQueueName = null;
	private static String userId = null;
	private static char[] password = null;
	private static MQQueueManager queueManager = null;
	private static MQQueue queue = null;

	// Constructor
	public MQMessageReader() {
		logger.info("Default Constructor");
		loadConfig();
	}

	/**
	 * Connects with the settings of cats-mq.properties, as the default-constructed reader does.
	 */
	public MQMessageReader(ServiceDataVO serviceDataVO) {
		logger.info("ValueObject Constructor");
		applyServiceData(serviceDataVO);
	}

	// Log Error
	private static void logError(Exception e, String message) {
		logger.error(message);
		logger.error(e);
		System.out.println(e);
	}

	// Load Config Properties
	private void loadConfig() {
		Properties mqProps = FileManager.loadConfigProperties("cats-mq.properties");
		// A missing port key makes parseInt throw NumberFormatException; a missing password key
		// throws NullPointerException at toCharArray.
		port = Integer.parseInt(mqProps.getProperty("port"));
		hostname = mqProps.getProperty("hostname");
		channel = mqProps.getProperty("channel");
		queueManagerName = mqProps.getProperty("qManager");
		inputQueueName = mqProps.getProperty("inputQName");
		userId = mqProps.getProperty("userID");
		password = mqProps.getProperty("password").toCharArray();

		// Apply MQ Environment
		applyMqEnvironment();

		// Connect to Queue Manager
		connectQueueManager();
	}

	// Apply the MQ environment and connect; the service data values are not used
	private void applyServiceData(ServiceDataVO serviceDataVO) {
		// The connection settings come from cats-mq.properties (the password is dropped after
		// each use), so they are read again for every reader
		loadConfig();
	}

	// Apply MQ environment settings from the stored variables
	private static void applyMqEnvironment() {
		// MQEnvironment is process-wide, so these values apply to every queue manager connection
		// created afterwards in the JVM.
		MQEnvironment.hostname = hostname;
		MQEnvironment.channel = channel;
		MQEnvironment.port = port;
		MQEnvironment.userID = userId;
		MQEnvironment.password = password == null ? null : new String(password);
		// The password is dropped once copied; calling this again without loadConfig first sets
		// MQEnvironment.password to null.
		password = null;
	}

	// Connect to MQ Queue Manager
	private static void connectQueueManager() {
		try {
			// On failure only a log entry is written and queueManager keeps its previous value.
			queueManager = new MQQueueManager(queueManagerName);
		} catch (MQException e) {
			logError(e, "Error creating MQ Manager : " + queueManagerName + " | Exception : " + e);
		}
	}

	private static int getDefaultOpenOptions() {
		int openOptions = 0;
		// INQUIRE permits getCurrentDepth, BROWSE permits the browse gets, INPUT_SHARED lets other
		// applications keep reading, and FAIL_IF_QUIESCING makes the open fail while the queue
		// manager shuts down.
		openOptions = openOptions | MQConstants.MQOO_INQUIRE | MQConstants.MQOO_FAIL_IF_QUIESCING
				| MQConstants.MQOO_INPUT_SHARED | MQConstants.MQOO_BROWSE;
		return openOptions;
	}

	// Open MQ Queue with Options
	private static void openQueueWithOptions(String queueName, int openOptions) {
		try {
			queue = queueManager.accessQueue(queueName, openOptions, null, null, null);
		} catch (MQException e) {
			logError(e, "Error accessing MQ Queue : " + queueName + " | exception : " + e);
			queue = null;
			disconnectQueueManager();
			throw new IllegalStateException("Error accessing MQ Queue : " + queueName, e);
		}
	}

	// Open MQ Queue with Default Options
	public boolean openQueue(String queueName) {
		int openOptions = 0;
		openOptions = getDefaultOpenOptions();

		try {
			queue = queueManager.accessQueue(queueName, openOptions, null, null, null);
			return true;
		} catch (MQException e) {
			logError(e, "Error accessing MQ Queue : " + queueName + " | exception : " + e);
		}

		return false;
	}

	// Close MQ Queue
	private static void closeQueue() {
		try {
			queue.close();
		} catch (MQException e) {
			logError(e, "Error closing MQ queue : " + e);
		}
	}

	// Close MQ Queue Manager
	private static void disconnectQueueManager() {
		try {
			queueManager.disconnect();
		} catch (MQException e) {
			logError(e, "Error disconnecting Queue Manager : " + e);
		}
	}

	// Close MQ Connection
	private static void closeConnection() {
		closeQueue();

		disconnectQueueManager();
	}

	// ** Get Queue Depth given the queue name
	public int getQueueDepth(String queueName) {
		int queueDepth = 0;

		// Ends by disconnecting the shared queue manager, so further queue calls need a new reader
		// to reconnect.
		openQueueWithOptions(queueName, getDefaultOpenOptions());

		try {
			queueDepth = queue.getCurrentDepth();
		} catch (MQException e) {
			logError(e, "Error getting the queue depth for : " + queueName + " | Exception : " + e);
		}

		// Close Connection
		closeConnection();

		return queueDepth;
	}

	// Get Default Queue Depth
	private int getDefaultQueueDepth() {
		// Returns 0 on error as well as on an empty queue, so callers treat an unreadable queue as
		// empty.
		try {
			return queue.getCurrentDepth();

		} catch (MQException e) {
			logError(e, "Error getting the queue depth for default queue. | Exception : " + e);
		}
		return 0;
	}

	// Read XML Formatted Message from MQ
	public List<String> readXmlMessages() {
		// Messages are browsed, not removed, so the queue is unchanged and repeated calls see the
		// same messages.
		ArrayList<String> xmlMesages = new ArrayList<String>();
		// Open Input Queue
		openQueueWithOptions(inputQueueName, getDefaultOpenOptions());

		if (getDefaultQueueDepth() != 0) {
			MQMessage message = null;
			MQGetMessageOptions getOptions = new MQGetMessageOptions();

			// The first get must be BROWSE_FIRST to position the cursor; after each successful
			// read the options switch to BROWSE_NEXT.
			getOptions.options = MQConstants.MQGMO_WAIT | MQConstants.MQGMO_BROWSE_FIRST;

			String xml = null;

			while (true) {
				message = new MQMessage();

				try {
					queue.get(message, getOptions);
					// Keeps the last RFH2 name/value folder, not the message body.
					xml = new String(extractRfhPayload(message, "xml"));
					xmlMesages.add(xml);
					message.clearMessage();
					getOptions.options = MQConstants.MQGMO_WAIT | MQConstants.MQGMO_BROWSE_NEXT;
				} catch (MQException e) {
					// Running past the last message ends the loop normally; any other MQ error
					// also ends it, without a log entry.
					if (e.reasonCode == MQException.MQRC_NO_MSG_AVAILABLE) {
						logError(e, "END of Queue. No More Messages");
					}
					break;
				} catch (IOException e) {
					logError(e, "Error clearing local message queue instance" + e);
					break;
				} catch (Exception e) {
					// A message that fails header parsing is logged and does not stop the loop.
					logError(e, "Error parsing the MQ message." + e);
				}
			}
		}
		System.out.println("Reading the XML Messages from MQ Complete.");

		return xmlMesages;
	}

	// Read Messages from MQ and find a message matching the field specified
	// in the XML file.
	public boolean findMatchingMessage(String fieldName, String fieldValue, String mimetype) {
		// Browses from the first message and stops at the first body that matches; the queue is
		// left unchanged.
		logger.info("MQUtil - Processing MQ for : " + fieldName + " : " + fieldValue);
		// Open Input Queue
		boolean returnValue = false;
		openQueueWithOptions(inputQueueName, getDefaultOpenOptions());

		// get Queue Depth.
		if (getDefaultQueueDepth() != 0) {

			MQMessage message = null;
			MQGetMessageOptions getOptions = new MQGetMessageOptions();

			getOptions.options = MQConstants.MQGMO_WAIT | MQConstants.MQGMO_BROWSE_FIRST;

			String messageContent = null;

			while (true) {
				message = new MQMessage();

				try {
					queue.get(message, getOptions);

					// Read the payload of the MQ message
					messageContent = new String(extractRfhPayload(message, "remaining"));

					message.clearMessage();

					// Parse XML data and find match for the field
					returnValue = parsePayload(messageContent, fieldName, fieldValue, mimetype);

					if (returnValue == true) {
						logger.info("MQ processed: Order found." + messageContent);
						break;
					} else {
						getOptions.options = MQConstants.MQGMO_WAIT | MQConstants.MQGMO_BROWSE_NEXT;
						continue;
					}

				} catch (MQException e) {
					if (e.reasonCode == MQException.MQRC_NO_MSG_AVAILABLE) {
						logError(e, "END of Queue. No More Messages");
					}
					break;
				} catch (IOException e) {
					logError(e, "Error clearing local message queue instance" + e);
					break;
				} catch (Exception e) {
					// Header or parser failures do not end the search.
					logError(e, "Error parsing the MQ message." + e);
					continue;
				}
			}
		}

		// Close Connection
		closeConnection();
		return returnValue;
	}

	public String findMatchingMessageContent(String fieldName, String fieldValue, String mimetype) {
		logger.info("MQUtil - Processing MQ for : " + fieldName + " : " + fieldValue);
		// Open Input Queue
		boolean returnValue = false;
		// Holds the last browsed body even without a match, which is why the return is guarded by
		// returnValue.
		String messageContent = null;
		openQueueWithOptions(inputQueueName, getDefaultOpenOptions());

		// get Queue Depth.
		if (getDefaultQueueDepth() != 0) {

			MQMessage message = null;
			MQGetMessageOptions getOptions = new MQGetMessageOptions();

			getOptions.options = MQConstants.MQGMO_WAIT | MQConstants.MQGMO_BROWSE_FIRST;

			while (true) {
				message = new MQMessage();

				try {
					queue.get(message, getOptions);

					// Read the payload of the MQ message
					messageContent = new String(extractRfhPayload(message, "remaining"));
					message.clearMessage();

					// Parse XML data and find match for the field
					returnValue = parsePayload(messageContent, fieldName, fieldValue, mimetype);

					if (returnValue == true) {
						logger.info("MQ processed: Order found." + messageContent);
						break;
					} else {
						getOptions.options = MQConstants.MQGMO_WAIT | MQConstants.MQGMO_BROWSE_NEXT;
						continue;
					}

				} catch (MQException e) {
					if (e.reasonCode == MQException.MQRC_NO_MSG_AVAILABLE) {
						logError(e, "END of Queue. No More Messages");
					}
					break;
				} catch (IOException e) {
					logError(e, "Error clearing local message queue instance" + e);
					break;
				} catch (Exception e) {
					logError(e, "Error parsing the MQ message." + e);
					continue;
				}
			}
		}

		// Close Connection
		closeConnection();
		// Only a matching message is returned
		return returnValue ? messageContent : null;
	}

	// ** Parse the MQRFH2 header and return either the last header folder
	// ("xml") or the message body
	private static String extractRfhPayload(final MQMessage mqMessage, String request) throws Exception {
		int rfhEncoding;
		int rfhNameValueCCSID;
		String xml = null;
		byte[] rfhDataBytes;
		int rfhTotalLength;
		String rfhDataString;

		// Reads the fixed MQRFH2 fields in order: StrucId, Version, StrucLength, Encoding,
		// CodedCharSetId, Format, Flags, NameValueCCSID; the seek makes parsing start from the top
		// each time.
		mqMessage.seek(0);
		mqMessage.readStringOfCharLength(4);
		mqMessage.readInt();
		// StrucLength covers the fixed header plus all name/value folders, so it bounds the folder
		// loop.
		rfhTotalLength = mqMessage.readInt();
		rfhEncoding = mqMessage.readInt();
		final int rfhCodedCharSetId = mqMessage.readInt();

		mqMessage.readStringOfCharLength(8);
		mqMessage.readInt();
		rfhNameValueCCSID = mqMessage.readInt();

		// Checks the descriptor's format only after the header is read; non-RFH2 messages throw
		// here, and callers catch and log it.
		if (!mqMessage.format.equals(MQConstants.MQFMT_RF_HEADER_2)) {
			throw new Exception("Invalid MQRFH2 format. MQFormat[" + mqMessage.format + "] should be["
					+ MQConstants.MQFMT_RF_HEADER_2 + "]");
		}

		// Folder text is decoded in NameValueCCSID.
		mqMessage.characterSet = rfhNameValueCCSID;

		int nameLen;
		// Starts at 36, the size of the fixed header just read; e.g. StrucLength 104 holds one
		// folder of 4 + 64 bytes, and 36 + 68 = 104 ends the loop.
		int hdrOffset = mqMessage.getDataOffset();

		// Each name value section is preceded by its length
		while (hdrOffset < rfhTotalLength) {
			nameLen = mqMessage.readInt();

			// Read the section content
			xml = mqMessage.readStringOfCharLength(nameLen);
			hdrOffset += 4 + nameLen;

		}

		// The RFH2 Encoding and CodedCharSetId describe the body that follows, so they replace the
		// folder settings before the body is read.
		mqMessage.encoding = rfhEncoding;
		mqMessage.characterSet = rfhCodedCharSetId;

		int pos = mqMessage.getDataOffset();
		int dataLen = mqMessage.getDataLength();

		rfhDataBytes = new byte[dataLen];

		rfhDataString = mqMessage.readStringOfByteLength(dataLen);

		mqMessage.seek(pos);
		mqMessage.readFully(rfhDataBytes);

		// Any request other than "xml", in any case, returns the body; callers pass "remaining".
		if (!request.equalsIgnoreCase("xml")) {
			return rfhDataString;
		} else {
			return xml;
		}
	}

	// ** Parse the payload and check the field for the required value.
	private static boolean parsePayload(String payload, String fieldName, String fieldValue, String mimeType) {
		IDataParser parser;
		try {
			// An unknown mime type or a parse error yields false, so a search moves on instead of
			// aborting.
			parser = DataParserFactory.create(mimeType);

			try {
				return parser.findByField(payload, fieldName, fieldValue);
			} catch (DataParserException e) {
				logError(e, "Error parsing the payload for field : " + fieldName);
				return false;
			}
		} catch (InvalidMimeTypeException e) {
			logError(e, "Error parsing value for mimeType : " + mimeType);
			return false;
		}
	}

}
