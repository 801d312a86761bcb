/*
 * Prints each argument with its LicenseManager2-encrypted form; a failing argument prints a stack
 * trace and the rest still run.
 */
import com.ixnevio.qa.cats.core.utils.LicenseManager2;

public class EncryptData {
	public static void main(String[] args) {
		
		for (String str:args) {
			try {
				String en= LicenseManager2.encrypt(str);
				System.out.println("Actual:"+str);
				System.out.println("Encrypted:"+en);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
}
