/*
 * Shows a dialog with backup and skip buttons and a confirmation row holding a checkbox, wired to
 * an injected TalreLixPresenter. inject fills the presenter from a SkipBackupComponent kept in
 * dependencyRegistry, and providePresenter hands it to BaseDialog. bindPresenter forwards clicks
 * and checkbox changes to the presenter and reflects its enabled state and dismiss requests back
 * onto the views. BindingInflater turns the inflated layout into DialogTalreLixBinding.
 */
package app.talrelix

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.R
import app.buy2.ComponentFactory
import app.ui.binding2.DialogTalreLixBinding
import base.BaseDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import component.SkipBackupComponent
import extensions.FragmentExtensions
import javax.inject.Inject
import pm.CommandStreams
import pm.EventFlowFactory
import pm.ReplayStreams
import state.StateKey

class TalreLixDialog : BaseDialog<TalreLixPresenter, DialogTalreLixBinding>(R.layout.dialog_skip_backup) {
  companion object {
    val dependencyRegistry = StateKey<SkipBackupComponent>()
  }

  @Inject
  lateinit var talreLixPm: TalreLixPresenter

  override val bindingInflater: Function1<View, DialogTalreLixBinding> = BindingInflater

  override fun inject() {
    // The component is created once per key and released in onDestroy. This must run before
    // providePresenter, because talreLixPm is lateinit.
    dependencyRegistry.getOrCreate(this, ComponentFactory(1))?.inject(this)
  }

  override fun providePresenter(): TalreLixPresenter = talreLixPm

  /**
   * binding!! assumes the view is already inflated when this runs; otherwise it throws
   * NullPointerException.
   */
  override fun bindPresenter(presenter: TalreLixPresenter) {
    EventFlowFactory.bind(FragmentExtensions.clicks(binding!!.btnBackup), presenter.primaryLabelSource)
    EventFlowFactory.bind(FragmentExtensions.clicks(binding!!.btnSkip), presenter.secondaryLabelSource)
    // The checkbox is toggled first so that the value sent is the new state. Tapping an unchecked
    // row sends true, the presenter sets buttonEnabled to true, and the skip button becomes
    // enabled.
    binding!!.layoutChecked.setOnClickListener { binding!!.inputId.toggle(); presenter.enabledSource.accept(binding!!.inputId.isChecked) }
    val skipButton = binding!!.btnSkip
    // buttonEnabled starts as false in the presenter, so the skip button stays disabled until the
    // box is checked.
    ReplayStreams.bind(
      presenter.buttonEnabled,
      skipButton::setEnabled,
    )
    CommandStreams.bind(presenter.dismissRequests) { dismiss() }
  }

  override fun onDestroy() {
    dependencyRegistry.release(this)
    super.onDestroy()
  }

  object BindingInflater : Function1<View, DialogTalreLixBinding> {
    override fun invoke(view: View): DialogTalreLixBinding {
      // i always holds the ID currently being looked up, so when a lookup returns null the
      // exception names that view. For example, a layout without btnSkip fails with the resource
      // name of R.id.btnSkip.
      var i = R.id.btnBackup
      val bButton = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.btnBackup) as MaterialButton?

      if (bButton != null) {
        i = R.id.btnSkip
        val cButton = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.btnSkip) as MaterialButton?

        if (cButton != null) {
          i = R.id.inputId
          val checkBox = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.inputId) as MaterialCheckBox?

          if (checkBox != null) {
            i = R.id.layoutChecked
            val layoutChecked = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.layoutChecked) as ConstraintLayout?

            if (layoutChecked != null) {
              i = R.id.llButtons
              // llButtons, text3 and textTitle are only required to exist; the binding receives
              // the root and the first four views.
              val llButtons = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.llButtons) as ImageView?

              if (llButtons != null) {
                i = R.id.text3
                val text3 = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.text3) as TextView?

                if (text3 != null) {
                  i = R.id.textTitle
                  val textTitle = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.textTitle) as TextView?

                  if (textTitle != null) {
                    // Casting the root to ConstraintLayout throws ClassCastException if the layout
                    // root is another type.
                    return DialogTalreLixBinding(
                      view as ConstraintLayout,
                      bButton,
                      cButton,
                      checkBox,
                      layoutChecked,
                    )
                  }
                }
              }
            }
          }
        }
      }

      val name =
        view.resources.getResourceName(i)
      throw NullPointerException("Missing required view with ID: ".plus(name))
    }
  }

  object Factory {
    @JvmStatic
    fun newInstance(): TalreLixDialog {
      return TalreLixDialog()
    }
  }
}
