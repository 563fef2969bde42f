/*
 * Single-method callback interface through which an Action reaches its implementer.
 */
package actions;

public interface ActionCallback {

    void onAction(Action action);
}
