/*
 * Runs one MQ test step that finds an incoming XML message holding a given node value through
 * CATSMQService. The parameter variable chooses which of two getXMLMessageWithValue overloads is
 * called. With a variable, its resolved value is passed along with the service data. The returned
 * message is saved through setParam. The step passes only if that message is non-empty.
 */
package com.ixnevio.qa.cats.core.actions.mq;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSMQService;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

/**
 * GetMQMessageWithXMLNodeValue.java
 * <br/>&nbsp;<br/>
 * This class is designed to retrieve the incoming MQ XML message that contains a given node value
 * <br/>&nbsp;<br/>
 */
public class GetMQMessageWithXMLNodeValue extends Action
{
    /**
     * This static field hides the inherited logger of the same name, so this class's messages go
     * through a logger obtained for GetMQMessageWithXMLNodeValue.
     */
    private static CATSLogger catsLogger = CATSLogger.getInstance(GetMQMessageWithXMLNodeValue.class);

    public GetMQMessageWithXMLNodeValue(ActionReportVO action)
            throws DriverNotInitializedException
    {
        super(action,false);
    }

    @Override
    public ActionResultVO execute() throws Exception
    {
        catsLogger.debug("Inside MQ Get Messages matching an XML node value Action Class");
        
        boolean serviceExecutionStatus = false;
        String message = "Retrieving MQ XML Messages containing a node value";
        String actionValue = "";
        ActionUtility actionUtil = new ActionUtility();

        try {
            ActionInputVO actionInput = action.getActionInput();
            String getParamVar=actionUtil.getParamVariable(actionInput);
            ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
            CATSMQService mqService = new CATSMQService();

            // An empty parameter variable means the search uses only the service data. Otherwise
            // the value resolved by getParamValue is also sent to the service.
            if (getParamVar.isEmpty()) {
                actionValue = mqService.getXMLMessageWithValue(serviceDataVo);
            } else {
                actionValue = mqService.getXMLMessageWithValue(actionUtil.getParamValue(actionInput), serviceDataVo);
            }
            
            // A null or empty result leaves the status false. setParam is still called with that
            // result.
            if (null != actionValue && !actionValue.isEmpty())
            {
                serviceExecutionStatus = true;
            }
            
            actionUtil.setParam(actionValue, actionInput);
            
        }catch(Exception e){
            catsLogger.error("Unable to perform action "+e.getMessage());
            // Any exception ends the step here, before setParam. The exception message becomes the
            // result text.
            return actionUtil.setActionResult(serviceExecutionStatus,e.getMessage());
        }
        
        return actionUtil.setActionResult(serviceExecutionStatus,message);
    }
    
}
