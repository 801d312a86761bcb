/*
 * Writes the collected input object out as a UTF-8 JSON file and moves any earlier file aside
 * first. A static path is shared by both steps. archivePreviousInput reads the output folder from
 * a properties file and sets the path to that folder plus "Inputs.json". writeJson then writes to
 * that path, so it relies on archivePreviousInput or setFilePath having been called first.
 * Problems are recorded in ErrorLog instead of being thrown.
 */
package com.ixnevio.qa.cats.core.excel;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.DateUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

/**
 *  Writes the gathered inputs into a JSON file
 */
public class JsonInputWriter {
	private static CATSLogger logger =CATSLogger.getInstance(JsonInputWriter.class);
	
	private static String filePath;
	
	public static void setFilePath(String filePath) {
		JsonInputWriter.filePath = filePath;
	}

	public static String getFilePath() {
		return filePath;
	}

public static void archivePreviousInput() throws IOException
{
	
	//This method is used to archive the previously generated JSON file
	String propertyFileName=CATSGlobal.configFolderLocation+File.separator+ "CATSToolsInput.properties";

	Properties prop = new Properties();		
	// A missing or unreadable properties file is recorded and logged, and execution continues with
	// an empty Properties object.
	try{
		prop=PropertiesCache.loadProperties(propertyFileName);
	}catch(Exception e1)
    {
		ErrorLog.addError("Property File "+propertyFileName+" does not exist", "Property file", null);
		logger.error("Property File : "+propertyFileName+" does not exist");
				
    }
	String outputPath=prop.getProperty("OutputPath");
	
	setFilePath(outputPath+"Inputs.json");
	
	String filename=getFilePath();
	Path path = Paths.get(filename);
	File file = path.toFile();
	if(filename==null || filename.isEmpty())
	{
		logger.error("Json file name is null");
		ErrorLog.addError("JSON file name is null", "JSON filename", null);

	}

	// An existing file is renamed with a timestamp and ".archived" suffix so the new write does
	// not overwrite it.
	if (file.exists() && !file.isDirectory()) { 
		logger.debug("Archive : Previous Input Exists ! : Action : File will be Archived");
		Files.move(path, Paths.get(filename+"_"+DateUtils.currentTimestamp()+".archived"));
	}else
	{
		logger.debug("Previous Input Does Not Exists ! : Action : No Action");
	}
	
	}

/**
 * Serializes with a default Jackson ObjectMapper, writes the text to filePath, then re-checks it
 * with JsonInputReader.isValidJson.
 */
protected void writeJson(Object rootObj) throws IOException {
		// This method is used to write the JSON data into a File
		
			// create Object Mapper
			String ref="Generated JSON File";
			ObjectMapper mapper = new ObjectMapper();
			
			// convert the object to a JSON string
			String json = mapper.writeValueAsString(rootObj);

			String fileName=filePath;

			if(fileName==null || fileName.isEmpty())
			{
				logger.error("Json file name is null");
				ErrorLog.addError("JSON file name is null", "JSON filename", null);

			}

			try 
			(
				Writer fileWriter = new OutputStreamWriter(new FileOutputStream(Paths.get(fileName).toFile()), StandardCharsets.UTF_8)
			) {
				fileWriter.write(json);
			
			}
			catch (FileNotFoundException ffe) {
				ErrorLog.addError("File not found json file ", ref , null);
				// On a write failure the error is recorded and the method returns early, so the
				// validation step is skipped.
				return;
			} catch (IOException e) {
				ErrorLog.addError("Error during write json file ", ref, null);
				return;
			}

			try{
				if(! JsonInputReader.isValidJson(json))
				{
					ErrorLog.addError("Generated JSON is not valid", "Generated File", null);
				}

			} catch(IOException e){
				ErrorLog.addError("Error during write json file ", ref, null);
			
			}
			catch(Exception e){
				ErrorLog.addError("Error in JSON file " , ref, null);
			
			}
	}

}
