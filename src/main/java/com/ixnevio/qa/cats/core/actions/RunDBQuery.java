/*
 * Runs a database query taken from the action's test data and records the rows, serialized to
 * JSON, as the step's actual, service and expected result. Any exception fails the step and puts
 * its message in place of the JSON.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.actions.base.WebAction;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSXmlAndJsonService;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.List;

import org.hibernate.Session;

public class RunDBQuery extends WebAction {

	private static CATSLogger catsLogger=CATSLogger.getInstance(RunDBQuery.class);

	public RunDBQuery(ActionReportVO action) {
		super(action);
	}

	/**
	 * Holds a Hibernate session per thread; each thread sees only its own value.
	 */
	ThreadLocal<Session> session = new ThreadLocal<Session>();

	/**
	 * Execute the action against database and update the result.
	 * 
	 * @throws Exception
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult=new ActionResultVO();
		actionResult.setActualResult("");
		boolean createNewConnection=false;
		try {
			ActionInputVO actionInput=this.action.getActionInput();
			
			// A non-null, non-empty service config makes runMyQuery get true for a new connection;
			// otherwise false is passed.
			if(null != actionInput.getServiceConfig() && !actionInput.getServiceConfig().isEmpty()){
				createNewConnection = true;
			}				
			ActionUtility actionUtil=new ActionUtility();
			List<Object> dbValues=runMyQuery(actionInput.getTestData(),createNewConnection);
			String result = CATSXmlAndJsonService.writeJsonforQuery(dbValues);
			actionResult.setServiceResult(result);
			actionResult.setActualResult(result);
			// The expected result is set from the same JSON the query produced.
			actionUtil.setExpectedResult(result,actionInput);
			actionResult.setDonePassed();
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			actionResult.setServiceResult(e.getMessage());
			catsLogger.info("Exception in RunDBQuery",e);
		}
		return actionResult;
	}
}
