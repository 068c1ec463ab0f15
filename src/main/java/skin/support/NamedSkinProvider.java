/*
 * Type-3 provider for skins kept as name-prefixed resources inside the app's own package.
 */
package skin.support;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public class NamedSkinProvider implements AppSettings.SkinProvider {
    @Override
    public int getType() {
        return 3;
    }

    @Override
    public String loadSkin(Context context, String skinName) {
        SkinResources.getInstance().init(context.getResources(), context.getPackageName(), skinName, this);
        // An empty name gives an empty result, which fails the load task, and SkinResources.init
        // resets for it.
        return skinName;
    }

    @Override
    public String getEntryName(Context context, String skinName, int resId) {
        // Example: skin "night" and a color named text_primary give "night_text_primary", looked
        // up in the app package.
        return skinName + "_" + context.getResources().getResourceEntryName(resId);
    }

    @Override
    public ColorStateList getColorStateList(Context context, String skinName, int rId) {
        return null;
    }

    @Override
    public ColorStateList getThemeColorStateList(Context context, String skinName, int resId) {
        return null;
    }

    @Override
    public Drawable getDrawable(Context context, String skinName, int resId) {
        return null;
    }
}
