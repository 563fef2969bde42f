// Stand-in for com.reown.android.internal.common.model.AppMetaData of the Reown android-core
// library: the metadata an app (this wallet or a peer) declares.
package com.reown.android.internal.common.model

data class AppMetaData(
    val name: String,
    val description: String,
    val url: String,
    val icons: List<String>,
    val redirect: String?,
    val verifyUrl: String?
)
