/*
 * Click listener for two holder kinds in card lists: kind 0 sends an action item's action to the
 * holder's action listener, and every other kind passes a selectable option's value to the
 * holder's callback.
 */
package cards;

import android.view.View;

import holders.SelectableHolder;
import app.list.BaseViewHolder;
import app.list.ListItem;
import options.OptionList;

/**
 * Forwards a click on a holder to its listener; {@code kind} selects the holder type.
 */
public final class ClickListener implements View.OnClickListener {

    public final int kind;
    public final ListItem item;
    public final BaseViewHolder holder;

    public ClickListener(int kind, ListItem item, BaseViewHolder holder) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:

                ((CardFragment.ClickableHolder) this.holder).actionListener.onAction(((ActionItem) this.item).action);
                return;
            default:

                ((SelectableHolder) this.holder).callback.invoke(((OptionList.SelectableItem) this.item).value);
                return;
        }
    }
}
