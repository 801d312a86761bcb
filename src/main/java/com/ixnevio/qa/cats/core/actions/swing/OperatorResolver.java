/*
 * Turns a component-type word and a located handle into a Jemmy operator for a Swing component, so
 * test actions can find frames, dialogs and widgets by index, text or name. The static getInstance
 * factory picks one private resolver per type. Each resolver's getOperator switches on the handle
 * type that SwingAction.getHandle sets: DYNAMIC-PROPERTY parses the handle as an integer index,
 * HTML-ID passes it as a title, text or label text (or ignores it for some types), and NAME wraps
 * it in a NameComponentChooser. Frame and dialog resolvers search top-level windows, and the
 * others search inside the given parent operator. Resolvers hold no fields, so getInstance builds
 * a fresh one on each call.
 */
package com.ixnevio.qa.cats.core.actions.swing;

import javax.swing.JComponent;
import javax.swing.JRadioButton;

import org.netbeans.jemmy.operators.ContainerOperator;
import org.netbeans.jemmy.operators.JButtonOperator;
import org.netbeans.jemmy.operators.JCheckBoxOperator;
import org.netbeans.jemmy.operators.JComboBoxOperator;
import org.netbeans.jemmy.operators.JComponentOperator;
import org.netbeans.jemmy.operators.JDialogOperator;
import org.netbeans.jemmy.operators.JFrameOperator;
import org.netbeans.jemmy.operators.JLabelOperator;
import org.netbeans.jemmy.operators.JPopupMenuOperator;
import org.netbeans.jemmy.operators.JRadioButtonOperator;
import org.netbeans.jemmy.operators.JScrollPaneOperator;
import org.netbeans.jemmy.operators.JTabbedPaneOperator;
import org.netbeans.jemmy.operators.JTableOperator;
import org.netbeans.jemmy.operators.JTextComponentOperator;
import org.netbeans.jemmy.operators.JTreeOperator;
import org.netbeans.jemmy.util.NameComponentChooser;

public abstract class OperatorResolver {

    /**
     * Contract for every resolver: handleType is one of the strings SwingAction.getHandle
     * produces, handle is the trimmed locator value, and parentOperator is the container searched
     * in (frames and dialogs ignore it). A null return means the resolver has no branch for that
     * handle type, and callers treat it as not found. With DYNAMIC-PROPERTY, a non-numeric handle
     * throws NumberFormatException from Integer.parseInt, and a null handleType throws from the
     * switch.
     */
    public abstract ContainerOperator getOperator(String handle, String handleType,
            ContainerOperator parentOperator);

    /**
     * Component types are matched exactly and case-sensitively, and "POP_UP" uses an underscore
     * where the others use hyphens. An unknown type gets the container resolver, which finds any
     * component. A null componentType throws NullPointerException from the switch.
     */
    public static OperatorResolver getInstance(String componentType) {

        OperatorResolver operatorResolver = null;

        // Example: "TEXT-FIELD" picks the text-component resolver, while "text-field" or
        // "TEXT_FIELD" miss every case and fall to default.
        switch (componentType) {
        case "FRAME":
            operatorResolver = new FrameOperatorResolver();
            break;

        case "DIALOG":
            operatorResolver = new DialogOperatorResolver();
            break;

        case "TABLE":
            operatorResolver = new TableOperatorResolver();
            break;

        case "TABBED-PANE":
            operatorResolver = new TabbedPaneOperatorResolver();
            break;

        case "SCROLL-PANE":
            operatorResolver = new ScrollPaneOperatorResolver();
            break;

        case "TEXT-FIELD":
            operatorResolver = new TextFieldOperatorResolver();
            break;

        case "DROP-DOWN":
            operatorResolver = new DropDownOperatorResolver();
            break;

        case "BUTTON":
            operatorResolver = new ButtonOperatorResolver();
            break;

        case "POP_UP":
            operatorResolver = new PopupMenuOperatorResolver();
            break;

        case "TREE":
            operatorResolver = new JTreeOperatorResolver();
            break;

        case "CHECK-BOX":
            operatorResolver = new JCheckboxOperatorResolver();
            break;

        case "LABEL":
            operatorResolver = new JLabelOperatorResolver();
            break;

        default:
            operatorResolver = new ContainerOperatorResolver();
        }

        return operatorResolver;
    }

