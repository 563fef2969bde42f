/*
 * Shows the support conversation and forwards typed text and back taps to SupportChatPm. Each new
 * message list replaces the adapter's list whole, redraws it and scrolls to the last message. The
 * input is cleared only when the presenter reports the message sent.
 */
package supportchat

import android.view.Gravity
import android.view.ViewGroup
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.PresenterFragment
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenSupportChatBinding

/** The chat with support (see [SupportChatPm]). */
class SupportChatFragment : PresenterFragment<SupportChatPm, ScreenSupportChatBinding>(R.layout.screen_support_chat) {

    override val bindingFactory: (View) -> ScreenSupportChatBinding = ScreenSupportChatBinding::bind

    override fun providePresentationModel(): SupportChatPm = SupportChatPm(App.appComponent.supportChatProvider.get())

    override fun onBindPresentationModel(pm: SupportChatPm) {
        val adapter = MessagesAdapter()
        // stackFromEnd keeps a short conversation pinned to the bottom of the list.
        binding.chatMessages.layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
        binding.chatMessages.adapter = adapter
        binding.chatBack.setOnClickListener { pm.backAction.accept(Unit) }
        // The raw field text is sent; trimming and dropping blank text happen in the presenter.
        binding.chatSend.setOnClickListener { pm.sendAction.accept(binding.chatInput.text.toString()) }
        pm.untilUnbind(pm.messages.subscribe { messages ->
            adapter.messages = messages
            // Every row is redrawn, since the new list is not compared against the old one.
            adapter.notifyDataSetChanged()
            // For an empty list lastIndex is -1, hence the guard.
            if (messages.isNotEmpty()) binding.chatMessages.scrollToPosition(messages.lastIndex)
        })
        // Clearing waits for the send to succeed, so a failed send leaves the text in the field.
        pm.untilUnbind(pm.messageSent.subscribe { binding.chatInput.text.clear() })
    }

    /** One text row per message, the user's on the right. */
    private class MessagesAdapter : RecyclerView.Adapter<MessagesAdapter.Holder>() {

        var messages: List<ChatMessage> = emptyList()

        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(TextView(parent.context).apply {
                // Full width is needed for END gravity to move the user's messages to the right
                // edge.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val message = messages[position]
            holder.text.text = message.text
            // Rows are recycled, so gravity is set on every bind, not only for the user's
            // messages.
            holder.text.gravity = if (message.fromUser) Gravity.END else Gravity.START
        }

        override fun getItemCount(): Int = messages.size
    }

    companion object {
        fun newInstance(): SupportChatFragment = SupportChatFragment()
    }
}
