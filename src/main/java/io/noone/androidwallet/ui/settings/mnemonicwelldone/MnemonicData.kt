package io.noone.androidwallet.ui.settings.mnemonicwelldone

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the well-done dialog tells about the recovery phrase just backed up: how many words it has. */
@Parcelize
data class MnemonicData(val wordCount: Int) : Parcelable
