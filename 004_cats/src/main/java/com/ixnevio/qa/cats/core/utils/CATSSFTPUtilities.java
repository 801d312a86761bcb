package com.ixnevio.qa.cats.core.utils;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileSystemOptions;
import org.apache.commons.vfs2.Selectors;
import org.apache.commons.vfs2.impl.StandardFileSystemManager;
import org.apache.commons.vfs2.provider.sftp.SftpFileSystemConfigBuilder;
import org.apache.tika.Tika;

/**
 * Contains actions for interacting with an SFTP server.
 *
 */
public class CATSSFTPUtilities {
private static CATSLogger logger = CATSLogger.getInstance(CATSSFTPUtilities.class);
    
    /**
     * Connection details of the sFTP server.
     */
    private static String serverUrl = null;
    /**
     * Connection details and the manager are static, so every instance shares them and each new
     * instance replaces them for all others.
     */
    private static String username = null;
    private static String password = null;
    
    /**
     * fileSystemManager holds the instance of the {@link StandardFileSystemManager}
     * used to interact with the sFTP server.
     */
    private static StandardFileSystemManager fileSystemManager = null;

    /**
     * Set when the shared manager has been closed, so the next resolve initialises a new one.
     */
    private static boolean managerClosed = false;

    
    /**
     * Creates a new object and configures the {@link StandardFileSystemManager}
     *
     */
    public CATSSFTPUtilities(ServiceDataVO serviceDataVo) {        
        configure(serviceDataVo);      
    }


    private static void logError(Exception e, String message) {
        logger.error( message);
        logger.error(e);
    }


    /**
     * Fills the shared fields before the manager starts, because buildRemoteUrl reads them on
     * every resolve.
     */
    private void configure(ServiceDataVO serviceDataVo) {
        serverUrl = serviceDataVo.getServerUrl();
        username = serviceDataVo.getUsername();
        password = serviceDataVo.getPassword();
        initManager();
    }

    
    /**
     * Replaces the shared manager with a newly initialised one. If init fails, the error is
     * logged, the manager is closed and no exception reaches the caller.
     */
    private static void initManager(){
        fileSystemManager = new StandardFileSystemManager();
        managerClosed = false;
        try {
            fileSystemManager.init();
        } catch (FileSystemException e) {
           logError(e,"Error initializing the sFTP manager.");
           closeManager(); 
        }
    }
    
    /**
     * Every public operation below calls this, either directly or through fileExists and
     * logFileType.
     */
    public static void closeManager() {
        fileSystemManager.close();
        managerClosed = true;
    }

    private static void ensureManager() {
        if (managerClosed) {
            initManager();
        }
    }


    /**
     * This method returns the {@link FileObject} for the remote file;
     *
     *
     * @return {@link FileObject} remoteFile.
     */
    private static FileObject resolveRemoteFile(String remotePath) {
        ensureManager();
        // Stays null when the URL cannot be resolved; that failure is only logged.
        FileObject remoteFile = null;
        try {

            remoteFile = fileSystemManager.resolveFile(buildRemoteUrl(remotePath), buildFileSystemOptions());

        } catch (FileSystemException e) {
            logError(e,"Error reading the remote file/folder.");
        }

        return remoteFile;
    }
    
    
    /**
     * This method returns the remote-url for a file in the remote location which
     * is required by resolveFile method.
     *
     *
     * @return the remote-url.
     */
    private static String buildRemoteUrl(String remoteFilePath) {
        return "sftp://" + username + ":" + password + "@" + serverUrl + "/" + remoteFilePath;
    }

    
    /**
     * This method returns the {@link FileSystemOptions} which has the SFTP connection related
     * details.
     *
     *
     * @return the {@link FileSystemOptions}.
     */
    private static FileSystemOptions buildFileSystemOptions() throws FileSystemException {
        FileSystemOptions opts = new FileSystemOptions();
        // With "yes", the server's host key must already be known or the connection is refused.
        SftpFileSystemConfigBuilder.getInstance().setStrictHostKeyChecking(opts, "yes");
        // With userDirIsRoot false, the URL path is taken from the server root, not the login
        // directory.
        SftpFileSystemConfigBuilder.getInstance().setUserDirIsRoot(opts, false);
        // The timeout is in milliseconds, so 10000 is ten seconds.
        SftpFileSystemConfigBuilder.getInstance().setSessionTimeout(opts, java.time.Duration.ofMillis(10000));
        return opts;
    }

