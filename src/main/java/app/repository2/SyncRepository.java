/*
 * Sync contract built on Kotlin coroutines. Flows observe one key's sync or the overall status.
 * Continuation-taking methods sync one entry, sync all entries, resume, or sync with an AssetId
 * and extra strings. cancelSync returns nothing.
 */
package app.repository2;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;


import app.alerts.AssetId;

public interface SyncRepository {
    void cancelSync();

    Flow observeSync(String str, boolean z);

    Flow observeStatus(boolean z);

    Object syncOne(String str, Continuation syncCallback);

    Object syncAll(Continuation syncAllContinuation);

    Object resumeSync(String str, boolean z, Continuation assetSearchContinuation);

    Object syncWithOptions(String str, AssetId assetId, String str2, Continuation syncOptions);

    Object syncWithFilter(String str, String str2, AssetId assetId, Continuation syncFilter);
}
