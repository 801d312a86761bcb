/*
 * Sends REST requests through a Jersey (JAX-RS) client built once from a ServiceDataVO, and wraps
 * each reply in a ServiceResponse. The constructor calls init, which chooses NTLM (Apache
 * connector with NT credentials), HTTP Basic or no authentication; every verb method then reuses
 * that shared client. Each verb takes an explicit URI or else the configured server URL, adds
 * query and header parameters parsed by WebServiceHelper, and sends the request. When
 * auto-redirect is "yes" or "y", it recurses on the Location header for 301 and 302, and GET also
 * for 303. POST, PUT and PATCH also turn the newline-separated input parameters into form fields
 * and file parts, and choose a payload media type, falling back to content sniffing in
 * getMediaType.
 */
package com.ixnevio.qa.cats.core.services.clients;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.jaxrs.xml.JacksonJaxbXMLProvider;
import com.ixnevio.qa.cats.core.config.CATSRegexPatrn;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSStringUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.io.File;
import java.io.StringReader;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.auth.AuthScope;
import org.apache.http.auth.NTCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.glassfish.jersey.apache.connector.ApacheClientProperties;
import org.glassfish.jersey.apache.connector.ApacheConnectorProvider;
import org.glassfish.jersey.client.ClientConfig;
import org.glassfish.jersey.client.authentication.HttpAuthenticationFeature;
import org.glassfish.jersey.media.multipart.BodyPart;
import org.glassfish.jersey.media.multipart.FormDataMultiPart;
import org.glassfish.jersey.media.multipart.MultiPartFeature;
import org.glassfish.jersey.media.multipart.file.FileDataBodyPart;
import org.xml.sax.InputSource;

/**
 * <<This class should be Instantiated for creating client for REST Service>>
 */
public class RESTServiceClient implements IServiceClient {
    private static CATSLogger catsLogger = CATSLogger.getInstance(RESTServiceClient.class);
    /**
     * Request settings (URL, query, header and input parameters, media type, auto-redirect flag)
     * are read afresh on every call, so changes to this object between calls affect the next
     * request; credentials are read only in init.
     */
    private ServiceDataVO serviceDataVO;
    /**
     * Created once in init and reused by every verb; POST, PUT and PATCH register multipart and
     * XML providers on it, which stay registered for all later calls on this instance.
     */
    private Client client;
    /**
     * Non-null only when both a username and a password were supplied; init uses it to choose
     * between an authenticated client and a plain one.
     */
    private ClientConfig clientConfig;
    /**
     * Header key looked up in the parsed header map to find the request content type used by POST,
     * PUT and PATCH.
     */
    private static final String CONTENTTYPE = "Content-Type";

    /**
     * init must run here because every request method dereferences client, so the ServiceDataVO
     * must already carry any credentials at construction.
     */
    public RESTServiceClient(ServiceDataVO serviceDataVO) {
        this.serviceDataVO = serviceDataVO;
        this.init();

    }

    /**
     * Returns the subtype after the first slash, with only image/svg+xml mapped to svg: image/png
     * gives png and application/pdf gives pdf. Parameters stay attached, so "text/plain;
     * charset=utf-8" gives "plain; charset=utf-8", and a value with no slash makes arr[1] throw
     * ArrayIndexOutOfBoundsException.
     */
    public static String getFileExtension(String mediaType) {
        String extension;
        String[] arr = mediaType.split("/", 2);
        if("image".equals(arr[0])){
            if("svg+xml".equals(arr[1]))
                extension = "svg";
            else
                extension = arr[1];
        }else{
            extension = arr[1];
        }
        return extension;
    }

