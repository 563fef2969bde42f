package currency

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import base.PresenterFragment
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenWalletCurrencyBinding

/** The fiat currency prices are shown in (see [CurrencyPm]); the wallet currency screen's layout. */
class CurrencyFragment : PresenterFragment<CurrencyPm, ScreenWalletCurrencyBinding>(R.layout.screen_wallet_currency) {

    override val bindingFactory: (View) -> ScreenWalletCurrencyBinding = ScreenWalletCurrencyBinding::bind

    override fun providePresentationModel(): CurrencyPm = CurrencyPm(App.appComponent.fiatCurrencyGatewayProvider.get())

    override fun onBindPresentationModel(pm: CurrencyPm) {
        val adapter = CurrencyAdapter { pm.currencySelected.accept(it) }
        binding.currenciesRv.layoutManager = LinearLayoutManager(requireContext())
        binding.currenciesRv.adapter = adapter
        binding.toolbar.titleTv.setText(R.string.wallet_currency)
        binding.toolbar.backIv.setOnClickListener { pm.backAction.accept(Unit) }
        binding.clearIv.setOnClickListener { pm.clearSearch.accept(Unit) }
        binding.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                pm.searchInput.accept(s?.toString().orEmpty())
            }
        })
        pm.untilUnbind(pm.searchText.subscribe { text ->
            if (binding.searchEt.text.toString() != text) binding.searchEt.setText(text)
        })
        pm.untilUnbind(pm.searchVisible.subscribe { binding.clearIv.visibility = if (it) View.VISIBLE else View.GONE })
        pm.untilUnbind(pm.currencies.subscribe { adapter.submitList(it) })
    }
}
