package com.ixnevio.qa.cats.core.actions.base;

import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * Common interface for the action classes. The methods of this are the functions that the
 * action classes must implement.
 */
public interface IAction {

	/**
	 *  Encapsulates the code for the actual Action that needs to be performed when it is invoked.
	 * 
	 * @return the action result vo
	 * @throws Exception the exception
	 */
	public ActionResultVO execute()  throws Exception;

}