    /**
     * Finds a top-level frame without using parentOperator, so it can run before any container has
     * been stored. HTML-ID is taken as the frame title, DYNAMIC-PROPERTY as its ordinal index
     * among frames, and NAME goes through the chooser. Any other handle type leaves the result
     * null.
     */
    private static class FrameOperatorResolver extends OperatorResolver {

        public ContainerOperator getOperator(String handle, String handleType,
                ContainerOperator parentOperator) {
            ContainerOperator containerOperator = null;

            switch (handleType) {
            case "DYNAMIC-PROPERTY":
                // Example: handle "1" becomes index 1 and is passed straight to Jemmy. Handle
                // "first" throws NumberFormatException, which the calling action catches and
                // reports as a failure.
                int index = Integer.parseInt(handle);
                containerOperator = new JFrameOperator(index);
                break;

            case "HTML-ID":
                containerOperator = new JFrameOperator(handle);
                break;

            case "NAME":
                containerOperator = new JFrameOperator(new NameComponentChooser(handle));
                break;
            }

            return containerOperator;
        }

    }

    /**
     * Same lookup as the frame resolver, but over dialogs: title for HTML-ID, ordinal index for
     * DYNAMIC-PROPERTY, chooser for NAME and null otherwise. parentOperator is not used.
     */
    private static class DialogOperatorResolver extends OperatorResolver {

        public ContainerOperator getOperator(String handle, String handleType,
                ContainerOperator parentOperator) {
            ContainerOperator containerOperator = null;

            switch (handleType) {
            case "DYNAMIC-PROPERTY":
                int index = Integer.parseInt(handle);
                containerOperator = new JDialogOperator(index);
                break;

            case "HTML-ID":
                containerOperator = new JDialogOperator(handle);
                break;

            case "NAME":
                containerOperator = new JDialogOperator(new NameComponentChooser(handle));
                break;
            }

            return containerOperator;
        }

    }

    /**
     * Searches inside parentOperator. HTML-ID ignores the handle text and takes the first table
     * found there. Unlike most resolvers, an unlisted handle type returns parentOperator itself
     * rather than null, so callers see success and store the parent again.
     */
    private static class TableOperatorResolver extends OperatorResolver {

        public ContainerOperator getOperator(String handle, String handleType,
                ContainerOperator parentOperator) {
            ContainerOperator containerOperator = null;

            switch (handleType) {
            case "DYNAMIC-PROPERTY":
                int index = Integer.parseInt(handle);
                containerOperator = new JTableOperator(parentOperator, index);
                break;

            case "HTML-ID":
                containerOperator = new JTableOperator(parentOperator);
                break;

            case "NAME":
                containerOperator = new JTableOperator(parentOperator, new NameComponentChooser(handle));
                break;

            default:
                containerOperator = parentOperator;
                break;
            }

            return containerOperator;
        }

    }

    /**
     * HTML-ID ignores the handle and takes the first tabbed pane inside parentOperator. An
     * unlisted handle type gives null.
     */
    private static class TabbedPaneOperatorResolver extends OperatorResolver {

        public ContainerOperator getOperator(String handle, String handleType,
                ContainerOperator parentOperator) {
            ContainerOperator containerOperator = null;

            switch (handleType) {
            case "DYNAMIC-PROPERTY":
                int index = Integer.parseInt(handle);
                containerOperator = new JTabbedPaneOperator(parentOperator, index);
                break;

            case "HTML-ID":
                containerOperator = new JTabbedPaneOperator(parentOperator);
                break;

            case "NAME":
                containerOperator = new JTabbedPaneOperator(parentOperator, new NameComponentChooser(handle));
                break;
            }

            return containerOperator;
        }

    }

