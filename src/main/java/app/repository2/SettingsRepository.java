package app.repository2;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import sources.SingleSource;

import ops.FlowOp;
import ops.SingleOp;

import alerts.AlertState;
import app.alerts.LockOption;

import continuations.AssetSearchContinuation;

/**
 * Settings access. The three PIN methods return Object and take a continuation, unlike the
 * setters, which return single sources.
 */
public interface SettingsRepository {
    SingleSource updateAlertState(AlertState alertState);

    Object clearPin(AssetSearchContinuation assetSearchContinuation);

    SingleSource setNotificationsEnabled(boolean z);

    FlowOp observeChanges();

    FlowOp observeUpdates();

    SingleSource setCurrency(String str);

    SingleSource setLimit(int i);

    SingleSource setLockOption(LockOption lockOption);

    SingleSource setTimeout(long j);

    Object savePin(AssetSearchContinuation assetSearchContinuation);

    Flow<String> observeTheme();

    SingleOp resetSettings();

    SingleSource loadSettings();

    /**
     * Returns the list directly rather than through an asynchronous wrapper, unlike the other
     * getters.
     */
    List<String> getHiddenKeys();

    Object loadPin(AssetSearchContinuation assetSearchContinuation);

    SingleOp getCurrency();

    SingleOp getLocale();

    SingleSource getNotificationStatus();

    SingleOp getTheme();

    SingleOp getLanguage();
}
