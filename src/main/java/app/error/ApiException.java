/*
 * Checked exception with an integer error code. Both constructors pass the message through
 * Preconditions.checkNotEmpty, so an empty or null message fails before the exception exists.
 */
package app.error;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;

public final class ApiException extends Exception {
    public final int errorCode;

    @KeepForSdk
    public ApiException(String str, int i) {
        super(Preconditions.checkNotEmpty(str, "Provided message must not be empty."));
        this.errorCode = i;
    }

    @KeepForSdk
    public ApiException(String str, Exception exc) {
        super(Preconditions.checkNotEmpty(str, "Provided message must not be empty."), exc);
        // Wrapping a cause always fixes the code at 13.
        this.errorCode = 13;
    }
}