    /**
     * Targets uri when it is non-empty, otherwise the configured server URL; the redirect branch
     * relies on this by passing the Location value. If no response object comes back, the returned
     * ServiceResponse is left with nothing set.
     */
    public ServiceResponse get(String uri) {
        catsLogger.info("Processing REST GET request.");
        WebServiceHelper serviceHelper = new WebServiceHelper();
        WebTarget webTarget;
        if (!CATSStringUtils.isEmpty(uri)) {
            webTarget = client.target(uri);
        } else {
            webTarget = client.target(this.serviceDataVO.getServerUrl());
        }
        ServiceResponse resp = new ServiceResponse();
        if (!CATSStringUtils.isEmpty(this.serviceDataVO.getQueryParam())) {
            Map<String, String> queryParamMap = serviceHelper.processQueryParam(this.serviceDataVO.getQueryParam());
            for (Map.Entry<String, String> entry: queryParamMap.entrySet()) {
                // WebTarget is immutable, so queryParam returns a new target that has to be
                // reassigned; without the assignment the parameter would be lost.
                webTarget = webTarget.queryParam(entry.getKey(), entry.getValue());
            }
        }
        catsLogger.info(webTarget.getUri());
        // request(...) sets the Accept header from the configured media type.
        Invocation.Builder invocationBuilder = webTarget.request((new String[]{this.serviceDataVO.getMediaType()}));
        if (!CATSStringUtils.isEmpty(this.serviceDataVO.getHeaderParam())) {
            Map<String, String> headerParamMap = serviceHelper.processHeaderQueryParam(this.serviceDataVO.getHeaderParam());
            for (Map.Entry<String, String> entry: headerParamMap.entrySet()) {
                // Invocation.Builder.header changes the builder in place, unlike
                // WebTarget.queryParam, so no reassignment is needed.
                invocationBuilder.header(entry.getKey(), entry.getValue());
            }
        }
        final Response response= invocationBuilder.get();
        if(response!=null){
            int status= response.getStatus();
            // 301, 302 and 303 are followed here; the other verbs follow only 301 and 302.
            if (status == Response.Status.MOVED_PERMANENTLY.getStatusCode() || status == Response.Status.FOUND.getStatusCode()|| status==Response.Status.SEE_OTHER.getStatusCode()) {
                if ("yes".equalsIgnoreCase(this.serviceDataVO.getAutoRedirect()) || "y".equalsIgnoreCase(this.serviceDataVO.getAutoRedirect())) {
                    String location=response.getHeaderString("Location");
                    catsLogger.info("Request is being redirected to another url "+ location);
                    // The recursive call appends the configured query parameters again to the
                    // Location URI and resends the same headers; each further redirect adds one
                    // more level of recursion.
                    return get(location);
                }
            }
            // Buffers the entity in memory so that ServiceResponse users can still read it after
            // this method returns, and more than once.
            response.bufferEntity();
            resp.setResponse(response);
            resp.setStatus(status);
            catsLogger.info("REST GET request successful.");
        }else{
            catsLogger.error("Response for put request is NULL ");
        }
        return resp;
    }

