/*
 * Turns each PermissionResult into an action on the presenter. GRANTED notifies grantedFlow and
 * stops there. Any other result whose ordinal is at most 2 emits an OPEN_SETTINGS_PERMISSION event
 * on eventFlow. A null result, or one with a higher ordinal, throws NoWhenBranchMatchedException.
 */
package app.scan;

import event.PermissionEvent;
import event.PermissionEventType;
import func.ThrowingConsumer;
import permission.PermissionResult;
import base.BasePresenter;
import presentation.Presenter;

public final class PermissionResultConsumer<T> implements ThrowingConsumer {
    public final QrScanPresenter presenter;

    public PermissionResultConsumer(QrScanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        PermissionResult result = (PermissionResult) obj;
        QrScanPresenter presenter = this.presenter;
        // This check runs before the switch because a switch on a null enum would throw
        // NullPointerException rather than the exception used for unmatched cases.
        if (result == null) {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        switch (result) {
            case GRANTED:
                BasePresenter.notifyGranted(presenter.grantedFlow);
                return;
        }
        // Only the two results that follow GRANTED lead to the settings screen.
        if (result.ordinal() > 2) {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        PermissionEvent event = new PermissionEvent(
                PermissionEventType.OPEN_SETTINGS_PERMISSION,
                null,
                4
        );
        Presenter.emit(presenter.eventFlow, event);
    }
}
