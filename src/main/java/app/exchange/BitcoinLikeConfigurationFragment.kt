package app.exchange

import android.os.Bundle
import android.view.View
import base.BaseFragment
import app.databinding.DialogBitcoinLikeConfigurationBinding
import app.events.EventListener
import state.StateKey
import extensions.FragmentExtensions
import io.noone.androidwallet.R
import javax.inject.Inject

class BitcoinLikeConfigurationFragment :
    BaseFragment<DialogBitcoinLikeConfigurationBinding, BitcoinLikeConfigurationPm>(R.layout.dialog_bitcoin_like_configuration) {
    
    companion object {
        val registry = StateKey<EventListener>()
    }
    
    @Inject
    lateinit var bitcoinLikeConfigurationPm: BitcoinLikeConfigurationPm
    
    override val bindingInflater: (View) -> DialogBitcoinLikeConfigurationBinding
        get() = DialogBitcoinLikeConfigurationBinding::bind
    
    override fun getTheme(): Int = R.style.AppTheme_BottomSheetWithCoordinatorLayoutDialog
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        binding.closeButton.setOnClickListener(ExchangeClickListener(this, 0))
    }
    
    override fun M(presenter: BitcoinLikeConfigurationPm) {
        presenter.let { pm ->
            Qp.b_2.b(FragmentExtensions.clicks(binding.confirmButton), pm.primaryEvents)
            // Every switch change is forwarded to the presenter as an intent.
            binding.configurationSwitch.setOnCheckedChangeListener { _, isChecked ->
                pm.intent(isChecked)
            }
            // setChecked fires the listener above when the state changes, so availability updates
            // also reach pm.intent.
            Qp.k_2.a(pm.availability, binding.configurationSwitch::setChecked)
            // Kind 0 dismisses this dialog on each event.
            Qp.d_2.a(pm.eventSubject, ExchangeFunction(this, 0))
        }
    }
    
    override fun h(): BitcoinLikeConfigurationPm = bitcoinLikeConfigurationPm
    
    override fun attachToRegistry() {
        // The callback needs the wallet id argument, and onEvent runs only if attach returns
        // non-null.
        registry.attach(this, ExchangeCallback(this, 0))?.onEvent(this)
    }
    
    override fun onDestroy() {
        // Detach runs before super.onDestroy, pairing with attachToRegistry.
        registry.detach(this)
        super.onDestroy()
    }
}
