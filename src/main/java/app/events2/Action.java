/*
 * Three ScreenEvent actions for start, stop and cancel. Each class holds one shared INSTANCE that
 * callers pass around instead of creating new objects.
 */
package app.events2;

public abstract class Action extends ScreenEvent {

    public static final class StartAction extends Action {
        public static final StartAction INSTANCE = new StartAction();
    }

    public static final class StopAction extends Action {
        public static final StopAction INSTANCE = new StopAction();
    }

    public static final class CancelAction extends Action {
        public static final CancelAction INSTANCE = new CancelAction();
    }
}
