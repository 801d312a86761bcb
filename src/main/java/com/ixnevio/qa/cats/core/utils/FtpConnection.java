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
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.tika.Tika;
import org.apache.tika.detect.TypeDetector;

/**
 * Each instance connects in its constructor. Almost every public operation disconnects when it
 * finishes, so an instance is good for one operation and a fresh one is needed for the next.
 */
public class FtpConnection {

  private static CATSLogger logger = CATSLogger.getInstance(FtpConnection.class);

  // Private Information to establish FTP Connection
  private String serverUrl = null;
  private int port = 21;
  private String username = null;
  private char[] password = null;
  private FTPClient ftpClient = null;

  /**
   * Loads Necessary Information to Establish FTP Connection.
   * 
   * @param serviceDataVO
   */
  public FtpConnection(ServiceDataVO serviceDataVO) {
    loadServiceData(serviceDataVO);

  }

  private static void logError(Exception e, String message) {
    logger.error(message);
    logger.error(e);
  }

  /**
   * Loads Service data from given ServiceDataVO object.
   * 
   * @param serviceDataVO
   */
  private void loadServiceData(ServiceDataVO serviceDataVO) {
    serverUrl = serviceDataVO.getServerUrl();
    username = serviceDataVO.getUsername();
    // Throws if the service data has no password.
    password = serviceDataVO.getPassword().toCharArray();
    connect();

  }

  /**
   * Connects to the FTP Client Server.
   * 
   * @return The connected FTPClient object.
   */
  private FTPClient connect() {
    // A refused connection, a rejected login or an IOException is reported to the caller as an
    // unchecked exception.
    try {
      ftpClient = new FTPClient();
      int reply = 0;
      ftpClient.connect(serverUrl);
      reply = ftpClient.getReplyCode();
      if (!FTPReply.isPositiveCompletion(reply)) {
        ftpClient.disconnect();
        logger.error("FTP server refused connection." + reply);
        throw new IllegalStateException("FTP server refused connection." + reply);
      } else {
        ftpClient.login(username, new String(password));
        // Cleared after login, so connect cannot log in again on this instance.
        password = null;
        reply = ftpClient.getReplyCode();
        if (!FTPReply.isPositiveCompletion(reply)) {
          logger.error("Username or Password error." + reply);
          disconnect();
          throw new IllegalStateException("Username or Password error." + reply);
        }
        // Passive mode makes the client open the data connections, which lets transfers pass
        // client-side firewalls.
        ftpClient.enterLocalPassiveMode();
        reply = ftpClient.getReplyCode();
        if (!FTPReply.isPositiveCompletion(reply)) {
          logger.error("Error getting Local Pasive Mode enabled." + reply);
          System.exit(1);
          disconnect();
        }
      }
      logger.info("Successfully connected to FTP Server: " + serverUrl + " on Port :" + port);
    } catch (IOException e) {
      logError(e, "Error getting a FTP connection" + e);
      throw new IllegalStateException("Error getting a FTP connection", e);
    }
    return ftpClient;

  }

  /**
   * Disconnects from the FTP server.
   */
  private void disconnect() {
    try {
      ftpClient.logout();
      ftpClient.disconnect();
    } catch (IOException e) {
      logError(e, "Error logging out/disconnecting from the FTP server.");
    } finally {
      if (ftpClient.isConnected()) {
        try {
          ftpClient.disconnect();
        } catch (IOException ex) {
          logError(ex, "Error disconnecting from the FTP server.");
        }
      }
    }

  }

  /**
   * Reads the file info from given file path.
   * 
   * @param remotePath
   * @return FTPFile object
   */
  private FTPFile fetchFileInfo(String remotePath) {
    FTPFile ftpFile = null;
    try {
      ftpFile = ftpClient.mlistFile(remotePath);
      logger.info(ftpClient.getReplyCode() + " : " + ftpClient.getReplyString());
    } catch (IOException e) {
      logError(e, "Error reading the remote file/folder.");
    }
    return ftpFile;
  }

  /**
   * Returns a boolean value based on file/folder is present or not.
   * 
   * @param remotePath
   * @return Boolean
   */
  public boolean exists(String remotePath) {
    boolean returnValue = false;
    try {
      FTPFile ftpFile = fetchFileInfo(remotePath);
      logFileType(ftpFile);
      returnValue = isPresent(ftpFile);
      disconnect();
    } catch (Exception e) {
      logError(e, "Error locating file/folder.");
    }
    return returnValue;
  }

  /**
   * Returns and logs the file size of the given file path.
   * 
   * @param remotePath
   */
  public long getFileSize(String remotePath) {
    FTPFile ftpFile = fetchFileInfo(remotePath);
    long size = -10;
    if (isPresent(ftpFile)) {
      size = ftpFile.getSize();
      logFileType(ftpFile);
      logger.info("Size: " + size);

    }
    disconnect();
    return size;
  }

