/*
 * Shows the wallet currency list screen and binds its views to the WalletCurrencyPm presentation
 * model. The injected model reaches the base class through providePresentationModel.
 * onBindPresentationModel then connects the toolbar back clicks and clear-icon clicks to model
 * actions, and the search field to the model's input. It also feeds the model's filtered
 * currencies into a diffing delegate adapter. The dependency component is obtained in inject and
 * released in onDestroy.
 */
package wallet.currency

import adapters.DelegateInitializer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import base.BaseFragment2
import app.mnemonic.ComponentFactory
import com.jakewharton.rxbinding4.view.clicks
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ItemWalletCurrencyBinding
import io.noone.androidwallet.databinding.ScreenWalletCurrencyBinding
import javax.inject.Inject
import ui.hideKeyboard
import ui.visibleOrGone

/**
 * Wallet currency change.
 */
class WalletCurrencyFragment : BaseFragment2<WalletCurrencyPm, ScreenWalletCurrencyBinding>(
  R.layout.screen_wallet_currency
) {

  /**
   * Filled in by inject(); it must be set before providePresentationModel reads it.
   */
  @Inject
  lateinit var walletCurrencyPm : WalletCurrencyPm

  override fun bindingFactory() : (View) -> ScreenWalletCurrencyBinding = { view ->
    ScreenWalletCurrencyBinding.bind(view)
  }

  /**
   * Rows are compared by ItemDiffCallback on a background differ. The second lambda limits this
   * delegate to CurrencyItem entries, and each row inflates item_wallet_currency.
   */
  val adapter = AsyncListDifferDelegationAdapter<CurrencyItem>(
    AsyncDifferConfig.Builder(ItemDiffCallback()).build(),
    f7.b_2(
      { inflater: LayoutInflater, parent: ViewGroup ->
        val root = inflater.inflate(R.layout.item_wallet_currency, parent, false)
        val icon = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.iconIv) as ImageView?
        val name = if (icon != null) androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.nameTv) as TextView? else null
        // A missing view throws with its resource name. nameTv is looked up only once iconIv is
        // found, so a missing icon is always the one reported.
        if (icon == null || name == null) {
          val missingId = if (icon == null) R.id.iconIv else R.id.nameTv
          throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
        }
        // The inflated root is cast to ConstraintLayout, so the item layout's root must be one.
        ItemWalletCurrencyBinding(icon, name, root as ConstraintLayout)
      },
      { item: Any, _: List<Any>, _: Int -> item is CurrencyItem },
      DelegateInitializer(this, 2),
      { parent: ViewGroup -> LayoutInflater.from(parent.context) }
    )
  )

  override fun providePresentationModel(): WalletCurrencyPm = walletCurrencyPm

  override fun onBindPresentationModel(presenter: WalletCurrencyPm) {
    // The adapter is attached before the currencies stream is connected to adapter::setItems
    // below.
    binding.currenciesRv.layoutManager = LinearLayoutManager(requireContext())
    binding.currenciesRv.adapter = adapter
    binding.toolbar.titleTv.setText(R.string.wallet_currency)
    Qp.b_2.b(binding.toolbar.backIv.clicks(), presenter.backAction)
    Qp.b_2.b(binding.clearIv.clicks(), presenter.clearSearch)

    Vp.d_2.a(presenter.searchInput, binding.searchEt)
    // The clear icon is shown only while searchVisible is true, that is, while the search text is
    // non-empty.
    Qp.k_2.a(presenter.searchVisible, binding.clearIv::visibleOrGone)
    Qp.d_2.a(presenter.currencies, adapter::setItems)
  }

  /**
   * Releases this fragment's component and hides the keyboard for any focused view before the base
   * teardown.
   */
  override fun onDestroy() {
    App.componentManager.release(this)
    activity?.currentFocus?.let {
      hideKeyboard(it)
    }
    super.onDestroy()
  }

  override fun inject() {
    // getOrCreate may return null. In that case no injection happens and walletCurrencyPm stays
    // unset.
    App.componentManager.getOrCreate(this, ComponentFactory(1))?.inject(this)
  }
}
