/*
 * Gathers the shared state for presenters that ask the user for permissions: the settings passed
 * in, request properties, grant and deny event flows, a rationale-visibility stream, mutable flags
 * and a relay of the latest permission result. The constructor sets every member, so a subclass
 * finds them all ready.
 */
package app.scan;

import kotlin.Unit;
import permission.PermissionResult;
import permission.PermissionSettings;
import base.BasePresenter;
import presentation.BindingHelper;
import pm.EventFlow;
import pm.EventFlowFactory;
import presentation.Observables;
import presentation.PresenterProperty;
import pm.ReplayStream;

public abstract class BasePermissionPresenter extends BasePresenter {
    public final PermissionSettings settings;
    public final PresenterProperty cameraRequest;
    public final PresenterProperty microphoneRequest;
    public final PresenterProperty notificationRequest;
    public final EventFlow<Unit> grantEvents;
    public final EventFlow<Unit> denyEvents;
    public final ReplayStream<Boolean> rationaleVisible;
    /**
     * These flags are plain fields rather than streams, so a change to them is not pushed to any
     * subscriber.
     */
    public boolean canRetry;
    public boolean canShow;
    public boolean enabled;
    public final com.jakewharton.rxrelay3.BehaviorRelay<PermissionResult> permissionStatus;

    public BasePermissionPresenter(PermissionSettings settings) {
        this.settings = settings;
        this.cameraRequest = BindingHelper.create(this, null);
        this.microphoneRequest = BindingHelper.create(this, null);
        this.notificationRequest = BindingHelper.create(this, null);
        this.grantEvents = EventFlowFactory.create(this);
        this.denyEvents = EventFlowFactory.create(this);
        this.rationaleVisible = Observables.create(this, Boolean.FALSE, null, 6);
        this.canRetry = true;
        this.canShow = true;
        this.enabled = true;
        // BehaviorRelay.create() starts with no value, so a subscriber gets nothing until the
        // first PermissionResult is accepted. After that, each new subscriber at once receives the
        // latest result.
        this.permissionStatus = com.jakewharton.rxrelay3.BehaviorRelay.create();
    }
}
