import com.ixnevio.qa.cats.bdd.atm.AtmTestCasesCreater;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.apache.http.auth.AuthenticationException;
import org.apache.log4j.PropertyConfigurator;

/**
 * Helper to create test cases in the TMS from the Excel files given as arguments.
 */
public class CreateTestCaseInTMS {

	private static CATSLogger catsLogger = CATSLogger.getInstance(CreateTestCaseInTMS.class);

	/**
	 * Parses each given Excel file and creates its test cases in the TMS.
	 * 
	 * @param args
	 *            the input file paths
	 */
	public static void main(String[] args) {
		PropertyConfigurator.configure(PropertiesCache.extractSubset("log4j", "include"));
		if (args.length > 0) {
			List<String> arguments = Arrays.asList(args);
			for (String arg : arguments) {
				File file = new File(arg);
				try {
					if (file.exists()) {
						AtmTestCasesCreater.parseExcelAndCreateTestCaseInTMS(file.getCanonicalPath());
					} else {
						throw new FileNotFoundException(arg + " is invalid input path");
					}
				} catch (AuthenticationException | IOException e) {
					catsLogger.debug("Exception while creating TestCase in TMS.", e);
				}
			}
		}
	}
}
