package wallet

import app.crypto.Ed25519KeyPair

/** The Ed25519 key pair of the TON wallet, the key its transfers are signed with. */
class WalletKeys(val keyPair: Ed25519KeyPair)
