package sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapters.BaseListAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.noone.androidwallet.R
import navigation.NavigationMessageDispatcher
import presentation.PresentationModel
import sheetui.SheetListBinding

/**
 * A bottom sheet that lists rows (layout sheet_list: the list and a close button) for a
 * presentation model. A subclass injects itself, gives the model and the list's adapter, and binds
 * the model to the sheet; the model is created with the sheet, bound while its view exists and
 * destroyed when the sheet goes for good. Its navigation messages go to the sheet's hosts.
 */
abstract class ListSheetFragment : BottomSheetDialogFragment() {

    /** The sheet's views (a SheetListBinding) while they exist. */
    var binding: ViewBinding? = null
        private set

    private var pm: PresentationModel? = null

    abstract fun injectDependencies()

    abstract fun providePresentationModel(): PresentationModel

    abstract fun onBindPresentationModel(pm: PresentationModel)

    abstract fun provideAdapter(): BaseListAdapter

    /** The sheet's presentation model, once the sheet is created. */
    fun presentationModel(): PresentationModel = pm ?: throw IllegalStateException("$this has no presentation model yet")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
        pm = providePresentationModel().also { it.create() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sheet = SheetListBinding.bind(view)
        binding = sheet
        sheet.list.layoutManager = LinearLayoutManager(requireContext())
        sheet.list.adapter = provideAdapter()
        val pm = presentationModel()
        pm.bind()
        val dispatcher = NavigationMessageDispatcher(this)
        pm.untilUnbind(pm.navigationMessages.subscribe { dispatcher.dispatch(it) })
        onBindPresentationModel(pm)
    }

    override fun onDestroyView() {
        pm?.unbind()
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isRemoving || activity?.isFinishing != false) pm?.destroy()
    }
}
