package com.ixnevio.qa.cats.core.actions.util;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;

/**
 * Compares two PDF files page by page, either by their text
 * ({@link CompareMode#TEXT_MODE}) or by their rendered images
 * ({@link CompareMode#VISUAL_MODE}). In visual mode the pixels that differ can
 * be painted in a highlight colour and the result saved as an image.
 */
public class PDFUtility {

	private static CATSLogger catsLogger = CATSLogger.getInstance(PDFUtility.class);

	private static final float RENDER_DPI = 300;

	private boolean compareAllPages = false;
	private CompareMode compareMode = CompareMode.TEXT_MODE;
	private boolean highlightDifference = false;
	private Color highlightColor = Color.MAGENTA;
	private String imageDestinationPath;

	/**
	 * When true, every page from the start page to the end page is compared;
	 * otherwise only the start page.
	 */
	public void compareAllPages(boolean flag) {
		this.compareAllPages = flag;
	}

	public void setCompareMode(CompareMode mode) {
		this.compareMode = mode;
	}

	/**
	 * When true, a visual compare that finds differences saves the page image
	 * with the differing pixels painted in the highlight colour.
	 */
	public void highlightPdfDifference(boolean flag) {
		this.highlightDifference = flag;
	}

	public void highlightPdfDifference(Color color) {
		this.highlightColor = color;
	}

	/**
	 * File the difference image is written to, e.g. a .png path in the report
	 * folder.
	 */
	public void setImageDestinationPath(String path) {
		this.imageDestinationPath = path;
	}

	/**
	 * @return number of pages of the given PDF file
	 * @throws IOException if the file cannot be read as a PDF
	 */
	public int getPageCount(String file) throws IOException {
		try (PDDocument doc = PDDocument.load(new File(file))) {
			return doc.getNumberOfPages();
		}
	}

	/**
	 * Compares the pages startPage to endPage (1-based) of the two files in the
	 * current compare mode.
	 *
	 * @return true when the pages are the same
	 * @throws IOException if a file cannot be read or the image cannot be saved
	 */
	public boolean compare(String file1, String file2, int startPage, int endPage) throws IOException {
		int lastPage = compareAllPages ? endPage : startPage;
		try (PDDocument doc1 = PDDocument.load(new File(file1)); PDDocument doc2 = PDDocument.load(new File(file2))) {
			if (compareMode == CompareMode.VISUAL_MODE) {
				return compareImages(doc1, doc2, startPage, lastPage);
			}
			return getText(doc1, startPage, lastPage).equals(getText(doc2, startPage, lastPage));
		}
	}

	private String getText(PDDocument doc, int startPage, int endPage) throws IOException {
		PDFTextStripper stripper = new PDFTextStripper();
		stripper.setStartPage(startPage);
		stripper.setEndPage(endPage);
		return stripper.getText(doc).trim();
	}

	private boolean compareImages(PDDocument doc1, PDDocument doc2, int startPage, int endPage) throws IOException {
		PDFRenderer renderer1 = new PDFRenderer(doc1);
		PDFRenderer renderer2 = new PDFRenderer(doc2);
		boolean same = true;
		for (int page = startPage; page <= endPage; page++) {
			BufferedImage image1 = renderer1.renderImageWithDPI(page - 1, RENDER_DPI, ImageType.RGB);
			BufferedImage image2 = renderer2.renderImageWithDPI(page - 1, RENDER_DPI, ImageType.RGB);
			if (!compareAndHighlight(image1, image2)) {
				same = false;
				saveImage(image1);
			}
		}
		return same;
	}

	/**
	 * Compares the two images pixel by pixel. With highlighting on, the pixels of
	 * the first image that differ (or lie outside the second image) are painted in
	 * the highlight colour.
	 */
	private boolean compareAndHighlight(BufferedImage image1, BufferedImage image2) {
		boolean same = image1.getWidth() == image2.getWidth() && image1.getHeight() == image2.getHeight();
		int highlight = highlightColor.getRGB();
		for (int y = 0; y < image1.getHeight(); y++) {
			for (int x = 0; x < image1.getWidth(); x++) {
				boolean inside = x < image2.getWidth() && y < image2.getHeight();
				if (!inside || image1.getRGB(x, y) != image2.getRGB(x, y)) {
					same = false;
					if (!highlightDifference)
						return false;
					image1.setRGB(x, y, highlight);
				}
			}
		}
		return same;
	}

	private void saveImage(BufferedImage image) throws IOException {
		if (!highlightDifference || imageDestinationPath == null)
			return;
		File imageFile = new File(imageDestinationPath);
		if (imageFile.getParentFile() != null)
			imageFile.getParentFile().mkdirs();
		ImageIO.write(image, "png", imageFile);
		catsLogger.debug("PDF difference image saved : " + imageDestinationPath);
	}

}
