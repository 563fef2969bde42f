/*
 * Groups the fiat gateway, send config use case and settings store for injection together.
 */
package app.price.di

import app.fiat.FiatCurrencyGateway
import app.send.SendConfigUseCase
import settings.SettingsStore

class SendConfigDependencies(
    val fiatCurrencyGateway: FiatCurrencyGateway,
    val sendConfigUseCase: SendConfigUseCase,
    val syncManager: SettingsStore,
)
