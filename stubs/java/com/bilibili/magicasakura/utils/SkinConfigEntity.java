// Stand-in for com.bilibili.magicasakura.utils.SkinConfigEntity (the app's MagicaSakura fork): the
// settings a skin is applied with, as skin.support fills them in.
package com.bilibili.magicasakura.utils;

public class SkinConfigEntity {
    private boolean needScale;
    private int tabHeight;

    public void setNeedScale(boolean needScale) {
        this.needScale = needScale;
    }

    public void setTabHeight(int tabHeight) {
        this.tabHeight = tabHeight;
    }
}
