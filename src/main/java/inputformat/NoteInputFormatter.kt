package inputformat

/** Formats the note field: a note is free text, kept without line breaks; [field] numbers the field on its screen. */
class NoteInputFormatter(val field: Int) : (String) -> String {
    override fun invoke(input: String): String = input.replace("\n", " ")
}
