/*
 * Creates the browser fragment with the given DappItem stored under args_dapp_item, the key the
 * fragment reads back.
 */
package obtaria

import androidx.fragment.app.Fragment
import app.dapp.ui.DappItem
import extensions.withArgs
import navigation.AddressModel

class ObtaRiaFactory(val initialDapp: DappItem) : AddressModel() {
    override fun createFragment(): Fragment {
        return ObtaRiaFragment().apply { withArgs("args_dapp_item" to initialDapp) }
    }
}
