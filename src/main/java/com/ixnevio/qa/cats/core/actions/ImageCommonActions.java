package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.HighlightElementCommand;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.constants.PropertyConstants;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.FluentWait;

/**
 * @Description: ImageCommonActions.java This class is used to perform common
 *               actions on the image like finding image element, getting source
 *               of image element.
 */
public class ImageCommonActions extends Action {

	/**
	 * ImageCommonActions constructor to create a new instance
	 * 
	 * @param action
	 *            contains the ActionVO instance
	 * @throws DriverNotInitializedException
	 */
	public ImageCommonActions(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/** {@inheritDoc} */
	@Override
	public ActionResultVO execute() throws Exception {
		return null;
	}

	/**
	 * This method is used to check whether the image with src attribute
	 * containing the srcText text is displayed on the page or not. There are
	 * many images with same source text , so it is clubbed with common text.
	 * suppose there are 5 images whose source text is demo1,demo2,demo3,demo4,
	 * demo5then this method clubs all the images as image. This method checks
	 * only if one image element with src = "image" is displayed or not.
	 * 
	 * @param srcText
	 * @return
	 * @throws Exception
	 */
	public boolean isImageDisplayedWithSrc(final String srcText) throws Exception {
		// Each call rescans every img on the page and highlights the match again, so a found image
		// is looked up twice. Returns false when no displayed image's src contains srcText.
		return getImageElementWithSrc(srcText) != null ? getImageElementWithSrc(srcText).isDisplayed() : false;
	}

	/**
	 * This method is used to get the element with source of image containing
	 * the srctext. There are many images which have common src text, altText.
	 * this method will give first displayed image element that has source
	 * containing srcText.
	 * 
	 * @param srctext
	 * @return
	 * @throws Exception
	 */
	public WebElement getImageElementWithSrc(final String srctext) throws Exception {
		// Only images displayed at scan time are tested, in document order. The first whose src
		// contains srctext wins, so "demo" matches demo1 through demo5 and returns the earliest.
		for (final WebElement imagElementWithLink : getLinkImageElements()) {
			// This is a substring match rather than equality, since src normally reads back as the
			// full resolved URL rather than the markup value.
			if (imagElementWithLink.getAttribute("src") != null
					&& imagElementWithLink.getAttribute("src").contains(srctext)) {
				// The match is highlighted before it is returned, so every lookup has that visible
				// side effect.
				new HighlightElementCommand(imagElementWithLink, driver).execute();
				return imagElementWithLink;
			}
		}
		// Null when no displayed image matches; callers must check before use.
		return null;
	}

	/**
	 * This method is used to click the image with source containing srctext
	 * 
	 * @param srctext
	 * @throws Exception
	 */
	public void clickImageElementWithSrc(final String srctext) throws Exception {
		// getImageElementWithSrc returns null when nothing matches, so this throws
		// NullPointerException rather than a locator error.
		getImageElementWithSrc(srctext).click();
	}

	/**
	 * This method is used to get list of webelements which contains all
	 * displayed image elements.
	 * 
	 * @return
	 */
	private List<WebElement> getLinkImageElements() {
		// Keeps every displayed img regardless of its parent element; hidden images are dropped.
		final List<WebElement> linkImageElements = new ArrayList<>();
		for (final WebElement webElement : getImageElements()) {
			if (webElement.isDisplayed()) {
				linkImageElements.add(webElement);
			}
		}
		return linkImageElements;
	}

	/**
	 * This method is used to get list of webelements which contains all image
	 * elements
	 * 
	 * @return
	 */
	public List<WebElement> getImageElements() {
		// findElements gives an empty list, not an exception, when the page has no img, so callers
		// simply see no match.
		return driver.findElements(By.tagName("img"));
	}

	/**
	 * This method is used to check whether the image with altText is displayed
	 * or not
	 * 
	 * @param altText
	 * @return
	 */
	public boolean isImageDisplayed(final String altText) {
		return getImageElement(altText) != null ? getImageElement(altText).isDisplayed() : false;
	}

	/**
	 * This method is used to get the first image WebElement with altText, or
	 * null if there is none.
	 * 
	 * @param altText
	 * @return WebElement
	 */
	public WebElement getImageElement(final String altText) {
		WebElement firstImageElement = null;
		boolean firstImg = true;
		// The timeout comes straight from IMPLICIT_WAIT_TIME with no default. A missing or
		// non-numeric value throws NumberFormatException here, before any image is checked.
		fluentWait = new FluentWait(driver)
				.withTimeout(Integer.parseInt(PropertiesCache.get(PropertyConstants.IMPLICIT_WAIT_TIME)), TimeUnit.SECONDS)
				.pollingEvery(1, TimeUnit.SECONDS);
		// The loop ends at the first alt match in every case, through the return or the break, so
		// later matches are never looked at.
		for (final WebElement webElement : getImageElements()) {
			if (webElement.getAttribute("alt").equals(altText)) {
				if (firstImg) {
					firstImageElement = webElement;
				}
				firstImg = false;
				try {
					// waits on the matched image
					return fluentWait.until(ExpectedConditions.visibilityOf(webElement));
				} catch (final Exception e) {
					// Wait failures are logged at debug level only; the caller then gets the first
					// matching image.
					catsLogger.debug(e.getMessage(), e);
					break;
				}
			}
		}
		return firstImageElement;
	}

	/**
	 * This method returns the list containing non link image elements
	 * 
	 * @return
	 */
	private List<WebElement> getNonLinkImageElements() {
		final List<WebElement> nonLinkImageElements = new ArrayList<>();
		for (final WebElement webElement : getImageElements()) {
			if (webElement.isDisplayed() && !getParentElement(webElement).getTagName().equals("a")) {
				nonLinkImageElements.add(webElement);
			}
		}
		return nonLinkImageElements;
	}

	/**
	 * This method is written to get the parent webelement of the passed element
	 * 
	 * @param webElement
	 * @return
	 */
	public WebElement getParentElement(final WebElement webElement) {
		// Runs in the browser and returns the DOM parent node, which Selenium hands back as a
		// WebElement.
		return (WebElement) ((JavascriptExecutor) driver).executeScript("return arguments[0].parentNode;", webElement);
	}

	/**
	 * This method is used to get the src attribute of the image found with the
	 * given locator.
	 * 
	 * @param locatorVo
	 * @return
	 * @throws Exception
	 */
	public String getSrcFromLocator(final LocatorVO locatorVo) throws Exception {
		String srcActualElement = null;
		// findElement throws NoSuchElementException when the locator matches nothing; this is not
		// turned into null.
		final WebElement imgElement = driver.findElement(getElement(locatorVo));
		new HighlightElementCommand(imgElement, driver).execute();
		srcActualElement = imgElement.getAttribute("src");
		return srcActualElement;
	}

	/**
	 * This method is used to check whether image link with altAttributeText is
	 * displayed or not
	 * 
	 * @param altAttributeText
	 * @return
	 */
	public boolean isImageLinkDisplayed(final String altAttributeText) {
		return getImageLinkElement(altAttributeText) != null ? getImageLinkElement(altAttributeText).isDisplayed()
				: false;
	}

	/**
	 * This method is used to check whether image element with source
	 * srcAttributeText is displayed or not
	 * 
	 * @param srcAttributeText
	 * @return
	 */
	public boolean isImageSrcLinkDisplayed(final String srcAttributeText) {
		return getImageSrcLinkElement(srcAttributeText) != null ? getImageSrcLinkElement(srcAttributeText).isDisplayed()
				: false;
	}

	/**
	 * This method is used to get parent image link webElement with image
	 * attribute altAttributeText
	 * 
	 * @param altAttributeText
	 * @return
	 */
	public WebElement getImageLinkElement(final String altAttributeText) {
		for (final WebElement webElement : getImageLinkElements()) {
			if (webElement.getAttribute("alt").equals(altAttributeText)) {
				// Returns the image's parent, not the image, so display checks and clicks act on
				// that parent.
				return getParentElement(webElement);
			}
		}
		return null;
	}

	/**
	 * This method is used to get parent image link webElement with source
	 * srcAttributeText
	 * 
	 * @param srcAttributeText
	 * @return
	 */
	public WebElement getImageSrcLinkElement(final String srcAttributeText) {
		for (final WebElement webElement : getImageLinkElements()) {
			// Exact equality against src, which normally reads back as the full resolved URL, so a
			// relative path in srcAttributeText does not match.
			if (webElement.getAttribute("src") != null && webElement.getAttribute("src").equals(srcAttributeText)) {
				return getParentElement(webElement);
			}
		}
		return null;
	}

	/**
	 * This method returns the list containing displayed image elements whose
	 * parent is a link.
	 * 
	 * @return
	 */
	private List<WebElement> getImageLinkElements() {
		final List<WebElement> imgWithLinkElements = new ArrayList<>();
		for (final WebElement webElement : getImageElements()) {
			if (webElement.isDisplayed() && "a".equalsIgnoreCase(getParentElement(webElement).getTagName())) {
				imgWithLinkElements.add(webElement);
			}
		}
		return imgWithLinkElements;
	}
}
