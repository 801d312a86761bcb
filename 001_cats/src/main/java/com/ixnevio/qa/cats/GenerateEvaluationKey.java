/*
 * Builds a newline-separated licence text from a fixed expiry, the project version read from
 * pom.xml and today's date. If the commit service answers, it adds the latest commit id and commit
 * time. The text is encrypted with LicenseManager2 and written to cats.key in the working
 * directory. The username and password typed at the console configure JiraClient with basic
 * authentication before its single GET call.
 */
package com.ixnevio.qa.cats;

import com.jayway.jsonpath.JsonPath;
import com.ixnevio.qa.cats.core.licensing2.JiraClient;
import com.ixnevio.qa.cats.core.parser.ServiceResponse;
import com.ixnevio.qa.cats.core.utils.LicenseManager2;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.maven.model.Model;
import org.apache.maven.model.io.xpp3.MavenXpp3Reader;
import org.codehaus.plexus.util.xml.pull.XmlPullParserException;
import org.glassfish.jersey.client.ClientConfig;
import org.glassfish.jersey.client.authentication.HttpAuthenticationFeature;
import org.joda.time.Instant;

public class GenerateEvaluationKey {

	public static void main(String[] args)
			throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException,
			BadPaddingException, IOException, XmlPullParserException {
		StringBuilder strLicence = new StringBuilder();

		// The expiry is a constant, so every key written here carries the same Expiry line
		// whatever the build date.
		String endDate = "unlimited";
		MavenXpp3Reader reader = new MavenXpp3Reader();
		// pom.xml is resolved against the working directory, so a missing file ends main with an
		// IOException before any key is written.
		Model m = reader.read(new FileReader("pom.xml"));
		strLicence.append("Expiry:" + endDate);
		strLicence.append("\nVersion:" + m.getVersion());
		strLicence.append("\nCATS By Example Corp");
		strLicence.append("\nBuild Date:" + LocalDate.now());

		System.out.print("Enter Username: ");
		InputStreamReader streamReader = new InputStreamReader(System.in);
		BufferedReader bufferedReader = new BufferedReader(streamReader);
		String username = bufferedReader.readLine();
		System.out.print("Enter Password: ");
		String creds = bufferedReader.readLine();
		// JiraClient must be initialised with the basic-auth config before get is called, or the
		// request carries no credentials.
		JiraClient.initClientWithConfig(new ClientConfig(HttpAuthenticationFeature.basic(username, creds)));
		ServiceResponse apiResponse = JiraClient.get(
				"https://git.example/bitbucket/rest/api/1.0/projects/CATS/repos/cats/commits/?until=release/7.2.0&limit=1",
				"", "");
		// With a null response the commit lines are skipped and the key still holds only the four
		// lines built above.
		if (null != apiResponse.getResponse()) {
			String commitId = JsonPath.read(apiResponse.getResponse().readEntity(String.class), "$.values[0].id");
			strLicence.append("\nCommitID:" + commitId);
			long commitTimeStamp = JsonPath.read(apiResponse.getResponse().readEntity(String.class),
					"$.values[0].committerTimestamp");
			// committerTimestamp is epoch milliseconds, and Instant prints it as ISO-8601 UTC,
			// e.g. 0 becomes 1970-01-01T00:00:00.000Z.
			strLicence.append("\nCommitDate:" + Instant.ofEpochMilli(commitTimeStamp));
		}

		System.out.println(Paths.get("cats.key").toAbsolutePath());
		// Any existing cats.key is replaced, and the encrypted string is turned into bytes with
		// the platform default charset.
		Files.write(Paths.get("cats.key"), LicenseManager2.encrypt(strLicence.toString()).getBytes());
	}
}
