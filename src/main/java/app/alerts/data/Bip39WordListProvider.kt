/*
 * Implements ResourceProvider with an Android Context. The string list and the formatted string
 * come from fixed resource ids, while the word list is read line by line from the
 * "bip39-wordlist-en" asset.
 */
package app.alerts.data

import android.content.Context
import java.io.BufferedReader
import java.io.InputStreamReader
import app.resources.ResourceProvider

class Bip39WordListProvider(
    val context: Context
) : ResourceProvider {

    override fun stringList(): List<String> {
        return context.resources.getStringArray(2130903040).toList()
    }

    override fun getString(resId: Int): String {
        return context.getString(resId)
    }

    override fun formattedString(vararg p0: Any?): String {
        return context.getString(2131951928, *p0)
    }

    override fun bip39WordList(): ArrayList<String> {
        val bufferedReader = BufferedReader(InputStreamReader(context.assets.open("bip39-wordlist-en")))
        val lines = ArrayList<String>()
        lines.addAll(bufferedReader.readLines())
        bufferedReader.close()
        // Empty lines are dropped, so only non-empty lines count as words.
        return lines.filterTo(ArrayList()) { it.isNotEmpty() }
    }
}