	/**
	 * Checks for the existence of a given remote file or folder.
	 * 
	 * @param remotePath
	 *            Path of the remote file or folder.
	 * @return true if the remote path exists and false otherwise.
	 */
    public boolean exists(String remotePath) {
    	// Get remote file object
        FileObject remoteFile = resolveRemoteFile(remotePath);
        logFileType(remoteFile);
        closeManager();
        // Returns false when the file is absent or when the existence check throws a
        // FileSystemException.
        return fileExists(remoteFile);
    }  

    
    /**
     * Gets the size of a remote file.
     * 
     * @param remotePath Path of the remote file.
     * @return the size as long value
     */
    public long getSize2(String remotePath) {
        FileObject remoteFile = resolveRemoteFile(remotePath);
        // Stays 0 for a missing file and on error, so a result of 0 does not tell an empty file
        // from a failure.
        long size = 0;

        if (fileExists(remoteFile)) {
            try {
                size = remoteFile.getContent().getSize();
            } catch (FileSystemException e) {
                logError(e, "Error processing remote file content for size.");
            } finally {
                closeManager();
            }
        }

        return size;
    }    
    
    /**
     * Gets the number of lines in a remote file.
     * 
     * @param remotePath Path of the remote file.
     * @return Number of lines as integer value
     */
    public int countLines(String remotePath) {
        FileObject remoteFile = resolveRemoteFile(remotePath);              
        BufferedReader reader;
        int index = 0;
        try {
            if (remoteFile == null) {
                return index;
            }
            // InputStreamReader decodes with the platform default charset.
            reader = new BufferedReader(new InputStreamReader(remoteFile.getContent().getInputStream()));
            // An empty file gives 0, and a last line without a line break still counts. On error,
            // the count reached so far is returned.
            while (reader.readLine() != null) {
                index++;
            }

        } catch (FileSystemException e) {
            logError(e, "Error reading file from path provided");
        } catch (IOException e) {
        	logError(e, "Error processing file buffer");
        } finally {
            closeManager();
        }
        return index;
    }    

    
    /**
     * Gets the file extension from the name of a remote file.
     * 
     * @param filePath Path of the remote file.
     * @return file extension as a String value.
     */
    public String getFileExtension(String filePath) {
        String extension = null;
        // Null when the path does not exist or has no dot. Otherwise this is the text after the
        // last dot: "out/report.tar.gz" gives "gz", and a trailing dot gives "".
        if (exists(filePath)) {
            if (filePath.contains(".")) {
                int index = filePath.lastIndexOf(".") + 1;
                extension = filePath.substring(index, filePath.length());
            }
        }
        closeManager();
        return extension;

    }
    

    /** This method returns the md5 checksum of a file.
     *
     * @param remotePath is the path of the file, read from the local file system.
     * @return the md5-sum as a string
     */
    public String getMd5Hash(String remotePath) {
        try {
            // Reads the whole file into memory from the local file system, not from the server.
            // The result is 32 lowercase hex characters, or null if reading fails.
            return DigestUtils.md5Hex(java.nio.file.Files.readAllBytes(Paths.get(remotePath)));
        } catch (FileSystemException e) {
            logError(e, "Error reading file from path provided");
            return null;
        } catch (IOException e) {
            logError(e, "Error creating an input stream");
            return null;
        }finally {
            closeManager();
        }
    }

    /**
     * Figures out the file type of a remote file.
     * 
     * @param remotePath 
     *            Path of the remote file
     * @return the file type as a String value
     */
    public String detectFileType(String remotePath) {
        FileObject remoteFile = resolveRemoteFile(remotePath);
        String fileType;
        Tika typeTika = new Tika();
        InputStream fis;

        // Any IOException while opening or detecting makes the result "Unknown".
        try {
            if (remoteFile == null) {
                return "Unknown";
            }
            fis = remoteFile.getContent().getInputStream();
            fileType = typeTika.detect(fis);
        } catch (IOException ioEx) {
        	fileType = "Unknown";
            logError(ioEx, "Unable to detect type of file " + remotePath + " - " + ioEx);
        } finally {
            closeManager();
        }
        return fileType;

    }

    
    /**
     * Gets a count of children for an SFTP folder
     * 
     * @param remotePath
     *            Path of the remote folder.
     * @return the number of children
     */
    public int countChildren(String remotePath) {
    	// Stays 0 for a missing path and whenever listing the children fails.
    	int fileCount = 0;

        FileObject remoteFile = resolveRemoteFile(remotePath);

        // listed before closing: fileExists closes the manager, and a closed manager lists nothing
        try {
            if (remoteFile.exists()) {
                fileCount = remoteFile.getChildren().length;
            }
        } catch (FileSystemException e) {
            logError(e, "Error processing remote file content for size.");
        }

        closeManager();
        return fileCount;
    }


