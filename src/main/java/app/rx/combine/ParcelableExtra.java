/*
 * Extractor variant that reads the value under a key of a Bundle as a Parcelable.
 */
package app.rx.combine;

import android.os.Bundle;

import extras.Extractor;

public final class ParcelableExtra extends Extractor<android.os.Parcelable> {

    public ParcelableExtra(Object obj) {
        super(obj);
    }

    @Override
    public final Object read(Bundle bundle, String str) {
        // Bundle.getParcelable returns null when the key has no mapping.
        return bundle.getParcelable(str);
    }
}