    /**
     * Only DYNAMIC-PROPERTY uses the handle. HTML-ID, NAME and every other handle type resolve to
     * the first scroll pane inside parentOperator, so every branch builds an operator.
     */
    private static class ScrollPaneOperatorResolver extends OperatorResolver {

        public ContainerOperator getOperator(String handle, String handleType,
                ContainerOperator parentOperator) {
            ContainerOperator containerOperator = null;

            switch (handleType) {
            case "DYNAMIC-PROPERTY":
                int index = Integer.parseInt(handle);
                containerOperator = new JScrollPaneOperator(parentOperator, index);
                break;

            case "HTML-ID":
            case "NAME":
            default:
                containerOperator = new JScrollPaneOperator(parentOperator);
                break;
            }

            return containerOperator;
        }

    }

    /**
     * JTextComponentOperator wraps any JTextComponent, so fields, areas and editor panes all match
     * here. Only DYNAMIC-PROPERTY and NAME are handled: an HTML-ID handle falls through and
     * returns null, which callers report as not found.
     */
    private static class TextFieldOperatorResolver extends OperatorResolver {

        public ContainerOperator getOperator(String handle, String handleType,
                ContainerOperator parentOperator) {
            ContainerOperator containerOperator = null;

            switch (handleType) {
            case "DYNAMIC-PROPERTY":
                int index = Integer.parseInt(handle);
                containerOperator = new JTextComponentOperator(parentOperator, index);
                break;

            case "NAME":
                containerOperator = new JTextComponentOperator(parentOperator, new NameComponentChooser(handle));
                break;
            }

            return containerOperator;
        }

    }

    /**
     * Combo boxes inside parentOperator. HTML-ID has no branch of its own and lands in default,
     * which takes the first combo box and ignores the handle.
     */
    private static class DropDownOperatorResolver extends OperatorResolver {

        public ContainerOperator getOperator(String handle, String handleType,
                ContainerOperator parentOperator) {
            ContainerOperator containerOperator = null;

            switch (handleType) {
            case "DYNAMIC-PROPERTY":
                int index = Integer.parseInt(handle);
                containerOperator = new JComboBoxOperator(parentOperator, index);
                break;

            case "NAME":
                containerOperator = new JComboBoxOperator(parentOperator, new NameComponentChooser(handle));
                break;

            default:
                containerOperator = new JComboBoxOperator(parentOperator);
                break;
            }

            return containerOperator;
        }

    }

    /**
     * HTML-ID is matched as the button text. Only the three listed handle types build an operator,
     * and anything else returns null.
     */
    private static class ButtonOperatorResolver extends OperatorResolver {

        public ContainerOperator getOperator(String handle, String handleType,
                ContainerOperator parentOperator) {
            ContainerOperator containerOperator = null;

            switch (handleType) {
            case "DYNAMIC-PROPERTY":
                int index = Integer.parseInt(handle);
                containerOperator = new JButtonOperator(parentOperator, index);
                break;

            case "HTML-ID":
                containerOperator = new JButtonOperator(parentOperator, handle);
                break;

            case "NAME":
                containerOperator = new JButtonOperator(parentOperator, new NameComponentChooser(handle));
                break;
            }

            return containerOperator;
        }

    }

    /**
     * NAME uses the chooser. HTML-ID and unlisted handle types fall to default, which takes the
     * first popup menu in parentOperator and ignores the handle.
     */
    private static class PopupMenuOperatorResolver extends OperatorResolver {

        public ContainerOperator getOperator(String handle, String handleType,
                ContainerOperator parentOperator) {
            ContainerOperator containerOperator = null;

            switch (handleType) {
            case "DYNAMIC-PROPERTY":
                break;

            case "NAME":
                containerOperator = new JPopupMenuOperator(parentOperator, new NameComponentChooser(handle));
                break;

            default:
                containerOperator = new JPopupMenuOperator(parentOperator);
                break;
            }

            return containerOperator;
        }

    }

    /**
     * Covers all three handle types plus a default. HTML-ID goes to Jemmy's text-matching
     * constructor, and unlisted types take the first tree inside parentOperator.
     */
    private static class JTreeOperatorResolver extends OperatorResolver {

