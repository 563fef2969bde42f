/*
 * Holds a message size as bit and cell counts, both kept as JSON strings, with value equality over
 * the pair.
 */
package ton

import com.google.gson.annotations.SerializedName

class MsgSize {
    @SerializedName("bits")
    private val bits: String? = null

    @SerializedName("cells")
    private val cells: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MsgSize) return false

        // Counts compare as text, so numerically equal values written differently are not equal.
        if (bits != other.bits) return false
        if (cells != other.cells) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bits?.hashCode() ?: 0
        result = 31 * result + (cells?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MsgSize(bits=$bits, cells=$cells)"
    }
}
