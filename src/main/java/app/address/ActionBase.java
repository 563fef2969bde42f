/*
 * Abstract action that can test itself against another action and run.
 */
package app.address;

public abstract class ActionBase {
    public abstract boolean matches(ActionBase actionBase);

    public abstract void run();
}
