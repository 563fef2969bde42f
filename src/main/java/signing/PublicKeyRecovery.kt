package signing

/** The signer recovery of Ethereum transactions, under the name the verifier imports. */
typealias PublicKeyRecovery = app.crypto.PublicKeyRecovery
