/*
 * Functional contract for a lambda or method that takes no arguments and returns nothing.
 */
package com.ixnevio.qa.cats.core.framework;

@FunctionalInterface
public interface ExecuteNoParamInterface {
    void execute();
}
