/*
 * Runs the TDM Excel-to-YAML conversion once, using a fixed source workbook path and a fixed
 * output folder.
 */
package com.ixnevio.qa.cats.converters;

public class TestExcelToYml {
    private static final String INPUTORMEXCEL = "C:\\MyItems\\Transfer\\Desktop\\TestingUtility\\Input\\TDM\\TDM.xlsx";
    private static final String OUTPUTOFORMYMLFOLDER = "C:\\MyItems\\Transfer\\Desktop\\TestingUtility\\Output\\TDM\\";

    public static void main(final String[] args) {
        ConvertExcel2Yml.Tdm(INPUTORMEXCEL, OUTPUTOFORMYMLFOLDER);
    }
}
