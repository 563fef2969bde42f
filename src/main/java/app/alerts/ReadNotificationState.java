/*
 * Immutable snapshot of three read flags, for notifications, currency alerts and balance alerts.
 * Value equality and hashing cover all three flags. The static copy helper builds a new snapshot
 * where each flag comes either from an existing state or from an argument, chosen bit by bit from
 * a mask.
 */
package app.alerts;

import app.format.ListFormatter;
import app.wallet5.HashUtils;

public final class ReadNotificationState {
    public final boolean currencyAlertsIsRead;
    public final boolean notificationIsRead;
    public final boolean balanceAlertsIsRead;

    /**
     * Arguments go in the order notification, currency, balance, which differs from the field
     * declaration order. Passing them in field order mixes up the first two flags.
     */
    public ReadNotificationState(boolean boolean0, boolean boolean1, boolean boolean2) {
        this.notificationIsRead = boolean0;
        this.currencyAlertsIsRead = boolean1;
        this.balanceAlertsIsRead = boolean2;
    }

    // Bits of the mask select which values are taken from the given state instead of the arguments.
    public static ReadNotificationState copy(ReadNotificationState state, boolean z, boolean z2, boolean z3, int i) {
        // Bit 1 picks the notification flag, bit 2 the currency flag and bit 4 the balance flag.
        // For example, mask 5 keeps the state's notification and balance flags and takes z2 for
        // currency. Mask 0 uses z, z2 and z3 only, and mask 7 reproduces the state.
        boolean notificationIsRead = (i & 1) != 0 ? state.notificationIsRead : z;
        boolean currencyAlertsIsRead = (i & 2) != 0 ? state.currencyAlertsIsRead : z2;
        boolean balanceAlertsIsRead = (i & 4) != 0 ? state.balanceAlertsIsRead : z3;
        return new ReadNotificationState(notificationIsRead, currencyAlertsIsRead, balanceAlertsIsRead);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReadNotificationState)) {
            return false;
        }
        ReadNotificationState readNotificationState = (ReadNotificationState) other;
        if (this.notificationIsRead != readNotificationState.notificationIsRead || this.currencyAlertsIsRead != readNotificationState.currencyAlertsIsRead || this.balanceAlertsIsRead !=
                readNotificationState.balanceAlertsIsRead) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the notification flag's hash times 31, folds in the currency flag through
        // HashUtils.combine with 31, then adds the balance flag's hash. All three flags that
        // equals compares feed in.
        return Boolean.hashCode(this.balanceAlertsIsRead) + HashUtils.combine(Boolean.hashCode(this.notificationIsRead) * 31, 31,
                this.currencyAlertsIsRead);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ReadNotificationState(notificationIsRead=");
        sb.append(this.notificationIsRead);
        sb.append(", currencyAlertsIsRead=");
        sb.append(this.currencyAlertsIsRead);
        sb.append(", balanceAlertsIsRead=");
        return ListFormatter.appendAndBuild(sb, this.balanceAlertsIsRead, ")");
    }
}