        public ContainerOperator getOperator(String handle, String handleType,
                ContainerOperator parentOperator) {
            ContainerOperator containerOperator = null;

            switch (handleType) {
            case "DYNAMIC-PROPERTY":
                int index = Integer.parseInt(handle);
                containerOperator = new JTreeOperator(parentOperator, index);
                break;

            case "HTML-ID":
                containerOperator = new JTreeOperator(parentOperator, handle);
                break;

            case "NAME":
                containerOperator = new JTreeOperator(parentOperator, new NameComponentChooser(handle));
                break;

            default:
                containerOperator = new JTreeOperator(parentOperator);
                break;
            }

            return containerOperator;
        }

    }

    /**
     * HTML-ID is matched as the check box text. Unlisted handle types fall back to the first check
     * box in parentOperator.
     */
    private static class JCheckboxOperatorResolver extends OperatorResolver {

        public ContainerOperator getOperator(String handle, String handleType,
                ContainerOperator parentOperator) {
            ContainerOperator containerOperator = null;

            switch (handleType) {
            case "DYNAMIC-PROPERTY":
                int index = Integer.parseInt(handle);
                containerOperator = new JCheckBoxOperator(parentOperator, index);
                break;

            case "HTML-ID":
                containerOperator = new JCheckBoxOperator(parentOperator, handle);
                break;

            case "NAME":
                containerOperator = new JCheckBoxOperator(parentOperator, new NameComponentChooser(handle));
                break;

            default:
                containerOperator = new JCheckBoxOperator(parentOperator);
                break;
            }

            return containerOperator;
        }

    }

    /**
     * HTML-ID is matched as the label text, and unlisted types take the first label in
     * parentOperator. This resolver returns the label itself, whereas the container resolver uses
     * the label text to reach the component the label is attached to.
     */
    private static class JLabelOperatorResolver extends OperatorResolver {

        public ContainerOperator getOperator(String handle, String handleType,
                ContainerOperator parentOperator) {
            ContainerOperator containerOperator = null;

            switch (handleType) {
            case "DYNAMIC-PROPERTY":
                int index = Integer.parseInt(handle);
                containerOperator = new JLabelOperator(parentOperator, index);
                break;

            case "HTML-ID":
                containerOperator = new JLabelOperator(parentOperator, handle);
                break;

            case "NAME":
                containerOperator = new JLabelOperator(parentOperator, new NameComponentChooser(handle));
                break;

            default:
                containerOperator = new JLabelOperator(parentOperator);
                break;
            }

            return containerOperator;
        }

    }

    /**
     * Fallback for other component types ("rbt", "cmp"): any component inside the parent. An
     * HTML-ID handle is matched as the text of the label set for the component (JLabel.setLabelFor).
     * A radio button comes back as a radio button operator. An unlisted type gives null.
     */
    private static class ContainerOperatorResolver extends OperatorResolver {

        public ContainerOperator getOperator(String handle, String handleType,
                ContainerOperator parentOperator) {
            ContainerOperator containerOperator = null;

            switch (handleType) {
            case "DYNAMIC-PROPERTY":
                int index = Integer.parseInt(handle);
                containerOperator = new JComponentOperator(parentOperator, index);
                break;

            case "HTML-ID":
                // Runs two lookups: first the label with this text inside parentOperator, then its
                // labelFor component, which is wrapped without a container. Example: a label
                // "User:" set for a text field yields an operator on that field, not on the label.
                containerOperator = new JComponentOperator((JComponent) new JLabelOperator(parentOperator, handle).getLabelFor());
                break;

            case "NAME":
                containerOperator = new JComponentOperator(parentOperator, new NameComponentChooser(handle));
                break;
            }

            // Rewrapping keeps the same Swing component, and only the operator class changes, to
            // JRadioButtonOperator. The null check covers unlisted handle types, which leave no
            // operator.
            if (containerOperator != null && containerOperator.getSource() instanceof JRadioButton) {
                containerOperator = new JRadioButtonOperator((JRadioButton) containerOperator.getSource());
            }
            return containerOperator;
        }

    }
}
