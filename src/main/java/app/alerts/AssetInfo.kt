package app.alerts

/** The asset an alert is about, under the name the inbox models give it: the same as [AssetInfo2]. */
typealias AssetInfo = AssetInfo2
