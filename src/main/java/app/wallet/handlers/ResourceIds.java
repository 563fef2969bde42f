/*
 * Public static array of three integer resource identifiers, shared by every reader.
 */
package app.wallet.handlers;

public final class ResourceIds {
    public static final int[] ids = {2130968657, 2130969715, 2130969869};
}
