/*
 * Converts a fixed folder of YAML test data files into one Excel workbook at a fixed output path
 * by calling YmlToXlsConverter, then prints "Done", or prints the IOException if the conversion
 * throws one.
 */
package com.ixnevio.qa.cats.yml2excel.converters;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TransformYmlTCM2Xls {

    private static CATSLogger logger = CATSLogger.getInstance(TransformYmlTCM2Xls.class);
    private static List<String> fileNames = new ArrayList<String>();

    public static void main(String[] args) {

        String output = "C:\\convertedyml\\excel\\TDM.xlsx";

        // No trailing separator here, because the converter appends one itself.
        String input = "C:\\CATSNEWPRODUCT\\cats\\" +
                "Development\\CATS\\DataFiles\\YAML\\TDM";

        try {
            YmlToXlsConverter.convertYmlFolderToExcel(input, output);
            System.out.println("Done");
        } catch (IOException e) {
            System.out.println(e);
        }
    }
}
