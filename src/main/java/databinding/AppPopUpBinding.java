/*
 * Holds the views of the app_pop_up layout: a LinearLayout root with an image and a msg text. Both
 * inflate overloads inflate the layout and end in bind, which finds each child by id. bind fails
 * with a NullPointerException naming the first missing id, so a caller gets either a complete
 * binding or an exception.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;

/**
 * View binding for layout app_pop_up: the main screen's short pop-up, an optional icon beside its text.
 */
public final class AppPopUpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView msg;

    private AppPopUpBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView msg) {
        this.rootView = rootView;
        this.image = image;
        this.msg = msg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppPopUpBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppPopUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the root takes its layout params from
        // that parent. Adding it is then done here only when attachToParent is set.
        View root = inflater.inflate(R.layout.app_pop_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppPopUpBinding bind(@NonNull View rootView) {
        ImageView image = rootView.findViewById(R.id.image);
        if (image == null) {
            throw missing(rootView, R.id.image);
        }
        TextView msg = rootView.findViewById(R.id.msg);
        if (msg == null) {
            throw missing(rootView, R.id.msg);
        }
        return new AppPopUpBinding((LinearLayout) rootView, image, msg);
    }

    private static NullPointerException missing(View rootView, int id) {
        // getResourceName gives the full package:id/entry form, so the message reads like "Missing
        // required view with ID: <package>:id/msg".
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
