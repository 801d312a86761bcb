package com.ixnevio.qa.cats.core.utils;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.tika.Tika;
import org.apache.tika.detect.TypeDetector;

/**
 * 
 * This utility class will contain all the methods required to get and verify
 * the file system properties/attributes/other general properties
 * 
 *
 */
public class CATSFTPUtilities {

	private static CATSLogger catsLogger = CATSLogger.getInstance(CATSFTPUtilities.class);
	
    private String serverURL=null;
    private int port=21;
    private String userId=null ;
    private char[] password= null;
    private FTPClient ftpClient = null;

	/**
	 * 
	 * @param serverURL is the FTP server URL
	 * @param port - FTP Port
	 * @param userId : Login user id
	 * @param password : Login password
	 */
    public CATSFTPUtilities(String serverURL, int port, String userId, String password)
	{
		// Connecting happens in the constructor, and every public method closes the connection, so
		// an instance serves a single call.
		init(serverURL, port, userId, password);
	}
    
    public CATSFTPUtilities(ServiceDataVO serviceDataVO)
    {
    	init(serviceDataVO);
    }

	/**
	 * Method to log exceptions
	 * @param e
	 * @param message
	 */
    private static void logException(Exception e, String message){
  		catsLogger.error(message);
  		catsLogger.error(e);
  	}
    
    /**
     * Stores the connection details and connects to the FTP server
     * @param serverURL
     * @param port
     * @param userId
     * @param password
     */
    private void init(String serverURL, int port, String userId, String password){
    	this.serverURL = serverURL;
    	this.port = port;
    	this.userId = userId;
    	// A null password throws a NullPointerException here, before any connection is tried.
    	this.password = password.toCharArray();
    	getConnection();
    }
    
    /**
     * This path sets no port, so the field keeps its default of 21.
     */
    private void init(ServiceDataVO serviceDataVO){
    	this.serverURL = serviceDataVO.getServerUrl();
    	this.userId = serviceDataVO.getUsername();
    	this.password = serviceDataVO.getPassword().toCharArray();
    	getConnection();
    }


    /**
     * Private method to login and create an FTP Session
     * @return
     */
    private FTPClient getConnection()
    {
        try {
        		ftpClient= new FTPClient();
	            int reply=0;
	              // Try to connect to the FTP server at serverURL
	            ftpClient.connect(serverURL, port);
	            reply = ftpClient.getReplyCode();
	            // check if the connection was successful
	            if(FTPReply.isPositiveCompletion(reply))
	            {
	            	// try to login
	                ftpClient.login(userId, new String(password));
	    			// The password array is dropped right after login, so this object cannot log
	    			// in again with the stored credentials.
	    			password=null;
	                reply = ftpClient.getReplyCode();
	                // check if the login was successful
	                if(!FTPReply.isPositiveCompletion(reply))
	                {
	                    // we failed to login
	                    catsLogger.error("Username or Password error." + reply);
	                    closeConnection();
	                    // A rejected login is reported to the caller as an unchecked exception.
	                    throw new IllegalStateException("Username or Password error." + reply);
	                }
	                // enable local passive mode 
	                 ftpClient.enterLocalPassiveMode();
	                // check that we can enable passive mode 
	                 reply = ftpClient.getReplyCode();
	                   if(!FTPReply.isPositiveCompletion(reply))
	                   {
	                	   // we failed to enable passive mode for the data channel
	                       catsLogger.error("Error getting Local Pasive Mode enabled." + reply);
	                       System.exit(1);
	                       closeConnection();
	                    }
	            } 
            
	            else 
	            {
	               ftpClient.disconnect();
	               catsLogger.error("FTP server refused connection." + reply);
	               // A refused connection is also reported to the caller as an unchecked exception.
	               throw new IllegalStateException("FTP server refused connection." + reply);
	            }
            
            catsLogger.info("Successfully connected to FTP Server: " + this.serverURL + " on Port :" + this.port);
        } catch (IOException e)  
        {
            // An IOException while connecting is logged and then reported to the caller.
            logException(e,"Error getting a FTP connection" + e);
            throw new IllegalStateException("Error getting a FTP connection", e);
            
        }
        return ftpClient;
    }


