package app.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Reads sizes from the dimens resources by name.
 */
public class DimensHelper {

    public final Context context;

    public DimensHelper(Context context) {
        this.context = context;
    }

    public int getIdentifier(String key) {
        // Gives 0 for an unknown name; the getters below then throw Resources.NotFoundException.
        return context.getResources().getIdentifier(key, "dimen", context.getPackageName());
    }

    /**
     * Size in pixels.
     */
    public int getPixelSize(String key) {
        return context.getResources().getDimensionPixelSize(getIdentifier(key));
    }

    /**
     * Size in scaled pixels, the unit TextView.setTextSize(float) takes.
     */
    public float getTextSize(String key) {
        Resources resources = context.getResources();
        // Divides out the font scale, e.g. 24 px at scaledDensity 1.5 gives 16 sp.
        return resources.getDimension(getIdentifier(key)) / resources.getDisplayMetrics().scaledDensity;
    }
}
