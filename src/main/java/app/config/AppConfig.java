/*
 * Declares a final class that adds nothing to AddressModel and only gives it this name.
 */
package app.config;

import address.AddressModel;

public final class AppConfig extends AddressModel {
}
