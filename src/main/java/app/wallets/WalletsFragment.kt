/*
 * Wallets screen fragment. It binds itself through App with ArgsFactory(2) when dependencies are
 * injected and releases that binding in onDestroy before the base teardown. Once the view exists,
 * it sets the title on its recycler layout.
 */
package app.wallets

import app.ui.binding2.RecyclerBinding
import args.ArgsFactory
import android.os.Bundle
import android.view.View
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import app.base.ScreenFragment

class WalletsFragment : ScreenFragment() {
    override fun injectDependencies() {
        val injector = App.bind(this, ArgsFactory(2))

        // A null injector leaves the fragment unbound without raising an error.
        if (injector != null) {
            injector.bind(this)
        }
    }

    override fun onDestroy() {
        val appComponent = App.appComponent

        App.release(this)
        super.onDestroy()
    }

    /**
     * The title is set after the base call; binding!! throws NullPointerException if no binding
     * exists, and a non-RecyclerBinding throws ClassCastException.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        (binding!! as RecyclerBinding).title.setText(R.string.label_wallets)
    }
}