    /**
     * 
     * Method to close the FTP Connection
     */
    private void closeConnection() {
        // Logout goes first so the server ends the session cleanly; the finally block still
        // disconnects if logout throws.
        try{
            ftpClient.logout();
            ftpClient.disconnect();
        } catch (IOException e) {
			logException(e,"Error logging out/disconnecting from the FTP server.");
        } finally {
            try {
                if (ftpClient.isConnected()) {
                    ftpClient.disconnect();
                }
            } catch (IOException e) {
    			logException(e,"Error disconnecting from the FTP server.");
            }
        }

    }


	
	/**
	 * 
	 * @param remotePath - the path can be a file or directory path
	 * @return MLSD for the remote path
	 * 
	 */
	private FTPFile getFTPFile(String remotePath){
		
		// Get the remote path
		FTPFile ftpFile =null;
		
		try {
			// MLST returns null when the server does not give a positive reply, and every caller
			// treats null as "path does not exist".
			ftpFile = ftpClient.mlistFile(remotePath);
			
			catsLogger.info(ftpClient.getReplyCode()+" : " + ftpClient.getReplyString());
			
		} catch (IOException e) {
			logException(e,"Error reading the remote file/folder.");
		}
		return ftpFile;
	}


	/**
	 * 
	 * 
	 * Method --> To check file exists or folder exists
	 * Description --> Checks if the remote path exists or not (File or Folder)
	 * @param remotePath : The remote path can be a file or folder or symbolic link
	 * @return true if the remotePath exists. False if it does not exists
	 */
	public boolean checkFileOrFolderExists(String remotePath)
	{
		boolean returnValue = false;
		try {
			
			FTPFile ftpFile = getFTPFile(remotePath);
			
			logType(ftpFile);
			// A missing path gives false here and also logs an error through isNotNull.
			returnValue = isNotNull(ftpFile);
			
			// finally close the connection to the FTP server
			closeConnection();
		} catch (Exception e) {
			logException(e,"Error locating file/folder.");
		} 
		return returnValue;
		
	}

	/**
	 * 
	 * @param ftpFile
	 * @return
	 */
	private static boolean isNotNull(FTPFile ftpFile){
		if(ftpFile==null){
			  catsLogger.error("The specified file/directory does not exist!");
			  return false;
		}
      return true;
	}
	
