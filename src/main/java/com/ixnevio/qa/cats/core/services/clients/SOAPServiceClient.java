/*
 * Sends a payload to a SOAP endpoint and returns the reply as text. The constructor stores a
 * ServiceDataVO and calls the empty no-argument init. post builds the connection and request
 * through SOAPServiceHelper, calls the server URL, writes the reply to bytes and decodes them.
 */
package com.ixnevio.qa.cats.core.services.clients;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.io.ByteArrayOutputStream;

import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPMessage;

public class SOAPServiceClient implements IServiceClient {

	private static CATSLogger catsLogger=CATSLogger.getInstance(SOAPServiceClient.class);
	private ServiceDataVO serviceDataVO;

	public SOAPServiceClient(ServiceDataVO serviceDataVO){
		this.serviceDataVO=serviceDataVO;
		init();
	}

	/**
	 * URL and credentials come from this argument, not from the object given to the constructor.
	 */
	public ServiceResponse post(String payload,ServiceDataVO serviceDataVO) {
		ServiceResponse resp=new ServiceResponse();
		String wsdlURL=serviceDataVO.getServerUrl();
		try {
			// This sets a JVM-wide property, so it affects other connections in the same process.
			System.setProperty("java.net.useSystemProxies", "true");
			SOAPConnection soapConnection = SOAPServiceHelper.createSOAPConnection();
			SOAPMessage soapRequest = SOAPServiceHelper.createSOAPRequest(payload, serviceDataVO.getUsername(), serviceDataVO.getPassword(), serviceDataVO);
			SOAPMessage soapMessage = soapConnection.call(soapRequest, wsdlURL);
			
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			soapMessage.writeTo(os);
			String encoding = (String)soapMessage.getProperty("javax.xml.soap.character-set-encoding");
			// With no declared character set, the bytes are decoded with the platform default
			// charset.
			if(null==encoding ) {
				resp.setStringResponse(new String( os.toByteArray() ));
			}else {
				resp.setStringResponse( new String( os.toByteArray() , encoding));
			}
			
			
		}catch(Exception e) {
			catsLogger.error(e.getMessage());
		}
		
		return resp;
	}

	@Override
	public void init(String service, String serverURL, String baseSiteId, String protocol,String mimeType,
			String restVersion,String serverPort, String secured, String clientId, String clientSecret, String grantType,
			String username, String password, String authServiceName) {
		
	}

	@Override
	public void init() {
		
	}

}
