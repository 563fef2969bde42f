/*
 * Holds typed references to the home feed's views, taken from a root that is already inflated.
 * bind looks up each required view by id and passes all of them, with the root, to the private
 * constructor, so a built binding never has a null field. If a lookup finds nothing, bind stops
 * with a NullPointerException that names the view's resource, so a layout that drops one of these
 * ids fails at bind time rather than on first use.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import eightbitlab.com.blurview.BlurView;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout fragment_main_feed: the home feed's list under pull to refresh, and its
 * header (blurred over the list) with the inbox, backup, account and scan buttons.
 */
public final class FragmentMainFeedBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView rvMainFeed;

    @NonNull
    public final BlurView blurView;

    @NonNull
    public final ImageView btnInbox;

    @NonNull
    public final ImageView btnBackup;

    @NonNull
    public final ImageView btnAccount;

    @NonNull
    public final ImageView ivQrScan;

    private FragmentMainFeedBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull RecyclerView rvMainFeed, @NonNull BlurView blurView, @NonNull ImageView btnInbox,
            @NonNull ImageView btnBackup, @NonNull ImageView btnAccount, @NonNull ImageView ivQrScan) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.rvMainFeed = rvMainFeed;
        this.blurView = blurView;
        this.btnInbox = btnInbox;
        this.btnBackup = btnBackup;
        this.btnAccount = btnAccount;
        this.ivQrScan = ivQrScan;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainFeedBinding bind(@NonNull View rootView) {
        // The root must be a FrameLayout, or the cast throws ClassCastException. The arguments are
        // evaluated left to right, so when several views are missing the exception names the first
        // one in this order: if btnInbox and ivQrScan are both absent, it names btnInbox.
        return new FragmentMainFeedBinding((FrameLayout) rootView,
                (SwipeRefreshLayout) find(R.id.swipeRefresh, rootView),
                (RecyclerView) find(R.id.rvMainFeed, rootView),
                (BlurView) find(R.id.blurView, rootView),
                (ImageView) find(R.id.btnInbox, rootView),
                (ImageView) find(R.id.btnBackup, rootView),
                (ImageView) find(R.id.btnAccount, rootView),
                (ImageView) find(R.id.ivQrScan, rootView));
    }

    private static View find(int id, View rootView) {
        View view = ViewFinder.find(id, rootView);
        // Turns an empty lookup into a NullPointerException carrying the id's full resource name,
        // which getResourceName gives in package:type/entry form.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
