package inputformat

/** Formats what is typed into the amount field (see [decimalText]); [field] numbers the field on its screen. */
class AmountInputFormatter(val field: Int) : (String) -> String {
    override fun invoke(input: String): String = decimalText(input)
}
