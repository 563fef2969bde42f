package app.entities

/** An address of a wallet, as the wallet contract hands it out. */
class AddressEntity
