package address

/** Which of a wallet's addresses a listing keeps. */
class AddressFilter
