package com.ixnevio.qa.cats.core.actions.sikuli;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.ixnevio.qa.cats.core.actions.base.ActionHelper;
import com.ixnevio.qa.cats.core.actions.swing.GreeterApp;
import com.ixnevio.qa.cats.core.utils.StepStatus;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.testng.annotations.Test;

/**
 * Sikuli keywords run on GreeterApp the way a generated test case runs a step: through
 * ActionHelper, with the image file in the step's xpath column. Runs under an X display in a JVM
 * of its own (SikuliKeywordsTest).
 */
public class SikuliKeywordChecks {

	@Test
	public void findsReadsAndClicksAnImageTarget() throws Exception {
		GreeterApp.main(new String[0]);
		File greet = capture("btnGreet");
		ActionResultVO found = step("SKVERIFYTARGETEXIST", greet.getPath(), "");
		assertEquals(found.getStatus(), StepStatus.PASSED, found.getActualResult());
		// the region found is read by OCR (Tesseract)
		ActionResultVO read = step("SKVERIFYTEXTEQUALS", greet.getPath(), "Greet");
		assertEquals(read.getStatus(), StepStatus.PASSED, read.getActualResult());
		ActionResultVO clicked = step("SKCLICK", greet.getPath(), "");
		assertEquals(clicked.getStatus(), StepStatus.PASSED, clicked.getActualResult());
		Thread.sleep(500);
		String[] greeting = new String[1];
		SwingUtilities.invokeAndWait(() -> greeting[0] = ((JLabel) find(Frame.getFrames()[0], "lblGreeting")).getText());
		assertEquals(greeting[0], "Hello, ");

		// an image shown nowhere on the screen
		BufferedImage absent = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < 40 * 40; i++) {
			absent.setRGB(i % 40, i / 40, ((i % 40) / 5 + (i / 40) / 5) % 2 == 0 ? Color.MAGENTA.getRGB() : Color.GREEN.getRGB());
		}
		File absentFile = File.createTempFile("absent", ".png");
		ImageIO.write(absent, "png", absentFile);
		ActionResultVO missing = step("SKVERIFYTARGETEXIST", absentFile.getPath(), "");
		assertEquals(missing.getStatus(), StepStatus.FAILED, missing.getActualResult());
	}

	/** One step: keyword, the target image (ORM xpath column), expected result. */
	private static ActionResultVO step(String keyword, String image, String expected) throws Exception {
		ActionReportVO action = new ActionReportVO();
		action.setName(keyword);
		ActionInputVO input = new ActionInputVO(null);
		input.setSuiteName("SikuliSuite");
		input.setTestData("");
		input.setExpectedResult(expected);
		input.setEleLocator(new LocatorVO("", "", image, "", "", "", "", "", "", ""));
		action.setActionInput(input);
		action.setActionResult(new ActionResultVO());
		return new ActionHelper(action, keyword).execute();
	}

	/**
	 * A screenshot (PNG) of the inside of the named component once it shows; without its border,
	 * which Tesseract would read as text.
	 */
	private static File capture(String name) throws Exception {
		Component[] component = new Component[1];
		for (int tries = 0; component[0] == null && tries < 50; tries++) {
			Thread.sleep(200);
			SwingUtilities.invokeAndWait(() -> {
				for (Frame frame : Frame.getFrames()) {
					Component found = find(frame, name);
					if (found != null && found.isShowing()) {
						component[0] = found;
					}
				}
			});
		}
		assertTrue(component[0] != null, name + " not shown");
		Thread.sleep(500);
		Rectangle bounds = new Rectangle(component[0].getLocationOnScreen(), component[0].getSize());
		bounds.grow(-3, -3);
		File file = File.createTempFile(name, ".png");
		ImageIO.write(new Robot().createScreenCapture(bounds), "png", file);
		return file;
	}

	private static Component find(Component component, String name) {
		if (name.equals(component.getName())) {
			return component;
		}
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				Component found = find(child, name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
