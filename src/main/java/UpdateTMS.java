/*
 * Entry point that hands its arguments unchanged to UpdateExecutionInTms.main.
 */
import com.ixnevio.qa.cats.core.tms.UpdateExecutionInTms;

public class UpdateTMS {

	public static void main(String[] args) {

		UpdateExecutionInTms.main(args);
	}

}