	/**
	 * 
	 * Method --> To get the size of the remote file
	 * Description --> Returns the size of the remote path in bytes
	 * @param remotePath : Remote file path
	 * @return the size in bytes, or -10 if the remote path does not exist
	 */
	public long getFileSizeInBytes(String remotePath){ 
		
		// Get the remote path
		FTPFile ftpFile = getFTPFile(remotePath);
		// -10 marks a missing path, so it cannot be mistaken for a real size of 0.
		long size = -10;

		if(isNotNull(ftpFile)){
			size= ftpFile.getSize();
			logType(ftpFile);
			catsLogger.info("Size: " + size);
		}
		// finally close the connection to the FTP server
		closeConnection();
		return size;
	}

	
	/**
	 * 
	 * Method --> Get the line count for the remote file
	 * Description --> Checks the line count for the remote path specified. This method is valid 
	 * for al text files not for binary, audio, video files
	 * @param remoteFilePath : Remote file path
	 * @return Integer value indicating the line counts in the file.
	 */
	public int getFileLineCount(String remotePath){
		
		// Get the remote path
		FTPFile ftpFile = getFTPFile(remotePath);
        // Stays -10 for a missing path; an existing empty file gives 0.
        int index = -10;
        
		if(isNotNull(ftpFile)){
		    try (
		    		 InputStream stream = ftpClient.retrieveFileStream(ftpFile.getName());
		    		 
		    		  // Construct a BufferedReader object		    		 
		             BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
		             )
			 {

			     // readLine counts a last line with or without a trailing newline, so "a\nb" and
			     // "a\nb\n" both give 2.
			     index = 0;
			     String line = reader.readLine();
			     while (line != null) {
			         index++;
			         line = reader.readLine();
			     }

		} catch (IOException e) {
			logException(e,"Error reading remote file.");
			
	} finally{
		// The connection is closed only when the path exists; on a missing path it stays open.
		closeConnection();
	}
		
		    	
		}
		return index;
	}

	
	/**
	 * 
	 * 
	 * @param String remotePath - the remote path can be a file path
	 * @return	returns the extension of the file path mentioned without '.'. If there is no extension
	 * returns null
	 */
	public String getFileExtension(String remotePath){
		
		FTPFile ftpFile = getFTPFile(remotePath);

		// Stays null when the path is missing or holds no dot, and the connection stays open.
		String extension=null;
		if(isNotNull(ftpFile) && remotePath.contains(".")){
			 // Takes the text after the last dot, so "dir/report.tar.gz" gives "gz" and "file."
			 // gives an empty string.
			 int index = remotePath.lastIndexOf('.') + 1;
			 extension = remotePath.substring(index, remotePath.length());
        }
        return extension; 
	}
	
	
	/*
	 * To get the MD5 checksum of the remote file
	 * @param remotePath
	 * @return the MD5 checksum as a hex string, or null if it cannot be computed
	 */
	public String getFileCheckSum(String remotePath){
		
		// Get the remote path
		FTPFile ftpFile = getFTPFile(remotePath);
		
		// Stays null when the path is missing or the read fails.
		String md5=null;
		
	
		if(isNotNull(ftpFile) ){
				try {
					// The remote content is streamed in binary mode and hashed as it arrives.
					ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
					try (InputStream stream = ftpClient.retrieveFileStream(remotePath)) {
						if (stream != null)
							md5 = DigestUtils.md5Hex(stream);
					}
				} catch (IOException e) {
					logException(e,"Error creating an input stream");
				}
		}
		return md5;
	}

	
	/**
	 * 
	 * @param String remotePath - can be a file, a directory/folder path
	 * @return The file format/mime type of the given file
	 */
	public String getFileFormat(String remotePath){
		
		// Getting the infromation
		FTPFile ftpFile = getFTPFile(remotePath);
		// Detection works from the remotePath string only, so no file content is transferred.
		Tika typeTika = new Tika();
		// Returned unchanged when the path does not exist.
		String fileType = "unknown";
		
		if(isNotNull(ftpFile)){
				try { 
		            // finds the file type
		            fileType = typeTika.detect(remotePath);
		            
				} catch (Exception npe) { 
					catsLogger.error(npe.getMessage());
		        } finally {  
		        	closeConnection();
				}
		}
		return fileType;
	}

	/**
	 * 
	 * Method -> To get the files count in the specified folder
	 * Description -->To get number of files in the folder 
	 * @param remoteFilePath - the path can be a folder path
	 * @return
	 */
	public int getFilesCountInFolder(String remotePath) {
		// load all the files from the folder passed in the argument
		int fileCount = 0;

		try {
			// The count includes every entry the server lists, subdirectories too, and falls back
			// to 0 when listing fails.
			fileCount = ftpClient.listFiles(remotePath).length;
		} catch (IOException e) { 
			logException(e,"Error processing the files in remote folder.");
		} finally {
			closeConnection();
		}
		return fileCount;
	}

	
	/**
	 * 
	 * Method -->To get Last Modified Date and Time of mentioned remote file
	 * Description --> This method checks the Date and Time stamp for last 
	 * modified remote file 
	 * @param remoteFilePath
	 * @return the last modified date and time of the remote file
	 */
	public String getLastModifiedDate(String remotePath){
		
		String modifiedTime = null;
		try {
			// The result is an empty string when the server reply cannot be parsed.
			modifiedTime = formatTime(ftpClient.getModificationTime(remotePath));

		} catch (IOException e) {
			logException(e,"Error processing modified time for " + remotePath);
		} finally {
			closeConnection();
		}
		return modifiedTime;
	}

