/*
 * Click listener that uses kind to decide what source is and what a click does: dismiss a
 * fragment, pick the one-year range, select the wallet-details tabs, run a stored action, or
 * dispatch for account deletion. source must have the type its kind expects, or the click throws
 * ClassCastException.
 */
package app.exchange;

import kotlin.Unit;

import actionholder.ActionHolder;

import android.view.View;

import app.alerts.TimeRange;

import app.changelly.di.ChangellyComponent;

import app.changelly.ui.ChangellyResultFragment;

import app.events.EventListener;

import app.walletdetails.WalletDetailsPagerFragment;

import presentation.BindingHelper;

import deleteaccount.DeleteAccountFragment;

import deleteaccount.DeleteAccountState;

import state.StateKey;

import timerange.TimeRangeAdapter;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object source;

    public ClickHandler(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.source;
        switch (this.kind) {
            // Kinds 0 and 1 only close their fragment with dismiss and report nothing.
            case 0: {
                StateKey<EventListener> registry = BitcoinLikeConfigurationFragment.Companion.getRegistry();
                ((BitcoinLikeConfigurationFragment) obj).dismiss();
                return;
            }
            case 1: {
                StateKey<ChangellyComponent> registry = ChangellyResultFragment.registry;
                ((ChangellyResultFragment) obj).dismiss();
                return;
            }
            case 2:
                ((TimeRangeAdapter.Item) obj).callback.select(TimeRange.ONE_YEAR);
                return;
            case 3: {
                WalletDetailsPagerFragment.Companion companion = WalletDetailsPagerFragment.Companion;
                ((WalletDetailsPagerFragment) obj).getTabs().select();
                return;
            }
            case 4:
                ((ActionHolder) obj).action.invoke();
                return;
            default:
                // Passes Unit.INSTANCE together with the presenter's current value.
                BindingHelper.dispatch(Unit.INSTANCE, ((DeleteAccountState) ((DeleteAccountFragment) obj).getPresenter()).value);
                return;
        }
    }
}