    /**
     * Gets the last modified date of a remote file/folder.
     * 
     * @param remotePath Path of the remote file/folder.
     * @return the timestamp of the last modification as String value.
     */
    public String getModifiedTime(String remotePath) {
    	String modifiedTime = null;

        FileObject remoteFile = resolveRemoteFile(remotePath);

        if (fileExists(remoteFile)) {
            try {
            	// Date.toString uses the JVM default time zone in the form "EEE MMM dd HH:mm:ss
            	// zzz yyyy". The result is null for a missing path.
            	modifiedTime = new Date(remoteFile.getContent().getLastModifiedTime()).toString();
            	logFileType(remoteFile);
            } catch (FileSystemException e) {
                logError(e, "Error processing remote file content for size.");
            }
        }

        closeManager();
        return modifiedTime;

    }    

    
    /**
     * Gets the permissions set for a remote file.
     * 
     * @param remotePath
     *            Path of the remote file/folder.
     * @return {@link HashMap} of String and Boolean values, where the key is the permission
     *            name (Read/Write) and the value is a boolean value
     *            signifying whether the permission is set 
     */
    public HashMap<String, Boolean> getPermissions(String remotePath) {
        FileObject remoteFile = resolveRemoteFile(remotePath);
        // Empty when the path does not exist. Only the READ and WRITE keys are ever put.
        HashMap<String, Boolean> filePermissions = new HashMap<String, Boolean>();

        if (fileExists(remoteFile)) {
            try {              
            	filePermissions.put("READ", remoteFile.isReadable());
            	filePermissions.put("WRITE", remoteFile.isWriteable());
            } catch (FileSystemException e) {
                logError(e, "Error processing file/folder permissions");
            } finally {
                closeManager();
            }           
            logFileType(remoteFile);
        }

        return filePermissions;
    }
    
    public String getPermissionsText(String remotePath) {

    	// getPermissions never puts EXECUTE, so that line always prints null. A missing path
    	// prints null for all three.
    	HashMap<String, Boolean> map = getPermissions(remotePath);   
        StringBuffer permissions = new StringBuffer();
        permissions.append("READ :" + map.get("READ") + "\n");
        permissions.append("WRITE :" + map.get("WRITE") + "\n");
        permissions.append("EXECUTE :" + map.get("EXECUTE") + "\n");
        
        return permissions.toString();
    }
    
   
    /**
     * Gets whether the permission for a remote file is set to <b>Read</b>.
     * 
     * @param remotePath
     *            Path of the remote file/folder.
     * @return boolean signifying whether the permission is set 
     */
    public boolean isReadable(String remotePath) {
        FileObject remoteFile = resolveRemoteFile(remotePath);
        boolean returnValue = false;

        // Returns false for a missing path and on error.
        if (fileExists(remoteFile)) {
            try {              
            	returnValue = remoteFile.isReadable();

            } catch (FileSystemException e) {
                logError(e, "Error processing file/folder permissions");
            } 
        }
        logFileType(remoteFile);
        closeManager();
        return returnValue;
    }      
    
    
    /**
     * Gets whether the permission for a remote file is set to <b>Write</b>.
     * 
     * @param remotePath
     *            Path of the remote file/folder.
     * @return boolean signifying whether the permission is set 
     */
    public boolean isWriteable(String remotePath) {
        FileObject remoteFile = resolveRemoteFile(remotePath);
        boolean returnValue = false;

        // Returns false for a missing path and on error.
        if (fileExists(remoteFile)) {
            try {              
            	returnValue = remoteFile.isWriteable();

            } catch (FileSystemException e) {
                logError(e, "Error processing file/folder permissions");
            } 
        }
        logFileType(remoteFile);
        closeManager();
        return returnValue;
    } 

    /**
     * Gets whether the permission for a remote file is set to <b>Execute</b>.
     * 
     * @param remotePath
     *            Path of the remote file/folder.
     * @return false
     */
    public boolean refreshRemoteFile(String remotePath) {
        FileObject remoteFile = resolveRemoteFile(remotePath);
        // Always returns false; the only effect is the logged path type.
        boolean returnValue = false;       
        logFileType(remoteFile);
        closeManager();
        return returnValue;
    }
       
    
    /**
     * Gets all the attributes of a remote file.
     * 
     * @param remotePath
     *            Path of the remote file/folder.
     * @return HashMap of the attributes of the remote file, with key as the attribute name and value as the attribute value;
     */
    public HashMap<String, String> getAttributes(String remotePath) {
    	FileObject remoteFile = resolveRemoteFile(remotePath);
        // Empty when the path does not exist.
        HashMap<String, String> attributesMap = new HashMap<String, String>();

        if (fileExists(remoteFile)) {
            try {               
                attributesMap.put("Name", remoteFile.getName()
                        .toString());
                attributesMap.put("Type", remoteFile.getType().toString());
                // Size is left out for folders, so getAttributesText prints null for it.
                if(!"folder".equalsIgnoreCase(remoteFile.getType().toString())){
                	attributesMap.put("Size", String.valueOf(remoteFile.getContent()
                            .getSize()));
                }
                attributesMap.put(
                        "Timestamp",
                        new Date(remoteFile.getContent().getLastModifiedTime())
                                .toString());
            } catch (FileSystemException e) {
                logError(e, "Error processing file/folder attributes.");
            } finally {
                closeManager();
            }
        }
        return attributesMap;
    }    

