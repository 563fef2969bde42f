package welderia.model

/** A Litecoin transaction as the server's LTC proxy gives it; no caller reads its fields yet, so it declares none. */
class LtcTransaction