    /**
     * Builds the target like get, parses the input parameters into a FormDataMultiPart, then sends
     * either that multipart or the raw payload. Returns null when a referenced file does not
     * exist, and a ServiceResponse with nothing set when building or sending throws.
     */
    public ServiceResponse post(String payload, ActionInputVO actionInput, String uri) {
        catsLogger.info("Processing REST Post request - payload param.");
        WebServiceHelper serviceHelper = new WebServiceHelper();
        ServiceResponse resp = new ServiceResponse();
        // MultiPartFeature lets the client write FormDataMultiPart entities, and
        // JacksonJaxbXMLProvider handles XML bodies; because the client is shared, both also apply
        // to later GET and DELETE calls.
        client.register(org.glassfish.jersey.media.multipart.MultiPartFeature.class);
        client.register(JacksonJaxbXMLProvider.class);
        // An explicit uri, such as a redirect Location, overrides the configured server URL.
        WebTarget webTarget = !CATSStringUtils.isEmpty(uri) ? client.target(uri)
                : client.target(this.serviceDataVO.getServerUrl());
        if (!CATSStringUtils.isEmpty(this.serviceDataVO.getQueryParam())) {
            Map<String, String> mapQueryParam = serviceHelper.processQueryParam(this.serviceDataVO.getQueryParam());
            for (Map.Entry<String, String> entry: mapQueryParam.entrySet()) {
                webTarget = webTarget.queryParam(entry.getKey(), entry.getValue());
            }
        }
        // Without a configured media type, no Accept header is requested.
        Invocation.Builder invocationBuilder = !CATSStringUtils.isEmpty(this.serviceDataVO.getMediaType()) ? webTarget.request(
                (new String[]{this.serviceDataVO.getMediaType()})) : webTarget.request();
        catsLogger.info(webTarget.getUri());
        Map<String, String> mapHeaderParam = serviceHelper.processHeaderQueryParam(this.serviceDataVO.getHeaderParam());
        for (Map.Entry<String, String> entry: mapHeaderParam.entrySet()) {
            invocationBuilder.header(entry.getKey(), entry.getValue());
        }
        String headerContentType="";
        // When no Content-Type header was given, multipart/form-data is used; this value is the
        // media type of every file part and of a raw post with an empty payload.
        headerContentType= mapHeaderParam.getOrDefault(CONTENTTYPE,MediaType.MULTIPART_FORM_DATA);
        Response response = null;
        // Try-with-resources closes the multipart after the send or after an early return. Any
        // exception inside, including a malformed media type string passed to MediaType.valueOf,
        // is caught below and leaves response null.
        try (FormDataMultiPart part = new FormDataMultiPart()) {
            String inputParam = this.serviceDataVO.getInputParam();
            String mediaType = headerContentType;
            String bodyContentType = null;
            if (!CATSStringUtils.isEmpty(inputParam)) {
                // Split the input into lines of "name: value"
                String[] aryInputParam = inputParam.split("\\n");
                // loop the array
                if (aryInputParam.length > 0) {
                    for (int i = 0; i < aryInputParam.length; i++) {
                        // The limit of 2 splits only at the first colon and trims spaces around
                        // it, so values may contain colons: "file: C:\docs\a.pdf" gives name file
                        // and value C:\docs\a.pdf, while a line with no colon gives a one-element
                        // array.
                        String[] inputParameter = aryInputParam[i].split("\\s*:\\s*", 2);
                        String parameterName = inputParameter[0];
                        String parameterValue = inputParameter.length > 1 ? inputParameter[1] : "";
                        // Name and value both pass through DataHandler.process with the suite name
                        // before any test, so the content-type check and the path matching see the
                        // processed text.
                        parameterName = DataHandler.process(actionInput.getSuiteName(), parameterName);
                        parameterValue = DataHandler.process(actionInput.getSuiteName(), parameterValue);
                        // A content-type input line sets the payload's media type. The line is
                        // still handled below and, unless its value looks like a path, is also
                        // added as a form field named content-type.
                        if (parameterName.equalsIgnoreCase("content-type")) {
                            bodyContentType = parameterValue;
                        }
                        // parameter keeps the line's name as the form-data name of an uploaded
                        // file; for a colon-free line that is the whole line.
                        String filePath = "";
                        String parameter = parameterName;
                        if (inputParameter.length == 1) {
                            // Since the line has no colon, only the pattern's // alternative can
                            // match here, as in //fileserver; a non-matching line becomes a field
                            // with an empty name.
                            if (CATSRegexPatrn.find(parameterName,
                                    "([A-Za-z]+:\\\\.*)|((?:.{2})?(?://.{2})*(//[a-zA-Z0-9._-]+)+)")) {
                                Matcher matcher = Pattern.compile("([A-Za-z]+:\\\\.*)|((?:.{2})?(?://.{2})*(//[a-zA-Z0-9._-]+)+)")
                                        .matcher(parameterName);
                                matcher.find();
                                // group(0) is only the matched text, so characters before the
                                // match are not part of the path.
                                filePath = matcher.group(0);
                            } else {
                                // DataHandler.process is applied to the raw line again here, and
                                // the result becomes the value of a field with an empty name.
                                part.field("",DataHandler.process(actionInput.getSuiteName(),
                                        inputParameter[0]));
                            }
                        }else if (inputParameter.length > 1) {
                            if (CATSRegexPatrn.find(parameterValue,
                                    "([A-Za-z]+:\\\\.*)|((?:.{2})?(?://.{2})*(//[a-zA-Z0-9._-]+)+)")) {
                                Matcher matcher = Pattern.compile("([A-Za-z]+:\\\\.*)|((?:.{2})?(?://.{2})*(//[a-zA-Z0-9._-]+)+)")
                                        .matcher(parameterValue);
                                matcher.find();
                                filePath = matcher.group(0);
                            } else {
                                // Plain values become text form fields, and they reach the server
                                // only if the multipart is sent below.
                                part.field(parameterName, parameterValue);
                            }
                        }
                        // A file part is added only when a path was extracted; otherwise the line
                        // has already gone in as a field.
                        if (!filePath.isEmpty() && !filePath.equalsIgnoreCase("")) {
                            File fileToUpload = new File(filePath);
                            // Each file part takes mediaType, which at this point is still the
                            // header Content-Type or multipart/form-data, because payload
                            // detection runs after this loop.
                            if (fileToUpload != null && fileToUpload.exists()) {
                                part.bodyPart(new FileDataBodyPart(parameter,
                                        fileToUpload, MediaType.valueOf(mediaType)));
                            } else {
                                catsLogger.error(
                                        "file dosen't exist at given file path: " + filePath
                                                + " . Please provide a valid file path");
                                // Returning null instead of a ServiceResponse stops the request
                                // before anything is sent, so callers have to check for null.
                                return null;
                            }
                        }
                    }
                }
            }
            // Payload media type order: a content-type input line, then an explicit Content-Type
            // header, then detection by getMediaType. The containsKey check keeps the
            // multipart/form-data default from being taken as the payload type; for example,
            // payload {"a":1} with neither set gives application/json.
            if (!payload.isEmpty() && payload != null) {
                if (bodyContentType != null) {
                    mediaType = bodyContentType;
                } else if (!headerContentType.isEmpty()&& mapHeaderParam.containsKey(CONTENTTYPE)) {
                    mediaType = headerContentType;
                } else {
                    mediaType = getMediaType(payload);
                }
                // Plain text becomes a body part with no explicit media type; any other type is
                // wrapped in an Entity built with MediaType.valueOf(mediaType).
                if (MediaType.TEXT_PLAIN.equalsIgnoreCase(mediaType)) {
                    part.bodyPart(new BodyPart().entity(payload));
                } else {
                    part.bodyPart(new BodyPart(
                            javax.ws.rs.client.Entity.entity(payload, MediaType.valueOf(mediaType)),
                            MediaType.valueOf(mediaType)));
                }

            }
            // Multipart is sent when the raw input text contains "file" anywhere, in a name or a
            // value, or when a file part was added. Otherwise the payload alone is posted with the
            // media type chosen above, and the parts built so far are not sent.
            if ((inputParam != null && inputParam.length() >= 1 && inputParam.contains("file"))
                    || part.getBodyParts().stream().anyMatch(FileDataBodyPart.class::isInstance)) {
                // part.getMediaType() is the multipart's own type, whatever the Content-Type
                // header says; PUT and PATCH send headerContentType here instead.
                response = invocationBuilder.post(
                        Entity.entity(part, part.getMediaType()));
            } else {
                // The raw post uses the string media type; with an empty payload that is still
                // headerContentType.
                response = invocationBuilder.post(
                        Entity.entity(payload, mediaType));
            }

        } catch (Exception e) {
            catsLogger.error("Error processing MULTIPART_FORM_DATA" + e.getMessage());
        }
        // response is null after any caught exception, and then only the error is logged and an
        // unset ServiceResponse is returned.
        if(response!=null){
            int status= response.getStatus();
            // Only 301 and 302 are followed, so a 303 after POST is returned as it is.
            if (status == Response.Status.MOVED_PERMANENTLY.getStatusCode() || status == Response.Status.FOUND.getStatusCode() ) {
                if ("yes".equalsIgnoreCase(this.serviceDataVO.getAutoRedirect()) || "y".equalsIgnoreCase(this.serviceDataVO.getAutoRedirect())) {
                    String location=response.getHeaderString("Location");
                    catsLogger.info("Request is being redirected to another url "+ location);
                    // The redirected POST resends the same payload and rebuilds the multipart from
                    // the input parameters.
                    return post(payload,actionInput,location);
                }
            }
            response.bufferEntity();
            resp.setResponse(response);
            // Only POST copies the response headers and sets an empty file location.
            resp.setHeaderMap(response.getHeaders());
            resp.setFileLocation("");
            resp.setStatus(status);
            catsLogger.info("REST POST request successful.");
        }else{
            catsLogger.error("Response for post request is NULL ");
        }
        return resp;
    }

