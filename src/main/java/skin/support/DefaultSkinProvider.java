/*
 * Type-0 provider for the built-in red skin: it points SkinResources at the app's own resources
 * and package under the given name and supplies no overrides, so every lookup falls back to
 * SkinResources' own search.
 */
package skin.support;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.bilibili.magicasakura.utils.SkinConfigEntity;

public class DefaultSkinProvider implements AppSettings.SkinProvider {
    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String loadSkin(Context context, String skinName) {
        SkinConfigEntity config = new SkinConfigEntity();
        config.setNeedScale(false);
        config.setTabHeight(0);
        AppSettings.getInstance().configure(config);
        SkinResources.getInstance().init(context.getResources(), context.getPackageName(), skinName, this);
        // Always non-empty, so a load through this provider never fails on its result.
        return "red";
    }

    @Override
    public String getEntryName(Context context, String skinName, int resId) {
        // Empty makes SkinResources use the resource's own entry name.
        return "";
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
