/*
 * One click listener class serves two screens: kind 0 forwards a list item, as an Action, to its
 * owner's callback, and every other kind binds a send presenter's enabled state to a click event.
 */
package actions;

import android.view.View;

import presentation.BindingHelper;
import event.ClickEvent;
import app.list.ListItem;
import app.send2.AmountSendPresenter;
import app.send2.SendFragment;

/**
 * Click listener whose {@code kind} selects the action to run.
 */
public final class ClickHandler implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object payload;

    public ClickHandler(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // The target must be an ActionOwner and the payload a ListItem that also implements
            // Action, or the casts throw.
            case 0:
                ((ActionOwner) this.target).callback.onAction((Action) ((ListItem) this.payload));
                return;
            default:
                // Any kind other than 0 ends here; the payload must be a SendFragment whose
                // presenter is an AmountSendPresenter, and the target must be a ClickEvent.
                BindingHelper.bindLiveData(((AmountSendPresenter) ((SendFragment) this.payload).getPresenter()).sendEnabled, (ClickEvent) this.target);
                return;
        }
    }
}
