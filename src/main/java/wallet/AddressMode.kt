package wallet

/** Whether a wallet keeps one receiving address or derives a new one for each receipt. */
enum class AddressMode {
    SINGLE_ADDRESS,
    MULTI_ADDRESS
}
