/*
 * Holds typed references to the support chat layout's back icon, title, message list, input field
 * and send button, all under a LinearLayout root. inflate builds the view tree and passes it to
 * bind. bind looks up each child by id and builds the binding only once all five are found. The
 * final fields then keep pointing at that one tree.
 */
package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
 * View binding for layout screen_support_chat: the support chat: the conversation, the message field and the send button.
 */
public final class ScreenSupportChatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView chatBack;

    @NonNull
    public final TextView chatTitle;

    @NonNull
    public final RecyclerView chatMessages;

    @NonNull
    public final EditText chatInput;

    @NonNull
    public final Button chatSend;

    public ScreenSupportChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView chatBack, @NonNull TextView chatTitle, @NonNull RecyclerView chatMessages, @NonNull EditText chatInput, @NonNull Button chatSend) {
        this.rootView = rootView;
        this.chatBack = chatBack;
        this.chatTitle = chatTitle;
        this.chatMessages = chatMessages;
        this.chatInput = chatInput;
        this.chatSend = chatSend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenSupportChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for the root's layout params and is not told to attach.
        // Attaching is done by hand below, so if attachToParent is true and parent is null,
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.screen_support_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenSupportChatBinding bind(@NonNull View rootView) {
        // Checks run in the order written, so when several ids are absent the exception names the
        // first one, chat_back ahead of chat_title. A view of the wrong type fails the cast with
        // ClassCastException instead.
        ImageView chatBack = (ImageView) ViewFinder.find(R.id.chat_back, rootView);
        if (chatBack == null) {
            throw missing(rootView, R.id.chat_back);
        }
        TextView chatTitle = (TextView) ViewFinder.find(R.id.chat_title, rootView);
        if (chatTitle == null) {
            throw missing(rootView, R.id.chat_title);
        }
        RecyclerView chatMessages = (RecyclerView) ViewFinder.find(R.id.chat_messages, rootView);
        if (chatMessages == null) {
            throw missing(rootView, R.id.chat_messages);
        }
        EditText chatInput = (EditText) ViewFinder.find(R.id.chat_input, rootView);
        if (chatInput == null) {
            throw missing(rootView, R.id.chat_input);
        }
        Button chatSend = (Button) ViewFinder.find(R.id.chat_send, rootView);
        if (chatSend == null) {
            throw missing(rootView, R.id.chat_send);
        }
        // The root is cast last, so a root that is not a LinearLayout is reported only after every
        // child id resolved.
        return new ScreenSupportChatBinding((LinearLayout) rootView, chatBack, chatTitle, chatMessages, chatInput, chatSend);
    }

    /**
     * Returned rather than thrown, so each check can write throw missing(...) and the compiler
     * sees the branch end. The message ends with the id's full resource name from getResourceName.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
