/*
 * Routes one argument to one of four handlers chosen by kind, casting both owner and argument to
 * the types that handler expects. Kind 0 fires the close command and then sends the chosen coin as
 * navigation, the same steps as BrareNiaViewModel.itemClickAction. Kind 1 forwards an account
 * click, kind 2 submits a list to an adapter, and any other kind renders an error state on the
 * send form.
 */
package app.brarenia

import app.events2.ScreenEvent
import app.flow2.AccountItem
import app.flow2.AccountModel
import app.flow2.AddressSource
import app.list.ErrorState
import app.send2.SendFragment
import listscreen.ListScreenFragment
import models.MarketCoinModel
import navigation.ScreenSource
import presentation.BindingHelper
import presentation.Presenter
import base.BasePresenter

internal class BrareNiaCallbacks(private val owner: Any, private val kind: Int) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val i = p1 as MarketBrareNiaDataModel
                val vm = owner as BrareNiaViewModel
                BasePresenter.fire(vm.closeCommand)
                Presenter.accept(vm.navigationCommand, ScreenEvent.AssetBuilderSelected(ScreenSource.COIN_SELECTOR, MarketCoinModel.from(i.marketViewModel)))
            }
            1 -> {
                val iconItem = p1 as AccountItem
                BindingHelper.accept(((owner as AddressSource).presentationModel() as AccountModel).itemClicks, iconItem)
            }
            2 -> {
                // The cast only checks for a List, so element types are not checked here.
                val list = p1 as List<*>
                (owner as ListScreenFragment).adapter.submitItems(list)
            }
            else -> {
                val state = p1 as ErrorState
                (owner as SendFragment).binding!!.formView.render(state)
            }
        }
    }
}