    /**
     * Same flow as post with PUT as the verb, except that the configured media type is passed to
     * request without an emptiness check and the multipart entity is sent as headerContentType.
     */
    public ServiceResponse put(String payload,ActionInputVO actionInput, String uri) {
        catsLogger.info("Processing REST Post request - payload param.");
        WebServiceHelper serviceHelper = new WebServiceHelper();
        client.register(org.glassfish.jersey.media.multipart.MultiPartFeature.class);
        client.register(JacksonJaxbXMLProvider.class);
        ServiceResponse resp = new ServiceResponse();
        WebTarget webTarget;
        if (!CATSStringUtils.isEmpty(uri)) {
            webTarget = client.target(uri);
        } else {
            webTarget = client.target(this.serviceDataVO.getServerUrl());
        }
        if (!CATSStringUtils.isEmpty(this.serviceDataVO.getQueryParam())) {
            Map<String, String> queryParamMap = serviceHelper.processQueryParam(this.serviceDataVO.getQueryParam());
            for (Map.Entry<String, String> entry: queryParamMap.entrySet()) {
                webTarget = webTarget.queryParam(entry.getKey(), entry.getValue());
            }
        }
        catsLogger.info(webTarget.getUri());
        Invocation.Builder invocationBuilder = webTarget.request((new String[]{this.serviceDataVO.getMediaType()}));
        String headerContentType = null;
        Map<String, String> headerParamMap = serviceHelper.processHeaderQueryParam(this.serviceDataVO.getHeaderParam());
        for (Map.Entry<String, String> entry: headerParamMap.entrySet()) {
            invocationBuilder.header(entry.getKey(), entry.getValue());
        }

        // As in post, multipart/form-data is the fallback when no Content-Type header exists; here
        // it also becomes the multipart entity's media type.
        headerContentType= headerParamMap.getOrDefault(CONTENTTYPE,MediaType.MULTIPART_FORM_DATA);
        Response response = null;
        try (FormDataMultiPart part = new FormDataMultiPart()) {
            String inputParam = this.serviceDataVO.getInputParam();
            String mediaType = headerContentType;
            String bodyContentType = null;
            if (!CATSStringUtils.isEmpty(inputParam)) {
                // Split the input into lines of "name: value"
                String[] aryInputParam = inputParam.split("\\n");
                // loop the array
                if (aryInputParam.length > 0) {
                    for (int i = 0; i < aryInputParam.length; i++) {
                        // Same line grammar as post: split at the first colon, then name and value
                        // run through DataHandler.process.
                        String[] inputParameter = aryInputParam[i].split("\\s*:\\s*", 2);
                        String parameterName = inputParameter[0];
                        String parameterValue = inputParameter.length > 1 ? inputParameter[1] : "";
                        parameterName = DataHandler.process(actionInput.getSuiteName(), parameterName);
                        parameterValue = DataHandler.process(actionInput.getSuiteName(), parameterValue);
                        if (parameterName.equalsIgnoreCase("content-type")) {
                            bodyContentType = parameterValue;
                        }
                        String filePath = "";
                        String parameter = parameterName;
                        if (inputParameter.length == 1) {
                            if (CATSRegexPatrn.find(parameterName,
                                    "([A-Za-z]+:\\\\.*)|((?:.{2})?(?://.{2})*(//[a-zA-Z0-9._-]+)+)")) {
                                Matcher matcher = Pattern.compile("([A-Za-z]+:\\\\.*)|((?:.{2})?(?://.{2})*(//[a-zA-Z0-9._-]+)+)")
                                        .matcher(parameterName);
                                matcher.find();
                                filePath = matcher.group(0);
                            } else {
                                part.field("",DataHandler.process(actionInput.getSuiteName(),
                                        inputParameter[0]));
                            }
                        }else if (inputParameter.length > 1) {
                            if (CATSRegexPatrn.find(parameterValue,
                                    "([A-Za-z]+:\\\\.*)|((?:.{2})?(?://.{2})*(//[a-zA-Z0-9._-]+)+)")) {
                                Matcher matcher = Pattern.compile("([A-Za-z]+:\\\\.*)|((?:.{2})?(?://.{2})*(//[a-zA-Z0-9._-]+)+)")
                                        .matcher(parameterValue);
                                matcher.find();
                                filePath = matcher.group(0);
                            } else {
                                part.field(parameterName, parameterValue);
                            }
                        }
                        if (!filePath.isEmpty() && !filePath.equalsIgnoreCase("")) {
                            File fileToUpload = new File(filePath);
                            if (fileToUpload != null && fileToUpload.exists()) {
                                // As in post, file parts use the header-derived media type,
                                // because payload detection comes after the loop.
                                part.bodyPart(new FileDataBodyPart(parameter,
                                            fileToUpload, MediaType.valueOf(mediaType)));
                            }else{
                                catsLogger.error("file dosen't exist at given file path: " + filePath+ " . Please provide a valid file path");
                                // A missing file ends the PUT with null before any request is
                                // sent.
                                return null;
                            }
                        }
                    }
                }
            }
            // Same order as post: content-type input line, then Content-Type header, then
            // getMediaType detection.
            if (!payload.isEmpty() && payload != null) {
                if (bodyContentType != null) {
                    mediaType = bodyContentType;
                } else if (!headerContentType.isEmpty() && headerParamMap.containsKey(CONTENTTYPE)) {
                    mediaType = headerContentType;
                } else {
                    mediaType = getMediaType(payload);
                }
                if (MediaType.TEXT_PLAIN.equalsIgnoreCase(mediaType)) {
                    part.bodyPart(new BodyPart().entity(payload));
                } else {
                    part.bodyPart(new BodyPart(
                            javax.ws.rs.client.Entity.entity(payload, MediaType.valueOf(mediaType)),
                            MediaType.valueOf(mediaType)));
                }
            }
            if ((inputParam != null && inputParam.length() >= 1 && inputParam.contains("file"))
                    || part.getBodyParts().stream().anyMatch(FileDataBodyPart.class::isInstance)) {
                // The multipart entity takes headerContentType as its media type: the Content-Type
                // header if one was given, else multipart/form-data.
                response = invocationBuilder.put(
                        Entity.entity(part, headerContentType));

            } else {
                response = invocationBuilder.put(
                        Entity.entity(payload, mediaType));
            }
        } catch (Exception e) {
            // Exceptions are logged by message only and leave response null.
            catsLogger.error(e.getMessage());
        }
        if(response!=null){
            int status= response.getStatus();
            if (status == Response.Status.MOVED_PERMANENTLY.getStatusCode() || status == Response.Status.FOUND.getStatusCode() ) {
                if ("yes".equalsIgnoreCase(this.serviceDataVO.getAutoRedirect()) || "y".equalsIgnoreCase(this.serviceDataVO.getAutoRedirect())) {
                    String location=response.getHeaderString("Location");
                    catsLogger.info("Request is being redirected to another url "+ location);
                    // The redirected PUT resends the same payload to the Location URI, with the
                    // query parameters appended again.
                    return put(payload,actionInput,location);
                }
            }
            // Buffered so the body stays readable from the ServiceResponse.
            response.bufferEntity();
            resp.setResponse(response);
            resp.setStatus(status);
            catsLogger.info("REST PUT request successful.");
        }
        else{
            catsLogger.error("Response for put request is NULL ");
        }
        return resp;
    }


