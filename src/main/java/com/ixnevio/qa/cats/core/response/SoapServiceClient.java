package com.ixnevio.qa.cats.core.response;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.services.clients.SOAPServiceHelper;
import com.ixnevio.qa.cats.core.services.clients.ServiceResponse;
import com.ixnevio.qa.cats.core.utils.SslUtils;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.io.ByteArrayOutputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.xml.soap.SOAPMessage;

/**
 * The Class SoapServiceClient .
 */
public class SoapServiceClient {
	
	/** The logger. */
	private static CATSLogger logger = CATSLogger.getInstance(SoapServiceClient.class);
	
	/** The service data. */
	private ServiceDataVO serviceData;

	/**
	 * Instantiates a new soap service client.
	 *
	 * @param serviceDataVO the service data VO
	 */
	public SoapServiceClient(ServiceDataVO serviceDataVO) {
		this.serviceData = serviceDataVO;
		disableSsl();
	}

	/**
	 * Call soap.
	 *
	 * @param requestInputData the request input data
	 * @param serviceDataVO the service data VO
	 * @return the rest response data
	 */
	public ServiceResponse callSoap(String requestInputData, ServiceDataVO serviceDataVO) {

		ServiceResponse resp = new ServiceResponse();

		String wsdlURL = serviceDataVO.getServerUrl();

		try {
			// Use the system proxy settings for the request
			System.setProperty("java.net.useSystemProxies", "true");

			SOAPMessage soapMessage = SOAPServiceHelper.createSOAPConnection()
					.call(SOAPServiceHelper.createSOAPRequest(requestInputData, serviceDataVO.getUsername(),
							serviceDataVO.getPassword(), serviceDataVO), wsdlURL);

			ByteArrayOutputStream os = new ByteArrayOutputStream();
			soapMessage.writeTo(os);
			String encoding = (String) soapMessage.getProperty(SOAPMessage.CHARACTER_SET_ENCODING);

			if (encoding == null) {
				resp.setStringResponse(new String(os.toByteArray()));
			} else {
				resp.setStringResponse(new String(os.toByteArray(), encoding));
			}

		} catch (Exception e) {
			logger.error(e.getMessage());
		}

		return resp;
	}

	/**
	 * Sets up the SSL context used for the SOAP calls.
	 */
	public void disableSsl()  {

		try {
			SslUtils.createSslContext();
		} catch (KeyManagementException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}

}
