/*
 * Tracker implementation that declares no members of its own.
 */
package app.tracking;

import app.analytics.Tracker;

public final class DefaultTracker implements Tracker {
}
