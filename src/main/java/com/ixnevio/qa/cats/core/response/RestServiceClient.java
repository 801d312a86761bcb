package com.ixnevio.qa.cats.core.response;

import static com.ixnevio.qa.cats.core.utils.TextUtils.hasBlank;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.jaxrs.xml.JacksonJaxbXMLProvider;
import com.ixnevio.qa.cats.core.config.CATSRegexPatrn;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.services.clients.ServiceResponse;
import com.ixnevio.qa.cats.core.services.clients.WebServiceHelper;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.io.File;
import java.io.StringReader;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation.Builder;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.xml.parsers.DocumentBuilderFactory;

import org.glassfish.jersey.client.ClientConfig;
import org.glassfish.jersey.client.authentication.HttpAuthenticationFeature;
import org.glassfish.jersey.media.multipart.BodyPart;
import org.glassfish.jersey.media.multipart.FormDataMultiPart;
import org.glassfish.jersey.media.multipart.MultiPart;
import org.glassfish.jersey.media.multipart.MultiPartFeature;
import org.glassfish.jersey.media.multipart.file.FileDataBodyPart;
import org.xml.sax.InputSource;

/**
 * The Class RestServiceClient.
 */
public class RestServiceClient {
	
	/** The logger. */
	private static CATSLogger logger = CATSLogger.getInstance(RestServiceClient.class);
	
	/** The service data. */
	private ServiceDataVO serviceData;
	
	/** The client. */
	private Client client;
	
	/** The client config. */
	private ClientConfig clientConfig;

	/**
	 * Instantiates a new rest service client.
	 *
	 * @param serviceDataVO the service data VO
	 */
	public RestServiceClient(ServiceDataVO serviceDataVO) {
		this.serviceData = serviceDataVO;
		configureClient();

	}

	/**
	 * Get Method.
	 *
	 * @param uri            the uri
	 * @return the rest response data
	 */
	public ServiceResponse get(String uri) {

		logger.info("Processing REST GET request.");

		WebServiceHelper serviceHelper = new WebServiceHelper();
		WebTarget webTarget;
		if (!hasBlank(uri)) {
			webTarget = client.target(uri);
		} else {
			webTarget = client.target(serviceData.getServerUrl());
		}
		ServiceResponse resp = new ServiceResponse();

		// Check whether query param exist or not.
		// Setup query param for getting response from server.
		if (!hasBlank(serviceData.getQueryParam())) {
			Map<String, String> queryParamMap = serviceHelper.processQueryParam(serviceData.getQueryParam());
			for (Entry<String, String> entry : queryParamMap.entrySet()) {
				webTarget = webTarget.queryParam(entry.getKey(), entry.getValue());
			}

		}

		logger.info(webTarget.getUri());
		Builder invocationBuilder = webTarget.request(serviceData.getMediaType());

		// Add header param
		if (!hasBlank(serviceData.getHeaderParam())) {
			Map<String, String> headerParamMap = serviceHelper.processHeaderQueryParam(serviceData.getHeaderParam());
			for (Entry<String, String> entry : headerParamMap.entrySet()) {
				invocationBuilder.header(entry.getKey(), entry.getValue());
			}
		}

		Response response = invocationBuilder.get();

		if (response != null) {
			// Add Response in Response VO
			int status = response.getStatus();

			// Check if response is a redirect (301, 302, or 303)
			if (status == 301 || status == 302 || status == 303) {
				// Check if for auto redirect
				if ("yes".equalsIgnoreCase(serviceData.getAutoRedirect()) || "y".equalsIgnoreCase(serviceData.getAutoRedirect())) {
					// Get the Location header value
					String location = response.getHeaderString("Location");

					logger.info("Request is being redirected to another url " + location);
					// Call the GET method again with the Location header value
					return get(location);
				}
			}

			response.bufferEntity();

			resp.setResponse(response);
			resp.setStatus(status);

			logger.info("REST GET request successful.");
		} else {
			logger.error("Response for put request is NULL ");
		}

		return resp;
	}

