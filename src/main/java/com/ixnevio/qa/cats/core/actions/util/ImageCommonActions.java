package com.ixnevio.qa.cats.core.actions.util;

import com.ixnevio.qa.cats.core.actions.base.HighlightElementCommand;
import com.ixnevio.qa.cats.core.actions.base.WebAction;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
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
 * Image lookup helpers run against the action's driver. execute does nothing and returns null.
 */
public class ImageCommonActions extends WebAction {

	public ImageCommonActions(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);

	}

	/**
	 * Does nothing; this class only provides image helper methods.
	 * 
	 * @throws Exception
	 */
	@Override
	public ActionResultVO execute() throws Exception {

		return null;
	}

	/**
	 * return true if image element with srcText is displayed
	 * 
	 * @param srcText
	 * @return
	 * @throws Exception
	 */

	public boolean isImageDisplayedWithSrc(String srcText) throws Exception {
		// The lookup runs twice, so the page is scanned and the match highlighted twice.
		return null == getImageElementWithSrc(srcText) ? false : getImageElementWithSrc(srcText).isDisplayed();
	}

	/**
	 * Return the web element with the specified srcText attribute value.
	 * 
	 * @param srcText
	 * @return
	 * @throws Exception
	 */

	public WebElement getImageElementWithSrc(String srcText) throws Exception {

		// Only displayed images are searched. The first whose src contains srcText as a substring
		// is highlighted and returned.
		for (WebElement element : this.getLinkImageElements()) {
			if (element.getAttribute("src") != null && element.getAttribute("src").contains(srcText)) {
				new HighlightElementCommand(element, driver).execute();
				return element;
			}
		}

		return null;
	}

	/**
	 * Clicks on the image element which has the srctext attribute
	 * 
	 * @param srctext
	 * @throws Exception
	 */

	public void clickImageElementWithSrc(String srctext) throws Exception {
		// Throws NullPointerException when no displayed image matches.
		getImageElementWithSrc(srctext).click();
	}

	/***
	 * This method finds all displayed images on the page
	 * 
	 * @return
	 */
	private List<WebElement> getLinkImageElements() {
		List<WebElement> linkImageElements = new ArrayList<>();
		for (WebElement element : this.getImageElements()) {
			if (element.isDisplayed()) {
				linkImageElements.add(element);
			}

		}
		return linkImageElements;
	}

	/***
	 * returns all image elements on the page
	 * 
	 * @return
	 */

	public List<WebElement> getImageElements() {
		return driver.findElements(By.tagName("img"));
	}

	/**
	 * 
	 * @param altText
	 * @return true if the image is displayed
	 */

	public boolean isImageDisplayed(String altText) {
		return null == getImageElement(altText) ? false : getImageElement(altText).isDisplayed();
	}

	public WebElement getImageElement(String altText) {
		
		WebElement element = null;
		boolean firstElement = true;
		// Timeout is the implicit.wait.time property in seconds, polled every second. parseInt
		// throws if the property is not a number.
		fluentWait = new FluentWait(driver).withTimeout(Integer.parseInt(PropertiesCache.get("implicit.wait.time")), TimeUnit.SECONDS)
				.pollingEvery(1, TimeUnit.SECONDS);
		// Only the first image whose alt equals altText is used, because every branch inside the
		// match returns.
		for(WebElement element1 : getImageElements()) {
			if(element1.getAttribute("alt").equals(altText)) {
				if(firstElement) {
					element = element1;
				}
				firstElement = false;
				try {
					element1 = fluentWait.until(ExpectedConditions.visibilityOf(element1));
					return element1;
				} catch (Exception e) {
					catsLogger.debug(e.getMessage(),e);
					return element;
				}
			}			
		}
		return null;

	}

	/***
	 * This method finds all images on the page that are NOT embedded in anchor
	 * link tags
	 * 
	 * @return
	 */
	private List<WebElement> getNonLinkImageElements() {
		List<WebElement> nonLinkImageElements = new ArrayList<>();
		for (WebElement element : this.getImageElements()) {
			// Only the direct parent is checked. An image nested deeper inside a link still counts
			// as non-link.
			if (element.isDisplayed() && !getParentElement(element).getTagName().equals("a")) {
				nonLinkImageElements.add(element);
			}
		}
		return nonLinkImageElements;
	}

	/**
	 * Returns the parent element of the specified web element, looked up via
	 * JavaScript.
	 * 
	 * @param webElement
	 * @return
	 */
	public WebElement getParentElement(WebElement webElement) {
		JavascriptExecutor jsExecutor = (JavascriptExecutor) driver;
		// Each call is one JavaScript round trip returning the immediate parent node.
		return (WebElement) jsExecutor.executeScript("return arguments[0].parentNode;", webElement);

	}

	public String getSrcFromLocator(LocatorVO locator) throws Exception {

		String srcActualElement = null;
		// findElement throws NoSuchElementException when the locator matches nothing.
		WebElement imgElement = driver.findElement(getElement(locator));
		new HighlightElementCommand(imgElement, driver).execute();
		srcActualElement = imgElement.getAttribute("src");
		return srcActualElement;

	}

	public boolean isImageLinkDisplayed(String altAttributeText) {
		// The lookup runs twice, scanning every image and its parent each time.
		return null == getImageLinkElement(altAttributeText) ? false : getImageLinkElement(altAttributeText).isDisplayed();
	}

	public boolean isImageSrcLinkDisplayed(String srcAttributeText) {
		return null == getImageSrcLinkElement(srcAttributeText) ? false : getImageSrcLinkElement(srcAttributeText).isDisplayed();
	}

	/**
	 * Returns the anchor around the first displayed linked image whose alt matches exactly.
	 */
	public WebElement getImageLinkElement(String altAttributeText) {
		for (WebElement element : this.getImageLinkElements()) {
			if (element.getAttribute("alt").equals(altAttributeText)) {
				return getParentElement(element);
			}
		}
		return null;
	}

	public WebElement getImageSrcLinkElement(String srcAttributeText) {
		for (WebElement element : this.getImageLinkElements()) {
			// An exact src match, unlike the substring match in getImageElementWithSrc.
			if (element.getAttribute("src") != null && element.getAttribute("src").equals(srcAttributeText)) {
				return getParentElement(element);
			}
		}
		return null;
	}

	/***
	 * This method finds all images on the page that are embedded in anchor link
	 * tags
	 * 
	 * @return
	 */
	private List<WebElement> getImageLinkElements() {
		List<WebElement> imgWithLinkElements = new ArrayList<>();
		for (WebElement element : this.getImageElements()) {
			// The parent tag is compared ignoring case.
			if (element.isDisplayed() && "a".equalsIgnoreCase(getParentElement(element).getTagName())) {
				imgWithLinkElements.add(element);
			}
		}
		return imgWithLinkElements;
	}

}
