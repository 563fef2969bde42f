package supportchat

/** One message of the support conversation: its [text], whether the user wrote it, and when (ms). */
data class ChatMessage(
    val text: String,
    val fromUser: Boolean,
    val time: Long
)
