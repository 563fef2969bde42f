package app.entities

/** A wallet as the wallet contract's calls take it. */
class WalletEntity
