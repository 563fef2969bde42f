/*
 * Maps an input according to kind. Kind 0 takes a wallet and zips its asset lookup with analytics
 * parameters, and ActionResolver picks the screen event. Any other kind validates an address
 * string against the wallet's asset through the address API. first and second change meaning with
 * kind and are cast without checks, so a mismatched pairing throws ClassCastException.
 */
package app.assetdetail

import wallet.Wallet
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * 지갑 관련 Mapper
 *
 * kind 0: 지갑의 자산과 분석 정보를 조회하여 화면 이벤트로 변환한다.
 * 그 외: 입력된 주소를 지갑의 자산 기준으로 조회한다.
 */
class WalletAddressMapper(val kind: Int, val first: Any, val second: Any) : Function<Any, Any> {

    @Throws(Exception::class)
    override fun apply(input: Any): Any {
        when (kind) {
            0 -> {
                val wallet = input as Wallet
                val viewModel = first as AssetDetailViewModel
                val asset = viewModel.assetRepository.getAsset(wallet.assetId).toSingle()
                val assetId = wallet.assetId
                return Single.zip(asset, viewModel.analyticsParamsProvider.get(assetId),
                        ActionResolver(second as ActionKind, viewModel, wallet))
            }
            else -> {
                val address = input as String
                val addressRepository = (first as AssetAddressService).addressRepository
                val assetId = (second as Wallet).assetId
                return addressRepository.api.validate(assetId, address).observeOnIoSingle()
            }
        }
    }
}
