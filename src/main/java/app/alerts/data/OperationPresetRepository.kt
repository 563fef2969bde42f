package app.alerts.data

import asset.CryptoOperationPresetGateway
import credentials.CredentialDao
import dao.CryptoOperationPresetDataDao
import mapper.GateDailyLimitsMapper
import preset.CryptoOperationPreset
import presetsave.SavePresetFunction
import rx.scheduleCompletable
import rx.scheduleFlowable

class OperationPresetRepository(
    val cryptoOperationPresetDataDao: CryptoOperationPresetDataDao,
    val gateDailyLimitsMapper: GateDailyLimitsMapper,
    val credentialDao: CredentialDao
) : CryptoOperationPresetGateway {

    override fun savePreset(data: CryptoOperationPreset): on.u_2 {
        // Uses the first stored credential, so saving fails when none is stored.
        val credential = pn.l_2(credentialDao.observeCredentials()).i(FirstItemOrAmount.firstCredential)
        return scheduleCompletable(tn.l_2(credential, SavePresetFunction(4, this, data)))
    }

    override fun observePresets(operationType: CryptoOperationPreset.OperationType): pn.G_2 {
        // Re-emits on every credential change: first credential, its presets of this type, mapped,
        // then only the first preset, or null when there is none.
        return scheduleFlowable(
            credentialDao.observeCredentials()
                .o(FirstCredentialSelector.instance)
                .k(OperationPresetLookup(this, operationType))
                .o(PresetDataMapper(this))
                .o(ListResultWrapper.instance)
        )
    }
}
