package mf

/** The kinds of rows of the wallet picker: a wallet or asset, a total balance, a full-screen title. */
enum class RvModelType {
    CRYPTO,
    BALANCE,
    FULLSCREEN_TITLE
}