  /**
   * Returns the number of lines in the remote file.
   * 
   * @param remotePath
   * @return integer value
   */
  public int countLines(String remotePath) {

    FTPFile ftpFile = fetchFileInfo(remotePath);

    int index = -10;
    if (isPresent(ftpFile)) {
      index = 0;
      // Retrieved by the entry name from MLST, resolved against the current remote working
      // directory rather than the full remotePath.
      try (InputStream stream = ftpClient.retrieveFileStream(ftpFile.getName());
          BufferedReader reader = new BufferedReader(new InputStreamReader(stream));) {

        while (reader.readLine() != null) {
          index++;
        }
      } catch (IOException e) {
        logError(e, "Error reading remote file.");
      } finally {
        disconnect();
      }
    }
    return index;
  }

  /**
   * Returns the file extension.
   * 
   * @param remotePath
   * @return File extension
   */
  public String getFileExtension(String remotePath) {
    FTPFile ftpFile = fetchFileInfo(remotePath);

    String extension = null;
    if (isPresent(ftpFile)) {
      if (remotePath.contains(".")) {
        int index = remotePath.lastIndexOf('.') + 1;
        extension = remotePath.substring(index, remotePath.length());
      }
    }
    return extension;
  }

  /**
   * Fetches information about given file and returns the MD5 checksum of the remote file.
   * 
   * @param remotePath
   * @return String format
   */

  public String getMd5Checksum(String remotePath) {
    String md5 = null;
    FTPFile ftpFile = fetchFileInfo(remotePath);
    if (isPresent(ftpFile)) {
      try {
        ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
        try (InputStream stream = ftpClient.retrieveFileStream(remotePath)) {
          if (stream != null)
            md5 = DigestUtils.md5Hex(stream);
        }
      } catch (IOException e) {
        logError(e, "Error creating an input stream");
      }
    }
    return md5;
  }

  /**
   * Returns the detected type of the given file.
   * 
   * @param remotePath
   * @return String format
   */

  public String detectFileType(String remotePath) {
    FTPFile ftpFile = fetchFileInfo(remotePath);
    Tika typeTika = new Tika();
    String fileType = "unknown";
    if (isPresent(ftpFile)) {
      try {
        fileType = typeTika.detect(remotePath);
      } catch (Exception e) {
        logger.error(e.getMessage());
      } finally {
        disconnect();
      }
    }
    return fileType;
  }

  /**
   * Returns numbers of files in remote server.
   * 
   * @param remotePath
   * @return Integer value
   */
  public int countFiles(String remotePath) {
    int fileCount = 0;
    try {
      fileCount = ftpClient.listFiles(remotePath).length;
    } catch (IOException e) {
      logError(e, "Error processing the files in remote folder.");
    } finally {
      disconnect();
    }
    return fileCount;
  }

  /**
   * Returns the last modified time for the given file in readable format.
   * 
   * @param remotePath
   * @return String format
   */
  public String getModifiedTime(String remotePath) {
    String modifiedTime = null;
    try {
      modifiedTime = parseModifiedTime(ftpClient.getModificationTime(remotePath));
    } catch (IOException e) {
      logError(e, "Error processing modified time for " + remotePath);
    } finally {
      disconnect();
    }
    return modifiedTime;
  }

  /**
   * Returns the permissions for the given file in remote server.
   * 
   * @param remotePath
   * @return Permissions HashMap
   */
  public HashMap<String, Boolean> getPermissions(String remotePath) {
    HashMap<String, Boolean> filePermissions = new HashMap<>();
    FTPFile ftpFile = fetchFileInfo(remotePath);

    if (isPresent(ftpFile)) {
      // Group 0 is the owner (USER_ACCESS); 0, 1 and 2 are read, write and execute. The map is
      // empty when the path is not found.
      filePermissions.put("READ", ftpFile.hasPermission(0, 0));
      filePermissions.put("WRITE", ftpFile.hasPermission(0, 1));
      filePermissions.put("EXECUTE", ftpFile.hasPermission(0, 2));
      logFileType(ftpFile);
    }
    disconnect();
    return filePermissions;
  }

  /**
   * Checks the read permission of given file.
   * 
   * @param remotePath
   * @return Boolean
   */

  public boolean canRead(String remotePath) {
    boolean returnValue = false;
    FTPFile ftpFile = fetchFileInfo(remotePath);
    if (isPresent(ftpFile)) {
      returnValue = ftpFile.hasPermission(0, 0);
      logFileType(ftpFile);
    }
    disconnect();
    return returnValue;
  }

  /**
   * Checks the write permission of given file.
   * 
   * @param remotePath
   * @return Boolean
   */
  public boolean canWrite(String remotePath) {
    boolean returnValue = false;
    FTPFile ftpFile = fetchFileInfo(remotePath);
    if (isPresent(ftpFile)) {
      returnValue = ftpFile.hasPermission(0, 1);
      logFileType(ftpFile);
    }
    disconnect();
    return returnValue;
  }

  /**
   * Checks the executing permission of given file.
   * 
   * @param remotePath
   * @return Boolean
   */

  public boolean canExecute(String remotePath) {
    boolean returnValue = false;
    FTPFile ftpFile = fetchFileInfo(remotePath);
    if (isPresent(ftpFile)) {
      returnValue = ftpFile.hasPermission(0, 2);
      logFileType(ftpFile);
    }
    disconnect();
    return returnValue;
  }

