/*
 * Callback that receives an AddressesListFragment through onChange.
 */
package app.handlers;

import app.rx.lambdas.AddressesListFragment;

public interface ChangeListener {
    void onChange(AddressesListFragment addressesListFragment);
}
