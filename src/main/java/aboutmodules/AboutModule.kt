package aboutmodules

import android.content.Context
import firebase.StorageEngine

/** Provides the about screen's links ([StorageEngine]). */
class AboutModule {
    fun provideStorageEngine(context: Context): StorageEngine = StorageEngine(context)
}
