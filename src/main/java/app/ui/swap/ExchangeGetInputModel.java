/*
 * Epoxy model for one swap input row, built on ExchangeSwapInputModel and bound through
 * ExchangeSwapInputHolder views created on demand. Epoxy calls addTo while the controller builds
 * its models, then handlePreBind and handlePostBind around each bind; both hooks fail if the
 * model's attributes changed after it was added. equals and hashCode compare title, model and type
 * by value but the four listeners only by whether they are set, so a new listener instance alone
 * does not make Epoxy treat the row as changed.
 */
package app.ui.swap;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import model.ExchangeModel;
import entities.ExchangeDirection;

public final class ExchangeGetInputModel extends ExchangeSwapInputModel implements GeneratedModel<ExchangeSwapInputHolder> {

    @Override
    public final void handlePostBind(ExchangeSwapInputHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder viewHolder, ExchangeSwapInputHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Registers the model for Epoxy's debug check that its attributes stay unchanged once
        // added; it runs after super.addTo has attached the model to the controller.
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // ExchangeSendInputModel is a separate class and this class is final, so a send row with
        // the same attributes never equals this one.
        if (!(o instanceof ExchangeGetInputModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ExchangeSwapInputModel other = (ExchangeGetInputModel) o;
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
        // Listener attributes only count by whether they are set.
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
        // 28629151 is 31^5, leaving room for the unused attribute slots.
        int result = super.hashCode() * 28629151;
        String title = this.title;
        int withTitle = (result + (title != null ? title.hashCode() : 0)) * 31;
        ExchangeModel model = this.model;
        int withModel = (withTitle + (model != null ? model.hashCode() : 0)) * 31;
        ExchangeDirection type = this.type;
        // Each listener adds only 1 or 0, mirroring equals, so two models that differ only in
        // which non-null listener they hold get the same hash.
        return ((((withModel + (type != null ? type.hashCode() : 0)) * 31 + (onTokenClick != null ? 1 : 0)) * 31 + (onAmountChange != null ? 1 : 0)) * 31
                + (onFocusChange != null ? 1 : 0)) * 31 + (onMaxClick != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long id) {
        // Returns this model after setting the id, so calls can be chained.
        super.id(id);
        return this;
    }

    @Override
    public final void unbind(ExchangeSwapInputHolder holder) {
        super.unbind(holder);
    }

    @Override
    public final ExchangeSwapInputHolder createNewHolder(ViewParent parent) {
        // Epoxy passes the parent view here; the cast throws ClassCastException if it is not a
        // ViewGroup.
        ViewGroup group = (ViewGroup) parent;
        return new ExchangeSwapInputHolder(group);
    }

    @Override
    public final String toString() {
        return "ExchangeGetInputEpoxyModel_{title=" + title + ", model=" + model + ", type=" + type + "}" + super.toString();
    }

    /**
     * Id -1 differs from the -2 used by ExchangeSendInputModel, so both rows can sit in one
     * controller without clashing ids.
     */
    public final void assignFixedId() {
        super.id(-1L);
    }
}
