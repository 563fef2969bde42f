package flow

import android.content.SharedPreferences
import app.resources.ResourceProvider
import data.UserRepository
import metrics.Analytics
import sign.SignUseCase
import wallets.WalletsRepository

/** What the main screen's flows run on, as MainActivity gathers it for the main presenter. */
class FlowUseCase(
    val flowRepository: FlowRepository,
    val signUseCase: SignUseCase,
    val userRepository: UserRepository,
    val walletRepository: WalletsRepository,
    val preferences: SharedPreferences,
    val analytics: Analytics,
    val resourceProvider: ResourceProvider
)
