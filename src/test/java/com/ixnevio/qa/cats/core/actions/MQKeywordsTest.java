package com.ixnevio.qa.cats.core.actions;

import static com.ixnevio.qa.cats.core.actions.KeywordStep.run;
import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.utils.StepStatus;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.testng.annotations.Test;

/**
 * IBM MQ keywords. No queue manager can be had on this machine, so the test's own loopback
 * listener only takes the client's connection and closes it: the step must dial the queue manager
 * named in the config folder's cats-mq.properties and fail the step when it cannot talk to it.
 */
public class MQKeywordsTest {

	@Test
	public void dialsTheConfiguredQueueManagerAndFailsWithoutOne() throws Exception {
		String configFolder = CATSGlobal.configFolderLocation;
		try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Path config = Files.createTempDirectory("cats-mq");
			Files.write(config.resolve("cats-mq.properties"), ("hostname=localhost\nport=" + listener.getLocalPort()
					+ "\nchannel=DEV.APP.SVRCONN\nqManager=QM1\ninputQName=DEV.QUEUE.1\nuserID=app\npassword=app\n")
					.getBytes(StandardCharsets.UTF_8));
			CATSGlobal.configFolderLocation = config.toString();
			CompletableFuture<Boolean> dialled = CompletableFuture.supplyAsync(() -> {
				try (Socket client = listener.accept()) {
					return true;
				} catch (Exception e) {
					return false;
				}
			});
			ServiceDataVO queue = new ServiceDataVO("MQ", "DEV.QUEUE.1", "", "", "", "", "", "", "", "");
			assertEquals(run("MQ.GETQUEUEDEPTH", "", "", "", queue).getStatus(), StepStatus.FAILED);
			assertTrue(dialled.get(30, TimeUnit.SECONDS));
		} finally {
			CATSGlobal.configFolderLocation = configFolder;
		}
	}
}