    /**
     * PATCH counterpart of put, with the same parameter parsing, media type choice and redirect
     * handling, sent through the generic method call with the verb name.
     */
    public ServiceResponse patch(String payload,ActionInputVO actionInput, String uri) {
        catsLogger.info("Processing REST Patch request - payload param.");
        WebServiceHelper serviceHelper = new WebServiceHelper();
        client.register(org.glassfish.jersey.media.multipart.MultiPartFeature.class);
        client.register(JacksonJaxbXMLProvider.class);
        ServiceResponse resp = new ServiceResponse();
        WebTarget webTarget;
        if (!CATSStringUtils.isEmpty(uri)) {
            webTarget = client.target(uri);
        } else {
            webTarget = client.target(this.serviceDataVO.getServerUrl());
        }
        // The HttpURLConnection-based connector rejects PATCH as a method name, and this Jersey
        // property makes it set the method another way. It is set before queryParam so that the
        // derived targets inherit it.
        webTarget.property("jersey.config.client.httpUrlConnection.setMethodWorkaround", true);
        if (!CATSStringUtils.isEmpty(this.serviceDataVO.getQueryParam())) {
            Map<String, String> queryParamMap = serviceHelper.processQueryParam(this.serviceDataVO.getQueryParam());
            for (Map.Entry<String, String> entry: queryParamMap.entrySet()) {
                webTarget = webTarget.queryParam(entry.getKey(), entry.getValue());
            }
        }
        catsLogger.info(webTarget.getUri());
        // Accept comes from the configured media type, as in put.
        Invocation.Builder invocationBuilder = webTarget.request((new String[]{this.serviceDataVO.getMediaType()}));
        String headerContentType = null;
        Map<String, String> headerParamMap = serviceHelper.processHeaderQueryParam(this.serviceDataVO.getHeaderParam());
        for (Map.Entry<String, String> entry: headerParamMap.entrySet()) {
            invocationBuilder.header(entry.getKey(), entry.getValue());
        }

        headerContentType =headerParamMap.getOrDefault(CONTENTTYPE, MediaType.MULTIPART_FORM_DATA);
        Response response = null;
        try (FormDataMultiPart part = new FormDataMultiPart()) {

            String inputParam = this.serviceDataVO.getInputParam();
            String mediaType = headerContentType;
            String bodyContentType = null;
            if (!CATSStringUtils.isEmpty(inputParam)) {
                // Split the input into lines of "name: value"
                String[] aryInputParam = inputParam.split("\\n");
                // loop the array
                if (aryInputParam.length > 0) {
                    for (int i = 0; i < aryInputParam.length; i++) {
                        // Same one-split-at-the-first-colon grammar as post and put.
                        String[] inputParameter = aryInputParam[i].split("\\s*:\\s*", 2);
                        String parameterName = inputParameter[0];
                        String parameterValue = inputParameter.length > 1 ? inputParameter[1] : "";
                        parameterName = DataHandler.process(actionInput.getSuiteName(), parameterName);
                        parameterValue = DataHandler.process(actionInput.getSuiteName(), parameterValue);
                        if (parameterName.equalsIgnoreCase("content-type")) {
                            bodyContentType = parameterValue;
                        }
                        String filePath = "";
                        String parameter = parameterName;
                        if (inputParameter.length == 1) {
                            if (CATSRegexPatrn.find(parameterName,
                                    "([A-Za-z]+:\\\\.*)|((?:.{2})?(?://.{2})*(//[a-zA-Z0-9._-]+)+)")) {
                                Matcher matcher = Pattern.compile("([A-Za-z]+:\\\\.*)|((?:.{2})?(?://.{2})*(//[a-zA-Z0-9._-]+)+)")
                                        .matcher(parameterName);
                                matcher.find();
                                filePath = matcher.group(0);
                            } else {
                                part.field("",DataHandler.process(actionInput.getSuiteName(),
                                        inputParameter[0]));
                            }
                        }else if (inputParameter.length > 1) {
                            if (CATSRegexPatrn.find(parameterValue,
                                    "([A-Za-z]+:\\\\.*)|((?:.{2})?(?://.{2})*(//[a-zA-Z0-9._-]+)+)")) {
                                Matcher matcher = Pattern.compile("([A-Za-z]+:\\\\.*)|((?:.{2})?(?://.{2})*(//[a-zA-Z0-9._-]+)+)")
                                        .matcher(parameterValue);
                                matcher.find();
                                filePath = matcher.group(0);
                            } else {
                                part.field(parameterName, parameterValue);
                            }
                        }
                        if (!filePath.isEmpty() && !filePath.equalsIgnoreCase("")) {
                            File fileToUpload = new File(filePath);
                            if (fileToUpload != null && fileToUpload.exists()) {
                                part.bodyPart(new FileDataBodyPart(parameter,
                                        fileToUpload, MediaType.valueOf(mediaType)));
                            }else{
                                catsLogger.error("file dosen't exist at given file path: " + filePath+ " . Please provide a valid file path");
                                // A missing file ends the PATCH with null before any request is
                                // sent.
                                return null;
                            }
                        }
                    }
                }
            }
            if (!payload.isEmpty() && payload != null) {
                if (bodyContentType != null) {
                    mediaType = bodyContentType;
                } else if (!headerContentType.isEmpty()&& headerParamMap.containsKey(CONTENTTYPE)) {
                    mediaType = headerContentType;
                } else {
                    mediaType = getMediaType(payload);
                }
                if (MediaType.TEXT_PLAIN.equalsIgnoreCase(mediaType)) {
                    part.bodyPart(new BodyPart().entity(payload));
                } else {
                    part.bodyPart(new BodyPart(
                            javax.ws.rs.client.Entity.entity(payload, MediaType.valueOf(mediaType)),
                            MediaType.valueOf(mediaType)));
                }
            }

            if ((inputParam != null && inputParam.length() >= 1 && inputParam.contains("file"))
                    || part.getBodyParts().stream().anyMatch(FileDataBodyPart.class::isInstance)) {
                // The multipart is sent as headerContentType, as in put.
                response = invocationBuilder.method("PATCH",
                        Entity.entity(part, headerContentType));
            } else {
                response = invocationBuilder.method("PATCH",
                        Entity.entity(payload, mediaType));
            }
        } catch (Exception e) {
            catsLogger.error(e.getMessage());
        }
        if(response!=null){
            int status= response.getStatus();
            // Only 301 and 302 trigger the redirect; the recursive call sets the method property
            // again on the new target.
            if (status == Response.Status.MOVED_PERMANENTLY.getStatusCode() || status == Response.Status.FOUND.getStatusCode() ) {
                if ("yes".equalsIgnoreCase(this.serviceDataVO.getAutoRedirect()) || "y".equalsIgnoreCase(this.serviceDataVO.getAutoRedirect())) {
                    String location=response.getHeaderString("Location");
                    catsLogger.info("Request is being redirected to another url "+ location);
                    return patch(payload,actionInput,location);
                }
            }
            response.bufferEntity();
            resp.setResponse(response);
            resp.setStatus(status);
            catsLogger.info("REST Patch request successful.");
        } else {
            catsLogger.error("Response for Patch request is NULL ");
        }
        return resp;
    }

