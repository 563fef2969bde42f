/*
 * Hosts the onboarding screen: its view is bound into a layout binding, and clicks on the main
 * button and on the included layout's button are passed to the presenter. Arguments arrive as a
 * parcelable Args under the "ARGS" key, which newInstance writes and initArgs reads back. initArgs
 * then asks the shared argsRegistry, keyed by this fragment, for an injector, and onDestroy
 * releases that entry.
 */
package wallet.onboarding

import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import base.BaseFragment2
import com.google.android.material.button.MaterialButton
import com.loopeer.shadow.ShadowView
import state.StateKey
import databinding.WalletPaperScreenOnboardingBinding
import extensions.FragmentExtensions
import factories.ComponentFactory
import widgets.IncludeBinding
import app.parser.di.ParserBinding as ArgsBinder
import presentation.BindingHelper
import app.ui.effects.ViewUtils
import views.ViewLookup

class OnboardingFragment : BaseFragment2<OnboardingPresenter, WalletPaperScreenOnboardingBinding>(2131558881) {

    /**
     * Lateinit, so it must be assigned before providePresenter is read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var wpOnboardingPm: OnboardingPresenter

    override val bindingFactory: (View) -> WalletPaperScreenOnboardingBinding
        get() = OnboardingFragment.OnboardingBinder

    /**
     * Checks the required child views in a fixed order and builds the binding only when all of
     * them are found. Before each check, id is set to the view being checked, so a miss names that
     * view. For example, if the button is found but 2131362331 is not, the exception reports that
     * ID's resource name.
     */
    public object OnboardingBinder : Function1<View, WalletPaperScreenOnboardingBinding> {
        override fun invoke(view: View): WalletPaperScreenOnboardingBinding {
            var id = 2131362104
            val button = ViewLookup.findById(2131362104, view) as MaterialButton?
            if (button != null) {
                id = 2131362331
                if (ViewLookup.findById(2131362331, view) as ImageView? != null) {
                    id = 2131362418
                    if (ViewLookup.findById(2131362418, view) as ImageView? != null) {
                        id = 2131362726
                        if (ViewLookup.findById(2131362726, view) as ShadowView? != null) {
                            id = 2131363145
                            if (ViewLookup.findById(2131363145, view) as TextView? != null) {
                                id = 2131363154
                                if (ViewLookup.findById(2131363154, view) as TextView? != null) {
                                    id = 2131363248
                                    val include = ViewLookup.findById(2131363248, view)
                                    if (include != null) {
                                        val includeBinding = IncludeBinding.bind(include)
                                        // Only the root, the button and the include's binding are
                                        // kept; the other lookups just confirm that those views
                                        // exist.
                                        return WalletPaperScreenOnboardingBinding(
                                            view as ConstraintLayout,
                                            button,
                                            includeBinding
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

    }

    /**
     * Main button clicks feed state, which runs ConfirmConsumer, and the include's button feeds
     * secondaryAction, which sends Back.
     */
    override fun bindState(state: OnboardingPresenter) {
        with(binding as WalletPaperScreenOnboardingBinding) {
            BindingHelper.bindTo(FragmentExtensions.clicks(button), state.state)
            BindingHelper.bindTo(FragmentExtensions.clicks(include.button), state.secondaryAction)
        }
    }

    override val providePresenter: OnboardingPresenter
        get() = wpOnboardingPm

    override fun initArgs() {
        // The class-typed getParcelable exists only from API 33, so older releases use the untyped
        // overload; both give null if the key is absent.
        val args = if (Build.VERSION.SDK_INT >= 33) {
            requireArguments().getParcelable("ARGS", OnboardingLauncher.Args::class.java)
        } else {
            requireArguments().getParcelable<OnboardingLauncher.Args>("ARGS")
        }
        // If the registry yields nothing for this fragment, the safe call skips injection.
        OnboardingFragment.argsRegistry.resolve(this, ComponentFactory(args, 2))?.injectParser(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.applyInsets(
            (this.binding as WalletPaperScreenOnboardingBinding).root, 0, 7
        )
    }

    override fun onDestroy() {
        // Releases the entry that initArgs resolved for this fragment before the base teardown
        // runs.
        argsRegistry.release(this)
        super.onDestroy()
    }

    public object OnboardingLauncher {
        /**
         * Uses the same "ARGS" key that initArgs reads, so the two keys must match.
         */
        fun newInstance(args: Args): OnboardingFragment {
            val fragment = OnboardingFragment()
            FragmentExtensions.putArgs(fragment, ("ARGS" to args))
            return fragment
        }

        public data class Args(
            val confirm: Boolean
        ) : Parcelable {
            public override fun describeContents(): Int = 0

            public override fun writeToParcel(
                dest: Parcel,
                flags: Int
            ) {
                // The parcel holds one int, 1 for true and 0 for false, and createFromParcel reads
                // it back in the same order.
                dest.writeInt(
                    if (this.confirm) 1 else 0
                )
            }

            public companion object CREATOR : Parcelable.Creator<Args> {
                /**
                 * Any nonzero int reads as true, so a parcel holding 1 gives confirm = true.
                 */
                public override fun createFromParcel(parcel: Parcel): Args = Args(
                    confirm = parcel.readInt() != 0
                )

                public override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * One registry in the companion, shared by every instance, with entries keyed by the
         * fragment passed to resolve and release.
         */
        val argsRegistry = StateKey<ArgsBinder>()
    }
}
