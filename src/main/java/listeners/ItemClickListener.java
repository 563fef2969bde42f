/*
 * Click listener that ignores the clicked view and passes the value of its list item, cast to
 * Item, to the host's callback; an item of any other ListItem type throws ClassCastException on
 * click.
 */
package listeners;

import android.view.View;

import items.Item;

import app.list.ListItem;

public final class ItemClickListener implements View.OnClickListener {
    public final ItemHandler host;
    public final ListItem item;

    public ItemClickListener(ItemHandler host, ListItem item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        host.callback.invoke(((Item) item).value);
    }
}
