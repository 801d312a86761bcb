/*
 * Runs the database query given as the step's raw test data and turns the returned rows into JSON.
 * That JSON becomes the service result and the actual result, and it is also passed to
 * ActionUtility.setExpectedResult. A non-empty service configuration on the input sets the flag
 * passed to runMyQuery that asks for a new connection.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSXmlAndJsonService;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.List;

import org.hibernate.Session;

public class RunDBQuery extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(RunDBQuery.class);
	ThreadLocal<Session> session = new ThreadLocal<Session>();

	/**
	 * Constructor
	 * 
	 * @param actionReport
	 */

	public RunDBQuery(ActionReportVO actionReport) {
		super(actionReport);
	}

	/**
	 * run database select query
	 */
	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		boolean createNewConnection = false;

		try {
			ActionInputVO actionInput = this.action.getActionInput();
			// A null or empty service configuration both leave createNewConnection false.
			if (actionInput.getServiceConfig() != null && !(actionInput.getServiceConfig().isEmpty())) {
				createNewConnection = true;
			}

			ActionUtility actionUtil = new ActionUtility();
			List<Object> dbValues = runMyQuery(actionInput.getRawTestData(), createNewConnection);
			String result = CATSXmlAndJsonService.writeJsonforQuery(dbValues);
			actionResult.setServiceResult(result);
			actionResult.setActualResult(result);

			// Called only after the query and JSON conversion succeed, with the same JSON string
			// and the step input.
			actionUtil.setExpectedResult(result, actionInput);
			actionResult.setDonePassed();
		} catch (Exception e) {
			// On failure the exception message goes into both the actual and the service result,
			// so anything reading the service result gets the error text instead of JSON.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			actionResult.setServiceResult(e.getMessage());
			catsLogger.info("Exception in RunDBQuery", e);
		}
		return actionResult;
	}
}