	/**
	 * 
	 * Method --> To check the file permission 
	 * Description --> Returns the READ, WRITE and EXECUTE permission of the specified file
	 * @param remoteFilePath
	 * @return Returns a HashMap mapping with the permissions 
	 */
	public HashMap<String, Boolean> getPermissions(String remotePath)
	{
		// Left empty for a missing path, so the string form prints null for each permission.
		HashMap<String, Boolean> filePermissions = new HashMap<String, Boolean>();
		
		// Get the remote path
		FTPFile ftpFile = getFTPFile(remotePath);
		
		
		if(isNotNull(ftpFile)){
			  // In commons-net, access group 0 is the owner, and permission 0, 1 and 2 are read,
			  // write and execute.
			  filePermissions.put("READ", ftpFile.hasPermission(0, 0));
			  filePermissions.put("WRITE", ftpFile.hasPermission(0, 1));
			  filePermissions.put("EXECUTE", ftpFile.hasPermission(0, 2));
			  
			  logType(ftpFile);
		}
		// finally close the connection to the FTP server
		closeConnection();
		return filePermissions;
	}
	
	/**
	 *
	 * @param remoteFilePath
	 * @return
	 */
	public boolean hasReadPermission(String remotePath)
	{
		boolean returnValue = false;
		// Get the remote path
		FTPFile ftpFile = getFTPFile(remotePath);
		
		if(isNotNull(ftpFile)){
			  returnValue = ftpFile.hasPermission(0, 0);
			  logType(ftpFile);
		}
		// finally close the connection to the FTP server
		closeConnection();
		return returnValue;
	}
	
	/**
	 * 
	 * @param remoteFilePath
	 * @return
	 */
	public boolean hasWritePermission(String remotePath)
	{
		boolean returnValue = false;
		// Get the remote path
		FTPFile ftpFile = getFTPFile(remotePath);
		
		if(isNotNull(ftpFile)){
			  returnValue =ftpFile.hasPermission(0, 1);
			  logType(ftpFile);
		}
		// finally close the connection to the FTP server
		closeConnection();
		return returnValue;
	}
	
	/**
	 * isExecutable() -True or False to validate the remote file is executable 
	 * @param remoteFilePath
	 * @return
	 */
	public boolean hasExecutePermission(String remotePath)
	{
		boolean returnValue = false;
		
		// Get the remote path
		FTPFile ftpFile = getFTPFile(remotePath);
		
		if(isNotNull(ftpFile)){
			  returnValue= ftpFile.hasPermission(0, 2);
			  logType(ftpFile);
		}
		// finally close the connection to the FTP server
		closeConnection();
		return returnValue;
	}
	
	/**
	 * 
	 * @param remotePath
	 * @return Returns a HashMap with the Name, Size, Type and Timestamp of the remote path
	 */
	public HashMap<String, String> getAttributes(String remotePath)
	{
		// Get the remote path
		FTPFile ftpFile = getFTPFile(remotePath);
		HashMap<String, String> attributesMap = new HashMap<String, String>();
		
		if(isNotNull(ftpFile)){
			  // Anything that is not a directory, such as a symbolic link, is reported as "File".
			  String type = ftpFile.isDirectory() ? "Directory" : "File";
			  String modifiedTime = null;
			  try {
				  modifiedTime = formatTime(ftpClient.getModificationTime(remotePath));
			  } catch (IOException e) {
				  logException(e,"Error parsing the date format of the FTP file/folder.");
			  }
			  attributesMap.put("Name", ftpFile.getName());
			  attributesMap.put("Size", String.valueOf(ftpFile.getSize()));
			  attributesMap.put("Type", type);
			  // Holds an empty string or null when the modification time could not be read.
			  attributesMap.put("Timestamp", modifiedTime);
		}
		// finally close the connection to the FTP server
		closeConnection();
		return attributesMap;
	}
	
	
	/**
	 * Method to format the time from FTP to readable format
	 * @param time is the date in string format
	 * @return
	 */
	private static String formatTime(String time){
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		Date modificationTime = null;
		try 
			{
				// Split the String to get the last part only
				if (time == null)
					return "";
				String[] parts = time.split(" ");
				String  timePart = parts[parts.length - 1];
				
				modificationTime = dateFormat.parse(timePart);
				
				catsLogger.info( "File/Folder modification time: " + modificationTime );
				
			} catch (ParseException ex) {
				logException(ex,"Error parsing the date format of the FTP file/folder.");
			} 
		
		// Date.toString formats the time in the JVM default time zone.
		return (modificationTime!=null?modificationTime.toString():"");
	}
	
