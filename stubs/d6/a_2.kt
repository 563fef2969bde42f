// Stands in for the minified library type d6.a_2: a listener handed a saved-state Bundle (c).
package d6

import android.os.Bundle

interface a_2 {
    fun c(bundle: Bundle?)
}