    /**
     * DELETE counterpart of get: no body, the same URI fallback and query and header handling, and
     * redirects followed only for 301 and 302.
     */
    public ServiceResponse remove(String uri) {
        WebServiceHelper serviceHelper = new WebServiceHelper();
        WebTarget webTarget;
        if (!CATSStringUtils.isEmpty(uri)) {
            webTarget = client.target(uri);
        } else {
            webTarget = client.target(this.serviceDataVO.getServerUrl());
        }
        ServiceResponse resp = new ServiceResponse();

        if (!CATSStringUtils.isEmpty(this.serviceDataVO.getQueryParam())) {
            Map<String, String> queryParamMap = serviceHelper.processQueryParam(this.serviceDataVO.getQueryParam());
            for (Map.Entry<String, String> entry: queryParamMap.entrySet()) {
                webTarget = webTarget.queryParam(entry.getKey(), entry.getValue());
            }
        }
        catsLogger.info(webTarget.getUri());
        Invocation.Builder invocationBuilder = webTarget.request((new String[]{this.serviceDataVO.getMediaType()}));
        if (!CATSStringUtils.isEmpty(this.serviceDataVO.getHeaderParam())) {
            Map<String, String> headerParamMap = serviceHelper.processHeaderQueryParam(this.serviceDataVO.getHeaderParam());
            for (Map.Entry<String, String> entry: headerParamMap.entrySet()) {
                invocationBuilder.header(entry.getKey(), entry.getValue());
            }
        }
        final Response response= invocationBuilder.delete();
        if(response!=null){
            int status= response.getStatus();
            if (status == Response.Status.MOVED_PERMANENTLY.getStatusCode() || status == Response.Status.FOUND.getStatusCode() ) {
                if ("yes".equalsIgnoreCase(this.serviceDataVO.getAutoRedirect()) || "y".equalsIgnoreCase(this.serviceDataVO.getAutoRedirect())) {
                    String location=response.getHeaderString("Location");
                    catsLogger.info("Request is being redirected to another url "+ location);
                    return remove(location);
                }
            }
            // Unlike the other verbs, bufferEntity is not called before the response is stored.
            resp.setResponse(response);
            resp.setStatus(status);
        }else{
            catsLogger.error("Response for delete request is NULL ");
        }
        return resp;

    }

