/*
 * Converts stored preset rows into CryptoOperationPreset models. It copies the target price and
 * prepared amounts as they are and resolves the operation type from the stored name.
 */
package app.alerts.data

import entity.PresetDataEntity
import preset.CryptoOperationPreset

class PresetDataMapper(
    val repository: OperationPresetRepository
) : io.reactivex.rxjava3.functions.Function<List<PresetDataEntity>, List<CryptoOperationPreset>> {

    override fun apply(t: List<PresetDataEntity>): List<CryptoOperationPreset> {
        return t.map { data ->
            CryptoOperationPreset(
                assetType = CryptoOperationPreset.OperationType.byName[data.name]
                    ?: CryptoOperationPreset.OperationType.UNKNOWN,
                targetPrice = data.targetPrice,
                preparedBalanceAmount = data.preparedBalanceAmount,
                preparedBalanceFiatAmount = data.preparedBalanceFiatAmount,
                preparedGasCoverage = data.preparedGasCoverage
            )
        }
    }
}
