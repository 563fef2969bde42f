/*
 * Constant table of integer attribute identifiers. The array reference is final, but its elements
 * can still be changed by any caller.
 */
package uikit;

public final class ThemeAttrs {
    public static final int[] styleableIds = {16843039, 16843040, 16843840, 2130968666, 2130968736, 2130968737, 2130968738,
            2130968739, 2130968740, 2130968742, 2130968743, 2130968744, 2130968745, 2130969216, 2130969471, 2130969472,
            2130969473, 2130969628, 2130969630, 2130969631, 2130969635, 2130969724, 2130969732, 2130969756};
}
