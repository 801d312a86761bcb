package com.ixnevio.qa.cats.core.actions.base;

import com.ixnevio.qa.cats.core.e2j.exception.ActionNotFoundException;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;

import org.testng.annotations.Test;

/**
 * A step's keyword names its action class; a keyword that names none is refused.
 */
public class ActionHelperTest {

	@Test(expectedExceptions = ActionNotFoundException.class)
	public void refusesAnUnknownKeyword() throws Exception {
		new ActionHelper(new ActionReportVO(), "NOSUCHKEYWORD");
	}

	@Test
	public void findsAKnownKeyword() throws Exception {
		new ActionHelper(new ActionReportVO(), "WAIT");
	}
}
