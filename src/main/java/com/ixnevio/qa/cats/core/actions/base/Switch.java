/*
 * Holds one Command and runs it when the package-private execute is called.
 */
package com.ixnevio.qa.cats.core.actions.base;

public class Switch {

	private Command command;

	public Switch( Command command ) {
		this.command = command;
	}

	void execute() throws Exception{
		command.execute();

	}

}
