package inputformat

/** Formats what is typed into the total field (see [decimalText]); [field] numbers the field on its screen. */
class TotalInputFormatter(val field: Int) : (String) -> String {
    override fun invoke(input: String): String = decimalText(input)
}
