package account

/** An address of an account, as a session codec lists it. */
class AccountAddress
