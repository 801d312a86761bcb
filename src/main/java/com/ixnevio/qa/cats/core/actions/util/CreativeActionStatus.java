package com.ixnevio.qa.cats.core.actions.util;

import org.openqa.selenium.WebElement;

/**
 * Result holder for one check. Status starts false and failureCode starts null, so a status that
 * is never set reads as failed with no code.
 */
public class CreativeActionStatus {

    private WebElement expectedElement = null;
    private String actualResult;
    private boolean status = false;
    private String expectedResult;
    private String failureCode = null;
    private WebElement element = null;

    /**
     * @return the element
     */
    public WebElement getElement() {
        return element;
    }

    /**
     * @param element the element to set
     */
    public void setElement(WebElement element) {
        this.element = element;
    }

    /**
     * @return the failureCode
     */
    public String getFailureCode() {
        return failureCode;
    }

    /**
     * Sets the failureCode to the default creative failure code.
     */
    public void setFailureCode() {
        this.failureCode = "CreativeFailure";
    }
    /**
     * @param failureCode the failureCode to set
     */
    public void setFailureCode(String failureCode) {
        this.failureCode = failureCode;
    }

    /**
     * @return the expectedResult
     */
    public String getExpectedResult() {
        return expectedResult;
    }

    /**
     * @param expectedResult the expectedResult to set
     */
    public void setExpectedResult(String expectedResult) {
        this.expectedResult = expectedResult;
    }

    /**
     * @return the expectedElement
     */
    public WebElement getExpectedElement() {
        return expectedElement;
    }

    /**
     * @param element the expectedElement to set
     */
    public void setExpectedElement(WebElement element) {
        this.expectedElement = element;
    }

    /**
     * @return the actualResult
     */
    public String getActualResult() {
        return actualResult;
    }

    /**
     * @param uiDistance the actualResult to set
     */
    public void setActualResult(String uiDistance) {
        this.actualResult = uiDistance;
    }

    /**
     * @return the status
     */
    public boolean getStatus() {
        return status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(boolean status) {
        this.status = status;
        // A failure gets the default "CreativeFailure" code only when none is set yet. An explicit
        // code set before or after is kept, and setting true does not clear an earlier code.
        if ((status == false) && (failureCode == null)) {
            setFailureCode();
        }
    }
}
