/*
 * Builds, starts and stops a local Appium server from the settings in a request object.
 * configureServer must run first: it reads the node executable path, the Appium install directory
 * and a Config holding platform, browser, device id, host and port. It then builds the service
 * that startServer and stopServer share through the service field. Helper ports are found by
 * binding a throwaway socket to port 0. checkIfServerIsRunnning separately tests whether a given
 * port can still be bound.
 */
package com.ixnevio.qa.cats.integration.appium;

import com.ixnevio.qa.cats.core.vo.AppiumRequestVO;
import com.ixnevio.qa.cats.core.vo2.Config;

import io.appium.java_client.service.local.AppiumDriverLocalService;
import io.appium.java_client.service.local.AppiumServiceBuilder;
import io.appium.java_client.service.local.flags.AndroidServerFlag;
import io.appium.java_client.service.local.flags.GeneralServerFlag;
import io.appium.java_client.service.local.flags.IOSServerFlag;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;

import org.openqa.selenium.remote.DesiredCapabilities;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is used to start and stop appium server
 */
public class AppiumServerLauncher {
	private static Logger catsLogger=LoggerFactory.getLogger(AppiumServerLauncher.class);

	private AppiumDriverLocalService service;
	private AppiumServiceBuilder builder;
	private String port="";
	private String nodePath="";
	private String appiumMainJsPath="";
	private String mainJsPath="";

	/**
	 * Configure appium server
	 */
    public void configureServer(AppiumRequestVO requestBody) {
    	catsLogger.debug("calling second method");
    	Config config = requestBody.getConfig();
    	nodePath=requestBody.getNodePath();
    	appiumMainJsPath=requestBody.getAppiumMainJsPath();
    	// The script path is fixed under the install directory, e.g. "/x" gives
    	// "/x/node_modules/appium/build/lib/main.js".
    	mainJsPath=appiumMainJsPath+"/node_modules/appium/build/lib/main.js";
        builder = new AppiumServiceBuilder();
        DesiredCapabilities capabilities = new DesiredCapabilities();
        // Any platform other than android, in any letter case, takes the else branch; a null
        // config or platform throws NullPointerException here.
        if(config.getPlatform().equalsIgnoreCase("android")){
        	// Each call opens and releases its own ephemeral port, so every port set here was only
        	// known to be free at the moment it was probed.
        	capabilities.setCapability("systemPort", aRandomOpenPortOnAllLocalInterfaces());
            capabilities.setCapability(AndroidServerFlag.BOOTSTRAP_PORT_NUMBER.getArgument(),
                    aRandomOpenPortOnAllLocalInterfaces());
       	
            
            if(config.getBrowser().equalsIgnoreCase("Chrome")){
            	capabilities.setCapability(AndroidServerFlag.CHROME_DRIVER_PORT.getArgument(),
            			aRandomOpenPortOnAllLocalInterfaces());
            }
            
            capabilities.setCapability(AndroidServerFlag.REBOOT.getArgument(), true);        	
        }
        else{
        	// On the non-android path the proxy port goes in as a server argument rather than a
        	// capability.
        	builder.withArgument(IOSServerFlag.WEBKIT_DEBUG_PROXY_PORT, String.valueOf(aRandomOpenPortOnAllLocalInterfaces()));
        }
        
        if(config.getUDID()!=null){
        	capabilities.setCapability("udid", config.getUDID().trim());
        }
        port= config.getPort();
        
        builder.withCapabilities(capabilities);
        // The node binary runs the Appium main.js found above; the builder returned by these calls
        // replaces the field.
        builder = builder.usingDriverExecutable(new File(nodePath)).
        	    withAppiumJS(new File(mainJsPath));
        
        builder.withArgument(GeneralServerFlag.SESSION_OVERRIDE);
	    builder.withArgument(GeneralServerFlag.LOG_LEVEL, "debug");
	    builder.withIPAddress(config.getServer().trim());
	    // The port must be a decimal string, surrounding spaces allowed, or Integer.valueOf throws
	    // NumberFormatException.
	    builder.usingPort(Integer.valueOf(port.trim()));
	    catsLogger.debug("building the service for the IP: " +config.getServer());
	    // This only builds the service; no process is started until startServer.
	    service=AppiumDriverLocalService.buildService(builder);
    }
    
    /**
     * start appium server
     */
    public void startServer() {
    	
    	// Requires configureServer to have run first. Start failures are logged and rethrown.
    	try{
	    	service.start();
	    	catsLogger.debug("Server started successfully with the port: "+port);
    	}
    	catch(Exception exception){
    		catsLogger.error("Exception occured during server start: "+exception.getMessage());
    		// The cause is kept in the unchecked exception so callers see both the port and the
    		// original failure.
    		throw new IllegalStateException("Appium server failed to start with the port: "+port, exception);
    	}
    	
    }
    
    /**
     * end appium server
     */
    public void stopServer(){
    	
    	// Like startServer, this needs the service from configureServer; before that, service is
    	// null and this throws NullPointerException.
    	service.clearOutPutStreams();
    	service.stop();
    	catsLogger.debug("Server stopped with the port: "+port);
    }
    /**
     * check for server running; true if the port is already in use
     */
    public boolean checkIfServerIsRunnning(String port) {   	
        
        boolean isServerRunning = false;
        ServerSocket serverSocket = null;
        try 
        {
            // The parameter shadows the port field. Binding succeeds only on a free port; any
            // IOException counts as in use, while a non-numeric port throws an uncaught
            // NumberFormatException.
            serverSocket = new ServerSocket(Integer.valueOf(port));
            serverSocket.close();
        } 
        catch (IOException e) 
        {
            catsLogger.info("port already is in use: " + port);
            isServerRunning = true;
        } 
           
        return isServerRunning;
    }
    
    /**
     * provides open port
     */
    public Integer aRandomOpenPortOnAllLocalInterfaces() {
        // Port 0 asks the operating system for any free port; try-with-resources closes the
        // socket, freeing that port for the caller to use.
        try (ServerSocket socket = new ServerSocket(0);) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new RuntimeException("no open ports found for bootstrap");
        }
    }


}
