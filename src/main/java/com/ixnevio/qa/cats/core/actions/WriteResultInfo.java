/*
 * Records an informational step without using the driver. The result is marked with setDonePassed
 * rather than setPassed, and the action input's service source becomes the actual result. The
 * snapshot is marked as ignored. An exception while building the result turns it failed, with the
 * exception's simple class name and message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class WriteResultInfo
  extends Action
{
  private static CATSLogger catsLogger = CATSLogger.getInstance(WriteResultInfo.class);
  
  public WriteResultInfo(ActionReportVO action)
    throws DriverNotInitializedException
  {
    super(action, false);
  }
  
  public ActionResultVO execute()
    throws Exception
  {
    ActionResultVO actionResult = new ActionResultVO();
    ActionInputVO actionInput = this.action.getActionInput();
    try
    {
      actionResult.setIgnoreSnapShot(Boolean.valueOf(true));
      
      actionResult.setDonePassed();
      actionResult.setActualResult(actionInput.getServiceSource());
    }
    catch (Exception e)
    {
      actionResult.setFailed();
      actionResult.setFailureCode(e.getClass().getSimpleName());
      actionResult.setActualResult(e.getMessage());
      catsLogger.debug("Exception occurred: ", e);
    }
    return actionResult;
  }
}
