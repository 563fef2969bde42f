/*
 * Describes one incoming message read from JSON by Gson, covering its addresses, value, fees,
 * timing, bounce flags, content and initial state. Amounts, fees and timestamps arrive as strings
 * and are not parsed here, so callers that need numbers must convert them. Every field is private,
 * so only destination, source and value can be read, through the getters at the end. Nested
 * MessageContent and InitState objects are read the same way and take part in equality and hashing
 * through their own equals and hashCode.
 */
package ton

import com.google.gson.annotations.SerializedName

class InMessage {
    /**
     * These fields are var, but nothing here assigns them after construction; Gson writes them by
     * reflection, and an absent JSON key leaves the value null.
     */
    @SerializedName("hash")
    private var hash: String? = null

    @SerializedName("source")
    private var source: String? = null

    @SerializedName("destination")
    private var destination: String? = null

    @SerializedName("value")
    private var value: String? = null

    @SerializedName("fwd_fee")
    private var fwdFee: String? = null

    @SerializedName("ihr_fee")
    private var ihrFee: String? = null

    @SerializedName("created_lt")
    private var createdLt: String? = null

    @SerializedName("created_at")
    private var createdAt: String? = null

    @SerializedName("opcode")
    private var opcode: String? = null

    /**
     * The three flags are nullable Boolean, so a missing key reads as null, which is distinct from
     * false.
     */
    @SerializedName("ihr_disabled")
    private var ihrDisabled: Boolean? = null

    @SerializedName("bounce")
    private var bounce: Boolean? = null

    @SerializedName("bounced")
    private var bounced: Boolean? = null

    @SerializedName("import_fee")
    private var importFee: String? = null

    @SerializedName("message_content")
    private var messageContent: MessageContent? = null

    @SerializedName("init_state")
    private var initState: InitState? = null

    /**
     * Equality needs all fifteen fields to match, including the nested message content and initial
     * state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InMessage) return false

        if (hash != other.hash) return false
        if (source != other.source) return false
        if (destination != other.destination) return false
        if (value != other.value) return false
        if (fwdFee != other.fwdFee) return false
        if (ihrFee != other.ihrFee) return false
        if (createdLt != other.createdLt) return false
        if (createdAt != other.createdAt) return false
        if (opcode != other.opcode) return false
        if (ihrDisabled != other.ihrDisabled) return false
        if (bounce != other.bounce) return false
        if (bounced != other.bounced) return false
        if (importFee != other.importFee) return false
        if (messageContent != other.messageContent) return false
        if (initState != other.initState) return false

        return true
    }

    /**
     * Hashes the same fields in the same order as equals, with multiplier 31; nulls add 0, so an
     * object with every field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = hash?.hashCode() ?: 0
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + (destination?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (fwdFee?.hashCode() ?: 0)
        result = 31 * result + (ihrFee?.hashCode() ?: 0)
        result = 31 * result + (createdLt?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (opcode?.hashCode() ?: 0)
        result = 31 * result + (ihrDisabled?.hashCode() ?: 0)
        result = 31 * result + (bounce?.hashCode() ?: 0)
        result = 31 * result + (bounced?.hashCode() ?: 0)
        result = 31 * result + (importFee?.hashCode() ?: 0)
        result = 31 * result + (messageContent?.hashCode() ?: 0)
        result = 31 * result + (initState?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InMessage(hash=$hash, source=$source, destination=$destination, value=$value, fwdFee=$fwdFee, ihrFee=$ihrFee, createdLt=$createdLt, createdAt=$createdAt, opcode=$opcode, ihrDisabled=$ihrDisabled, bounce=$bounce, bounced=$bounced, importFee=$importFee, messageContent=$messageContent, initState=$initState)"
    }

    /**
     * Returns the raw destination address string, or null when the JSON had none.
     */
    fun getDestination(): String? {
        return destination
    }

    fun getSource(): String? {
        return source
    }

    fun getValue(): String? {
        return value
    }
}
