/*
 * Epoxy model for the editable swap input row, with the same equality, hashing and bind checks as
 * ExchangeGetInputModel plus two optional handlers that manage a text watcher on the holder. After
 * each bind, a set bindHandler makes NewExchangeController rebind the watcher for this model and
 * position; on unbind, a set attachHandler makes it remove the watcher. Both handlers are public
 * fields assigned by whoever builds the model, and like the listeners they count in equals and
 * hashCode only by whether they are set.
 */
package app.ui.swap;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import io.noone.exchange.ui.newexchange.adapter.NewExchangeController;

import model.ExchangeModel;
import entities.ExchangeDirection;

public final class ExchangeSendInputModel extends ExchangeSwapEditModel implements GeneratedModel<ExchangeSwapInputHolder> {

    /**
     * Controller and content used after each bind; null skips the watcher rebind.
     */
    public ControllerModelPair bindHandler;

    /**
     * Content and controller used when the row is unbound; null skips removing the watcher.
     */
    public ModelControllerPair attachHandler;

    @Override
    public final void handlePostBind(ExchangeSwapInputHolder holder, int position) {
        ControllerModelPair pair = this.bindHandler;
        if (pair != null) {
            // Runs before the state check, so that check also catches any attribute this call
            // changes on the model.
            NewExchangeController.rebindTextWatcher(pair.controller, pair.model, this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder viewHolder, ExchangeSwapInputHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // ExchangeGetInputModel is final and a different class, so a row of that type never equals
        // this one.
        if (!(o instanceof ExchangeSendInputModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ExchangeSendInputModel other = (ExchangeSendInputModel) o;
        // Handlers and listeners only count by whether they are set.
        if ((bindHandler == null ? 1 : 0) != (other.bindHandler == null ? 1 : 0)) {
            return false;
        }
        if ((attachHandler == null ? 1 : 0) != (other.attachHandler == null ? 1 : 0)) {
            return false;
        }
        String title = this.title;
        if (title != null ? !title.equals(other.title) : other.title != null) {
            return false;
        }
        ExchangeModel model = this.model;
        if (model != null ? !model.equals(other.model) : other.model != null) {
            return false;
        }
        ExchangeDirection type = this.type;
        if (type != null ? !type.equals(other.type) : other.type != null) {
            return false;
        }
        if ((onTokenClick == null ? 1 : 0) != (other.onTokenClick == null ? 1 : 0)) {
            return false;
        }
        if ((onAmountChange == null ? 1 : 0) != (other.onAmountChange == null ? 1 : 0)) {
            return false;
        }
        if ((onFocusChange == null ? 1 : 0) != (other.onFocusChange == null ? 1 : 0)) {
            return false;
        }
        return (this.onMaxClick == null ? 1 : 0) == (other.onMaxClick == null ? 1 : 0);
    }

    @Override
    public final int hashCode() {
        // 29791 is 31^3, leaving room for the unused attribute slots.
        int result = ((super.hashCode() * 31 + (bindHandler != null ? 1 : 0)) * 31 + (attachHandler != null ? 1 : 0)) * 29791;
        // With super.hashCode() equal to h, bindHandler set and attachHandler null, result is
        // ((h*31+1)*31+0)*29791; each null attribute below then adds 0 before its factor of 31.
        String title = this.title;
        int withTitle = (result + (title != null ? title.hashCode() : 0)) * 31;
        ExchangeModel model = this.model;
        int withModel = (withTitle + (model != null ? model.hashCode() : 0)) * 31;
        ExchangeDirection type = this.type;
        return ((((withModel + (type != null ? type.hashCode() : 0)) * 31 + (onTokenClick != null ? 1 : 0)) * 31 + (onAmountChange != null ? 1 : 0)) * 31
                + (onFocusChange != null ? 1 : 0)) * 31 + (onMaxClick == null ? 0 : 1);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void unbind(ExchangeSwapInputHolder holder) {
        super.unbind(holder);
        ModelControllerPair pair = this.attachHandler;
        if (pair != null) {
            // The arguments here run content then controller, the reverse of the order passed to
            // rebindTextWatcher.
            NewExchangeController.removeTextWatcherIfAmount(pair.model, pair.controller, this, holder);
        }
    }

    @Override
    public final ExchangeSwapInputHolder createNewHolder(ViewParent parent) {
        ViewGroup group = (ViewGroup) parent;
        return new ExchangeSwapInputHolder(group);
    }

    @Override
    public final String toString() {
        return "ExchangeSendInputEpoxyModel_{title=" + title + ", model=" + model + ", type=" + type + "}" + super.toString();
    }

    public final void assignFixedId() {
        // Fixed id -2 keeps this row apart from ExchangeGetInputModel, which uses -1.
        super.id(-2L);
    }
}
