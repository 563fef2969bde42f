package comparison

/** Orders two list positions: negative when [first] comes before [second], 0 when equal. */
fun compareIndices(first: Int, second: Int): Int = first.compareTo(second)
