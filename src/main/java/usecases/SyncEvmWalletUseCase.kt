package usecases

import app.alerts.data.AssetsGateway

/** Gives the statistics the assets stored on the device, through [repository]. */
class SyncEvmWalletUseCase(val repository: AssetsGateway)
