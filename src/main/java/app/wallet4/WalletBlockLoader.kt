package app.wallet4

// Function для загрузки блоков и создания промежуточного WalletInfo
class WalletBlockLoader(
    private val repository: WalletRepository,
) : io.reactivex.rxjava3.functions.Function<WalletRepository.WalletInfo, Any> {
    override fun apply(t: WalletRepository.WalletInfo): Any {
        // Each block value is combined with this info through BlockUpdateMapper.
        return repository.client.getBlocks()
            .i(BlockUpdateMapper(t))
    }
}
