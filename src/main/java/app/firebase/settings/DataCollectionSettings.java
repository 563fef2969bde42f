/*
 * Works out once, in the constructor, whether data collection is on by default for one app id, and
 * keeps the answer in a final field beside the given Publisher. Preferences and package data are
 * read through a device-protected storage context, so the lookup also works before the user
 * unlocks the device. Nothing here writes the preference; the value is only read.
 */
package app.firebase.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import com.google.firebase.events.Publisher;

public final class DataCollectionSettings {

    public final Publisher dependency;
    public final boolean dataCollectionEnabled;

    public DataCollectionSettings(Context context, String appId, Publisher dependency) {
        // Every later read goes through this context, including the package manager lookup, not
        // just the preferences.
        Context deviceProtectedStorageContext = androidx.core.content.ContextCompat.createDeviceProtectedStorageContext(context);
        // The file name is suffixed with the app id, so each app id has its own stored flag. Mode
        // 0 makes the file private to the app.
        SharedPreferences sharedPrefs = deviceProtectedStorageContext.getSharedPreferences("com.google.firebase.common.prefs:" + appId, 0);
        this.dependency = dependency;
        boolean enabled = true;
        // A stored preference wins; otherwise fall back to the manifest meta-data, then to true.
        if (sharedPrefs.contains("firebase_data_collection_default_enabled")) {
            enabled = sharedPrefs.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            // If the package lookup throws NameNotFoundException, the catch does nothing and
            // enabled keeps its default of true.
            try {
                PackageManager packageManager = deviceProtectedStorageContext.getPackageManager();
                if (packageManager != null) {
                    // Flag 128 is PackageManager.GET_META_DATA. Without it, appInfo.metaData is
                    // not filled in.
                    ApplicationInfo appInfo = packageManager.getApplicationInfo(deviceProtectedStorageContext.getPackageName(), 128);
                    if (appInfo != null) {
                        BaseBundle metaData = appInfo.metaData;
                        if (metaData != null) {
                            if (metaData.containsKey("firebase_data_collection_default_enabled")) {
                                enabled = appInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                            }
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException unused) {
            }
        }
        // Computed only at construction, so a preference stored later is not seen by this
        // instance.
        this.dataCollectionEnabled = enabled;
    }
}
