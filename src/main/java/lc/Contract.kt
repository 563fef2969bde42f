package lc

/** A contract a Tron transaction carries: its ContractType, its protobuf type URL and its encoding. */
interface Contract {
    val type: Int
    val typeUrl: String
    fun encode(): ByteArray
}
