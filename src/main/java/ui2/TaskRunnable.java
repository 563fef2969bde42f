/*
 * Runs one of three actions on a stored target, chosen by kind. Kind 0 calls onTaskDone on a
 * TaskScreen, 1 completes a PinFlow, and any other value updates a SwapLogic's state.
 */
package ui2;

import app.pin.flow.PinFlow;

import app.swap3.SwapLogic;

import func.ThrowingRunnable;

import logic.StateLogic;

import screen.ScreenState;

public final class TaskRunnable implements ThrowingRunnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((TaskScreen) this.target).onTaskDone();
                return;
            case 1:
                ((PinFlow) this.target).complete();
                return;
            default:
                // The target must match its kind, or the cast throws ClassCastException.
                StateLogic logic = (SwapLogic) this.target;
                StateLogic.updateState(logic, (ScreenState) logic.state, null, Boolean.FALSE, 6);
                return;
        }
    }
}
