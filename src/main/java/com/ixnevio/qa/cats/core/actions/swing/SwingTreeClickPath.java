/*
 * Swing action that clicks a node in a tree component, given the node's path in the test data as
 * names joined by '|'. It checks the test data, then resolves the locator through the TREE
 * resolver to a Jemmy tree operator. It finds the matching TreePath and clicks it once. The
 * action's result object is marked failed on missing test data, a missing component, an unmatched
 * path or any exception, and passed only after the click.
 */
package com.ixnevio.qa.cats.core.actions.swing;

import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import javax.swing.tree.TreePath;

import org.netbeans.jemmy.operators.ContainerOperator;
import org.netbeans.jemmy.operators.JTreeOperator;
import org.netbeans.jemmy.operators.Operator;

/**
 * @usage This keyword will click jTree tab path
 * @locatorNeeded
 * @param testData
 *            (Must Required)
 *            (Example:'Folder|Folder-2|Folder-2.3|Folder-2.3.2')
 **/

public class SwingTreeClickPath extends SwingTreeAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(SwingTreeClickPath.class);

    public SwingTreeClickPath(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }
    
    @Override
    public ActionResultVO execute() throws Exception {

        ActionResultVO actionResult = action.getActionResult();

        try {
            String pathToClick = action.getActionInput().getTestData();
            LocatorVO ele = action.getActionInput().getEleLocator();
            // Test data is checked before the locator is resolved, so an empty path fails without
            // searching the UI.
            if (pathToClick == null || pathToClick.isEmpty()) {
                actionResult.setActualResult("Test data not available");
                actionResult.setFailed();
                catsLogger.error("Test data not available");
                return actionResult;
            }            
            String handle = getHandle(ele);         
            // The TREE resolver searches for the handle within the base action's container; a null
            // result means no matching tree was found.
            ContainerOperator operator = OperatorResolver.getInstance("TREE").getOperator(handle, getHandleType(), getContainerOperator());
            if (operator == null) {
                actionResult.setActualResult("unable to locate swing tree component: " + handle);
                actionResult.setFailed();
                catsLogger.error("unable to locate swing tree component: " + handle);
                return actionResult;

            }     
            catsLogger.info("test data "+pathToClick);
            JTreeOperator jTreeOperator = (JTreeOperator) operator;
            // The text is split on '|' and each part must match a node name exactly and
            // case-sensitively: for 'Folder|Folder-2' the tree needs a child named Folder-2 under
            // a node named Folder.
            TreePath treePath = jTreeOperator.findPath(pathToClick, "|", new Operator.DefaultStringComparator(true, true));
            // A null path ends the action as failed before any click is made.
            if(treePath == null)
            {
            	actionResult.setFailed();
            	catsLogger.error("Path Not found ");
            	return actionResult;
            }   
           
            // The second argument is the click count, so the node gets one single click.
            jTreeOperator.clickOnPath(treePath, 1);
           
            actionResult.setPassed();
            actionResult.setActualResult("Tree path clicked");
        }

        catch (Exception e) {
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setFailed();
            actionResult.setActualResult(e.getMessage());
            catsLogger.error("Exception occurred: ", e);

        }

        return actionResult;
    }

}
