/*
 * Builds a new BrareNiaBinder fragment on each createFragment call, handing it a fixed title
 * resource and the toolbar flag given at construction as two keyed arguments.
 */
package fragments;

import androidx.fragment.app.Fragment;

import app.swap2.BrareNiaBinder;

import common.Pair;

import extensions.FragmentExtensions;

import navigation.AddressModel;

public final class ToolbarFragmentFactory extends AddressModel {
    public final int titleRes;
    public final boolean showToolbar;

    /**
     * Only the toolbar flag varies between instances; the title resource is the same constant for
     * all of them.
     */
    public ToolbarFragmentFactory(boolean showToolbar) {
        titleRes = 2131952848;
        this.showToolbar = showToolbar;
    }

    @Override
    public final Fragment createFragment() {
        BrareNiaBinder.Companion.getClass();
        BrareNiaBinder fragment = new BrareNiaBinder();
        Pair[] arguments = new Pair[2];
        // Both values are boxed to fit the generic Pair entries passed to withArguments.
        Integer title = titleRes;
        arguments[0] = new Pair<>("ARGS_TITLE_SCREEN", title);
        Boolean show = showToolbar;
        arguments[1] = new Pair<>("ARGS_IS_SHOW_TOOLBAR", show);
        FragmentExtensions.withArguments(fragment, arguments);
        return fragment;
    }
}
