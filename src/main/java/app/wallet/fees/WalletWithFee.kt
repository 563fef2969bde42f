package app.wallet.fees

/** A wallet that sends its whole balance (a paper wallet's sweep): only the fee is checked against the balance. */
interface WalletWithFee
