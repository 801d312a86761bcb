package com.ixnevio.qa.cats.core.service;

import com.ixnevio.qa.cats.core.utils.MQMessageReader;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.util.ArrayList;

/**
 * Queue checks driven by a ServiceDataVO. Every call builds a new MQMessageReader from the VO, and
 * the query param is passed as the queue argument.
 */
public class CATSMQService {

	/**
	 * Method to check if the XML value is available in a message on the queue
	 *
	 * @param serviceDataVO ServiceData Vo object
	 * @return boolean
	 */
	public boolean readQueueAndFindXMLValue(ServiceDataVO serviceDataVO) {

		MQMessageReader mqUtil = new MQMessageReader(serviceDataVO);

		// Matches the VO's input param against messages, using the VO's media type to read them.
		return mqUtil.findMatchingMessage(serviceDataVO.getQueryParam(), serviceDataVO.getInputParam(), serviceDataVO.getMediaType());

	}

	/**
	 * Method to get the queue depth
	 *
	 * @param serviceDataVO ServiceData Vo object
	 * @return depth
	 */

	public int getQueueDepth(ServiceDataVO serviceDataVO) {

		MQMessageReader mqUtil = new MQMessageReader(serviceDataVO);
		return mqUtil.getQueueDepth(serviceDataVO.getQueryParam());
	}

	/**
	 * Method to check if the MQ queue exists
	 *
	 * @param serviceDataVO ServiceData Vo object
	 * @return Boolean
	 */

	public boolean checkQueueExists(ServiceDataVO serviceDataVO) {

		MQMessageReader mqUtil = new MQMessageReader(serviceDataVO);

		// A queue counts as existing when openQueue on that name succeeds.
		return mqUtil.openQueue(serviceDataVO.getQueryParam());

	}

	/**
	 * Method to get list of all the XML Messages from the queue.
	 *
	 * @param serviceDataVO ServiceData Vo object
	 * @return List<String>
	 */
	public ArrayList<String> getAllMQXMLMessages(ServiceDataVO serviceDataVO) {

		MQMessageReader mqUtil = new MQMessageReader(serviceDataVO);

		// The cast requires readXmlMessages to return an ArrayList. Any other List type fails at
		// runtime with ClassCastException.
		return (ArrayList<String>) mqUtil.readXmlMessages();

	}

	/**
	 * Method to get the XML message on the queue that contains the given value
	 *
	 * @param xmlValue      XML String
	 * @param serviceDataVO ServiceData Vo object
	 * @return String
	 */
	public String getXMLMessageWithValue(String xmlValue, ServiceDataVO serviceDataVO) {

		MQMessageReader mqUtil = new MQMessageReader(serviceDataVO);

		return mqUtil.findMatchingMessageContent(serviceDataVO.getQueryParam(), xmlValue, serviceDataVO.getMediaType());
	}

	/**
	 * This method reads xml message based on input param mentioned in service
	 * datasheet
	 *
	 * @param serviceDataVO this parameter is for which to get queue message
	 * @return String - message from Queue
	 */
	public String getXMLMessageWithValue(ServiceDataVO serviceDataVO) {

		MQMessageReader mqUtil = new MQMessageReader(serviceDataVO);

		// Same lookup as the overload above, but the value to match comes from the VO's input
		// param.
		return mqUtil.findMatchingMessageContent(serviceDataVO.getQueryParam(), serviceDataVO.getInputParam(), serviceDataVO.getMediaType());
	}

	public static void main(String[] args) {
	}

}
