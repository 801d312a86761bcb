/*
 * Browses messages on an MQ queue and prints each body to standard output, with connection
 * settings read from cats-mq.properties when an instance is created. readQueue2 calls
 * configureEnvironment, connectQueueManager and readMessages in that order: the static environment
 * must be set before the queue manager is built, and readMessages needs that manager. readMessages
 * closes the queue and disconnects the manager once the loop ends.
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

public class MQReadMessage {

    private static CATSLogger logger = CATSLogger.getInstance(MQReadMessage.class);
    /**
     * Field initializers run in textual order, so this load must stay above the fields that read
     * it.
     */
    Properties properties = CATSIOUtils.getPropsConfigFile("cats-mq.properties");

    private MQQueueManager queueManager = null;
	
	 /**
	  * A missing or non-numeric port makes parseInt throw, and construction fails.
	  */
	 public int port = Integer.parseInt(properties.getProperty("port"));

    public String hostname = properties.getProperty("hostname");
    public String channel = properties.getProperty("channel");
    public String queueManagerName = properties.getProperty("qManager");
    public String queueName = "RLDS.RL.US.ORDEREXPORT.DIB.OMS";
    public String altQueueName = properties.getProperty("altInputQName");
    public String userId = properties.getProperty("userID");
    /**
     * A missing password property makes toCharArray throw a NullPointerException during
     * construction.
     */
    public char[] password = properties.getProperty("password").toCharArray();

    private void configureEnvironment() {

        // MQEnvironment fields are static, so these settings apply to every queue manager created
        // later in the process.
        MQEnvironment.hostname = this.hostname;
        MQEnvironment.channel = this.channel;
        MQEnvironment.port = this.port; // Listener port
        MQEnvironment.userID = this.userId;
        MQEnvironment.password = new String(this.password);
        // The password is cleared after copying, so configureEnvironment works only once per
        // instance.
        this.password = null;

    }

    public static void main(String[] args) {

        readQueue2();

    }

    public static void readQueue2() {

        MQReadMessage readQ = new MQReadMessage();

        try {
            readQ.configureEnvironment();
            readQ.connectQueueManager();
            readQ.readMessages();
            
        } catch (MQException mqExcep) {
            logger.error("Exception in readQueue() method");
            System.out.println(mqExcep);
            // An MQException from any of the three steps ends the whole process with status 1.
            System.exit(1);

        }

    }

    private void readMessages() throws MQException {

        // browse, shared input, inquire (to check depth) and fail if quiescing
        int openOptions = 8234;

        // Attempt to access the Queue
        MQQueue queue = this.queueManager.accessQueue(this.queueName,
                openOptions, null, null, null);

        System.out.println("Access Manager can access queue.\n");
        logger.info("Access Manager can access queue.\n");

        int depth = queue.getCurrentDepth();
        System.out.println("Depth is: " + depth + "\n");
        logger.info("Depth is: " + depth + "\n");

        // Try alternate Queue
        if (depth == 0) {
            // An empty primary queue switches this instance to the alternate queue name for the
            // rest of its use.
            this.queueName = this.altQueueName;
            queue = this.queueManager.accessQueue(this.queueName,
                    openOptions, null, null, null);
        }

        // wait + browse first
        MQGetMessageOptions getOptions = new MQGetMessageOptions();
        getOptions.options = 17;

        int count = 0;

        while (true) {

            MQMessage message = new MQMessage();
            count++;

            try {
                // read the queue
                queue.get(message, getOptions);

                // The buffer is sized to the message length, so readFully takes the whole body.
                byte[] body = new byte[message.getMessageLength()];

                message.readFully(body);

                // Bytes are decoded with the platform default charset.
                System.out.println(new String(body));

                message.clearMessage(); // safety

                // wait + browse next
                getOptions.options = 33;

            } catch (MQException e) {
                // 2033: no message available
                if (e.reasonCode == 2033) {
                    System.out.println("END of Queue. No More Messages");
                    break;
                } else {
                    // Any other reason code also ends the loop, without logging.
                    break;
                }
            } catch (IOException e) {
                logger.error("IOException during GET: " + e.getMessage());
                break;
            } catch (Exception e) {
                logger.error("Exception during GET: " + e.getMessage());
                continue;
            }
        }

        // close queue
        queue.close();

        // close connection to queue manager
        this.queueManager.disconnect();

    }

    private void connectQueueManager() throws MQException {

        // The constructor picks up the host, channel, port and credentials set in
        // configureEnvironment.
        this.queueManager = new MQQueueManager(this.queueManagerName);

    }

}
