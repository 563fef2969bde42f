/*
 * One click listener serving three targets, where id picks the action run on the stored object: 0
 * dismisses a ListScreen, 1 reports the six-month period to a chart period holder's listener, and
 * any other id runs an ActionHolder's action. The target must have the type the id's branch casts
 * it to.
 */
package screens;

import android.view.View;

import app.alerts.Period;

import bindings.ListScreenBinding;

import charts.ChartAdapter;

import delegates.BindingDelegate;

import dialogs.ActionHolder;

public final class ScreenClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public ScreenClickListener(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object obj = target;
        switch (id) {
            case 0:
                {
                    BindingDelegate<ListScreenBinding> delegate = ListScreen.bindingDelegate;
                    ((ListScreen) obj).dismiss();
                    return;
                }
            case 1:
                ((ChartAdapter.PeriodHolder) obj).listener.onPeriodSelected(Period.SIX_MONTH);
                return;
            default:
                {
                    ((ActionHolder) obj).action.invoke();
                    return;
                }
        }
    }
}
