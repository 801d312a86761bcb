/*
 * Reports whether a named class loads, returning false only on ClassNotFoundException.
 */
package com.ixnevio.qa.cats.core.actions.base;

public class ClassValidator {
    public static boolean validateClass(String className){
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
