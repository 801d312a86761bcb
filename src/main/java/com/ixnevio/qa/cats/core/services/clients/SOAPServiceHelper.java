/*
 * Builds SAAJ SOAP connections and SOAP request messages for service tests. createSOAPRequest
 * starts from an empty message, then, when test data is given, rebuilds the message either from a
 * file on disk or from the test data string itself. It then copies header parameters from the
 * ServiceDataVO onto the message's MIME headers. Finally it calls saveChanges so the headers are
 * applied before the message is sent.
 */
package com.ixnevio.qa.cats.core.services.clients;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSStringUtils;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Map;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

public class SOAPServiceHelper {

	private static CATSLogger catsLogger=CATSLogger.getInstance(SOAPServiceHelper.class);
	
	public static SOAPConnection createSOAPConnection() throws SOAPException {
		SOAPConnectionFactory soapConnectionFactory = SOAPConnectionFactory.newInstance();
		return soapConnectionFactory.createConnection();
	}

	/**
	 * If testDataVal is null or empty, the empty message from createMessage() is kept and only
	 * headers are added. If an IOException occurs while reading, it is logged and the same empty
	 * message is used. A SOAPException raised while parsing the content is not caught and reaches
	 * the caller.
	 */
	public static SOAPMessage createSOAPRequest(String testDataVal, String username, String password,ServiceDataVO serviceDataVo) throws SOAPException {
		MessageFactory messageFactory = MessageFactory.newInstance();
		SOAPMessage soapMessage = messageFactory.createMessage();
		try {
			if (!CATSStringUtils.isEmpty(testDataVal)) {
				// Windows-style file path that exists on disk: read the message from the file
				if(testDataVal.matches("([a-zA-Z]:)?(\\\\[a-zA-Z0-9_.-]+)+\\\\?")  && Paths.get(testDataVal).toFile().exists()){
					catsLogger.info("File exist at given file path");
					soapMessage = messageFactory.createMessage(soapMessage.getMimeHeaders(), new FileInputStream(testDataVal));
				}
				else{
					catsLogger.info("Reading file as string");
					// The string is encoded as UTF-8 bytes and parsed as the SOAP envelope,
					// reusing the empty message's MIME headers.
					soapMessage = messageFactory.createMessage(soapMessage.getMimeHeaders(),
							new ByteArrayInputStream(testDataVal.getBytes(StandardCharsets.UTF_8.name())));
				}
			}
		}
		   catch (IOException e) {
			   catsLogger.error(e.getMessage());
			}
			if (soapMessage != null) {
				WebServiceHelper serviceHelper= new WebServiceHelper();
				MimeHeaders headers = soapMessage.getMimeHeaders();
				if (!CATSStringUtils.isEmpty(serviceDataVo.getHeaderParam())) {
					// The header string is split into name/value pairs by
					// WebServiceHelper.processHeaderQueryParam. Each pair is added, not set, so a
					// name already present gains a second value.
					Map<String, String> headerParamMap=serviceHelper.processHeaderQueryParam(serviceDataVo.getHeaderParam());
					for(Map.Entry<String, String>entry:headerParamMap.entrySet()){
						headers.addHeader(entry.getKey(), entry.getValue()); 
					}
				}
				// Without saveChanges, the MIME header additions are not reflected in the message
				// that is sent.
				soapMessage.saveChanges();
			}
        return soapMessage;
    }
}
