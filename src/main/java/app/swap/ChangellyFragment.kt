/*
 * Shows an options list sheet whose presentation model is injected from a component kept in a
 * companion registry. injectDependencies looks up the parent exchange component. Only when that
 * component is found does it get or build this fragment's own component and inject changellyPm.
 * onBindPresentationModel then feeds the PM's items into the lazily created adapter and wires both
 * the PM close command and the close button to dismiss. onDestroy drops the registry entry once
 * the fragment is really going away.
 */
package app.swap

import adapters.BaseListAdapter
import app.mnemonic.ComponentHolder as ComponentRegistry
import changellydi.ChangellyComponent
import changellydi.ChangellyComponentImpl
import delegates.lazyValue
import exchange.ExchangeFragment
import kotlin.jvm.internal.FunctionReferenceImpl
import optionsadapter.OptionsAdapter
import presentation.PresentationModel
import presentation.observeCommand
import presentation.observeState
import presentation.passTo
import sheet.ListSheetFragment
import sheet.ListSheetPm
import sheetui.SheetListBinding

class ChangellyFragment: ListSheetFragment() {

    /**
     * Set by inject; reading it before injectDependencies has run, or when no parent component was
     * found, throws UninitializedPropertyAccessException.
     */
    lateinit var changellyPm: ChangellyPm
    override fun providePresentationModel(): PresentationModel = changellyPm
    /**
     * Both provideAdapter and the items observer read this value and cast it to OptionsAdapter, so
     * it must hold one.
     */
    val viewModel = lazyValue(LazyValueFactory(this, 0))

    override fun injectDependencies()  {
        val parentComponent = ExchangeFragment.registry.find(this)
        if (parentComponent != null) {
            // A ChangellyComponentImpl is built from the parent component (DeferredFactory's kind 0)
            // once for this fragment.
            registry.get(this) { ChangellyComponentImpl(parentComponent) }
                ?.inject(this)
        }
    }

    override fun onDestroy() {
        // isFinishing != false is true both when the activity is finishing and when there is no
        // activity; on a configuration change neither check passes, so the component is kept for
        // the recreated fragment.
        super.onDestroy()
        // The component goes with the sheet (the registry would otherwise keep the sheet).
        if (isRemoving || activity?.isFinishing != false) registry.release(this)
    }

    override fun onBindPresentationModel(pm: PresentationModel) {
        val listPm: ListSheetPm = pm as ChangellyPm
        observeState(listPm.items) { (viewModel.value as OptionsAdapter).setItems(it) }
        observeCommand(listPm.closeCommand) { dismiss() }
        (binding!! as SheetListBinding).closeButton.setOnClickListener { dismiss() }
    }

    override fun provideAdapter(): BaseListAdapter = viewModel.value as OptionsAdapter

    /**
     * A function-reference object bound to the fragment; ShowNotes, ShowWithdrawInfo and
     * ShowPaymentInfo repeat the same pattern, each for its own PM action.
     */
    class ShowHelp(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
        FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
        /**
         * receiver is the fragment bound when the reference was created, and the presentation
         * model is read at call time rather than at creation.
         */
        override fun invoke(): Any? {
            val fragment = receiver as ChangellyFragment
            passTo(Unit, (fragment.presentationModel() as ChangellyPm).helpAction)
            return Unit
        }
    }

    class ShowNotes(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
        FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
        override fun invoke(): Any? {
            val fragment = receiver as ChangellyFragment
            passTo(Unit, (fragment.presentationModel() as ChangellyPm).notesAction)
            return Unit
        }
    }

    class ShowWithdrawInfo(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
        FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
        override fun invoke(): Any? {
            val fragment = receiver as ChangellyFragment
            passTo(Unit, (fragment.presentationModel() as ChangellyPm).withdrawInfoAction)
            return Unit
        }
    }

    class ShowPaymentInfo(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
        FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
        override fun invoke(): Any? {
            val fragment = receiver as ChangellyFragment
            passTo(Unit, (fragment.presentationModel() as ChangellyPm).paymentInfoAction)
            return Unit
        }
    }

    companion object {
        val registry = ComponentRegistry<ChangellyComponent>()
    }
}
