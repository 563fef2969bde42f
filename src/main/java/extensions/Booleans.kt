package extensions

/** This value, with null read as false. */
fun Boolean?.isOrFalse(): Boolean = this ?: false
