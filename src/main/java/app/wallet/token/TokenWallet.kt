package app.wallet.token

/** A token's wallet (TRC-20, SPL): its fee is paid in the parent chain's coin, not in the token. */
interface TokenWallet
