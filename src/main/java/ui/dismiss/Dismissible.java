/*
 * Declares a contract for something that can be dismissed and can report whether it is showing.
 */
package ui.dismiss;

public interface Dismissible {
    void dismiss();

    boolean isShowing();
}