	/**
	 * Model Post.
	 *
	 * @param payload the payload
	 * @param actionInput the action input
	 * @param uri the uri
	 * @return the rest response data
	 */
	public ServiceResponse post(String payload, ActionInputVO actionInput, String uri) {

		logger.info("Processing REST Post request - payload param.");

		WebServiceHelper serviceHelper = new WebServiceHelper();
		ServiceResponse resp = new ServiceResponse();
		client.register(MultiPartFeature.class);
		client.register(JacksonJaxbXMLProvider.class);
		WebTarget webTarget;

		if (!hasBlank(uri))
		{
			webTarget = client.target(uri);
		}
		else
		{
			webTarget = client.target(serviceData.getServerUrl());
		}

		// Check whether query param exist or not.
		// Setup query param for getting response from server.
		if (!hasBlank(serviceData.getQueryParam())) {
			Map<String, String> mapQueryParam = serviceHelper.processQueryParam(serviceData.getQueryParam());
			for (Entry<String, String> entry : mapQueryParam.entrySet()) {
				webTarget = webTarget.queryParam(entry.getKey(), entry.getValue());
			}
		}

		Builder invocationBuilder = null;

		// Request without an accepted media type if none is configured.
		if (!hasBlank(serviceData.getMediaType())) {
			invocationBuilder = webTarget.request(serviceData.getMediaType());
		} else {
			invocationBuilder = webTarget.request();
		}

		logger.info(webTarget.getUri());

		// Add header param
		Map<String, String> mapHeaderParam = serviceHelper.processHeaderQueryParam(serviceData.getHeaderParam());
		for (Entry<String, String> entry : mapHeaderParam.entrySet()) {
			invocationBuilder.header(entry.getKey(), entry.getValue());
		}
		String headerContentType = "";
		headerContentType = mapHeaderParam.getOrDefault("Content-Type", "multipart/form-data");

		Response response = null;

		try (MultiPart multiPart = new FormDataMultiPart()) {
			String inputParam = serviceData.getInputParam();
			String mediaType = headerContentType;


			String bodyContentType = null;



			if (!hasBlank(inputParam)) {
				String[] aryInputParam = inputParam.split("\\n");

				if (aryInputParam.length > 0) {
					for (int i = 0; i < aryInputParam.length; i++) {

						String[] inputParameter = aryInputParam[i].split("\\s*:\\s*", 2);

						String parameterName = inputParameter[0];

						String parameterValue = inputParameter.length > 1 ? inputParameter[1] : "";

						parameterName = DataHandler.process(actionInput.getSuiteName(), parameterName);
						parameterValue = DataHandler.process(actionInput.getSuiteName(), parameterValue);

						if (parameterName.equalsIgnoreCase("content-type")) {
							bodyContentType = parameterValue;
						}

						String filePath = "";

						if (inputParameter.length == 1) {
							if (CATSRegexPatrn.find(parameterName,
									"(?im)\\s*File\\s*\\(\\s*(.{1,}\\..{1,})\\s*\\)\\s*")) {

								Pattern pattern = Pattern
										.compile("(?im)\\s*File\\s*\\(\\s*(.{1,}\\..{1,})\\s*\\)\\s*");
								Matcher matcher = pattern.matcher(parameterName);
								matcher.find();
								filePath = matcher.group(1);
							} else {
								((FormDataMultiPart) multiPart).field("",
										DataHandler.process(actionInput.getSuiteName(), inputParameter[0]));
							}
						} else if (inputParameter.length > 1) {
							if (CATSRegexPatrn.find(parameterValue,
									"(?im)\\s*File\\s*\\(\\s*(.{1,}\\..{1,})\\s*\\)\\s*")) {
								Pattern pattern = Pattern
										.compile("(?im)\\s*File\\s*\\(\\s*(.{1,}\\..{1,})\\s*\\)\\s*");
								Matcher matcher = pattern.matcher(parameterValue);
								matcher.find();
								filePath = matcher.group(1);
							} else {
								((FormDataMultiPart) multiPart).field(parameterName, parameterValue);
							}
						}
						if (!filePath.isEmpty() && !filePath.equalsIgnoreCase("")) {
							File fileToUpload = new File(filePath);

							if (fileToUpload != null && fileToUpload.exists()) {

								multiPart.bodyPart(new FileDataBodyPart(parameterName, fileToUpload,
										MediaType.valueOf(mediaType)));
							} else {
								logger.error("file dosen't exist at given file path: " + filePath
										+ " . Please provide a valid file path");
								return null;
							}
						}
					}
				}
			}


			if (payload != null && !payload.isEmpty()) {
				if (bodyContentType != null) {
					mediaType = bodyContentType;
				} else if (mapHeaderParam.containsKey("Content-Type")) {
					mediaType = headerContentType;
				} else {
					// Attempt to detect the content type
					mediaType = detectContentType(payload);
				}

				if ("text/plain".equalsIgnoreCase(mediaType)) {
					multiPart.bodyPart(new BodyPart().entity(payload));
				} else {
					multiPart.bodyPart(new BodyPart(Entity.entity(payload, MediaType.valueOf(mediaType)),
							MediaType.valueOf(mediaType)));
				}
			}

			if (inputParam != null && inputParam.length() >= 1 && inputParam.toLowerCase().contains("file")) {
				response = invocationBuilder.post(Entity.entity(multiPart, multiPart.getMediaType()));
			} else {
				response = invocationBuilder.post(Entity.entity(payload, mediaType));
			}

		} catch (Exception e) {
			logger.error("Error processing MULTIPART_FORM_DATA" + e.getMessage());
		}

		if (response != null) {
			// Add Response in Response VO
			int status = response.getStatus();

			// Check if response is a redirect (301 or 302)
			if (status == 301 || status == 302) {
				// Check if for auto redirect
				if ("yes".equalsIgnoreCase(serviceData.getAutoRedirect()) || "y".equalsIgnoreCase(serviceData.getAutoRedirect())) {
					// Get the Location header value
					String location = response.getHeaderString("Location");

					logger.info("Request is being redirected to another url " + location);
					// Call the POST method again with the Location header value
					return post(payload, actionInput, location);
				}
			}

			response.bufferEntity();

			resp.setResponse(response);
			resp.setHeaderMap(response.getHeaders());
			resp.setFileLocation("");
			resp.setStatus(status);

			logger.info("REST POST request successful.");
		} else {
			logger.error("Response for post request is NULL ");
		}

		return resp;
	}

