package app.buy2.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.buy2.host.BuyHostFragment
import io.noone.androidwallet.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import providers.ProvidersAdapter

/**
 * The providers' offers for the buy of the host this dialog is shown in, the chosen one marked:
 * a tap chooses that provider for the buy and closes the dialog.
 */
class BuyProvidersDialog : DialogFragment(R.layout.dialog_buy_providers) {

    private val subscriptions = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val host = BuyHostFragment.componentHolder.find(this) ?: return dismiss()
        // The pay server's source puts no payment-card rows above the providers.
        val adapter = ProvidersAdapter({ provider ->
            host.providerModel.select(provider)
            dismiss()
        }, { })
        val list = view.findViewById<RecyclerView>(R.id.rvProviders)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        subscriptions.add(
            Observable.combineLatest(host.providerSource.load(false), host.providerModel.selectedProvider) { rows, chosen ->
                rows.map { it.copy(selected = it.info.id == chosen.value?.provider?.id) }
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ adapter.submitList(it) }, { dismiss() })
        )
    }

    override fun onDestroyView() {
        subscriptions.clear()
        super.onDestroyView()
    }
}
