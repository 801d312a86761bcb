/*
 * Loads the suite's config, then builds one TouchAction on the Appium driver. It performs a long
 * press followed by a release, either on an element or on a computed screen point. Every outcome
 * becomes a passed or failed ActionResultVO rather than an exception.
 */
package com.ixnevio.qa.cats.core.actions.appandroid;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.AppUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.hibernate.config.ReportQueries;
import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;
import com.ixnevio.qa.cats.core.vo2.Config;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.TouchAction;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.WebDriverException;

/**
 * With a locator, this long-presses at the found element's location. Without one, it long-presses
 * the centre of the screen.
 */
public class AppLongPress extends Action{
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppLongPress.class);
	
	public AppLongPress(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}
	
	@Override
	public ActionResultVO execute() throws Exception {
		
		  ActionResultVO actionResult = new ActionResultVO();
	      actionResult.setActualResult("");
	      ActionInputVO actionInput = action.getActionInput();
	      try {
	          String suiteName = actionInput.getSuiteName();
	          ReportQueries reportQueries =new ReportQueries();
	          // The config lookup runs before any gesture. If findById returns null, getVersion
	          // throws a NullPointerException and the action fails with nothing pressed.
	          String configId =reportQueries.getConfigId(suiteName);
	          ConfigService configservice = new ConfigService();
	          Config config=configservice.findById(configId);
	          config.getVersion();
	          LocatorVO objLocator = actionInput.getEleLocator();
	          TouchAction touchAction = new TouchAction ((AppiumDriver)this.driver);
	      
	          // A null locator object throws NullPointerException here, which the generic catch
	          // reports as a failure.
	          if(!objLocator.isLocatorNull()){
	              // The found element goes into the inherited element field, so it stays on this
	              // instance after execute returns.
	              element = ((AppiumDriver)this.driver).findElement(getElement(objLocator));
	              // getLocation gives the element's top-left corner, so the press lands on that
	              // corner, not the centre. For example, an element at (40, 300) is pressed at
	              // (40, 300).
	              touchAction.longPress(AppUtils.getPoint(element.getLocation().getX(), element.getLocation().getY())).release().perform();
	      
	          } else {
	              Dimension d = AppUtils.getDimesionOfScreen((AppiumDriver)this.driver);
	              // Integer division truncates. A 1080x2340 screen gives (540, 1170), and an odd
	              // width of 1081 also gives x = 540.
	              Coordinate c = new Coordinate (d.width/2, d.height/2);
	              touchAction.longPress(AppUtils.getPoint(c.getX(), c.getY())).release().perform();
	          }
	          
	          	catsLogger.info("action performed");
		        actionResult.setPassed();
		        actionResult.setActualResult("action performed");
	          
	      }
	      catch (WebDriverException e) {
	       actionResult.setFailed();
	       actionResult.setFailureCode(e.getClass().getSimpleName());
	       actionResult.setActualResult("Swipe action doesnot work for outside the screen boundaries");
	       catsLogger.debug("Exception occurred: ", e);
	       
	      } catch (Exception e) {
	       actionResult.setFailed();
	       actionResult.setFailureCode(e.getClass().getSimpleName());
	       actionResult.setActualResult(e.getMessage());
	       catsLogger.debug("Exception occurred: ", e);
	      }
	      return actionResult;
	}

}
