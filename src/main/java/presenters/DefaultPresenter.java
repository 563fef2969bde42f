/*
 * BasePresenter subclass adding no members, so it behaves exactly as inherited.
 */
package presenters;

import base.BasePresenter;

public final class DefaultPresenter extends BasePresenter
{
}
