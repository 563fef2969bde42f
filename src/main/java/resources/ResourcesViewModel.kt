/*
 * Presents one Tron account's energy and bandwidth as list items and turns memo and back clicks
 * into navigation messages. buildItems computes usage percentages and frozen amounts from the
 * account and pushes a new list into the items state. The memo label is loaded once from the
 * repository and shared by the memo click and the memo item.
 */
package resources

import base.BasePresenter
import formatting.formatAmount
import formatting.progressPercent
import io.noone.androidwallet.R
import app.list.ListItem
import navigation.ShowMemoMessage
import pm.action
import pm.state
import messages.MainMessage
import resources.ResourcesRepository
import resourcelist.MemoItem
import resourcelist.ResourceItem
import app.wallet.tron.Account

class ResourcesViewModel(
    val tronWallet: Account,
    val resourcesRepository: ResourcesRepository
) : BasePresenter() {

    /**
     * lazy loads the string on first use and reuses it for later clicks and item builds.
     */
    val memoLabel = lazy { resourcesRepository.getString(R.string.resources_memo_text) }

    // Each click sends the memo value as a navigation message.
    val memoClicks = action<Unit> {
        it.doOnNext {
            navigationMessages.accept(ShowMemoMessage(memoLabel.value))
        }
    }

    val items = state<List<ListItem>>()

    val backAction = action<Unit> { it.doOnNext { navigationMessages.accept(MainMessage.Back) } }

    override fun buildItems() {
        val energy = progressPercent(tronWallet.energyLimit, tronWallet.energy)
        val bandwidth = progressPercent(tronWallet.bandwidthLimit, tronWallet.bandwidth)

        val decimals = tronWallet.decimals
        // Frozen amounts are scaled by -decimals, so 1500000 with 6 decimals becomes 1.5 before
        // formatting. trxBalance is shown on the bandwidth item and trxCostEnergy on the energy
        // item.
        val trxBalance = formatAmount(tronWallet.frozenForBandwidth.toBigDecimal().scaleByPowerOfTen(-decimals), 0, 7)
        val trxCostEnergy = formatAmount(tronWallet.frozenForEnergy.toBigDecimal().scaleByPowerOfTen(-decimals), 0, 7)

        val list = listOf<ListItem>(
            ResourceItem(
                resourcesRepository.getString(R.string.resources_energy_title),
                tronWallet.energy.toString(),
                tronWallet.energyLimit.toString(),
                energy,
                String.format(
                    resourcesRepository.getString(R.string.resources_balance_format),
                    trxCostEnergy,
                    tronWallet.symbol
                )
            ),
            ResourceItem(
                resourcesRepository.getString(R.string.resources_bandwidth_title),
                tronWallet.bandwidth.toString(),
                tronWallet.bandwidthLimit.toString(),
                bandwidth,
                String.format(
                    resourcesRepository.getString(R.string.resources_balance_format),
                    trxBalance,
                    tronWallet.symbol
                )
            ),
            MemoItem(memoLabel.value.isNotEmpty())
        )

        items.accept(list)
    }
}
