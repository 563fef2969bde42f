// Stand-in for com.reown.android.internal.common.model.AppMetaDataType of the Reown android-core
// library: whose metadata a stored AppMetaData is.
package com.reown.android.internal.common.model

enum class AppMetaDataType {
    SELF,
    PEER
}
