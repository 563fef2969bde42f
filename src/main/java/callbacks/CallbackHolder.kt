package callbacks

/** Holds the store a callback writes its value to. */
class CallbackHolder(@JvmField val store: Any)
