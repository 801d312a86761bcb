package com.ixnevio.qa.cats.core.actions.base;

/**
 * The Interface Command.
 */
public interface Command {

	/**
	 * Execute.
	 *
	 * @throws Exception the exception
	 */
	public void execute() throws Exception;
}
