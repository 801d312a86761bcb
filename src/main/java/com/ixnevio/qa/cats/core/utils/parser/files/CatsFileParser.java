/*
 * Builds a list of entries from a text file, one per line, where any line ending in ".txt" is also
 * opened and read the same way, recursively. Every line read, nested file names included, is
 * appended to the shared urls list. Read failures are logged rather than thrown, so the
 * constructor always completes. getUrls then removes duplicates.
 */
package com.ixnevio.qa.cats.core.utils.parser.files;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

public class CatsFileParser {
    private static CATSLogger catsLogger = CATSLogger.getInstance(CatsFileParser.class);
    List<String> urls = new LinkedList<>();
    public CatsFileParser(String inputFile){
        readFile(inputFile);
    }

    private void readFile(String inputFile) {
        try (BufferedReader br = new BufferedReader(new FileReader(inputFile));) {
            String strCurrentLine;

            while ((strCurrentLine = br.readLine()) != null) {

                // a line naming a .txt file is read as a nested list
                if (strCurrentLine.endsWith(".txt")) {
                    // The nested file is read before this line is added, so its entries come
                    // before the ".txt" name itself in the list.
                    readFile(strCurrentLine);
                }
                urls.add(strCurrentLine);
            }
        } catch (IOException e) {
            // Lines read before the failure stay in urls; only the rest of this file is lost.
            catsLogger.error("Invalid File Path " + inputFile);
        }
    }

    public List<String> getUrls() {
        // The stream is ordered, so distinct keeps the first occurrence: lines a, b, a give [a,
        // b].
        return urls.parallelStream().distinct().collect(Collectors.toList());
    }
    public static void main(String[] args) {
        new CatsFileParser("C:\\Users\\testuser\\Homeware\\file.txt").getUrls().forEach(System.out::println);
    }
}
