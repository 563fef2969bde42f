/*
 * Saves and reads crypto operation presets for the wallet of the first stored credential. Saving
 * takes one snapshot of the credentials and runs SavePresetFunction through scheduleCompletable.
 * Observing builds a Flowable from observeCredentials. It passes through FirstCredentialSelector,
 * OperationPresetLookup, PresetDataMapper and ListResultWrapper in that order, ending as an
 * OptionalValue of the first preset.
 */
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

    override fun savePreset(data: CryptoOperationPreset): io.reactivex.rxjava3.core.Completable {
        // An empty credentials list fails the save with NoSuchElementException from
        // firstCredential.
        val credential = credentialDao.observeCredentials().firstOrError().map(FirstItemOrAmount.firstCredential)
        return scheduleCompletable(credential.flatMapCompletable(SavePresetFunction(4, this, data)))
    }

    override fun observePresets(operationType: CryptoOperationPreset.OperationType): io.reactivex.rxjava3.core.Flowable<common.OptionalValue<Any?>> {
        return scheduleFlowable(
            credentialDao.observeCredentials()
                .o(FirstCredentialSelector.instance)
                .k(OperationPresetLookup(this, operationType))
                .o(PresetDataMapper(this))
                .o(ListResultWrapper.instance)
        )
    }
}
