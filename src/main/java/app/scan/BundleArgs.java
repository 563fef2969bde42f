/*
 * Reads the Parcelable stored under the "ARGS" key of a Bundle, typed as ScannerArgs.
 */
package app.scan;

import android.os.Bundle;

public final class BundleArgs {
    public static final Object getArgs(Bundle bundle) {
        return bundle.getParcelable("ARGS", ScannerFragment.ScannerFragmentFactory.ScannerArgs.class);
    }
}
