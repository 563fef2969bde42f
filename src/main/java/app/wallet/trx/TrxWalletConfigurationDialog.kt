package app.wallet.trx

import android.os.Bundle
import android.view.View
import app.databinding.DialogBitcoinLikeConfigurationBinding
import app.ui.binding.BaseBottomSheet
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.ui.wallet_details.wallet_settings.tron.TronConfigurationViewModel

/**
 * Tron's configuration for the wallet "args_wallet_id": a switch for the Tron network; confirming
 * saves it and closes the dialog.
 * Its layout has the Bitcoin-like configuration's views (the same binding) with its own switch text.
 */
class TrxWalletConfigurationDialog :
    BaseBottomSheet<TronConfigurationViewModel, DialogBitcoinLikeConfigurationBinding>(TronConfigurationViewModel::class) {

    override val layoutId: Int = R.layout.dialog_tron_configuration
    override val bindingFactory: (View) -> DialogBitcoinLikeConfigurationBinding
        get() = DialogBitcoinLikeConfigurationBinding::bind

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.configurationSwitch.isChecked = viewModel.isEnabled.value == true
        binding.configurationSwitch.setOnCheckedChangeListener { _, checked -> viewModel.isEnabled.value = checked }
        binding.closeButton.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener {
            App.appComponent.tronSettings.setEnabled(viewModel.isEnabled.value == true)
            viewModel.events.setValue(Unit)
        }
        viewModel.events.observe(viewLifecycleOwner) { dismiss() }
    }
}
