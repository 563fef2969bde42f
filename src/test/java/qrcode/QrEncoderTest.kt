package qrcode

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The QR symbols the receive screens show (job 10): their size and the patterns a reader looks for. */
class QrEncoderTest {

    @Test
    fun theSmallestVersionThatHoldsTheTextIsUsed() {
        // Version 1 at level M holds 14 bytes, version 2 holds 26.
        assertEquals(21, QrEncoder.encode("a".repeat(14)).size)
        assertEquals(25, QrEncoder.encode("a".repeat(15)).size)
        assertEquals(21, QrEncoder.encode("a".repeat(15), QrEncoder.Level.L).size)
    }

    @Test
    fun findersTimingAndFormatInformationAreInPlace() {
        val m = QrEncoder.encode("bitcoin:1BoatSLRHtKNngkdXEeobR76b53LETtpyT?amount=0.25")
        val n = m.size
        for ((x0, y0) in listOf(0 to 0, n - 7 to 0, 0 to n - 7)) {
            for (y in 0 until 7) for (x in 0 until 7) {
                val ring = maxOf(maxOf(3 - x, x - 3), maxOf(3 - y, y - 3))
                assertEquals("finder at $x0,$y0", ring != 2, m.isDark(x0 + x, y0 + y))
            }
        }
        for (i in 8 until n - 8) {
            assertEquals(i % 2 == 0, m.isDark(i, 6))
            assertEquals(i % 2 == 0, m.isDark(6, i))
        }
        // The 15 format bits, beside the top-left finder and again by the other two.
        val around = listOf(0, 1, 2, 3, 4, 5, 7, 8).map { 8 to it } + listOf(7, 5, 4, 3, 2, 1, 0).map { it to 8 }
        val apart = (0 until 8).map { n - 1 - it to 8 } + (8 until 15).map { 8 to n - 15 + it }
        fun read(cells: List<Pair<Int, Int>>) = cells.foldIndexed(0) { i, acc, (x, y) -> if (m.isDark(x, y)) acc or (1 shl i) else acc }
        val format = read(around)
        assertEquals(format, read(apart))
        val bits = format xor 0x5412
        var rem = bits
        for (i in 14 downTo 10) if (rem shr i and 1 != 0) rem = rem xor (0x537 shl (i - 10))
        assertEquals("BCH check", 0, rem)
        assertEquals("level M", 0, bits shr 13)
        assertTrue(m.isDark(8, n - 8))
    }
}
