package responses

/** A Bitcoin fee level as the server's proxy lists it; no caller reads its fields yet, so it declares none. */
class BitcoinFee
