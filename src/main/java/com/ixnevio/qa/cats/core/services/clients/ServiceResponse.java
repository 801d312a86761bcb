/*
 * Mutable holder for a JAX-RS Response with its status code, text body, entity text, a file
 * location and response headers, filled through the constructor or setters and read back through
 * getters.
 */
package com.ixnevio.qa.cats.core.services.clients;

import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;

public class ServiceResponse {
    private Response response;
    private int status;
    private String stringResponse;
    private String fileLocation;
    private String entity;
    private MultivaluedMap<String, Object> headerMap;

    /**
     * With this constructor, status is 0 and every other field is null until set.
     */
    public ServiceResponse() {
    }

    /**
     * Leaves stringResponse and entity null until their setters run; the header map is kept by
     * reference, so later changes to it show through getHeaderMap.
     */
    public ServiceResponse(Response response, int status, String fileLocation,
                           MultivaluedMap<String, Object> headers) {
        this.response = response;
        this.status = status;
        this.fileLocation = fileLocation;
        headerMap = headers;
    }

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public int getStatus() {
        return status;
    }

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStringResponse() {
        return stringResponse;
    }

    public void setStringResponse(String stringResponse) {
        this.stringResponse = stringResponse;
    }

    public String getFileLocation() {
        return fileLocation;
    }

    public void setFileLocation(String fileLocation) {
        this.fileLocation = fileLocation;
    }

    public MultivaluedMap<String, Object> getHeaderMap() {
        return headerMap;
    }

    public void setHeaderMap(MultivaluedMap<String, Object> headerMap) {
        this.headerMap = headerMap;
    }
}