	/**
	 * Put Modal.
	 *
	 * @param payload the payload
	 * @param actionInput the action input
	 * @param uri the uri
	 * @return the rest response data
	 */
	public ServiceResponse put(String payload, ActionInputVO actionInput, String uri) {

		logger.info("Processing REST Post request - payload param.");

		WebServiceHelper serviceHelper = new WebServiceHelper();

		client.register(MultiPartFeature.class);
		client.register(JacksonJaxbXMLProvider.class);

		ServiceResponse resp = new ServiceResponse();
		WebTarget webTarget;

		if (!hasBlank(uri)) {
			webTarget = client.target(uri);
		} else {
			webTarget = client.target(serviceData.getServerUrl());
		}

		// Check whether query param exist or not.
		// Setup query param for getting response from server.
		if (!hasBlank(serviceData.getQueryParam())) {
			Map<String, String> queryParamMap = serviceHelper.processQueryParam(serviceData.getQueryParam());
			for (Entry<String, String> entry : queryParamMap.entrySet()) {
				webTarget = webTarget.queryParam(entry.getKey(), entry.getValue());
			}
		}

		logger.info(webTarget.getUri());

		Builder invocationBuilder = webTarget.request(serviceData.getMediaType());

		String headerContentType = null;

		// Add header param
		Map<String, String> headerParamMap = serviceHelper.processHeaderQueryParam(serviceData.getHeaderParam());
		for (Entry<String, String> entry : headerParamMap.entrySet()) {
			invocationBuilder.header(entry.getKey(), entry.getValue());
		}

		headerContentType = headerParamMap.getOrDefault("Content-Type", "multipart/form-data");

		Response response = null;

		try (MultiPart multiPart = new FormDataMultiPart()) {

			String inputParam = serviceData.getInputParam();
			String mediaType = headerContentType;

			String bodyContentType = null;

			if (!hasBlank(inputParam)) {
				String[] aryInputParam = inputParam.split("\\n");

				if (aryInputParam.length > 0) {
					for (int i = 0; i < aryInputParam.length; i++) {

						String[] inputParameter = aryInputParam[i].split("\\s*:\\s*", 2);

						String parameterName = inputParameter[0];

						String parameterValue = inputParameter.length > 1 ? inputParameter[1] : "";

						parameterName = DataHandler.process(actionInput.getSuiteName(), parameterName);
						parameterValue = DataHandler.process(actionInput.getSuiteName(), parameterValue);

						if (parameterName.equalsIgnoreCase("content-type")) {
							bodyContentType = parameterValue;
						}

						String filePath = "";

						if (inputParameter.length == 1) {
							if (CATSRegexPatrn.find(parameterName,
									"(?im)\\s*File\\s*\\(\\s*(.{1,}\\..{1,})\\s*\\)\\s*")) {

								Pattern pattern = Pattern
										.compile("(?im)\\s*File\\s*\\(\\s*(.{1,}\\..{1,})\\s*\\)\\s*");
								Matcher matcher = pattern.matcher(parameterName);
								matcher.find();
								filePath = matcher.group(1);
							} else {
								((FormDataMultiPart) multiPart).field("",
										DataHandler.process(actionInput.getSuiteName(), inputParameter[0]));
							}
						} else if (inputParameter.length > 1) {
							if (CATSRegexPatrn.find(parameterValue,
									"(?im)\\s*File\\s*\\(\\s*(.{1,}\\..{1,})\\s*\\)\\s*")) {
								Pattern pattern = Pattern
										.compile("(?im)\\s*File\\s*\\(\\s*(.{1,}\\..{1,})\\s*\\)\\s*");
								Matcher matcher = pattern.matcher(parameterValue);
								matcher.find();
								filePath = matcher.group(1);
							} else {
								((FormDataMultiPart) multiPart).field(parameterName, parameterValue);
							}
						}
						if (!filePath.isEmpty() && !filePath.equalsIgnoreCase("")) {
							File fileToUpload = new File(filePath);

							if (fileToUpload != null && fileToUpload.exists()) {

								multiPart.bodyPart(new FileDataBodyPart(parameterName, fileToUpload,
										MediaType.valueOf(mediaType)));
							} else {
								logger.error("file dosen't exist at given file path: " + filePath
										+ " . Please provide a valid file path");
								return null;
							}
						}
					}
				}
			}

			if (payload != null && !payload.isEmpty()) {
				if (bodyContentType != null) {
					mediaType = bodyContentType;
				} else if (headerParamMap.containsKey("Content-Type")) {
					mediaType = headerContentType;
				} else {
					// Attempt to detect the content type
					mediaType = detectContentType(payload);
				}

				if ("text/plain".equalsIgnoreCase(mediaType)) {
					multiPart.bodyPart(new BodyPart().entity(payload));
				} else {
					multiPart.bodyPart(new BodyPart(Entity.entity(payload, MediaType.valueOf(mediaType)),
							MediaType.valueOf(mediaType)));
				}
			}

			if (inputParam != null && inputParam.length() >= 1 && inputParam.contains("file")) {
				response = invocationBuilder.put(Entity.entity(multiPart, headerContentType));
			} else {
				response = invocationBuilder.put(Entity.entity(payload, mediaType));
			}

		} catch (Exception e) {
			logger.error(e.getMessage());
		}

		if (response != null) {
			int status = response.getStatus();
			if (status == 301 || status == 302) {
				if ("yes".equalsIgnoreCase(serviceData.getAutoRedirect()) || "y".equalsIgnoreCase(serviceData.getAutoRedirect())) {

					String location = response.getHeaderString("Location");

					logger.info("Request is being redirected to another url " + location);

					return put(payload, actionInput, location);
				}
			}

			response.bufferEntity();

			resp.setResponse(response);
			resp.setStatus(status);

			logger.info("REST PUT request successful.");
		} else {
			logger.error("Response for put request is NULL ");
		}

		return resp;

	}

