package app.repository2;

import java.util.List;

import sources.SingleSource;

import ops.SingleOp;

import tasks.StreamResult;

import alerts.AlertDetails;
import alerts.AlertRecord;

/**
 * Store access plus loading, saving and detail fetching. The loadItems list is raw.
 */
public interface RepositoryBundle {
    SingleOp getStore();

    StreamResult loadItems(List list);

    SingleSource fetchDetails(AlertDetails alertDetails);

    StreamResult saveItem(AlertRecord alertRecord);
}
