/*
 * Single-method callback with no arguments or result, usable as a lambda for one unit of work.
 */
package com.ixnevio.qa.cats.core.framework;

@FunctionalInterface
public interface Executable {

	void execute();
}
