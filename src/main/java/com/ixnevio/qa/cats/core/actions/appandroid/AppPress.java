/*
 * Runs the suite config lookup, then taps one of two targets. It taps a located element through
 * AppUtils.elementTap, or it taps the screen centre through a TouchAction it performs itself. It
 * turns the outcome into an ActionResultVO.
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

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.TouchAction;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.WebDriverException;

/**
 * Same flow as AppLongPress: one elementTap when a locator is set, otherwise one tap at the screen
 * centre.
 */
public class AppPress extends Action{
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppPress.class);
	
	public AppPress(ActionReportVO action) throws DriverNotInitializedException {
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
	          String configId =reportQueries.getConfigId(suiteName);
	          ConfigService configservice = new ConfigService();
	          // The found config is not stored, but the call still runs first, so a lookup that
	          // throws fails the action before any tap.
	          configservice.findById(configId);
	          
	          LocatorVO objLocator = actionInput.getEleLocator();

	          TouchAction touchAction = new TouchAction ((AppiumDriver)this.driver);
	          // A null locator object throws NullPointerException here, which the generic catch
	          // reports as a failure.
	          if(!objLocator.isLocatorNull()){

	              // The result goes into the inherited element field, so it stays on this instance
	              // after execute returns.
	              element = ((AppiumDriver)this.driver).findElement(getElement(objLocator));

	              // elementTap receives the shared TouchAction and the element's top-left
	              // location. How the gesture is built and performed is left to AppUtils.
	              AppUtils.elementTap(touchAction, element.getLocation() );

	          } else {


	              Dimension d = AppUtils.getDimesionOfScreen((AppiumDriver)this.driver);
	              Coordinate c = new Coordinate (d.width/2, d.height/2);
	              // The centre is found by truncating division. For example, a 1080x2340 screen is
	              // tapped at (540, 1170).
	              touchAction.tap(AppUtils.getPoint(c.getX(), c.getY())).release().perform();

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
