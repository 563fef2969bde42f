package app.ui.effects;

import android.widget.LinearLayout;

import io.noone.ui_components.ui.LoadingErrorView;

import app.calviLio.presentation.CalviLioFragment;

import app.calviLio.model.CalviLioType;

import app.component.AppComponentImpl;

import app.component.FieldMath;

import app.calviLio.di.AppComponent;

import app.calviLio.di.CalviLioFeatureDepsHolder;

import kotlin.jvm.functions.Function0;

public final class LayoutSupplier implements Function0 {
    public final int variant;
    public final Object target;

    public LayoutSupplier(Object obj, int variant) {
        this.variant = variant;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // Variant 0 looks up a view in a LoadingErrorView. Any other variant needs a
        // CalviLioFragment target.
        switch (this.variant) {
            case 0:
                Object obj = this.target;
                int defaultState = LoadingErrorView.defaultState;
                return (LinearLayout) ((LoadingErrorView) obj).findViewById(2131363292);
            default:
                CalviLioFragment.Companion companion = CalviLioFragment.companion;
                CalviLioFragment fragment = (CalviLioFragment) this.target;
                // The stored argument is an ordinal into CalviLioType.values(). Reordering the
                // enum changes which type is restored, and an index out of range throws.
                CalviLioType buyType = CalviLioType.values()[((Number) fragment.argumentDelegate.readValue(fragment, CalviLioFragment.properties[0])).intValue()];
                CalviLioFeatureDepsHolder.INSTANCE.getClass();
                // The deps are read from the holder on each invoke, so every call builds a new
                // AppComponentImpl.
                return new AppComponentImpl(new FieldMath(), (AppComponent) CalviLioFeatureDepsHolder.depsProperty.read(CalviLioFeatureDepsHolder.INSTANCE, CalviLioFeatureDepsHolder.properties[0]), buyType);
        }
    }
}
