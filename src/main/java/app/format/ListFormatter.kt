package app.format

/** The last step of the toString of data classes. */
object ListFormatter {
    /** Appends [value] (a list prints as [a, b]) and [suffix] to [builder] and returns the whole text. */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Any?, suffix: String): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }
}
