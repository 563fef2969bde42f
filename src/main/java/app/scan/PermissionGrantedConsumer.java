/*
 * Reacts to each value it receives by first resetting the presenter's requestState to a new
 * PermissionState, then pushing TRUE into its resultConsumer. The value is cast to PermissionState
 * and is otherwise unused.
 */
package app.scan;

import func.ThrowingConsumer;
import permission.PermissionState;
import presentation.Presenter;

public final class PermissionGrantedConsumer<T> implements ThrowingConsumer {
    public final QrScanPresenter presenter;

    public PermissionGrantedConsumer(QrScanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        PermissionState state = (PermissionState) obj;
        QrScanPresenter presenter = this.presenter;
        Presenter.update(presenter.requestState,
                new PermissionState(null, null, 14, false));
        Boolean bool = Boolean.TRUE;
        presenter.resultConsumer.accept(bool);
    }
}
