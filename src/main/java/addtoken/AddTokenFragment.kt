/*
 * Binds the add-token screen to its AddTokenPm. Back taps, the search text and row taps go into
 * the presenter's actions, and the presenter's rows are rendered into the list. Each text change
 * sends the whole current text, or an empty string for a null editable; the presenter drops
 * repeats and trims it.
 */
package addtoken

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import base.PresenterFragment
import home.renderWhileBound
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenAddTokenBinding
import walletslist.WalletRowAdapter

/** Add a token: search the tokens the user has no wallet for and open one's card to add it. */
class AddTokenFragment : PresenterFragment<AddTokenPm, ScreenAddTokenBinding>(R.layout.screen_add_token) {

    /**
     * Created with the fragment, before any presenter exists; the tap callback reads
     * presentationModel only when a row is tapped.
     */
    private val adapter = WalletRowAdapter { presentationModel.tokenClicks.accept(it) }

    /**
     * The presenter gets the assets table and the wallet repository from the app component, and
     * combines them to list tokens that have no wallet.
     */
    override fun providePresenter(): AddTokenPm {
        val component = App.appComponent
        return AddTokenPm(component.assetDaoProvider.get(), component.walletRepositoryProvider.get())
    }

    override fun bindingFactory(): (View) -> ScreenAddTokenBinding = ScreenAddTokenBinding::bind

    override fun bindPresenter(presenter: AddTokenPm) {
        binding.addTokenBack.setOnClickListener { presenter.backClicks.accept(Unit) }
        binding.addTokenList.layoutManager = LinearLayoutManager(requireContext())
        binding.addTokenList.adapter = adapter
        binding.addTokenSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                presenter.queryChanges.accept(s?.toString().orEmpty())
            }
        })
        // Each row list the presenter emits replaces the adapter's rows.
        presenter.renderWhileBound(presenter.rows) { adapter.submitList(it) }
    }
}