    /**
     * Retrieves all the attributes of a remote file as text.
     *  
     * @param remotePath
     *            Path of the remote file/folder.
     * @return String with attributes of the file/folder.
     */
    public String getAttributesText(String remotePath) {    	
    	HashMap<String, String> attrs = getAttributes(remotePath);
        StringBuffer properties = new StringBuffer();

        properties.append("Name: " + attrs.get("Name") + "\n");
        // Prints null for any key missing from the map, for example Size of a folder or everything
        // for a missing path.
        properties.append("Size :" + attrs.get("Size") + "\n");
        properties.append("Type :" + attrs.get("Type") + "\n");
        properties.append("Timestamp : " + attrs.get("Timestamp") + "\n");

        return properties.toString();
    }
    
    /**
     * Places a local file at a remote location
     * 
     * @param localFilePath
     *            Path of the local file/folder.
     * @param remotePath
     *            Path of the remote file/folder.
     * @return true if uploaded successfully and false otherwise.
     */
    public boolean uploadFile(String localFilePath, String remotePath) {

        // Any exception, including a null remote file, is logged and gives false.
        try {
            ensureManager();
            FileObject localFile = fileSystemManager.resolveFile(localFilePath);
            FileObject remoteFile = resolveRemoteFile(remotePath);
            // SELECT_SELF copies only this file, not the contents of a folder.
            remoteFile.copyFrom(localFile, Selectors.SELECT_SELF);
            logger.info("File Upload successful");
        } catch (Exception e) {
        	logError(e, "Error processing file upload to SFTP location.");
        	return false;
        } finally {
            closeManager();
        }
        
        return true;
    }
    
    /**
     * This method downloads the file from SFTP server to a local location
     *
     * @param localFilePath is the local path for the downloaded file.
     * @param remotePath is the remote file to be downloaded.
     * @return true if downloaded successfully and false otherwise.
     */     

    public boolean downloadFile (String localFilePath, String remotePath) {
        try {
        	// The local path must contain a dot. Without one, substring throws and the method
        	// returns false. With one, the rebuilt path equals localFilePath, e.g. "out/a.txt"
        	// stays "out/a.txt".
        	String downloadFilePath = localFilePath.substring(0, localFilePath.lastIndexOf("."))
        							 + localFilePath.substring(localFilePath.lastIndexOf("."), localFilePath.length());
        	
            ensureManager();
            FileObject localFile = fileSystemManager.resolveFile(downloadFilePath);
            FileObject remoteFile = resolveRemoteFile(remotePath);
            localFile.copyFrom(remoteFile, Selectors.SELECT_SELF);
            logger.info("File Download successful");
        } catch (Exception e) {
            logError(e, "Error processing file download from SFTP location.");
            return false;
        } finally {
            closeManager();
        }
        return true;
    }         
    
    /**
     * Removes a remote file from the remote location
     * 
     * @param remotePath
     *            Path of the remote file/folder.
     *@return True if successfully deleted and false otherwise.
     */
    public boolean deleteRemoteFile(String remotePath) {
    	boolean returnValue= false;
        try {
            FileObject remoteFile = resolveRemoteFile(remotePath);
            // False when the path does not exist; otherwise delete's own result is returned.
            if (remoteFile.exists()) {
            	returnValue= remoteFile.delete();
                logger.info("Deleting Remote File Successful");
            }           
        } catch (Exception e) {
            logError(e, "Error processing file delete from SFTP location.");
        } finally {
            closeManager();
        }
        
        return returnValue;
    }
    
    
    /**
     * This method returns true/false if a file exists in remote server.
     *
     *
     * @return true/false as boolean.
     */
    private static boolean fileExists(FileObject remoteFile) {

        // Returns false only for a non-existent path or a FileSystemException. The shared manager
        // is closed on every call.
        try {
        	if (!remoteFile.exists()) {          
        		return false;
        	}

        } catch (FileSystemException e) {
            logError(e, "The specified file/directory does not exist!");
            return false;
        } finally {
            closeManager();
        }

        return true;
    }

    
    /**
     * This method logs whether the path at a remote location is a file or folder;
     *
     *
     */
    private static void logFileType(FileObject remoteFile) {
        try {
            // Only logs; a FileSystemException is never passed to the caller.
            if (fileExists(remoteFile)) {
            	logger.info("Type of path provided : " + remoteFile.getType()); 
            } else {
            	logger.info("Cannot determine remote path type");
            }
        } catch (FileSystemException e) {
        	logError(e,"Error reading the file type on remote server.");
        } finally {
            closeManager();
        }
    }

    
    public static void main(String[] args) {
    }

}
