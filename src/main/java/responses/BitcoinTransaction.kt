package responses

/** A Bitcoin transaction as the server's proxy gives it; no caller reads its fields yet, so it declares none. */
class BitcoinTransaction
