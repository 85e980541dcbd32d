/*
 * Holds constant int arrays of literal resource attribute ids, plus one empty array; nothing here
 * computes them, so they must match the ids in the built resources to refer to the intended
 * attributes.
 */
package app.image;

public final class StyleableIds {

    public static final int[] bannerAttrs = {2130968743, 2130968744, 2130968745, 2130968746, 2130968747};
    public static final int[] textAttrs = {16842976, 16843049, 16843685, 2130968981};
    public static final int[] roundedAttrs = {2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013};
    public static final int[] cornerAttrs = {2130968786, 2130968787, 2130968788, 2130968789, 2130969508};
    public static final int[] emptyAttrs = new int[0];
    public static final int[] shadowAttrs = {2130968985, 2130969062, 2130969071, 2130969461, 2130969471, 2130969474, 2130969561};
}
