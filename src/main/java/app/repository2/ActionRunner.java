/*
 * Runs an Action and reports completion or error through an RxJava Completable.
 */
package app.repository2;

import actions.Action;

public interface ActionRunner {
    io.reactivex.rxjava3.core.Completable runAction(Action action);
}