  /**
   * Returns the attributes of given file.
   * 
   * @param remotePath
   * @return HashMap of file attributes
   */

  public HashMap<String, String> getAttributes(String remotePath) {
    FTPFile ftpFile = fetchFileInfo(remotePath);
    HashMap<String, String> attributesMap = new HashMap<>();
    if (isPresent(ftpFile)) {
      String type = ftpFile.isDirectory() ? "Directory" : "File";
      String modifiedTime = null;
      try {
        modifiedTime = parseModifiedTime(ftpClient.getModificationTime(remotePath));
      } catch (IOException e) {
        logError(e, "Error parsing the date format of the FTP file/folder.");
      }
      // Add attributes to hashmap
      attributesMap.put("Name", ftpFile.getName());
      attributesMap.put("Size", String.valueOf(ftpFile.getSize()));
      attributesMap.put("Type", type);
      // Stays null if the MDTM request throws, and is an empty string if parsing fails.
      attributesMap.put("Timestamp", modifiedTime);
    }
    disconnect();
    return attributesMap;
  }

  /**
   * Checks if given file is present on the remote server.
   * 
   * @param ftpFile
   * @return Boolean
   */
  private static boolean isPresent(FTPFile ftpFile) {
    if (ftpFile == null) {
      logger.error("The specified file/directory does not exist!");
      return false;
    }
    return true;
  }

  /**
   * Parses the time object to readable format.
   */
  private static String parseModifiedTime(String time) {
    // Expects the MDTM reply text: a reply code, a space, then yyyyMMddHHmmss. Parsed in the JVM
    // default time zone. Returns an empty string if parsing fails.
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    Date modificationTime = null;
    try {
      if (time == null)
        return "";
      // commons-net 3.4+ returns the timestamp alone, older versions with the reply code before it
      String timePart = time.substring(time.indexOf(' ') + 1).trim();
      modificationTime = dateFormat.parse(timePart);
      logger.info("File/Folder modification time: " + modificationTime);
    } catch (ParseException ex) {
      logError(ex, "Error parsing the date format of the FTP file/folder.");
    }
    return modificationTime != null ? modificationTime.toString() : "";
  }

  /**
   * Logs the type of the given remote path.
   * 
   * @param ftpFile
   */
  private static void logFileType(FTPFile ftpFile) {
    if (isPresent(ftpFile)) {
      logger.info("Type of path provided : " + ftpFile.getType());
    } else {
      logger.info("Cannot determine remote path type");
    }
  }


  public boolean uploadFile(String localFilePath, String remotePath) {
    boolean storeFile;
    try (FileInputStream fis = new FileInputStream(new File(localFilePath))) {
      // Binary mode sends the bytes unchanged, with no line-ending conversion.
      ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
      storeFile = ftpClient.storeFile(remotePath, fis);
    } catch (IOException e) {
      logError(e, "Error uploading the file to ftp");
      return false;
    } finally {
      disconnect();
    }
    return storeFile;
  }

  public String getFileProperties(String remotePath) {
    HashMap<String, String> attrs = getAttributes(remotePath);
    StringBuilder properties = new StringBuilder();
    properties.append("Name: " + attrs.get("Name") + "\n");
    properties.append("Size :" + attrs.get("Size") + "\n");
    properties.append("Type :" + attrs.get("Type") + "\n");
    properties.append("Timestamp : " + attrs.get("Timestamp") + "\n");
    return properties.toString();
  }

  public String getFilePermissions(String remotePath) {
    HashMap<String, Boolean> map = getPermissions(remotePath);
    StringBuilder permissions = new StringBuilder();
    permissions.append("READ :" + map.get("READ") + "\n");
    permissions.append("WRITE :" + map.get("WRITE") + "\n");
    permissions.append("EXECUTE :" + map.get("EXECUTE") + "\n");
    return permissions.toString();
  }

  public boolean downloadFile(String remotePath, String localFilePath) {
    // The local file is created or truncated before the transfer starts.
    try (FileOutputStream fos = new FileOutputStream(new File(localFilePath))) {
      ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
      if (!ftpClient.retrieveFile(remotePath, fos))
        return false;
    } catch (IOException e) {
      logError(e, "Error downloading the file to ftp");
      return false;
    } finally {
      disconnect();
    }
    return true;
  }


  public boolean deleteFile(String filePath) {
    try {
      return ftpClient.deleteFile(filePath);
    } catch (IOException e) {
      logError(e, "Error deleting the file to ftp");
      return false;
    } finally {
      disconnect();
    }
  }

  /**
   * Removes only empty directories. A non-empty folder is reported through the caught IOException
   * and returns false.
   */
  public boolean deleteDirectory(String filePath) {
    try {
      if (ftpClient.listFiles(filePath).length == 0) {
        return ftpClient.removeDirectory(filePath);
      }
      throw new IOException("The folder is not empty!");
    } catch (IOException e) {
      logError(e, "Error deleting the file to ftp");
      return false;
    } finally {
      disconnect();
    }
  }
}
