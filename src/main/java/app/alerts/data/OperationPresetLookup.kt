/*
 * Queries the repository's preset DAO with the credential's wallet id and the fixed operation
 * type, passing the type by its enum name.
 */
package app.alerts.data

import entity.CredentialEntity
import preset.CryptoOperationPreset

class OperationPresetLookup(
    val repository: OperationPresetRepository,
    val assetType: CryptoOperationPreset.OperationType
) : io.reactivex.rxjava3.functions.Function<CredentialEntity, Any> {

    override fun apply(t: CredentialEntity): Any {
        return repository.cryptoOperationPresetDataDao.getPresetData(t.walletId, assetType.name)
    }
}
