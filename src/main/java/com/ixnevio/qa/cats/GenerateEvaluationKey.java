/*
 * Builds a plain-text key record from the project's pom version, the build date and the newest
 * commit on a fixed branch, then encrypts it and writes it to cats.key in the working directory.
 * The fields are appended in a fixed order, and login details read from the console are sent as
 * HTTP basic authentication to a commit-listing REST endpoint. The commit id and commit time are
 * added only when that call returns a response.
 */
package com.ixnevio.qa.cats;

import com.jayway.jsonpath.JsonPath;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.services.clients.ServiceResponse;
import com.ixnevio.qa.cats.core.utils.CATSLicenseUtilities;
import com.ixnevio.qa.cats.rest.service.JiraServiceClient;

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
    private static CATSLogger catsLogger = CATSLogger.getInstance(GenerateEvaluationKey.class);

    public static void main(String[] args) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, IOException, XmlPullParserException {
        StringBuilder strLicence = new StringBuilder();
        // The expiry written into the key is always the literal unlimited; no end date is
        // computed.
        String endDate = "unlimited";
        MavenXpp3Reader reader = new MavenXpp3Reader();
        // pom.xml is resolved against the working directory, so the tool must be started from the
        // project root or the read fails with an IOException.
        Model m = reader.read(new FileReader("pom.xml"));

        // Fields are newline-separated Name:value lines, and the order of these appends is the
        // order inside the encrypted key.
        strLicence.append("Expiry:" + endDate);
        strLicence.append("\nVersion:" + m.getVersion());
        strLicence.append("\nCATS By Example Labs");
        strLicence.append("\nBuild Date:" + LocalDate.now());

        catsLogger.console("Enter Username: ");
        BufferedReader bufferedReader;
        InputStreamReader streamReader;
        streamReader = new InputStreamReader(System.in);
        bufferedReader = new BufferedReader(streamReader);
        String username = bufferedReader.readLine();

        catsLogger.console("Enter Password: ");
        String creds = bufferedReader.readLine();

        // The client must be initialised with the basic-auth configuration before the get call,
        // because the request relies on it.
        JiraServiceClient.init(new ClientConfig(HttpAuthenticationFeature.basic(username, creds)));
        ServiceResponse apiResponse = JiraServiceClient.get(
                "https://git.example/bitbucket/rest/api/1.0/projects/CATS/repos/cats/commits/?until=release/7.2.0&limit=1", "", "");
        if (null != apiResponse.getResponse()) {
            // The query's limit=1 returns at most one commit, so index 0 of values is the newest
            // commit on the branch.
            String commitId = JsonPath.read(apiResponse.getResponse().readEntity(String.class), "$.values[0].id");
            strLicence.append("\nCommitID:" + commitId);
            // committerTimestamp is in epoch milliseconds, and Instant renders it as ISO-8601 UTC
            // text in the key.
            long commitTimeStamp = JsonPath.read(apiResponse.getResponse().readEntity(String.class),
                    "$.values[0].committerTimestamp");
            strLicence.append("\nCommitDate:" + Instant.ofEpochMilli(commitTimeStamp));
        }
        CATSLogger.log(Paths.get("cats.key").toAbsolutePath());
        // The whole record is encrypted as one string, and Files.write creates or truncates
        // cats.key.
        Files.write(Paths.get("cats.key"), CATSLicenseUtilities.encrypt(strLicence.toString()).getBytes());
    }

}
