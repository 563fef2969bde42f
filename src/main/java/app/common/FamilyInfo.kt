package app.common

/** An asset family: the [id] its assets share and the [name] it is shown under. */
data class FamilyInfo(val id: String, val name: String)
