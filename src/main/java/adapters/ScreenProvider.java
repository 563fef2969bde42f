/*
 * Provider that returns a new object on each get, chosen by kind: 0 gives CoreDeps, 1 gives
 * ScreenState and any other value gives ScreenMapper. Each branch first casts source to that
 * kind's type and calls getClass, so a null or mistyped source throws on get, not on construction.
 */
package adapters;

import app.codec.LoaderMapper;

import app.core.holder.CoreDeps;

import mapping.ScreenMapper;

import notifications.NotificationMapper;

import screens.ScreenHolder;

import screenstate.ScreenState;

public final class ScreenProvider implements javax.inject.Provider {
    public final int kind;
    public final Object source;

    public ScreenProvider(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                ((LoaderMapper) this.source).getClass();
                return new CoreDeps();
            case 1:
                ((NotificationMapper) this.source).getClass();
                return new ScreenState();
            default:
                ((ScreenHolder) this.source).getClass();
                return new ScreenMapper();
        }
    }
}
