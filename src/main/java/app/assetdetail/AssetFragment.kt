/*
 * Shows the asset detail screen. bindPresentationModel links the view model's streams to the
 * recycler list, the full-screen loader, the swipe refresh and the send button. assetPm must be
 * assigned before onRefresh, selectAsset or getPresentationModel is called. attachFeature and
 * onDestroy attach and detach this fragment with App.pendingFeatures. setBusy and the custom
 * layout manager together freeze the list.
 */
package app.assetdetail

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.LinearLayoutManager
import presentation.BaseFragment2
import app.common.FragmentAction
import app.events2.ScreenEvent
import app.home.ui.sendFrom
import app.databinding.ScreenAssetBinding
import app.listeners.AssetAdapter
import app.loader.FullScreenLoader
import app.loading.LoaderType
import app.model.AssetModel
import presentation.Presenter
import app.pm.accept
import app.pm.bindTo
import app.refresh.AssetRefreshListener
import app.wallet.CallerType
import io.noone.androidwallet.App
import io.noone.androidwallet.R

class AssetFragment : BaseFragment2<ScreenAssetBinding>(R.layout.screen_asset) {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, since it is
     * lateinit.
     */
    lateinit var assetPm: AssetDetailViewModel
    private var loaderDialog: FullScreenLoader? = null
    /**
     * Written only through setBusy and read on every scroll check by the layout manager.
     */
    var busy: Boolean = false
        private set
    private lateinit var llm: LinearLayoutManager

    override fun bindPresentationModel(presentationModel: Presenter) {
        presentationModel as AssetDetailViewModel
        // This adapter receives assetItems, so each new list emission is diffed into the recycler
        // view.
        val loadingStatus = AssetAdapter(this)
        // The list does not scroll while the screen is busy.
        llm = object : LinearLayoutManager(requireContext()) {
            override fun canScrollVertically(): Boolean = !busy && super.canScrollVertically()
        }
        // binding!! throws if this runs while no view exists.
        val recyclerView = binding!!.recyclerView
        recyclerView.layoutManager = llm
        recyclerView.adapter = loadingStatus
        presentationModel.loadingState.bindTo(::showFullScreenLoader)
        presentationModel.assetItems.bindTo(loadingStatus::submitList)
        // refreshFinished stops the swipe spinner.
        presentationModel.errorMessage.bindTo(FragmentAction(this, 1))
        presentationModel.refreshFinished.bindTo { binding!!.swipeRefresh.isRefreshing = false }
        binding!!.swipeRefresh.setOnRefreshListener(AssetRefreshListener(this))
        // Send starts a send from the screen's wallet of the asset, as Home's does.
        binding!!.send.setOnClickListener { presentationModel.sendButtonClickObject.trigger(Unit) }
        // A send happens only for SendClicked whose id equals the selected wallet's assetId. If
        // the selection is not Selection.Some, or the ids differ, the event is ignored.
        presentationModel.screenEvents.relay.bindTo { event ->
            val wallet = (presentationModel.assetService.selectedWalletRelay.value as? Selection.Some)?.value
            if (event is ScreenEvent.SendClicked && wallet != null && wallet.assetId == event.id) sendFrom(wallet.id)
        }
    }

    override val bindingFactory: (View) -> ScreenAssetBinding = ScreenAssetBinding::bind

    override fun attachFeature() {
        // The trailing ?. skips the second attach when pendingFeatures.attach returns null.
        App.pendingFeatures.attach(this) { AssetFeature(App.appComponent) }?.attach(this)
    }

    fun onRefresh(callerType: CallerType) {
        assetPm.detailRequests.accept(callerType)
    }

    fun showFullScreenLoader(show: Boolean) {
        if (show) {
            loaderDialog = FullScreenLoader.create(LoaderType.FULL_SCREEN_LOADER, null)
            loaderDialog!!.show(childFragmentManager, FullScreenLoader::class.java.name)
            // The dismiss listener is set at ON_RESUME, once the dialog object exists. Dismissing
            // the dialog then routes through showFullScreenLoader(false), so loaderDialog is
            // cleared.
            loaderDialog?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    this.loaderDialog?.dialog?.setOnDismissListener {
                        this.showFullScreenLoader(false)
                    }
                }
            })
        } else {
            // Clearing the reference after dismiss makes repeated hide calls do nothing.
            loaderDialog?.dismiss()
            loaderDialog = null
        }
    }

    fun setBusy(isBusy: Boolean) {
        busy = isBusy
        // Disabling the view works together with busy, which blocks scrolling in the layout
        // manager.
        binding!!.recyclerView.isEnabled = !isBusy
    }

    fun selectAsset(assetId: AssetModel?) {
        assetPm.selectRequests.accept(assetId)
    }

    override fun getPresentationModel(): Presenter = assetPm

    override fun onDestroy() {
        // This undoes attachFeature before the base class finishes destruction.
        App.pendingFeatures.detach(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Any loader still shown is hidden whenever the screen pauses.
        showFullScreenLoader(false)
    }
}
