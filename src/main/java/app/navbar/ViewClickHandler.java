/*
 * Routes each click to one of four actions, chosen by the kind fixed at construction. The stored
 * target is cast to the type that kind expects. If the target's type does not match its kind, the
 * click throws ClassCastException rather than failing at construction.
 */
package app.navbar;

import android.view.View;

import app.alerts.AlertPeriod;
import presentation.BindingHelper;
import app.exchange3.ExchangeFragment;
import app.exchange3.ExchangeViewState;
import app.flow.FlowEvents;
import app.mainscreen.holder.BalanceCardViewHolder;
import app.screens.ExchangeKey;
import state.StateKey;

import io.noone.androidwallet.feature.navbar.CustomBottomNavBar;

import kotlin.Unit;

// Shared click listener; kind selects how the target is handled.
public final class ViewClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    CustomBottomNavBar bar = (CustomBottomNavBar) target;
                    // The compound assignment flips the bar's expanded field and passes the new
                    // value to setExpanded. For example, false becomes true, and the next click
                    // turns it back to false.
                    bar.setExpanded(bar.expanded ^= true);
                    return;
                }
            case 1:
                {
                    ((BalanceCardViewHolder) target).onPeriodSelected.invoke(AlertPeriod.SIX_MONTH);
                    return;
                }
            case 2:
                {
                    StateKey<ExchangeKey> stateKey = ExchangeFragment.STATE_KEY;
                    // Posts Unit into the events of the fragment's current view state, so the
                    // current view state must be an ExchangeViewState.
                    FlowEvents.post(Unit.INSTANCE, ((ExchangeViewState) ((ExchangeFragment) target).getViewState()).events);
                    return;
                }
            // Kind 3 and any other unlisted value, including negatives, land here and treat the
            // target as a BindingHelper.
            default:
                ((BindingHelper) target).callback.notifyClicked();
                return;
        }
    }
}
