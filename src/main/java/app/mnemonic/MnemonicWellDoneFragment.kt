package app.mnemonic

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.swap.ClickHandler
import app.ui.effects.ViewUtils
import base.BaseFragment
import com.google.android.material.button.MaterialButton
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.DialogMnemonicWellDoneBinding
import javax.inject.Inject
import presentation.Presenter
import views.ViewFinder

class MnemonicWellDoneFragment : BaseFragment(R.layout.dialog_mnemonic_well_done) {

    @Inject
    lateinit var mnemonicWellDonePm: MnemonicWellDonePresenter

    override fun getTheme(): Int = R.style.Theme_Trongrid_Dialog

    override val binder: (View) -> DialogMnemonicWellDoneBinding
        get() = MnemonicWellDoneBinder

    override val presenter: Presenter
        get() = mnemonicWellDonePm

    override fun inject() {
        // A null result from register skips injection, leaving the lateinit presenter unset.
        App.injectorRegistry.register(this, MnemonicWellDoneInjectorFactory())?.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val c = requireContext()
        val b = binding!! as DialogMnemonicWellDoneBinding
        // Title and message both take the theme's primary text colour, resolved from the current
        // context.
        val c2 = ViewUtils.themeColor(c, android.R.attr.textColorPrimary)
        b.messageText.setTextColor(c2)
        val c3 = ViewUtils.themeColor(c, android.R.attr.textColorPrimary)
        b.titleText.setTextColor(c3)
    }

    override fun bindPresenter(presenter: Presenter) {
        // The cast fails fast if a presenter of another type is bound.
        presenter as MnemonicWellDonePresenter
        val b = binding!! as DialogMnemonicWellDoneBinding
        val c = ClickHandler(this, 2)
        b.doneButton.setOnClickListener(c)
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so the registry drops this fragment's injector.
        App.injectorRegistry.unregister(this)
        super.onDestroy()
    }

    object MnemonicWellDoneBinder : (View) -> DialogMnemonicWellDoneBinding {

        override fun invoke(v: View): DialogMnemonicWellDoneBinding {
            // Each required child is looked up in turn; the id of the first missing one is reported
            var id = 2131361979
            val button = ViewFinder.find(2131361979, v) as MaterialButton?
            if (button != null) {
                id = 2131362442
                if ((ViewFinder.find(2131362442, v) as ImageView?) != null) {
                    id = 2131363091
                    val titleText = ViewFinder.find(2131363091, v) as TextView?
                    if (titleText != null) {
                        id = 2131363154
                        val messageText = ViewFinder.find(2131363154, v) as TextView?
                        if (messageText != null) {
                            // Reached only when all four lookups succeed. The root must be a
                            // ConstraintLayout or this cast throws.
                            return DialogMnemonicWellDoneBinding(v as ConstraintLayout, button, titleText, messageText)
                        }
                    }
                }
            }
            // getResourceName throws its own NotFoundException if id is not a known resource.
            val resourceName = v.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
