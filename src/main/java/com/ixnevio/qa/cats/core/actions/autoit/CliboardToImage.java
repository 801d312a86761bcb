package com.ixnevio.qa.cats.core.actions.autoit;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class CliboardToImage {

	/**
	 * Standalone utility that writes the current clipboard image to a fixed path as JPEG.
	 */
	public static void main(String[] args) {
		
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		
		try {
			// A clipboard without an image throws UnsupportedFlavorException, which is only
			// logged. Other exceptions, such as a failed cast, escape main.
			BufferedImage image = (BufferedImage) clipboard.getData(DataFlavor.imageFlavor);
			File file = new File("d:\\temp\\image.jpg"); 
			ImageIO.write(image, "jpg", file); 
		} catch (UnsupportedFlavorException ufe) {
			CATSLogger.log(ufe);
		} catch (IOException ioe) {
			CATSLogger.log(ioe);
		}
	}
}
