package app.picker.model

/** What a picker shows: its [header] text and its rows. */
data class PickerContent(val header: String, val items: List<*>)
