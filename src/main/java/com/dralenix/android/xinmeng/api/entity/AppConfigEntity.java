/*
 * Pairs one AppStyleEntity with a list of NetColumnEntity values and exposes both through plain
 * accessors. toString prints both under the label DataDTO, using each value's own toString.
 */
package com.dralenix.android.xinmeng.api.entity;

import java.util.List;

/**
 * @description: 首页配置结构
 **/
public class AppConfigEntity {

    private AppStyleEntity style;
    /**
     * The list is stored and returned by reference, not copied, and stays null until setColumn is
     * called.
     */
    private List<NetColumnEntity> column;


    public List<NetColumnEntity> getColumn() {
        return column;
    }

    public AppStyleEntity getStyle() {
        return style;
    }

    public void setColumn(List<NetColumnEntity> column) {
        this.column = column;
    }

    public void setStyle(AppStyleEntity style) {
        this.style = style;
    }

    @Override
    public String toString() {
        return "DataDTO{" +
                "style=" + style +
                ", column=" + column +
                '}';
    }
}
