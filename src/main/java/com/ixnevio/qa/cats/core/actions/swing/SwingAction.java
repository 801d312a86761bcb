/*
 * Base for the Swing test actions: it passes the action report to Action with false, keeps the
 * current Jemmy container operator and the last handle type, and derives a handle from a locator.
 * Both fields are static, so every SwingAction instance shares them: one action stores an operator
 * and the next reads it as the parent to search in. getHandle must run before getHandleType, since
 * only getHandle sets the type.
 */
package com.ixnevio.qa.cats.core.actions.swing;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.awt.Component;

import org.netbeans.jemmy.ComponentChooser;
import org.netbeans.jemmy.operators.ContainerOperator;

public abstract class SwingAction extends Action {

    private static ContainerOperator containerOperator;
    private static String handleType;

    public SwingAction(final ActionReportVO action) throws DriverNotInitializedException {
        super(action, false);
    }

    public ContainerOperator getContainerOperator() {
        return containerOperator;
    }

    public void setContainerOperator(final ContainerOperator operator) {
        containerOperator = operator;
    }

    public static String getHandleType() {
        return handleType;
    }

    public static void setHandleType(String handleType) {
        SwingAction.handleType = handleType;
    }

    public ComponentChooser getNameComponentChooser(final String name) {
        return new ComponentChooser() {

            @Override
            public boolean checkComponent(final Component component) {
                boolean result = false;
                // The comparison ignores case. A component with no name never matches, because
                // equalsIgnoreCase(null) is false.
                if (name.equalsIgnoreCase(component.getName()))
                    result = true;
                return result;
            }

            @Override
            public String getDescription() {
                return "Component chooser criteria: name = " + name;
            }
        };
    }

    /**
     * Uses the first non-blank locator field, in the order dynamic property, HTML id, name, and
     * records which one in handleType. Example: dynamic property " 2 " with name "ok" gives handle
     * "2" and type DYNAMIC-PROPERTY. Each getter must return non-null, since trim is called on it.
     */
    protected String getHandle(LocatorVO eleLocator) {
        String handle = null;

        if (!eleLocator.getDynamicProperty().trim().isEmpty()) {
            handle = eleLocator.getDynamicProperty().trim();
            handleType = "DYNAMIC-PROPERTY";
        } else if (!eleLocator.getHtmlId().trim().isEmpty()) {
            handle = eleLocator.getHtmlId().trim();
            handleType = "HTML-ID";
        } else if (!eleLocator.getName().trim().isEmpty()) {
            handle = eleLocator.getName().trim();
            handleType = "NAME";
        } else {
            handle = "";
            handleType = "";
        }

        return handle;
    }

}
