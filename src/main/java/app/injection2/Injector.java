/*
 * Contract for filling a QualaTiaFragment's dependencies from an injector.
 */
package app.injection2;

import app.qualatia.QualaTiaFragment;

public interface Injector {

    public void inject(QualaTiaFragment fragment);
}
