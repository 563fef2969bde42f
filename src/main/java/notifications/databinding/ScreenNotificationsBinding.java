/*
 * Holds the inbox screen's views, found by ID under a LinearLayout root. inflate builds the layout
 * without attaching it, adds it to the parent only when attachToParent is true, and hands the root
 * to bind. bind looks up each view in turn and returns a binding that holds all of them. The
 * fields are final, so a binding refers to one view tree for its whole life.
 */
package notifications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout screen_notifications: the inbox: the toolbar with mark-all-read, the three tabs and their list.
 */
public final class ScreenNotificationsBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the view it is given to LinearLayout, so the layout's root
     * must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final Button btnMarkAllRead;

    /**
     * The three tab buttons; the inbox screen treats them as tabs 0, 1 and 2 in this order.
     */
    @NonNull
    public final Button tabGeneral;

    @NonNull
    public final Button tabBalance;

    @NonNull
    public final Button tabPrice;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final RecyclerView rvNotifications;

    /**
     * Takes views that have already been found; bind is the usual way to get a binding.
     */
    public ScreenNotificationsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView tvTitle, @NonNull Button btnMarkAllRead, @NonNull Button tabGeneral, @NonNull Button tabBalance, @NonNull Button tabPrice, @NonNull TextView tvEmpty, @NonNull RecyclerView rvNotifications) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvTitle = tvTitle;
        this.btnMarkAllRead = btnMarkAllRead;
        this.tabGeneral = tabGeneral;
        this.tabBalance = tabBalance;
        this.tabPrice = tabPrice;
        this.tvEmpty = tvEmpty;
        this.rvNotifications = rvNotifications;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates the layout with no parent and attaches it nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so that the returned view is the layout's own root and
        // not the parent. It is added to the parent by hand below when asked.
        View root = inflater.inflate(R.layout.screen_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenNotificationsBinding bind(@NonNull View rootView) {
        // Each view is looked up by its ID under rootView and cast to its type. The first one that
        // comes back null stops binding with an exception naming its resource, so a partly filled
        // binding is never returned.
        ImageView btnBack = (ImageView) ViewFinder.find(R.id.btnBack, rootView);
        if (btnBack == null) {
            throw missing(rootView, R.id.btnBack);
        }
        TextView tvTitle = (TextView) ViewFinder.find(R.id.tvTitle, rootView);
        if (tvTitle == null) {
            throw missing(rootView, R.id.tvTitle);
        }
        Button btnMarkAllRead = (Button) ViewFinder.find(R.id.btnMarkAllRead, rootView);
        if (btnMarkAllRead == null) {
            throw missing(rootView, R.id.btnMarkAllRead);
        }
        Button tabGeneral = (Button) ViewFinder.find(R.id.tabGeneral, rootView);
        if (tabGeneral == null) {
            throw missing(rootView, R.id.tabGeneral);
        }
        Button tabBalance = (Button) ViewFinder.find(R.id.tabBalance, rootView);
        if (tabBalance == null) {
            throw missing(rootView, R.id.tabBalance);
        }
        Button tabPrice = (Button) ViewFinder.find(R.id.tabPrice, rootView);
        if (tabPrice == null) {
            throw missing(rootView, R.id.tabPrice);
        }
        TextView tvEmpty = (TextView) ViewFinder.find(R.id.tvEmpty, rootView);
        if (tvEmpty == null) {
            throw missing(rootView, R.id.tvEmpty);
        }
        RecyclerView rvNotifications = (RecyclerView) ViewFinder.find(R.id.rvNotifications, rootView);
        if (rvNotifications == null) {
            throw missing(rootView, R.id.rvNotifications);
        }
        return new ScreenNotificationsBinding((LinearLayout) rootView, btnBack, tvTitle, btnMarkAllRead, tabGeneral, tabBalance, tabPrice, tvEmpty, rvNotifications);
    }

    /**
     * Returns the exception rather than throwing it, so each caller's throw ends its branch. The
     * message holds the full resource name of the ID, taken from rootView's resources.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