    /**
     * Chooses authentication from serviceDataVO: NTLM when the password contains "ntlm:" in any
     * letter case, HTTP Basic for any other non-empty username and password, and none otherwise.
     * NTLM needs the Apache connector configured in prepareClientConfig; Basic adds a filter
     * feature to the default connector.
     */
    @Override
    public void init() {
        // Proceed with Authentication Filter / Credentials Provider
        if (!CATSStringUtils.isEmpty(serviceDataVO.getUsername())
                && !CATSStringUtils.isEmpty(serviceDataVO.getPassword())) {
            // The test ignores case, so NTLM:pw also selects NTLM.
            if (serviceDataVO.getPassword().toLowerCase().contains("ntlm:")){
                catsLogger.info("inside ntlm block");
                clientConfig = prepareClientConfig(serviceDataVO.getUsername(), serviceDataVO.getPassword());
            }else {
                clientConfig = new ClientConfig(
                        HttpAuthenticationFeature.basic(serviceDataVO.getUsername(),
                                serviceDataVO.getPassword()));

                catsLogger.debug(
                        "Basic Authentication : server username and password filter added");
            }
        }
        if (clientConfig != null) {
            // This repeats the test above because clientConfig is set only when a username and
            // password were given.
            if (serviceDataVO.getPassword().toLowerCase().contains("ntlm:")){
                catsLogger.info("initializing client for ntlm");
                client = ClientBuilder.newClient(clientConfig);
            }else {
                client = ClientBuilder.newBuilder().withConfig(clientConfig)
                        .build();
            }

        } else {
            client = ClientBuilder.newBuilder().build();
        }
    }