	/**
	 * Method to log the remote type
	 * @param ftpFile
	 */
	private static void logType(FTPFile ftpFile){
						
		if(isNotNull(ftpFile)){
			  catsLogger.info("Type of path provided : " + ftpFile.getType());
		}
		else
			catsLogger.info("Cannot determine remote path type");
		
	}
	
	/**
	 * 
	 * @param localFilePath
	 * @param remotePath
	 * @return Upload the file to FTP Server
	 * 
	 */
	
	public boolean upload(final String localFilePath, final String remotePath){
		boolean storeFile;
		try (final FileInputStream fis = new FileInputStream(new File(localFilePath))){
			// Binary mode stores the bytes unchanged; the default ASCII mode may rewrite line
			// endings.
			ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
			// false means the server rejected the transfer, even though no exception was thrown.
			storeFile = ftpClient.storeFile(remotePath, fis);
		} catch (IOException e) {
			logException(e,"Error uploading the file to ftp");
			storeFile = false;
		} finally{
			closeConnection();
		}
		return storeFile;
	}
	
	/**
	 * 
	 * @param remotePath
	 * @return Returns the file Attributes as a String
	 */
	public String getAttributesAsString(String remotePath)
	{   
		HashMap<String, String> attrs = getAttributes(remotePath);
		StringBuilder properties = new StringBuilder();
		// For a missing path the map is empty and every field prints as null.
		properties.append("Name: " + attrs.get("Name") + "\n");
		properties.append("Size :" + attrs.get("Size") + "\n");
     	properties.append("Type :" + attrs.get("Type") + "\n");
     	properties.append("Timestamp : " + attrs.get("Timestamp") + "\n");
     	return properties.toString();
	}
	
	
	/**
	 * 
	 * @param remotePath
	 * @return Returns the file Permissions as a String
	 */
	public String getPermissionsAsString(String remotePath)
	{   
		HashMap<String, Boolean> map = getPermissions(remotePath);
		StringBuilder permissions = new StringBuilder();
		permissions.append("READ :" + map.get("READ") + "\n");
		permissions.append("WRITE :" + map.get("WRITE") + "\n");
		permissions.append("EXECUTE :" + map.get("EXECUTE") + "\n");
     	return permissions.toString();
	}
	
	/**
	 * 
	 * @param remotePath
	 * @param localFilePath
	 * @return Downloads the file from FTP server
	 */
	public boolean download(final String remotePath, final String localFilePath){
		try (final FileOutputStream fos = new FileOutputStream(new File(localFilePath))){
			if (!ftpClient.retrieveFile(remotePath, fos))
				return false;
		} catch (IOException e) {
			logException(e,"Error downloading the file to ftp");
			return false;
		} finally{
			closeConnection();
		}
		return true;
	}
	
	/**
	 * 
	 * @param filePath is the FTP File Path
	 * @return : Return true if the FTP file is deleted
	 */
	public boolean delete(final String filePath){
		try {
			// deleteFile runs before the finally block closes the connection, so its result is the
			// value returned.
			return ftpClient.deleteFile(filePath);
		} catch (IOException e) {
			logException(e,"Error deleting the file to ftp");
		} finally{
			closeConnection();
		}
		return false;
	}
	
	/**
	 * 
	 * @param filePath is the FTP Folder Path
	 * @return : Deletes the FTP folder
	 */
	public boolean deleteFolder(final String filePath){
		try {
			// A folder can only be removed when it is empty
			if(ftpClient.listFiles(filePath).length == 0)
				return ftpClient.removeDirectory(filePath);
			else throw new IOException("The folder is not empty!");
		} catch (IOException e) {
			// The local "not empty" IOException is caught here as well, so that case also returns
			// false.
			logException(e,"Error deleting the file to ftp");
		} finally{
			closeConnection();
		}
		return false;
	}
	
	
	
}