	/**
	 * Delete.
	 *
	 * @param uri the uri
	 * @return the rest response data
	 */
	public ServiceResponse delete(String uri) {

		WebServiceHelper serviceHelper = new WebServiceHelper();
		WebTarget webTarget;
		if (!hasBlank(uri)) {
			webTarget = client.target(uri);
		} else {
			webTarget = client.target(serviceData.getServerUrl());
		}
		ServiceResponse resp = new ServiceResponse();

		// Check whether query param exist or not.
		// Setup query param for getting response from server.
		if (!hasBlank(serviceData.getQueryParam())) {
			Map<String, String> queryParamMap = serviceHelper.processQueryParam(serviceData.getQueryParam());
			for (Entry<String, String> entry : queryParamMap.entrySet()) {
				webTarget = webTarget.queryParam(entry.getKey(), entry.getValue());
			}
		}

		logger.info(webTarget.getUri());

		Builder invocationBuilder = webTarget.request(serviceData.getMediaType());

		// Add header param
		if (!hasBlank(serviceData.getHeaderParam())) {
			Map<String, String> headerParamMap = serviceHelper.processHeaderQueryParam(serviceData.getHeaderParam());
			for (Entry<String, String> entry : headerParamMap.entrySet()) {
				invocationBuilder.header(entry.getKey(), entry.getValue());
			}
		}

		Response response = invocationBuilder.delete();

		if (response != null) {
			// Add Response in Response VO
			int status = response.getStatus();

			// Check if response is a redirect (301 or 302)
			if (status == 301 || status == 302) {
				// Check if for auto redirect
				if ("yes".equalsIgnoreCase(serviceData.getAutoRedirect()) || "y".equalsIgnoreCase(serviceData.getAutoRedirect())) {
					// Get the Location header value
					String location = response.getHeaderString("Location");

					logger.info("Request is being redirected to another url " + location);
					// Call the DELETE method again with the Location header value
					return delete(location);
				}
			}
			resp.setResponse(response);
			resp.setStatus(status);
		} else {
			logger.error("Response for delete request is NULL ");
		}

		return resp;
	}

