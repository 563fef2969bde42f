/*
 * Value object pairing one Alert with its raw list of assets. Equality, hashing and the text form
 * all use both fields.
 */
package app.alerts;

import app.format.ListFormatter;

import java.util.ArrayList;

public final class BalanceAlertAssetEntity {
    public final Alert alert;
    public final ArrayList assets;

    public BalanceAlertAssetEntity(Alert balanceAlertsEntity, ArrayList arrayList) {
        this.alert = balanceAlertsEntity;
        this.assets = arrayList;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BalanceAlertAssetEntity)) {
            return false;
        }
        BalanceAlertAssetEntity entity = (BalanceAlertAssetEntity) other;
        // Both fields are dereferenced without checks, so a null alert or assets list makes equals
        // throw instead of returning false.
        if (!this.alert.equals(entity.alert) || !this.assets.equals(entity.assets)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as alert hash times 31 plus assets hash, so it agrees with equals. For example,
        // hashes 2 and 5 give 67.
        return this.assets.hashCode() + (this.alert.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BalanceAlertAssetEntity(alert=");
        sb.append(this.alert);
        sb.append(", assets=");
        return ListFormatter.appendAndBuild(sb, this.assets, ")");
    }
}
