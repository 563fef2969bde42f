package app.wallet.api.response

/** The wallet's limit as the server returns it from wallets/{wallet_id}/limit; no caller reads its fields yet, so it declares none. */
class WalletLimitResponse
