package com.ixnevio.qa.cats.core.actions;

import static com.ixnevio.qa.cats.core.actions.KeywordStep.HOME;
import static com.ixnevio.qa.cats.core.actions.KeywordStep.PASSWORD;
import static com.ixnevio.qa.cats.core.actions.KeywordStep.SHARE;
import static com.ixnevio.qa.cats.core.actions.KeywordStep.host;
import static com.ixnevio.qa.cats.core.actions.KeywordStep.run;
import static com.ixnevio.qa.cats.core.actions.KeywordStep.variable;
import static org.testng.Assert.assertEquals;

import com.ixnevio.qa.cats.core.utils.StepStatus;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * FTP, SFTP and "NFS" (SMB) keywords against the loopback proftpd, OpenSSH and Samba that
 * .ci/run starts, with the test user catsfiles.
 */
public class TransferKeywordsTest {

	private Path local;
	private String name;

	@BeforeClass
	public void localFile() throws Exception {
		local = Files.createTempDirectory("cats-transfer");
		Files.write(local.resolve("up.txt"), "l1\nl2\nl3\n".getBytes(StandardCharsets.UTF_8));
		name = "cats-" + System.nanoTime() + ".txt";
	}

	@Test
	public void ftpRoundTrip() throws Exception {
		// test data is the remote path (relative to the user's folder), expected result the local one
		assertEquals(run("FTPUPLOAD", name, local.resolve("up.txt").toString(), "", host(PASSWORD)).getStatus(), StepStatus.PASSED);
		assertEquals(run("FTPGETFILELINECOUNT", name, "", "", host(PASSWORD)).getActualResult(), "3");
		// the type of the remote file, from its name
		assertEquals(run("FTPGETFILEFORMAT", name, "", "", host(PASSWORD)).getActualResult(), "text/plain");
		ActionResultVO modified = run("FTPGETFILELASTMODIFIEDDATE", name, "", "", host(PASSWORD));
		assertEquals(modified.getStatus(), StepStatus.DONE_SUCCESS, modified.getActualResult());
		assertEquals(run("FTPDOWNLOAD", name, local.resolve("ftp.txt").toString(), "", host(PASSWORD)).getStatus(), StepStatus.PASSED);
		assertEquals(Files.readAllLines(local.resolve("ftp.txt")).size(), 3);
		// a download keeps the bytes as they are
		Files.write(local.resolve("crlf.txt"), "a\r\nb\r\n".getBytes(StandardCharsets.UTF_8));
		assertEquals(run("FTPUPLOAD", name, local.resolve("crlf.txt").toString(), "", host(PASSWORD)).getStatus(), StepStatus.PASSED);
		assertEquals(run("FTPDOWNLOAD", name, local.resolve("crlf-back.txt").toString(), "", host(PASSWORD)).getStatus(), StepStatus.PASSED);
		assertEquals(Files.readAllBytes(local.resolve("crlf-back.txt")), Files.readAllBytes(local.resolve("crlf.txt")));
		assertEquals(run("FTPDELETEFILE", name, "", "", host(PASSWORD)).getStatus(), StepStatus.PASSED);
		assertEquals(run("FTPCHECKFILEEXISTS", name, "", "", host(PASSWORD)).getStatus(), StepStatus.FAILED);
		// a file that is not there is not downloaded
		assertEquals(run("FTPDOWNLOAD", name, local.resolve("gone.txt").toString(), "", host(PASSWORD)).getStatus(), StepStatus.FAILED);
	}

	@Test
	public void sftpRoundTrip() throws Exception {
		// SFTP paths are taken from the server's root
		String remote = HOME.substring(1) + "/" + name;
		long before = Long.parseLong(run("SFTPGETFILESCOUNTINFOLDER", HOME.substring(1), "", "", host(PASSWORD)).getActualResult());
		assertEquals(run("SFTPUPLOAD", remote, local.resolve("up.txt").toString(), "", host(PASSWORD)).getStatus(), StepStatus.PASSED);
		assertEquals(run("SFTPGETFILESCOUNTINFOLDER", HOME.substring(1), "", "", host(PASSWORD)).getActualResult(), String.valueOf(before + 1));
		// the type of the remote file, from its content
		assertEquals(run("SFTPGETFILEFORMAT", remote, "", "", host(PASSWORD)).getActualResult(), "text/plain");
		assertEquals(run("SFTPDOWNLOAD", remote, local.resolve("sftp.txt").toString(), "", host(PASSWORD)).getStatus(), StepStatus.PASSED);
		assertEquals(Files.readAllLines(local.resolve("sftp.txt")).size(), 3);
		assertEquals(run("SFTPDELETEFILE", remote, "", "", host(PASSWORD)).getStatus(), StepStatus.PASSED);
	}

	@Test
	public void nfsRoundTrip() throws Exception {
		String remote = SHARE + "/" + name;
		assertEquals(run("NFSCREATEFILE", "shared text", remote, "", host(PASSWORD)).getStatus(), StepStatus.PASSED);
		assertEquals(run("NFSREADFILEASSTRING", remote, "<<shared>>", "", host(PASSWORD)).getStatus(), StepStatus.DONE_SUCCESS);
		// read line by line, each line ending in a line break
		assertEquals(variable("<<shared>>"), "shared text\n");
		assertEquals(run("NFSDELETEFILE", remote, "", "", host(PASSWORD)).getStatus(), StepStatus.PASSED);
	}

	@Test
	public void refusedLoginFailsTheStep() throws Exception {
		ActionResultVO ftp = run("FTPCHECKFOLDEREXISTS", ".", "", "", host("wrong"));
		assertEquals(ftp.getStatus(), StepStatus.FAILED);
		ActionResultVO sftp = run("SFTPCHECKFOLDEREXISTS", HOME.substring(1), "", "", host("wrong"));
		assertEquals(sftp.getStatus(), StepStatus.FAILED);
		ActionResultVO nfs = run("NFSCHECKFOLDEREXISTS", SHARE + "/", "", "", host("wrong"));
		assertEquals(nfs.getStatus(), StepStatus.FAILED);
	}
}
