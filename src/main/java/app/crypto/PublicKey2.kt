package app.crypto

/** A Solana account address; the same as PublicKey, under the name the transaction builder uses. */
typealias PublicKey2 = PublicKey
