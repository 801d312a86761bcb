/*
 * Passes its arguments to ConsolidatedConverter.main and prints only the message of any exception.
 */
import com.ixnevio.qa.cats.converters.ConsolidatedConverter;

public class MigrateDataFiles {
	public static void main(String[] args) {
		try {
			ConsolidatedConverter.main(args);
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}
}
