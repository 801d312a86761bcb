package com.ixnevio.qa.cats.core.services.clients;

/**
 * The Interface IServiceClient, implemented by the REST and SOAP service clients.
 */
public interface IServiceClient {

	/**
	 * Builds the client from the service data the implementation was created with.
	 */
	public void init();

	/**
	 * Initialises the client from the given connection and authentication values.
	 *
	 * @param service the service name
	 * @param serverURL the server URL
	 * @param baseSiteId the base site id
	 * @param protocol the protocol
	 * @param mimeType the mime type
	 * @param restVersion the REST version
	 * @param serverPort the server port
	 * @param secured the secured flag
	 * @param clientId the client id
	 * @param clientSecret the client secret
	 * @param grantType the grant type
	 * @param username the user name
	 * @param password the password
	 * @param authServiceName the authentication service name
	 */
	public void init(String service, String serverURL, String baseSiteId, String protocol, String mimeType,
			String restVersion, String serverPort, String secured, String clientId, String clientSecret,
			String grantType, String username, String password, String authServiceName);
}
