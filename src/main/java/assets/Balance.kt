package assets

/** A balance as a chain gateway reports it for the state it observes. */
class Balance
