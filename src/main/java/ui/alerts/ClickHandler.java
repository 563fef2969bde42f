/*
 * One click listener serving three targets chosen by action: 0 sends StopAction to the alerts view
 * model's actions, 1 dismisses a dialog, and any other value runs a clickable item's onClick.
 * target must match the type that action expects, or the cast throws ClassCastException.
 */
package ui.alerts;

import android.view.View;

import app.events2.Action;

import dialogs.DismissibleDialog;

import io.noone.androidwallet.ui.settings.alertsettings.AlertsListViewModel;

import items.ClickableItem;

public final class ClickHandler implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ClickHandler(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((AlertsListViewModel) ((ScreenHolder) this.target).getViewModel()).actions.accept(Action.StopAction.INSTANCE);
                break;
            case 1:
                ((DismissibleDialog) this.target).dismiss();
                break;

            default:
                ((ClickableItem) this.target).onClick.invoke();
                break;
        }
    }
}
