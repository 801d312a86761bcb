/*
 * Compares two images of the same size pixel by pixel, writes a PNG delta image that marks the
 * differing pixels, and records those pixels as a percentage of those compared. Each constructor
 * runs one comparison at once, and the public compare overloads can run it again on the same
 * instance, overwriting the stored percentage and delta path. Overloads that take no delta path
 * first create a temporary PNG and write the delta there.
 */
package com.ixnevio.qa.cats.core.actions.util;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.exception.CATSBaseException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

public class ImageCompare {
	private static CATSLogger catsLogger=CATSLogger.getInstance(ImageCompare.class);
	private float percentage = 0;
	private String deltaImageLocation = "";
	/**
	 * ARGB values to ignore. Only the five-argument constructor fills this set and nothing clears
	 * it, so later compare calls on the same instance keep excluding them.
	 */
	private Set<Integer> rgbValues = new HashSet<>();

	public float getVariationPercent() {
		return percentage;
	}

	public String getDeletaImagePath() {
		return deltaImageLocation;
	}

	public ImageCompare(String imageLoc1, String imageLoc2, String deltaImageLoc) throws CATSBaseException, IOException {
		compare(imageLoc1, imageLoc2, deltaImageLoc, 0);
	}
	public ImageCompare(String imageLoc1, String imageLoc2, int acceptableVariation) throws CATSBaseException, IOException {
		// The temp file path becomes the delta target; if creating it fails, the field keeps its
		// previous value.
		createTempFile();
		compare(imageLoc1, imageLoc2, deltaImageLocation, acceptableVariation);
		
	}
	public ImageCompare(String imageLoc1, String imageLoc2) throws CATSBaseException, IOException {
		createTempFile();
		compare(imageLoc1, imageLoc2, deltaImageLocation, 0);
		
	}
	public ImageCompare(String imageLoc1, String imageLoc2, String deltaImageLoc, int acceptableVariation) throws CATSBaseException, IOException {
		compare(imageLoc1, imageLoc2, deltaImageLoc, acceptableVariation);
	}

	public ImageCompare(String imageLoc1, String imageLoc2, String deltaImageLoc, int acceptableVariation, Set<Integer> rgbValues) throws CATSBaseException, IOException {
		if(rgbValues!=null) {
			this.rgbValues.addAll(rgbValues);
		}
		compare(imageLoc1, imageLoc2, deltaImageLoc, acceptableVariation);
	}
	
	public void compare(String imageLoc1, String imageLoc2, String deltaImageLoc) throws CATSBaseException, IOException {
		compare(imageLoc1, imageLoc2, deltaImageLoc,0);
	}

	public void compare(String imageLoc1, String imageLoc2, int acceptableVariation) throws CATSBaseException, IOException {
		createTempFile();
		compare(imageLoc1, imageLoc2, deltaImageLocation, acceptableVariation);
	}

	public void compare(String imageLoc1, String imageLoc2) throws CATSBaseException, IOException {
		compare(imageLoc1, imageLoc2,0);
	}
	
	public void compare(String imageLoc1, String imageLoc2, String deltaImageLoc, int acceptableVariation)
			throws CATSBaseException, IOException {

			BufferedImage imgA = null;
			BufferedImage imgB = null;
			BufferedImage imgC = null;
			File srcImageA = new File(imageLoc1);
			File srcImageB = new File(imageLoc2);
			imgA = ImageIO.read(srcImageA);
			imgB = ImageIO.read(srcImageB);
			// imgC is the same object as imgB, so the delta is painted into the second image in
			// memory; the second file on disk is only read.
			imgC = imgB;

			int width1 = imgA.getWidth(null);
			int width2 = imgB.getWidth(null);
			int height1 = imgA.getHeight(null);
			int height2 = imgB.getHeight(null);
			float deltaCount = 0;
			float overallCount = 0;

			if ((width1 == width2) && (height1 == height2)) {
				for (int h = 0; h < height1; h++) {
					for (int w = 0; w < width1; w++) {
						int rgbA = imgA.getRGB(w, h);
						int rgbB = imgB.getRGB(w, h);
						// -1 has all bits set, so a pixel left at this value is written as opaque
						// white; in delta-only mode that is what matching pixels become.
						int rgbC = -1;

						// Excluded pixels are skipped before any counting, so overallCount does
						// not include them and they keep the second image's colour in the delta.
						if (rgbValues.contains(rgbA) || rgbValues.contains(rgbB)) {
							continue;
						}
						int redA = (rgbA >> 16) & 0xff;
						int greenA = (rgbA >> 8) & 0xff;
						int blueA = (rgbA) & 0xff;
						int redB = (rgbB >> 16) & 0xff;
						int greenB = (rgbB >> 8) & 0xff;
						int blueB = (rgbB) & 0xff;
						float deltaAbsRed = Math.abs(redA - redB);
						float deltaAbsGreen = Math.abs(greenA - greenB);
						float deltaAbsBlue = Math.abs(blueA - blueB);

						double varRedPercent = ((deltaAbsRed / 255.0) / 3.0);
						double varGreenPercent = ((deltaAbsGreen / 255.0) / 3.0);
						double varBluePercent = ((deltaAbsBlue / 255.0) / 3.0);
						// Each channel difference is scaled to a third of the range 0..1, so the
						// truncated sum lies in 0..100; for example, a red difference of 255 with
						// equal green and blue gives 33.
						int currPixelVariation = (int) ((varRedPercent + varGreenPercent + varBluePercent) * 100.0);

						// The test is strictly greater: with acceptableVariation 33 the pixel
						// above is not counted, while with 0 any channel difference of 8 or more
						// counts, since smaller ones truncate to 0.
						if (currPixelVariation > acceptableVariation) {
							deltaCount = deltaCount + 1;
							if (PropertiesCache.get("imagecompare.show.delta.only").equalsIgnoreCase("yes")) {
								rgbC = rgbA;
							} else {
								rgbC = new Color(rgbA).brighter().brighter().brighter().getRGB();
							}
						} else {
							if (!PropertiesCache.get("imagecompare.show.delta.only").equalsIgnoreCase("yes")) {
								rgbC = rgbA;
							}
						}
						imgC.setRGB(w, h, rgbC);
						overallCount = overallCount + 1;
					}
				}
				File outputImage = new File(deltaImageLoc);
				Path deltaImageDir = Paths.get(deltaImageLoc).toAbsolutePath().getParent();
				if (deltaImageDir != null) {
					Files.createDirectories(deltaImageDir);
				}
				ImageIO.write(imgC, "png", outputImage);
				deltaImageLocation = deltaImageLoc;
				// Prevents division by zero when every pixel was excluded, which gives 0%; for
				// example, 250 differing pixels out of 10000 compared gives 2.5.
				overallCount = overallCount > 0 ? overallCount : 1;
				percentage = ((deltaCount / overallCount) * 100);
				catsLogger.console("Image variation is " + percentage + "% and delta image stored in" + deltaImageLocation);

			} else {
				// This is thrown before anything is written, so the percentage and delta path from
				// any earlier comparison stay as they were.
				throw new CATSBaseException("Image dimention mismatch, could not compare");
			}

	}

	private void createTempFile() {
		try {
			// The file goes in the current working directory and is deleted when the JVM exits, so
			// the delta image does not outlive the run.
			File f = File.createTempFile("delta", ".png", new File("."));
		    f.deleteOnExit();
		    this.deltaImageLocation = f.getAbsolutePath();
		} catch (IOException e) {
			catsLogger.debug("Exception while creating temp file", e);
		}
	    
	}
}
