/*
 * Gathers sheet errors in one shared static list and writes them as rows of a new workbook.
 * Callers add errors with addError, then call writeErrorReport; clearErrors empties the list so
 * serial numbers restart at 1.
 */
package com.ixnevio.qa.cats.core.excel;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

public class ErrorLog {


    private Set<ExcelError> errors = new TreeSet<ExcelError>();
    private static  ErrorLog instance = new ErrorLog();

    private ErrorLog(){

    }

    public static void addError( String error, String reference, String columnId )
    {
        // The serial number is the count before adding plus one, so the third error added gets 3.
        int errorNumber = instance.errors.size() + 1;
        instance.errors.add( new ExcelError( errorNumber, error, reference, columnId));
    }

    public static void clearErrors()
    {
        instance.errors.clear();
    }

    public static boolean writeErrorReport( String fileName )
        {

        try
            {
            int errorFound = 0;
            ExcelWorkbook workbook = new ExcelWorkbook();

            workbook.appendRow(Arrays.asList("Sl No", "Sheet Name", "ID", "Message"));
            for (ExcelError err : instance.errors)
                {
                workbook.appendRow(Arrays.asList(err.getSerialNumber().toString(), err.getReference(), err.getColumnId(), err.getError()));
                errorFound++;
                }
            // A file is saved only when at least one error exists; with none, no file is created
            // and true is still returned.
            if (errorFound > 0)
                {
                CATSLogger.log(errorFound + " Excel Error" + (errorFound > 1 ? "s" : "") + " Found: Check Log File " + fileName);
                workbook.save(fileName);
                }
            }catch( Exception e1){
            return false;
            }

        return true;
    }

}
