/*
 * Static helpers for byte encodings and lookups: doubling a 16-byte block, base-128 varint
 * encoding of Long and BigInteger, naming helpers, a binary slot search, and two mutually
 * recursive structural equality checks that go only through a b_2 operations object.
 */
package app.market.util

import androidx.fragment.app.Fragment
import nq.A_2
import up.b_2
import uo.d_2
import wp.g_2
import wp.h_2
import xo.l_2
import java.math.BigInteger

open class EncodingUtils() {
    /**
     * The argument is not stored.
     */
    constructor(value: String) : this()

    open fun label(): String {
        throw NullPointerException()
    }

    companion object {
        @JvmStatic
        fun doubleBlock(value: ByteArray): ByteArray {

            require(value.size == 16) {
                "value must be a block."
            }

            // Shifts the block left one bit, with byte 0 most significant, carrying each next
            // byte's top bit in. Example: leading bytes 0x01, 0x80 become 0x03, 0x00 before any
            // carry from the third byte. Byte toInt sign-extends, so value[0] shr 7 is -1 when its
            // top bit is set, and masking with 0x87 then gives 0x87, or 0 otherwise.
            var result = ByteArray(16)
            for (i in 0..15) {
                result[i] = ((value[i].toInt() shl 1) and 0xfe).toByte()
                if (i < 15) {
                    result[i] = (result[i].toInt() or ((value[i+1].toInt() shr 7) and 1)).toByte()
                }
            }

            // Reduce by 0x87 when the top bit of the input was set
            result[15] = (result[15].toInt() xor ((value[0].toInt() shr 7) and 0x87)).toByte()
            return result
        }

        @JvmStatic
        fun encodeVarLong(value: Long): ByteArray {
            var i: Long = value
            val list: ArrayList<Byte> = arrayListOf()
            // Emits the low 7 bits first, setting 0x80 on every byte but the last. Example: 300
            // gives 0xAC then 0x02, and 0 gives a single 0x00.
            while (i >= 128L) {
                list.add(((i and 127) or 128).toByte())
                i = i ushr 7
            }
            list.add(i.toByte())
            return list.toByteArray()
        }

        @JvmStatic
        fun encodeVarBigInteger(value: BigInteger): ByteArray {
            var i: BigInteger = value
            val list: ArrayList<Byte> = arrayListOf()
            // Same layout with no 64-bit limit; infix and and or apply left to right.
            while (i >= BigInteger.valueOf(128)) {
                list.add((i and BigInteger.valueOf(127) or BigInteger.valueOf(128)).toByte())
                i = i.shiftRight(7)
            }
            list.add(i.toByte())
            return list.toByteArray()
        }

        @JvmStatic
        fun getDisplayName(element: d_2): String {
            return (element as l_2<*>).q.name
        }

        @JvmStatic
        fun identityName(key: Fragment): String {
            // Example: a HomeFragment with hash code 42 gives HomeFragment_42.
            val suffix = "_${key.hashCode()}"
            return key::class.java.simpleName + suffix
        }

        @JvmStatic
        fun findSlot(map: A_2, key: Int): Int {
            // Binary search for key + 1 over the first Y.size entries of Z, which must be
            // ascending. It returns the index of a match or the insertion point. Example: keys 2,
            // 4, 6 with key 3 give 1; key 4 gives 2.
            var low = 0
            var high = map.Y.size - 1
            val keys = map.Z
            val keyPlusOne = key + 1

            while (low <= high) {
                val mid = (low + high) ushr 1
                val midVal = keys[mid]

                if (midVal < keyPlusOne) {
                    low = mid + 1
                } else if (midVal > keyPlusOne) {
                    high = mid - 1
                } else {
                    return mid
                }
            }
            // Not found: the insertion point
            return low
        }

        @JvmStatic
        fun areStructurallyEqual(ops: b_2, a: h_2, b: h_2): Boolean {
            // A mismatch in n, x, i nullness or the o test ends the check early, and a true k0
            // accepts without walking the elements.
            if (ops.n(a) != ops.n(b))
                return false
            if (ops.x(a) != ops.x(b))
                return false
            if ((ops.i(a) == null) != (ops.i(b) == null))
                return false
            if (!ops.o(ops.p(a), ops.p(b)))
                return false

            if (ops.k0(a, b))
                return true

            val size = ops.n(a)
            for (i in 0 until size) {
                val ae = ops.a0(a, i)
                val be = ops.a0(b, i)
                // Elements must agree on b0; only where b0 is false are L and c0 compared.
                if (ops.b0(ae) != ops.b0(be))
                    return false
                if (!ops.b0(ae)) {
                    val aiea = ops.L(ae)
                    val aieb = ops.L(be)
                    if (aiea != aieb)
                        return false
                    val aa = ops.c0(ae)
                    val ab = ops.c0(be)
                    if (!areNodesEqual(ops, aa, ab))
                        return false
                }
            }

            return true
        }

        @JvmStatic
        fun areNodesEqual(ops: b_2, a: g_2, b: g_2): Boolean {
            // Both u results or both z results must be non-null; any other mix returns false.
            if (a === b)
                return true

            val at = ops.u(a)
            val bt = ops.u(b)

            if (at != null && bt != null) {
                return areStructurallyEqual(ops, at, bt)
            }

            val al = ops.z(a)
            val bl = ops.z(b)

            if (al != null && bl != null) {
                val af = ops.M(al)
                val bf = ops.M(bl)
                if (!areStructurallyEqual(ops, af, bf))
                    return false

                val `as` = ops.f0(al)
                val bs = ops.f0(bl)

                if (!areStructurallyEqual(ops, `as`, bs))
                    return false

                return true
            }

            return false
        }
    }
}
