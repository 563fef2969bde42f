/*
 * One click listener shared by three screens. kind chooses both the action and the type target is
 * cast to. Kind 0 posts to the asset-detail view model's sendRequests, kind 1 dismisses the logout
 * dialog, and any other kind selects the one-month period on a period holder. A target whose type
 * does not match kind makes onClick throw ClassCastException.
 */
package app.listeners;

import kotlin.Unit;

import presentation.BindingHelper;

import app.mvvm.ViewModelHolder;

import app.assetdetail.AssetDetailViewModel;

import app.assetlist.PeriodViewHolder;

import logout.LogoutDialogFragment;

import app.alerts.TimePeriod;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    
    public final int kind;
    
    public final Object target;
    
    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public void onClick(View v) {
        switch (kind) {
        case 0:
            ViewModelHolder queue = ((AssetDetailAdapter.RequestViewHolder) target).fragment;
            AssetDetailViewModel queueHelper = (AssetDetailViewModel) queue.getModel();
            // Unit.INSTANCE is the value posted to sendRequests. The request carries no data of its own.
            Unit unit = Unit.INSTANCE;
            BindingHelper.post(unit, queueHelper.sendRequests);
            break;
        case 1:
            LogoutDialogFragment dialog = (LogoutDialogFragment) target;
            dialog.dismiss();
            break;
        default:
            // Every kind other than 0 and 1 lands here, so kind 7, for example, also selects
            // ONE_MONTH.
            PeriodViewHolder fragment = (PeriodViewHolder) target;
            fragment.callback.onPeriodSelected(TimePeriod.ONE_MONTH);
            break;
        }
    }
}