    /**
     * Removes the prefix by taking the text between the first and second colon: ntlm:pw gives pw,
     * while ntlm:a:b gives only a. The NT credentials have no workstation or domain, and
     * AuthScope.ANY applies them to any host, realm and scheme.
     */
    private ClientConfig prepareClientConfig(String user,String pass) {
        ClientConfig clientConfig = new ClientConfig();
        String[] extractOriginalPassword=pass.split(":");
        pass=extractOriginalPassword[1];

        CredentialsProvider credentialsProvider = new BasicCredentialsProvider();
        credentialsProvider.setCredentials(AuthScope.ANY, new NTCredentials(user, pass, null, null));
        // set the connector properties
        clientConfig.property(ApacheClientProperties.CREDENTIALS_PROVIDER, credentialsProvider);
        // The credentials provider property is read only by the Apache connector, so this
        // connector has to be set for NTLM to take effect.
        clientConfig.connectorProvider(new ApacheConnectorProvider());
        return clientConfig;
    }

    @Override
    public void init(String service, String serverURL, String baseSiteId, String protocol, String mimeType,
                     String restVersion, String serverPort, String secured, String clientId, String clientSecret,
                     String grantType, String username, String password, String authServiceName) {
    }

    /**
     * Sniffs the payload: anything Jackson can read as a JSON tree is application/json (a bare
     * number such as 42 counts), anything the DOM parser accepts is application/xml, and
     * everything else is text/plain. For example, {"a":1} gives JSON, <a/> gives XML and hello
     * gives text/plain.
     */
    private String getMediaType(String payload){
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            objectMapper.readTree(payload);
            return MediaType.APPLICATION_JSON;
        } catch (Exception j) {
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // With DOCTYPE declarations rejected and external general entities turned off, no
                // entities are resolved during the XML test, and a payload that carries a DOCTYPE
                // is classed as text/plain.
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.newDocumentBuilder().parse(new InputSource(new StringReader(payload)));
                return MediaType.APPLICATION_XML;
            } catch (Exception x) {
                return MediaType.TEXT_PLAIN;
            }
        }
    }
}
