/*
 * Contract for filling a BrareNiaFragment's dependencies, implemented by ModuleComponent.
 */
package brarenia;

import app.telvator.BrareNiaFragment;

public interface ModuleInjector {
    void inject(BrareNiaFragment brareNiaFragment);
}
