/*
 * Compares two image files pixel by pixel and writes a third, PNG image that marks where they
 * differ. The test data carries three comma-separated paths: the two inputs and the output. When
 * the sizes match, every differing pixel is brightened in the output and counted, and the count
 * decides pass or fail. When the sizes differ, no comparison or output happens. Exceptions during
 * the work are caught and turned into a failed result with a message.
 */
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

public class ImageComparison extends Action {

	/**
	 * <p>
	 * The Constructor to create instance of ImageComparison
	 * </p>
	 * 
	 * @param action
	 *            the action vo
	 * @throws DriverNotInitializedException
	 */
	public ImageComparison(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	
	/**
	 * execute method is to compare 2 images
	 */
	@Override
	public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        ActionInputVO actionInput = action.getActionInput();
		try {

				actionResult.setIgnoreSnapShot(Boolean.TRUE);
				

				String data = actionInput.getTestData();
				// Exactly three parts are required. For example, "a.png, b.png, diff.png" splits
				// into three paths, each trimmed of spaces. Any other count only sets the
				// invalid-arguments message.
				String [] inputParameter = data.split(",");
			    if(inputParameter.length==3){

						String Location1 = inputParameter[0].trim();
						String Location2 = inputParameter[1].trim();
						String Location3 = inputParameter[2].trim();
						boolean dimensionsSame = true;

						BufferedImage img1 = null;                     //src file 1
						BufferedImage img2 = null;                     //src file 2
						BufferedImage img3 = null;                     //destination file
	                    
						try{
							File sourceimage1 = new File(Location1);
							File sourceimage2 = new File(Location2);

							img1 = ImageIO.read(sourceimage1);
							img2 = ImageIO.read(sourceimage2);
							// The output image is the same buffer as the second input, so the
							// marking below draws over the second image as it goes. Each pixel is
							// read before it is written at its own turn, so the comparison still
							// sees the original values.
							img3 = img2;


						}
						catch(IOException e){

							actionResult.setActualResult("one or more image does not exist");
                            catsLogger.error("one or more image does not exist");
                            actionResult.setFunctionalFailure(false);
                            return actionResult;
						}


						// ImageIO.read returns null rather than throwing when it finds no reader
						// for a file. In that case these calls throw, and the generic catch
						// reports the failure.
						int w1 = img1.getWidth(null);
						int w2 = img2.getWidth(null);
						int h1 = img1.getHeight(null);
						int h2 = img2.getHeight(null);

						// A size mismatch sets the functional-failure flag and skips both the
						// pixel loop and the output file.
						if ( w1 != w2 || h1 != h2 )
						{
							actionResult.setActualResult("Failed The result does not match expected value");
							catsLogger.error("The result does not match expected value");
                            actionResult.setFunctionalFailure(true);
							dimensionsSame = false;
						}
                        
						if ( dimensionsSame == true)
						{

							long diff = 0;
							for ( int i = 0; i < w1; i++ )
							{
								for ( int j = 0; j < h1; j++ )
								{
	                                
									//Getting the RGB values of a pixel
									int pixel1 = img1.getRGB(i, j);
									int pixel2 = img2.getRGB(i, j);
									int newPixel;

									//If there is a difference, the pixel is brightened in the output image
									if(pixel1 - pixel2 != 0){
										Color newcolor = new Color(pixel2);
										Color brighter2 = newcolor.brighter().brighter().brighter();
										newPixel = brighter2.getRGB();
										diff = diff + 1;
									}
									else{
										newPixel = pixel2;
									}
									img3.setRGB(i, j, newPixel);

								}
							}
							File outputImage = new File(Location3);
							// The file is always written in PNG format, whatever extension the
							// third path has.
							ImageIO.write(img3, "png", outputImage);



							if(diff == 0){
								actionResult.setActualResult("Images are the same,the location of comparison file is"+ Location3);
								catsLogger.info("Images are the same");
								actionResult.setPassed();
							}
							else{
								actionResult.setActualResult("Images are not the same,the location of comparison file is"+ Location3);
								catsLogger.info("Images are not  the same");
								actionResult.setFailed();

							}
						}
			    }
			    else{
			    	actionResult.setActualResult("Invalid number of arguments");
					catsLogger.error("Incorrect number of arguments. Arguments should be seperated by semicolon or comma seperated. The sequence should be <Location 1>,<Location 2>,<Location 3>");
			    }
			   
		} catch (UnsupportedOperationException e) {
			actionResult.setFailed();
			actionResult.setActualResult("Element doesn't exist");
			catsLogger.error("Object not found :: " + e.getMessage());
		}
		catch (Exception e) {
			actionResult.setFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

}
