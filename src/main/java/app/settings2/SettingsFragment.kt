/*
 * Renders the settings screen as a list backed by SettingsAdapter, with dividers and nested
 * scrolling turned off. It sets a click listener on the content view and routes two view model
 * LiveData streams into handlers.
 */
package app.settings2

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.SettingsClickListener
import app.settings.account.SettingsAdapter
import app.settings.account.SettingsDividerDecoration
import app.ui.binding.BaseFragment
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenSettingsBinding
import io.noone.androidwallet.ui.settings.BaseSettingsViewModel

open class SettingsFragment : BaseFragment<BaseSettingsViewModel, ScreenSettingsBinding>(BaseSettingsViewModel::class)
{

    private val adapter = SettingsAdapter(this)
    private val footerLazy by lazy { binding.root }

    override val bindingFactory: (View) -> ScreenSettingsBinding = ScreenSettingsBinding::bind

    override val layoutId = R.layout.screen_settings

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.addItemDecoration(SettingsDividerDecoration(requireContext()))
        binding.list.adapter = adapter
        binding.list.isNestedScrollingEnabled = false
        binding.content.setOnClickListener(SettingsClickListener(this))

        // Binding to viewLifecycleOwner removes the observers when the view is destroyed, so they
        // don't pile up when the view is re-created.
        viewModel.settingsItems.observe(viewLifecycleOwner, StateEffectHandler(this))
        // observeWalletIdSuspend also writes the credential id into errorMessage, so
        // SendingStateHandler receives that value as well.
        viewModel.errorMessage.observe(viewLifecycleOwner, SendingStateHandler(this))
    }
}
