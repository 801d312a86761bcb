/*
 * Runs the ORM Excel-to-JSON conversion once, reading a fixed workbook path and writing into a
 * fixed output folder.
 */
package com.ixnevio.qa.cats.converters;

public class TestExcelToJson {
    private static final String INPUTORMSHEET = "C:\\MyItems\\Transfer\\Desktop\\TestingUtility\\Input\\ORM\\ORM.xlsx";
    private static final String OUTPUTOFORMSHEETJSONFOLDER = "C:\\MyItems\\Transfer\\Desktop\\TestingUtility\\Output\\ORM\\";

    public static void main(final String[] args) {
        ConvertExcel2Json.Orm(INPUTORMSHEET, OUTPUTOFORMSHEETJSONFOLDER);
    }
}
