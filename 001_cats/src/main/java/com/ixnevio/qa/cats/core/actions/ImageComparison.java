package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * <p>
 * <b>Check if the two images are the same and mark the difference in a third output image</b>
 * <pre>
 * Test Data needs to be in this format: 
 *<filepath of the sourceimage1>,<filepath of the sourceimage2>,<filepath of the comparison image to be created>
 *example: online-mark2.png,online-mark3.png,output1.png
 *Both source images must have the same height and width.
 *Differing pixels are brightened in the comparison image, which is written as PNG.
 * </pre>
 */

public class ImageComparison extends Action {
	public ImageComparison(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);

	}

	/**
	 * Compares two images pixel by pixel and writes a PNG in which differing pixels are
	 * brightened. Mismatched sizes give a functional failure and no output file.
	 */
	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();

		try {
			actionResult.setIgnoreSnapShot(Boolean.TRUE);
			String data = actionInput.getTestData(); // Getting the parameters

			// Only commas separate the paths, so exactly three entries are required. Any other
			// count is rejected as invalid.
			String[] InputParameter = data.split(","); // Splitting the
														// parameters by the
														// comma

			if (InputParameter.length == 3) {
				String Location1 = InputParameter[0].trim();
				String Location2 = InputParameter[1].trim();
				String Location3 = InputParameter[2].trim();

				boolean dimensionsSame = true;

				BufferedImage img1 = null;
				BufferedImage img2 = null;
				BufferedImage img3 = null;
				try {

					File sourceimage1 = new File(Location1);
					File sourceimage2 = new File(Location2);

					img1 = ImageIO.read(sourceimage1);// reading the image
														// file
					img2 = ImageIO.read(sourceimage2);
					// img3 is the same object as img2, so the output is drawn over the second
					// image in place. Each pixel of img2 is read before it is written, so the
					// comparison still sees the original values.
					img3 = img2;
				} catch (IOException e) {
					actionResult.setActualResult("one or more image does not exist");
					catsLogger.error("one or more image does not exist");
					actionResult.setPassed();
					return actionResult;
				}

				int width1 = img1.getWidth(null);// getting the width and height
													// of the source images
				int width2 = img2.getWidth(null);
				int height1 = img1.getHeight(null);
				int height2 = img2.getHeight(null);

				// checking the width and height of the two image are same or
				// not
				if (width1 != width2 || height1 != height2) {
					actionResult.setActualResult("Failed The result does not match expected value");
					catsLogger.error("The result does not match expected value");

					actionResult.setFunctionalFailure(true);

					dimensionsSame = false;
				}

				/* images has the same dimensions */
				if (dimensionsSame) {
					// Counts differing pixels. Zero means the images match.
					long diff = 0;

					for (int i = 0; i < width1; i++) {
						for (int j = 0; j < height1; j++) {
							int rgb1 = img1.getRGB(i, j);
							int rgb2 = img2.getRGB(i, j);

							int rgb3;

							// checking the RGB difference

							if (rgb1 - rgb2 != 0) {
								Color c = new Color(rgb2);
								// new Color(rgb2) ignores alpha, so marked pixels become opaque.
								// Three brighter() calls scale each channel up by about 1/0.7 per
								// call. Pure black becomes (3,3,3), then (4,4,4), then (5,5,5).
								Color s = c.brighter().brighter().brighter();
								rgb3 = s.getRGB();
								diff = diff + 1;
							} else {
								rgb3 = rgb2;
							}

							img3.setRGB(i, j, rgb3);
						}
					}
					// The comparison file is written only when the sizes match, and it replaces
					// any file at this path.
					File OutputImage = new File(Location3);
					ImageIO.write(img3, "png", OutputImage);

					// checking the difference in images and returning the
					// result accordingly
					if (diff == 0) {
						actionResult.setActualResult("Images are the same,the location of comparison file is" + Location3);
						catsLogger.info("Images are the same");
						actionResult.setPassed();

					} else {
						actionResult.setActualResult("Images are not the same,the location of comparison file is" + Location3);
						catsLogger.info("Images are not  the same");
						actionResult.setFailed();
					}

				}
			} else {
				actionResult.setActualResult("Invalid number of arguments");
				catsLogger.error(
						"Incorrect number of arguments. Arguments should be seperated by semicolon or comma seperated. The sequence should be <Location 1>,<Location 2>,<Location 3>");
			}
		} catch (UnsupportedOperationException e) {
			actionResult.setFailed();
			actionResult.setActualResult("Element doesn't exist");

			catsLogger.error("Object not found :: " + e.getMessage());

		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}

		return actionResult;

	}

}
