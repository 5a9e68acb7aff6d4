/*
 * Turns a dp size into a pixel count and then grows or shrinks it by a percentage. The percentage
 * is chosen by the screen's size class and then by its exact density bucket. The adapters in this
 * document pass the result straight to TextView.setTextSize.
 */
package mivevan;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class DensityScaler {

    // Converts a dp size to pixels and adjusts it for the screen size class and density.
    public static int scaleByScreen(float dpSize, Context context){
        final Configuration configuration=context.getResources().getConfiguration();
        final DisplayMetrics dm =context.getResources().getDisplayMetrics();
        // The cast drops any fractional pixel before a percentage is applied, and every later step
        // also uses integer division.
        int sizePx=(int) NetworkUtil.dpToPx(dpSize, context);
        // The mask keeps only the size-class bits of screenLayout. An undefined size class matches
        // no case, so the converted pixel value comes back unchanged.
        switch (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
                case Configuration.SCREENLAYOUT_SIZE_SMALL:
                    // densityDpi must equal a bucket constant exactly. In-between densities such
                    // as 400 or 560 match no case here and keep the plain size.
                    switch (dm.densityDpi) {
                        case DisplayMetrics.DENSITY_LOW:
                            // Low density grows the size by 30 percent, for example 10 px becomes
                            // 10 + 3 = 13.
                            sizePx += ((sizePx * 30) / 100);
                            break;
                        case DisplayMetrics.DENSITY_MEDIUM:
                            // Shrinking only happens above 4 px, so sizes of 4 px or less pass
                            // through untouched.
                            if(sizePx>4){
                                sizePx -= ((sizePx * 10) / 100);
                            }
                            break;
                        case DisplayMetrics.DENSITY_TV:
                            if(sizePx>4){
                                sizePx -= ((sizePx * 20) / 100);
                            }
                            break;
                        case DisplayMetrics.DENSITY_HIGH:
                            if(sizePx>4){
                                sizePx -= ((sizePx * 30) / 100);
                            }
                            break;
                        case DisplayMetrics.DENSITY_XHIGH:
                            // Example: 48 px loses 48*40/100 = 19 and ends at 29.
                            if(sizePx>4){
                                sizePx -= ((sizePx * 40) / 100);
                            }
                            break;
                        case DisplayMetrics.DENSITY_XXHIGH:
                            if(sizePx>4){
                                // The 60 percent cut is the largest in this branch, for example 10
                                // px becomes 10 - 6 = 4.
                                sizePx -= ((sizePx * 60) / 100);
                            }
                            break;
                    }
                    break;
                case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                    // This branch has no medium-density case, so medium-density normal screens
                    // keep the plain converted size.
                    switch (dm.densityDpi) {
                        case DisplayMetrics.DENSITY_LOW:
                            sizePx += ((sizePx * 40) / 100);
                            break;
                        case DisplayMetrics.DENSITY_TV:
                            if(sizePx>4){
                                // With a 5 percent cut, anything under 20 px rounds the cut to 0
                                // and stays the same, while 40 px becomes 40 - 2 = 38.
                                sizePx -= ((sizePx * 5) / 100);
                            }
                            break;
                        case DisplayMetrics.DENSITY_HIGH:
                            if(sizePx>4){
                                sizePx -= ((sizePx * 25) / 100);
                            }
                            break;
                        case DisplayMetrics.DENSITY_XHIGH:
                            if(sizePx>4){
                                sizePx -= ((sizePx * 50) / 100);
                            }
                            break;
                        case DisplayMetrics.DENSITY_XXHIGH:
                            if(sizePx>4){
                                // Example: 20 px loses 15 and ends at 5.
                                sizePx -= ((sizePx * 75) / 100);
                            }
                            break;
                    }
                    break;
                case Configuration.SCREENLAYOUT_SIZE_LARGE:
                    switch (dm.densityDpi) {
                        case DisplayMetrics.DENSITY_LOW:
                            sizePx += ((sizePx * 50) / 100);
                            break;
                        case DisplayMetrics.DENSITY_MEDIUM:
                            sizePx += ((sizePx * 40) / 100);
                            break;
                        // TV and high density share the same empty case, so the converted size is
                        // kept as is.
                        case DisplayMetrics.DENSITY_TV:
                        case DisplayMetrics.DENSITY_HIGH:
                            break;
                        case DisplayMetrics.DENSITY_XHIGH:
                            // In this branch the cuts apply at any size, with no 4 px check, for
                            // example 10 px becomes 10 - 2 = 8.
                            sizePx -= ((sizePx * 20) / 100);
                            break;
                        case DisplayMetrics.DENSITY_XXHIGH:
                            sizePx -= ((sizePx * 30) / 100);
                            break;
                        // Densities not listed above grow by 40 percent, the same as medium, for
                        // example 20 px becomes 28.
                        default:
                            sizePx += ((sizePx * 40) / 100);
                            break;
                    }
                    break;
                case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                    switch (dm.densityDpi) {
                        case DisplayMetrics.DENSITY_LOW:
                            // Adding 100 percent doubles the size, so 12 px becomes 24.
                            sizePx += ((sizePx * 100) / 100);
                            break;
                        case DisplayMetrics.DENSITY_MEDIUM:
                            sizePx += ((sizePx * 60) / 100);
                            break;
                        case DisplayMetrics.DENSITY_TV:
                            sizePx += ((sizePx * 30) / 100);
                            break;
                        case DisplayMetrics.DENSITY_HIGH:
                            sizePx += ((sizePx * 20) / 100);
                            break;
                        // Extra-high density on extra-large screens keeps the plain converted
                        // size.
                        case DisplayMetrics.DENSITY_XHIGH:
                            break;
                        case DisplayMetrics.DENSITY_XXHIGH:
                            if(sizePx>4){
                                sizePx -= ((sizePx * 20) / 100);
                            }
                            break;
                        // Densities not listed above grow by half, for example 20 px becomes 30.
                        default:
                            sizePx += ((sizePx * 50) / 100);
                            break;
                    }
                    break;

        }

        return sizePx;
    }
}
