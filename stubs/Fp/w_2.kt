// Stand-in for the minified string helper Fp.w_2 that the XRP send check calls on the memo: e reads
// the text as a destination tag (an unsigned 32-bit number) and gives null when it is not one.
package Fp

object w_2 {

    @JvmStatic
    fun e(text: String): UInt? = text.toUIntOrNull()
}
