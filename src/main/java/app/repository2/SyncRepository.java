package app.repository2;

import kotlinx.coroutines.flow.Flow;

import continuations.AssetSearchContinuation;
import continuations.SyncAllContinuation;

import usecases.SyncCallback;
import usecases.SyncFilter;
import usecases.SyncOptions;

import app.alerts.AssetId;

/**
 * Sync control. cancelSync and both observers return directly. Every other call returns Object and
 * ends with a callback, continuation, options or filter argument.
 */
public interface SyncRepository {
    void cancelSync();

    Flow observeSync(String str, boolean z);

    Flow observeStatus(boolean z);

    Object syncOne(String str, SyncCallback syncCallback);

    Object syncAll(SyncAllContinuation syncAllContinuation);

    Object resumeSync(String str, boolean z, AssetSearchContinuation assetSearchContinuation);

    Object syncWithOptions(String str, AssetId assetId, String str2, SyncOptions syncOptions);

    Object syncWithFilter(String str, String str2, AssetId assetId, SyncFilter syncFilter);
}
