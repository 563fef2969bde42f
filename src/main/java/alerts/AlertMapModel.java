/*
 * Value object pairing a target price string with a raw content list; equals, hashCode and
 * toString all read both fields, so both must be non-null before any of them is called.
 */
package alerts;

import app.format.ListFormatter;

import java.util.ArrayList;

public final class AlertMapModel {
    public final ArrayList content;
    public final String targetPrice;

    /**
     * Parameters come price first, the reverse of the field order, and the list is stored as
     * given, so later changes to that list change equals and hashCode.
     */
    public AlertMapModel(String targetPrice, ArrayList content) {
        this.content = content;
        this.targetPrice = targetPrice;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlertMapModel)) {
            return false;
        }
        AlertMapModel alertMapModel = (AlertMapModel) obj;
        ArrayList otherContent = alertMapModel.content;
        if (!this.content.equals(otherContent)) {
            return false;
        }
        if (!targetPrice.equals(alertMapModel.targetPrice)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Yields 31 * content hash + price hash: an empty list (hash 1) with price "5" (hash 53)
        // gives 31 + 53 = 84.
        int i = content.hashCode() * 31;
        return targetPrice.hashCode() + i;
    }

    @Override
    public final String toString() {
        return ListFormatter.appendAndBuild(new StringBuilder("AlertMapModel(content=").append(content).append(", targetPrice="), targetPrice, ")");
    }
}
