package app.ui.tokeninfo

import android.content.Context

/** What shows a token's info: gives the context its texts are read from. */
interface TokenInfoHost {
    val context: Context
}
