/*
 * Click listener whose kind decides what first and second hold and what a click does.
 */
package app.address;

import android.view.View;

import selection.SelectionData;

import selection.SelectionHolder;

public final class ActionClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionClickHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((AddressAdapter) this.first).listener.invoke(((AddressRvModel) ((ActionBase) this.second)).address);
                return;
            default:
                SelectionHolder.Item item = (SelectionHolder.Item) this.first;
                // Other kinds: a click on an item whose checkbox is already selected is ignored,
                // so onSelect fires only for an item not yet selected.
                if (item.row.checkbox.isSelected()) {
                    return;
                }
                item.onSelect.invoke(((SelectionData) this.second).value);
                return;
        }
    }
}
