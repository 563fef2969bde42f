package app.address

/**
 * The address side of a chain gateway: [K] is what it keys addresses by, [A] the address it
 * hands out, [T] the address type and [D] the transaction it reports. Gateways extend it with
 * their own calls.
 */
interface AddressService<K, A, T, D>
