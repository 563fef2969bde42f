/*
 * Turns a throwable into the value returned by KotlinUtils.errorResult, and also offers a static
 * stage check on small integer codes.
 */
package app.btc.transfer;

import func.ThrowingFunction;
import util.KotlinUtils;

/**
 * Maps a throwable into an error result.
 */
public final class ErrorMapper implements ThrowingFunction {

    public final int code;

    public ErrorMapper(int i) {
        this.code = i;
    }

    /**
     * Returns false for 1 and 2 and true for 3 and 4; any other value reaches throw null, which
     * raises a NullPointerException.
     */
    public static boolean isLateStage(int i) {
        if (i != 1 && i != 2) {

            if (i != 3) {
                if (i != 4) {
                    throw null;
                }
                return true;
            }
            return true;
        }
        return false;
    }

    @Override
    public Object apply(Object obj) {
        int i = this.code;
        Throwable th = (Throwable) obj;
        // Whatever code is stored, the throwable is passed to errorResult together with the label
        // "it".
        switch (i) {
            case 0:
                return KotlinUtils.errorResult(th, "it", th);
            default:
                return KotlinUtils.errorResult(th, "it", th);
        }
    }
}
