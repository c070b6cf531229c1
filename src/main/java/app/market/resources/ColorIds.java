/*
 * Each constant is a resource id, not an ARGB value, so it has to be resolved through a Context or
 * Resources before it is drawn or set on a view.
 */
package app.market.resources;

import lt.aldeto.apps.farmismarket.R;

/**
 * The app's colours, as R.color holds them.
 */
public final class ColorIds {
    public static final int colorAccent = R.color.colorAccent;
    public static final int colorGraphicGridWhite = R.color.colorGraphicGridWhite;
    public static final int colorGraphicWhite = R.color.colorGraphicWhite;
    public static final int colorPrimary = R.color.colorPrimary;
    public static final int colorTextPrimary = R.color.colorTextPrimary;
    public static final int colorTextPrimaryGreen = R.color.colorTextPrimaryGreen;
    public static final int colorTextPrimaryRed = R.color.colorTextPrimaryRed;
    public static final int colorTextSecondaryLight = R.color.colorTextSecondaryLight;
}
