package network

import app.fiat.FiatCurrencyGateway
import app.repository2.ProfileRepository
import domain.LimitsUseCase

/** Provides the limit creation graph's [LimitsUseCase]: the limit goes through the profile to the config server. */
class NetworkModule {
    fun provideLimitsUseCase(profileRepository: ProfileRepository, fiatCurrencyGateway: FiatCurrencyGateway): LimitsUseCase =
        LimitsUseCase(profileRepository, fiatCurrencyGateway)
}