	/**
	 * Common method , if basic authentication enabled then it set up the auth with
	 * REST client.
	 */
	public void configureClient() {

		// The Client instance manages the SSL context and its settings, and client
		// instances
		// should be reused to avoid incurring significant resource utilization during
		// their initialization
		// The platform's default SSL settings are used

		// Basic Authentication If username and password exists
		if (!hasBlank(serviceData.getUsername()) && !hasBlank(serviceData.getPassword())) {
			clientConfig = new ClientConfig(
					HttpAuthenticationFeature.basic(serviceData.getUsername(), serviceData.getPassword()));
			logger.debug("Basic Authentication : server username and password filter added");
		}

		if (clientConfig != null) {
			client = ClientBuilder.newBuilder().withConfig(clientConfig).build();
		} else {
			client = ClientBuilder.newBuilder().build();
		}

	}

	/**
	 * Detect content type.
	 *
	 * @param payload the payload
	 * @return the string
	 */
	private String detectContentType(String payload) {
		// Try parsing the payload as JSON
		ObjectMapper objectMapper = new ObjectMapper();
		try {
			objectMapper.readTree(payload);
			return "application/json";
		} catch (Exception ignored) {
			// Not a valid JSON
		}
	
		// Try parsing the payload as XML
		try {
			DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(payload)));
			return "application/xml";
		} catch (Exception ignored) {
			// Not a valid XML
		}		
		// Default to plain text if it is neither JSON nor XML
		return "text/plain";
	}
}
