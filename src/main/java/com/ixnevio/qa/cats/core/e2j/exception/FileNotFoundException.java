/*
 * Checked file-missing exception on CATSBaseException, distinct from java.io.FileNotFoundException
 * despite the same simple name; the file name also serves as the message.
 */
package com.ixnevio.qa.cats.core.e2j.exception;

import com.ixnevio.qa.cats.core.exception.CATSBaseException;

public class FileNotFoundException extends CATSBaseException {
	private static final long serialVersionUID = 1L;
	String fileName;
    public FileNotFoundException(String fileName){
        super(fileName);
        this.fileName = fileName;
    }
    public FileNotFoundException(String fileName, Throwable cause){
        super(fileName,cause);
        this.fileName = fileName;
     }
    
   /**
    * For fileName a.xlsx this returns "File a.xlsx not found " with a trailing space.
    */
   public String getErrorMessage(){      	    
    	return String.format("File %s not found ",fileName);
    }
}
