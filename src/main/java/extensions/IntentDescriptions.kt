package extensions

import android.content.Intent
import android.os.Bundle

/** An intent for the log: its action, data, flags, categories and extras. */
fun describeIntent(intent: Intent): String {
    val builder = StringBuilder()
    builder.append("action: ").append(intent.action)
    builder.append(", data: ").append(intent.dataString)
    builder.append(", flags: 0x").append(Integer.toHexString(intent.flags))
    intent.categories?.let { builder.append(", categories: ").append(it.joinToString()) }
    val extras = intent.extras
    builder.append(", extras: ").append(if (extras == null) "none" else describeBundle(1, extras))
    return builder.toString()
}

/** A bundle for the log, one key a line, nested bundles indented one more [depth] level. */
fun describeBundle(depth: Int, bundle: Bundle): String {
    val indent = "  ".repeat(depth)
    val builder = StringBuilder("{")
    for (key in bundle.keySet()) {
        @Suppress("DEPRECATION")
        val value = bundle.get(key)
        builder.append('\n').append(indent).append(key).append(" = ")
        if (value is Bundle) builder.append(describeBundle(depth + 1, value)) else builder.append(value)
    }
    builder.append('\n').append("  ".repeat((depth - 1).coerceAtLeast(0))).append('}')
    return builder.toString()
}
