// Stand-in for com.reown.sign.engine.model.EngineDO of the Reown Sign library: the Sign engine's
// models, here only the one the app builds (minified f_2: a settled pairing's topic and peer).
package com.reown.sign.engine.model

import com.reown.android.internal.common.model.AppMetaData

object EngineDO {
    data class f_2(val topic: String, val peerAppMetaData: AppMetaData?)
}
