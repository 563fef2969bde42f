package app.wallet.ui2

import android.os.Bundle
import android.view.View
import app.base.ScreenFragment
import app.ui.binding2.RecyclerBinding
import app.lambdas.fragments.ComponentFactory
import io.noone.androidwallet.App
import io.noone.androidwallet.R

class WalletFragment : ScreenFragment() {

    override fun injectDependencies() {
        // The component is keyed by this fragment and released in onDestroy. If getOrCreate
        // returns null, nothing is injected.
        val component = App.components.getOrCreate(this, ComponentFactory(2))
        component?.inject(this)
    }

    override fun onDestroy() {
        App.components.release(this)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the binding is null or is not a RecyclerBinding.
        val binding = viewBinding!! as RecyclerBinding

        binding.title.text = requireContext().getString(R.string.wallets_title)
    }
}
