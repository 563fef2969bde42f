package requests

/** A transaction of the wallet as it is reported to the server; no caller reads its fields yet, so it declares none. */
class WalletTransactionRequest
