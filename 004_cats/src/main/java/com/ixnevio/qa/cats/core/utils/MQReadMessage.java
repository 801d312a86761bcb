/*
 * Browses the messages on an IBM MQ queue and prints each body to standard output without removing
 * them. readQueue2 builds an instance whose fields are filled from MQConfig.properties at
 * construction, then calls setMqEnvironment, connectQueueManager and readMessages in that order.
 * The order matters: the static environment must be set before the queue manager is created, and
 * readMessages needs the connected manager. If the main queue holds no messages, the alternate
 * queue is browsed instead.
 */
package com.ixnevio.qa.cats.core.utils;

import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.IOException;
import java.util.Properties;

/**
 * Main driver for MQ Read Messages. Browses and prints the messages of the configured queue.
 * 
 *
 */
public class MQReadMessage {
	private static CATSLogger logger = CATSLogger.getInstance(MQReadMessage.class);
	
	/**
	 * Field initializers run in the order written, so this must stay above every field that reads
	 * properties; a missing "port" entry makes Integer.parseInt throw while the object is built.
	 */
	Properties properties = FileUtils2.loadConfigProperties("MQConfig.properties");
	private MQQueueManager queueManager = null;
	public int port = Integer.parseInt(properties.getProperty("port"));
	public String hostname = properties.getProperty("hostname");
	public String channelName = properties.getProperty("channel");
	public String qManagerName = properties.getProperty("qManager");
	public String queueName = "RLDS.RL.US.ORDEREXPORT.DIB.OMS";
	public String altQueueName = properties.getProperty("altInputQName");
	public String userId = properties.getProperty("userID");
	public String password = properties.getProperty("password");

	/**
	 * Sets the MQ Environment
	 */
	private void setMqEnvironment () throws IllegalArgumentException {
		// MQEnvironment fields are static, so these values apply to every queue manager created
		// later in the JVM, not just this instance.
		MQEnvironment.hostname = hostname;
		MQEnvironment.channel = channelName;
		MQEnvironment.port  = port;
		MQEnvironment.userID = userId;
		MQEnvironment.password = password;
	}
	
	public static void main (String[] args) {
		readQueue2();
    }
	
	/**
	 * Read the Queue messages
	 */
	public static void readQueue2() {
		MQReadMessage readQ = new MQReadMessage();
		
		try {
			readQ.setMqEnvironment ();
			readQ.connectQueueManager ();
			readQ.readMessages();
		} catch (MQException e) {
			logger.error("Exception in readQueue() method");		
			System.out.println(e);
			// Only MQException is caught here; it ends the whole process with status 1, while
			// other exceptions propagate to the caller.
			System.exit (1);
		}
	}
	
	private void readMessages() throws MQException {
		MQMessage V1msg;
		int openOptions, depth=0;
		MQQueue queue  = null;
		// input shared + browse + inquire + fail if quiescing
		openOptions = 8234;
		queue = queueManager.accessQueue(queueName, openOptions, null,   null,  null  );
		System.out.println("Access Manager can access queue.\n");
		logger.info("Access Manager can access queue.\n");
		
		depth = queue.getCurrentDepth();
		System.out.println("Depth is: " + depth + "\n");
		logger.info("Depth is: " + depth + "\n");

		// Only the main queue's depth is checked; the alternate queue is browsed without checking
		// its depth.
		if(depth == 0)
		{
			queueName=altQueueName;
			queue = queueManager.accessQueue(queueName, openOptions, null,   null, null  );
		}
		MQGetMessageOptions openOptions2 = new MQGetMessageOptions();	
		// browse first + wait
		openOptions2.options = 17;
		int count=0;
		// The loop ends only on an MQException or IOException; any other exception is logged and
		// the same get is tried again with unchanged options.
		do {
			V1msg = new MQMessage();
			count++;
			try {
				queue.get(V1msg,openOptions2);
				int len = V1msg.getMessageLength();
				// The buffer is sized from the message length so readFully reads exactly one
				// message body.
				byte[] b = new byte[len];
				V1msg.readFully(b);
				// The bytes are decoded with the platform default charset.
				System.out.println(new String(b));
				// Reset the message buffer before the next get
				V1msg.clearMessage();
				// browse next + wait
				openOptions2.options = 33;

			} catch (MQException e){
				// 2033: no message available
				if (e.reasonCode == 2033) {
					System.out.println("END of Queue. No More Messages");
				}
				break;
			} catch (IOException e){
				logger.error("IOException during GET: "+e.getMessage());
				break;
			}catch (Exception e){
				logger.error("Exception during GET: "+e.getMessage());
			}
		}while (true);
		queue.close();
		queueManager.disconnect ();
	}
	
	/**
	 * Connects to the MQ Environment
	 * @throws MQException
	 */
	
	private void connectQueueManager() throws MQException{	
		queueManager = new MQQueueManager(qManagerName);
	
	}
}
