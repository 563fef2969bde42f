/*
 * Shows a dialog with an asset's balance, where the asset id comes from the fragment arguments and
 * goes to BalancePresenterFactory, which the shared presenters key uses to supply this fragment's
 * entry. bindPresenter ties the presenter's state observable to ViewCallback variant 1 so each new
 * state updates the view. The close button dismisses the dialog, and onDestroy releases the entry.
 * Create it through newInstance, because requireArguments throws when no arguments were set.
 */
package app.balance

import android.os.Bundle
import android.view.View
import callbacks2.ResultCallback
import callbacks.ViewCallback
import state.StateKey
import io.noone.androidwallet.databinding.DialogBalanceBinding
import javax.inject.Inject
import presentation.Observables
import presentation.Presenter
import ui.BaseFragment

class BalanceDialogFragment : BaseFragment<DialogBalanceBinding>(2131558455) {

  @Inject
  lateinit var balancePm: BalancePresenter

  override fun initPresenter() {
    // If the key is missing or holds null, the id is "FF", so the factory never gets null from
    // here.
    val assetId = requireArguments().getString(bundleAssetId, "FF")
    presenters.obtain(this, BalancePresenterFactory(this, assetId))?.onResult(this)
  }

  override fun bindPresenter(presenter: Presenter) {
    Observables.bind((presenter as BalancePresenter).state, ViewCallback(this, 1))
  }

  override fun providePresenter() = balancePm

  companion object Factory {

    private const val bundleAssetId = "assetId"
    @JvmField
    val presenters = StateKey<ResultCallback>()
    fun newInstance(assetId: String?) = BalanceDialogFragment().apply {
      arguments = Bundle().apply { putString(bundleAssetId, assetId ?: "FF") }
    }
  }

  override fun getTheme() = 2132017499

  override fun onDestroy() {
    // Drops this fragment's entry from the shared key, which outlives any single dialog.
    presenters.release(this)
    super.onDestroy()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    binding.closeButton.setOnClickListener { dismiss() }
  }

  override fun bindingFactory(): (View) -> DialogBalanceBinding = DialogBalanceBinding::bind
}
