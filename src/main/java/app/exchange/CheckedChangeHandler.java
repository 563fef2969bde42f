/*
 * Checked-change listener that forwards each new checked state, boxed as a Boolean, to
 * BindingHelper.setChecked together with the owner's secondary events; the button itself is not
 * read.
 */
package app.exchange;

import android.widget.CompoundButton;

import app.events.EventListener;

import presentation.BindingHelper;

import state.StateKey;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final WalletViewModel2 owner;

    public CheckedChangeHandler(WalletViewModel2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        StateKey<EventListener> registry = BitcoinLikeConfigurationFragment.Companion.getRegistry();
        BindingHelper.setChecked(this.owner.getSecondaryEvents(), Boolean.valueOf(isChecked));
    }
}
