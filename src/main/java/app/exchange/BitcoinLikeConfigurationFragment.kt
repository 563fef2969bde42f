/*
 * Shows a bottom-sheet dialog and wires its presenter to a confirm button, a switch and a close
 * button. Injection goes through the shared registry key, which is attached when dependencies are
 * injected and detached in onDestroy, so the listener lasts only as long as the fragment.
 */
package app.exchange

import android.os.Bundle
import android.view.View
import base.BaseDialog
import presentation.bindTo
import presentation.observe
import presentation.observeEvents
import app.databinding.DialogBitcoinLikeConfigurationBinding
import app.events.EventListener
import state.StateKey
import extensions.FragmentExtensions
import io.noone.androidwallet.R
import javax.inject.Inject

class BitcoinLikeConfigurationFragment :
    BaseDialog<BitcoinLikeConfigurationPm, DialogBitcoinLikeConfigurationBinding>(R.layout.dialog_bitcoin_like_configuration) {
    
    companion object {
        /**
         * Shared by every instance of the fragment because it lives in the companion object.
         */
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
    
    override fun bindPresenter(presenter: BitcoinLikeConfigurationPm) {
        presenter.let { pm ->
            FragmentExtensions.clicks(binding.confirmButton) bindTo pm.primaryEvents
            // setChecked called from availability also fires this listener when the state changes,
            // so pm.intent gets values set by the presenter as well as user taps.
            binding.configurationSwitch.setOnCheckedChangeListener { _, isChecked ->
                pm.intent(isChecked)
            }
            pm.availability observe binding.configurationSwitch::setChecked
            pm.eventSubject observeEvents { dismiss() }
        }
    }
    
    override fun providePresenter(): BitcoinLikeConfigurationPm = bitcoinLikeConfigurationPm
    
    override fun injectDependencies() {
        // onEvent runs only when attach returns non-null.
        registry.attach(this, ConfigurationListenerFactory(this))?.onEvent(this)
    }
    
    override fun onDestroy() {
        registry.detach(this)
        super.onDestroy()
    }
}
