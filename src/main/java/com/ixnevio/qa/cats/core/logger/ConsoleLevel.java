package com.ixnevio.qa.cats.core.logger;

import org.apache.log4j.Level;

/**
 * log4j level of the messages CATSLogger.console writes for the user. It ranks just above INFO, so
 * the console messages still pass when a logger is set to INFO.
 */
public class ConsoleLevel extends Level {

	private static final long serialVersionUID = 1L;

	public static final int CONSOLE_INT = INFO_INT + 10;

	public static final Level CONSOLE = new ConsoleLevel(CONSOLE_INT, "CONSOLE", 6);

	protected ConsoleLevel(int level, String levelStr, int syslogEquivalent) {
		super(level, levelStr, syslogEquivalent);
	}
}
