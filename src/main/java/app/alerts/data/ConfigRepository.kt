package app.alerts.data

/**
 * The wallet's settings on the config server, read and written through [configApiService]; the
 * calls themselves are fetchConfigCoroutine, sendConfigCoroutine and ConfigSendMapper.
 */
class ConfigRepository internal constructor(internal val configApiService: app.wallet.api.WalletApi)
