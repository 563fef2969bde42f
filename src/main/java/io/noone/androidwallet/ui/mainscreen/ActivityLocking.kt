package io.noone.androidwallet.ui.mainscreen

import android.app.Activity
import io.noone.androidwallet.App
import locking.AppLockingManager

/** The app lock, for code that holds the main screen as a plain activity (the one MainActivity provides). */
fun Activity.provideAppLockingManager(): AppLockingManager = App.component().appLockingManagerProvider.get()
