/*
 * Maps token entries into a selectable list model under the resources' title and supplies the
 * other ModelPresenter hooks as separate callables. Each callable is built from a fixed integer
 * and either this presenter or, for lookup and search, the receiving list. Unlike asset rows, each
 * token row carries the token description in the slot where the wallet list puts its formatted
 * ticker and network line. The nested objects adapt Holder and Resource values through map.
 */
package app.balances

import consumers.TokenClickHandler
import consumers.TokenErrorMapper
import consumers.TokenIdentifierMatcher
import entries.TokenEntry
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import listmodels.ItemUiModel
import listmodels.ListUiModel
import listresources.ListResources
import progress.ProgressState
import selectionbase.ModelPresenter
import state.Holder
import result.Resource
import tokenactions.TokenCloseAction
import tokendata.TokenDataSource
import tokenfilter.TokenSearchFilter
import tokenids.TokenIdExtractor
import tokenplaceholders.TokenPlaceholderFactory
import tokensource.TokenSelectedIdSource

class TokenListPresenter(
    val query: String,
    val source: ProgressState,
    val mapper: ListResources
) : ModelPresenter<TokenEntry>() {

    override fun buildUiModel(data: List<TokenEntry>, selectedWalletId: Holder<String>): ListUiModel {
        val resources = mapper
        val items = data.map { entry ->
            val token = entry.token
            val id = token.id
            // The comparison is exact and case-sensitive: id "usdt" is selected only for holder
            // value "usdt", not for "USDT".
            val isSelected = selectedWalletId.value == id
            val name = token.name
            val iconUrl = token.iconUrl
            val description = token.description
            // The address, the fourth and ninth slots and the type stay null or empty, and iconUrl
            // fills both icon arguments.
            ItemUiModel(id, name, null, "", iconUrl, iconUrl, isSelected, description, null, false, null)
        }
        // Empty data still yields a model with the title and no rows.
        return ListUiModel(resources.title, "", items)
    }

    override fun closeAction(): () -> Unit = TokenCloseAction(this, 6)

    override fun errorMapper(): (Throwable) -> ListUiModel = TokenErrorMapper(this, 3)

    override fun List<TokenEntry>.findByIdentifier(): (String) -> Any = TokenIdentifierMatcher(this, 6)

    override fun selectedIdSource(): () -> Single<Holder<String>> = TokenSelectedIdSource(this, 2)

    override fun dataSource(): () -> Flowable<Resource<List<TokenEntry>>> = TokenDataSource(this, 3)

    override fun placeholder(): () -> ListUiModel = TokenPlaceholderFactory(this, 2)

    override fun clickHandler(): (TokenEntry) -> Unit = TokenClickHandler(this, 7)

    override fun List<TokenEntry>.searchFilter(): (String) -> Any = TokenSearchFilter(this, 8)

    object TokenModelMapper : Function<Holder<String>, Any> {
        override fun apply(model: Holder<String>): Any = model.map(
            TokenIdExtractor(1)
        )
    }

    object TokenAssetsMapper : Function<Resource<Any>, Any> {
        override fun apply(p1: Resource<Any>): Any = p1.map(
            TokenListExtractor(0)
        )
    }
}
