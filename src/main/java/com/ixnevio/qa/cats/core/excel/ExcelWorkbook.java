/*
 * Builds and saves single-sheet workbooks row by row, and reads existing sheets whose row 0 holds
 * column headings. Cell values are always turned into text by getCellValueAsString, which the row
 * readers use through getCellText. readRowValues maps headings to one row's text, and filterRows
 * calls it on consecutive rows to collect a group sharing one key column value. findRowNumber and
 * findColumnNumber locate a row or column by text. Reading a blank row through readRowValues sets
 * a flag on TestCaseSheetValidator.
 */
package com.ixnevio.qa.cats.core.excel;

import com.ixnevio.qa.cats.core.e2j.exception.IDNotFoundException;
import com.ixnevio.qa.cats.core.e2j.ExcelRows;

import java.io.FileOutputStream;
import java.util.Hashtable;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelWorkbook {

    private Workbook workbook;
    private Sheet sheet;
    /**
     * Index of the next row appendRow creates; it only grows, so each call writes below the
     * previous one.
     */
    private int rowIndex = 0;


    public ExcelWorkbook (){
        workbook = new XSSFWorkbook();
        sheet = workbook.createSheet("First");
    }


    /**
     * Writes the values left to right from column 0 into a new row; an empty list still uses up a
     * row index.
     */
    public void appendRow( List<String> values ){

        Row row = sheet.createRow( rowIndex++ );
        int cellNo = 0;
        for (String str: values)
        {
            writeCell( row, cellNo++, str);
        }
    }


    private static void writeCell( Row row, int cellNo, String val )
    {
        Cell cell = row.createCell( cellNo );
        cell.setCellValue(val);
    }

    /**
     * Any failure opening or writing the file is reported as false instead of being thrown.
     */
    public boolean save( String fileName )
    {

        try (FileOutputStream outstr = new FileOutputStream(fileName))
            {
                workbook.write(outstr);
            }
        catch( Exception e ){
            return false;
        }
        return true;

    }

    /**
     * A missing cell yields "" through the null check in getCellValueAsString.
     */
    public static String getCellText(Row row, int column)
        {
        Cell cellObj = row.getCell(column);
        return getCellValueAsString(cellObj);
        }


    /**
     * Always returns text, never null: missing and blank cells give "", whole numbers lose their
     * decimal part, and cell types not handled below give "unknown".
     */
    public static String getCellValueAsString(Cell cellObj)
        {
            String val = "";
            if(cellObj == null) {
                val = "";
            } else if (cellObj.getCellTypeEnum() == CellType.BLANK) {
                val = "";
            } else if (cellObj.getCellTypeEnum() ==  CellType.STRING) {
                val = cellObj.getStringCellValue();
            } else if (cellObj.getCellTypeEnum() == CellType.BOOLEAN) {
                val = Boolean.toString(cellObj.getBooleanCellValue());
            } else if (cellObj.getCellTypeEnum() == CellType.FORMULA) {
                // Formula cells are read by their cached result; case 0 reads it as a number, case
                // 1 as text, case 4 as a boolean, and any other result type leaves "".
                switch (cellObj.getCachedFormulaResultType())
                    {
                    case 0:

                        double numericValue = cellObj.getNumericCellValue();
                        String formula = cellObj.getCellFormula().toLowerCase();
                        // A formula using one of these words, such as TODAY(), takes the date path.
                        if (formula.matches(".*(date|time|month|year|now|day|minute|second|week).*")) {

                            try
                                {
                                // If the cached number can't be read as a date, the catch falls
                                // back to the same number formatting as the other branch.
                                val = cellObj.getDateCellValue().toString();
                                } catch (Exception e) {
                                if (numericValue == (long) numericValue)
                                    val = String.format("%d", (long) numericValue);
                                else {
                                    val = String.format("%s", numericValue);
                                }
                                }

                        } else {

                            // A value equal to its long cast is printed without decimals, so 3.0
                            // becomes "3" while 2.5 stays "2.5"; 1e20 exceeds long, fails the test
                            // and prints as "1.0E20".
                            if (numericValue == (long) numericValue)
                                val = String.format("%d", (long) numericValue);
                            else {
                                val = String.format("%s", numericValue);
                            }

                        }
                        break;

                    case 1:
                        val = cellObj.getStringCellValue();
                        break;

                    case 4:
                        val =  Boolean.toString(cellObj.getBooleanCellValue());
                        break;

                    default:
                        break;
                    }



                } else if (cellObj.getCellTypeEnum() == CellType.NUMERIC) {
                double numericValue = cellObj.getNumericCellValue();
                if (numericValue == (long) numericValue)
                    val = String.format("%d", (long) numericValue);
                else {
                    val = String.format("%s", numericValue);
                }
            } else {
                val = "unknown";
            }
            return val;
        }



    /**
     * Finds the heading in row 0 by exact, case-sensitive match, then scans every row, row 0
     * included, for a case-insensitive match of val in that column; the first match wins, so "tc1"
     * finds a row holding "TC1". No match throws IDNotFoundException.
     */
    protected static int findRowNumber( Sheet sheet, String columnName, String val )
            throws IDNotFoundException
        {
        int colNum = -1;
        int rowNum = -1;

        for( Cell cell : sheet.getRow(0))
            {
            if(getCellText(sheet.getRow(0), cell.getColumnIndex()).equals(columnName )) {
                colNum = cell.getColumnIndex();
                break;
            }
            }

        for( Row row : sheet)
            {
                if(getCellText(row, colNum).equalsIgnoreCase(val ))
                {
                    rowNum = row.getRowNum();
                    break;
                }
            }

        if(rowNum == -1) throw new IDNotFoundException(val);
        return rowNum;
        }


    /**
     * Collects rows from startRow while the key column equals value, ignoring case, or is empty.
     * Example with value "T1": rows T1, "", T1, T2 give three rows and stop at T2. A null
     * columnName takes every row. Blank rows come back null and are skipped without stopping.
     */
    public static ExcelRows filterRows(Sheet sheet, int startRow, String columnName, String value) {

        ExcelRows rows = new ExcelRows();

        for( int counter = startRow; counter<= sheet.getLastRowNum(); counter++)
        {

            // Any exception, such as a missing row from readRowValues or a heading absent from the
            // map, ends the scan and keeps the rows gathered so far.
            try
                {
                Hashtable<String, String> row = ExcelWorkbook.readRowValues(sheet, counter);
                if (row != null) {
                    if (columnName == null) {
                        rows.addRow(row);
                    } else if (row.get(columnName).equalsIgnoreCase(value) || row.get(columnName).isEmpty()) {
                        rows.addRow(row);
                    } else {
                        break;
                    }
                }
                } catch (Exception e)
                {
                break;
                }


        }
        return rows;
    }

    /**
     * Finds the index of the last cell in the row whose text equals the given
     * heading.
     *
     * @param row
     * @param colHead
     * @return the column index, or -1 if not found
     */
    public static int findColumnNumber(Row row, String colHead) {
        int colNo = -1;
        for( Cell cell : row)
        {
            if( getCellValueAsString(cell).equals( colHead) )
                colNo = cell.getColumnIndex();
        }
        return colNo;
    }

    /**
     * Maps each heading in row 0 to the text of the same column in rowNum. A missing row throws
     * IllegalArgumentException; an all-empty row returns null and sets TestCaseSheetValidator's
     * empty-row flag.
     */
    public static Hashtable<String, String> readRowValues(Sheet sheet, int rowNum) {
        Hashtable<String, String> excelValues = new Hashtable<>();
        Row colHeaderRow;
        try {
            colHeaderRow = sheet.getRow(0);
        }catch(Exception e){
            return null;
        }

        Row valuesRow = sheet.getRow(rowNum);

        if (valuesRow == null)
            throw new IllegalArgumentException("Row cannot be null");

        String header;
        String val;
        int colNum;
        boolean isBlank = true;

        // The width comes from the value row, so columns after its last cell are never read;
        // reading stops at the first blank heading.
        for(colNum = 0; colNum<valuesRow.getLastCellNum(); colNum++)
        {
            header = getCellText(colHeaderRow, colNum);
            val = getCellText(valuesRow, colNum);

            // The blank test runs before the heading test, so a value under the first blank
            // heading still makes the row count as non-blank although it isn't stored.
            if((val != null  && ! val.equals("")) && isBlank) isBlank = false;

            if(header == null || header.equals("")) {
               break;
            } else {
                excelValues.put(header, val);
            }
        }


        if (isBlank) {
            excelValues = null;
            TestCaseSheetValidator.setEmptyRowFound(true);
        }

        return excelValues;
    }


    /**
     * Same mapping as readRowValues, but the width comes from the heading row instead of the value
     * row.
     */
    public static Hashtable<String, String> readRowValuesByPhysicalCells(Sheet sheet, int rowNum) {
        Hashtable<String, String> excelValues = new Hashtable<>();
        Row colHeaderRow;
        try {
            colHeaderRow = sheet.getRow(0);
        }catch(Exception e){
            return null;
        }

        Row valuesRow = sheet.getRow(rowNum);

        if (valuesRow == null)
            throw new IllegalArgumentException("Row cannot be null");

        String header;
        String val;
        int colNum;
        boolean isBlank = true;

        // Every header column is read, so cells missing in the row give "".
        for(colNum = 0; colNum< colHeaderRow.getLastCellNum(); colNum++)
            {
            header = getCellText(colHeaderRow, colNum);
            val = getCellText(valuesRow, colNum);

            // getCellText never returns null, so any row that enters the loop is non-blank. Null
            // comes back only when no column is read. This method does not set the empty-row
            // flag.
            if((val != null) && isBlank) {
                isBlank = false;
            }
            if(header == null || header.equals("")) {
                break;
            } else {
                excelValues.put(header, val);
            }
            }


        if (isBlank) {
            excelValues = null;
        }

        return excelValues;
    }

}
