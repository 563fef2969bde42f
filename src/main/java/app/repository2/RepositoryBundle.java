/*
 * Alert-record contract with a Flowable store, a Single that loads from a raw list, a Completable
 * detail fetch, and a Single save of one AlertRecord.
 */
package app.repository2;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;

import io.reactivex.rxjava3.core.Flowable;

import io.reactivex.rxjava3.core.Single;

import alerts.AlertDetails;
import alerts.AlertRecord;

public interface RepositoryBundle {
    Flowable getStore();

    Single loadItems(List list);

    Completable fetchDetails(AlertDetails alertDetails);

    Single saveItem(AlertRecord alertRecord);
}
