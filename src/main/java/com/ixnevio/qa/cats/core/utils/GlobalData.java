/*
 * Keeps one GlobalDataVO in the file progress.ser in the working directory using Java
 * serialization. serialize overwrites the file, deserialize reads it back, and cleanUp deletes it.
 */
package com.ixnevio.qa.cats.core.utils;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.GlobalDataVO;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

public class GlobalData {
	
	private static CATSLogger catsLogger = CATSLogger.getInstance(GlobalData.class);
	public static String currentsuitename ;

	private GlobalData(){
		
	}

	/**
	 * Synchronized on the class together with serialize, so a read and a write do not interleave
	 * in this JVM. Returns null when the file is absent or when reading fails; those errors are
	 * logged.
	 */
	public synchronized static GlobalDataVO deserialize() {
        GlobalDataVO obj = null;
        if (Paths.get("progress.ser").toFile().exists()) {
            try (FileInputStream inputFileStream = new FileInputStream("progress.ser");
            		ObjectInputStream objectInputStream = new ObjectInputStream(inputFileStream)) {
            	
                obj = (GlobalDataVO) objectInputStream.readObject();

            } catch (ClassNotFoundException | IOException ex) {
                catsLogger.error("Exception Occured: ",ex);
            }
        }
        return obj;
    }

    /**
     * FileOutputStream truncates any existing file first; write failures are only logged at debug
     * level, so the caller gets no signal.
     */
    public synchronized static void serialize(GlobalDataVO data) {

        try (FileOutputStream fileOut = new FileOutputStream("progress.ser") ;
        		ObjectOutputStream out = new ObjectOutputStream(fileOut)) {
        	
            out.writeObject(data);

        } 
        catch (IOException ex) {
            catsLogger.debug("Exception Occured: ",ex);
        }
    }

    public static void cleanUp() throws IOException{
        if(Paths.get("progress.ser").toFile().exists()) {
            // Not synchronized; an IOException from the delete propagates to the caller.
            Files.delete(Paths.get("progress.ser"));
        }
    }

}
