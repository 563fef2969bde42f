package sendform

/** Formats the address field: an address holds no spaces or line breaks; [field] numbers the field on its screen. */
class AddressInputFormatter(val field: Int) : (String) -> String {
    override fun invoke(input: String): String = input.filterNot { it.isWhitespace() }
}
