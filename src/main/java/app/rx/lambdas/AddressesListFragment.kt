package app.rx.lambdas

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.address.AddressAdapter
import app.transaction.details.ActionTypeHandler
import base.BaseFragment2
import app.util.LazyFactory
import views.ViewLookup
import app.ui.binding2.FormBinding
import app.ui.effects.ViewUtils
import app.ui.include.IncludeBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding4.view.clicks
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import me.dmdev.rxpm.bindTo
import me.dmdev.rxpm.passTo
import me.dmdev.rxpm.widget.bindTo

class AddressesListFragment : BaseFragment2<AddressesListPresenter, FormBinding>(R.layout.fragment_addresses_list) {

    lateinit var addressesListPm: AddressesListPresenter

    /**
     * Built on first access, so it exists before onBindPresentationModel attaches it to the
     * RecyclerView.
     */
    val addressesAdapter: AddressAdapter by LazyFactory.create { AddressAdapter(::copyAddress) }

    @Suppress("UNCHECKED_CAST")
    override fun onBindPresentationModel(pm: AddressesListPresenter) {
        pm.title bindTo (TextSetter(binding!!.header.titleText) as (CharSequence) -> Unit)

        // Setup adapter
        val layoutManager = LinearLayoutManager(requireContext())
        binding!!.addressesRecyclerView.layoutManager = layoutManager
        binding!!.addressesRecyclerView.adapter = addressesAdapter

        // Click bindings
        binding!!.header.backButton.clicks() bindTo pm.backClicks
        binding!!.incomingAddressesRb.clicks() bindTo pm.incomingClicks
        binding!!.outgoingAddressesRb.clicks() bindTo pm.outgoingClicks
        binding!!.copyButton.clicks() bindTo pm.copyButtonClicks

        pm.addressInput bindTo binding!!.btnSpecifyAddress

        // Every state update goes through AddressesListActions case 0, which toggles the radio
        // buttons and the list.
        pm.addressesState bindTo (AddressesListActions(this, 0) as (ActionTypeHandler) -> Unit)

        // This must run after the click bindings. Otherwise the initial click never reaches
        // pm.outgoingClicks, and outgoing would not start selected.
        binding!!.outgoingAddressesRb.performClick()
    }

    override fun provideViewBinder(): (View) -> FormBinding = AddressesListBinder

    override fun inject() {
        // The fragment cannot work without a wallet id, so a missing argument fails fast.
        val walletId = requireArguments().getString("walletId") ?: throw IllegalArgumentException("walletId is required")
        // If getOrCreate returns null, injection is skipped. addressesListPm then stays
        // uninitialized and providePresentationModel throws.
        App.components.getOrCreate(this, AddressesFactory(walletId, 0))?.inject(this)
    }

    override fun providePresentationModel(): AddressesListPresenter = addressesListPm

    /**
     * Releases the component kept for this fragment and hides the keyboard of any focused view
     * before the base teardown.
     */
    override fun onDestroy() {
        App.components.release(this)
        val currentFocus = activity?.currentFocus
        if (currentFocus != null) {
            ViewUtils.hideKeyboard(currentFocus)
        }
        super.onDestroy()
    }

    private fun copyAddress(address: String) {
        ViewUtils.copyToClipboard(requireContext(), address)
        // The pm is notified only after the clipboard write.
        address passTo addressesListPm.addressCopied
    }

    private object AddressesListBinder : (View) -> FormBinding {
        override fun invoke(view: View): FormBinding {
            // id always holds the view being looked up. When a lookup fails, the error names the
            // first missing view.
            var id = R.id.addressCopyButton
            val copyButton = ViewLookup.findView(R.id.addressCopyButton, view) as MaterialButton?
            if (copyButton != null) {
                id = R.id.btnSpecifyAddress
                val btnSpecifyAddress = ViewLookup.findView(R.id.btnSpecifyAddress, view) as TextInputEditText?
                if (btnSpecifyAddress != null) {
                    id = R.id.incomingAddressesRb
                    val incomingAddressesRb = ViewLookup.findView(R.id.incomingAddressesRb, view) as RadioButton?
                    if (incomingAddressesRb != null) {
                        id = R.id.outgoingAddressesRb
                        val outgoingAddressesRb = ViewLookup.findView(R.id.outgoingAddressesRb, view) as RadioButton?
                        if (outgoingAddressesRb != null) {
                            id = R.id.radioGroup
                            // radioGroup and addressField are only checked for presence and are
                            // not stored in the binding.
                            if (ViewLookup.findView(R.id.radioGroup, view) as RadioGroup? != null) {
                                id = R.id.addressesRecyclerView
                                val addressesRecyclerView = ViewLookup.findView(R.id.addressesRecyclerView, view) as RecyclerView?
                                if (addressesRecyclerView != null) {
                                    id = R.id.addressField
                                    if (ViewLookup.findView(R.id.addressField, view) as TextInputLayout? != null) {
                                        id = R.id.addressTV
                                        val addressTV = ViewLookup.findView(R.id.addressTV, view) as TextView?
                                        if (addressTV != null) {
                                            id = R.id.header
                                            val header = ViewLookup.findView(R.id.header, view)
                                            if (header != null) {
                                                val headerBinding = IncludeBinding.bind(header)
                                                // Throws ClassCastException if the layout root is
                                                // not a ConstraintLayout.
                                                return FormBinding(
                                                    view as ConstraintLayout,
                                                    copyButton,
                                                    btnSpecifyAddress,
                                                    incomingAddressesRb,
                                                    outgoingAddressesRb,
                                                    addressesRecyclerView,
                                                    addressTV,
                                                    headerBinding,
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // For example, if only addressTV is absent, id is still R.id.addressTV and the message
            // names it.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
    }
}
