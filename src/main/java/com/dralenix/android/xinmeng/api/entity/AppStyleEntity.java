/*
 * Holds a flat set of display settings as plain fields. There are five numbered slots, each spread
 * over five parallel String fields (column, columnSelectIcon, columnIcon, columnText,
 * columnLinkUrl), plus single icon and background Strings, six int settings and five
 * record-keeping Strings. Values come in either through the 39-argument constructor or through
 * setters after the no-argument constructor, and leave only through getters; nothing is checked,
 * converted or derived on the way. It is Serializable with a fixed serialVersionUID, so instances
 * can be written with Java serialization and read back while the field layout stays compatible.
 */
package com.dralenix.android.xinmeng.api.entity;

import java.io.Serializable;

/**
 * @description: 首页样式信息
 **/
public class AppStyleEntity implements Serializable {
    /**
     * Pinned so Java serialization does not compute a UID from the class shape. Adding a field
     * keeps older streams readable, with the new field left at its default, but changing a field's
     * type still makes older streams fail to read.
     */
    private static final long serialVersionUID = 536871008L;
    /**
     * The five record-keeping fields from here to updater are Strings, not dates. The
     * many-argument constructor never sets them, so they stay null unless their setters are
     * called.
     */
    private String createTime;
    private String creator;
    private String tenantId;
    private String updateTime;
    private String updater;
    /**
     * Slot fields share a suffix from 1 to 5: slot 2 is column2, columnSelectIcon2, columnIcon2,
     * columnText2 and columnLinkUrl2. Adding a sixth slot needs a field in each of the five groups
     * plus matching constructor parameters, getters and setters.
     */
    private String column1;
    private String column2;
    private String column3;
    private String column4;
    private String column5;
    private String columnSelectIcon1;
    private String columnSelectIcon2;
    private String columnSelectIcon3;
    private String columnSelectIcon4;
    private String columnSelectIcon5;
    private String columnIcon1;
    private String columnIcon2;
    private String columnIcon3;
    private String columnIcon4;
    private String columnIcon5;
    private String columnText1;
    private String columnText2;
    private String columnText3;
    private String columnText4;
    private String columnText5;
    private String columnLinkUrl1;
    private String columnLinkUrl2;
    private String columnLinkUrl3;
    private String columnLinkUrl4;
    private String columnLinkUrl5;
    /**
     * skin and channel are single Strings outside the numbered slot scheme and are stored exactly
     * as given.
     */
    private String skin;
    private String channel;
    /**
     * A primitive int, so an instance built with the no-argument constructor holds 0 here and a
     * reader cannot tell an unset value from an explicit 0. The same holds for videoStyle,
     * thumbnail, bottom, style and textStyle.
     */
    private int carousel;
    /**
     * interestingIcon, settingIcon, searchIcon and settingSelectIcon are single Strings with no
     * numbered counterparts; each defaults to null.
     */
    private String interestingIcon;
    private String settingIcon;
    private int videoStyle;
    private int thumbnail;
    private String searchIcon;
    private int bottom;
    private String settingSelectIcon;
    private int style;
    private int textStyle;
    /**
     * Both background fields are plain Strings with no format check, and both default to null.
     */
    private String topBackground;
    private String bottomBackground;

    /**
     * Leaves every String null and every int 0; used when values are filled in one at a time
     * through the setters.
     */
    public AppStyleEntity() {
    }

    /**
     * Assigns each argument to the field of the same name, in declaration order. Arguments are
     * positional and most are Strings, so swapping two of them still compiles and silently mixes
     * up slots, for example passing a columnIcon value where a columnSelectIcon value belongs. The
     * five record-keeping fields are not parameters and remain null.
     */
    public AppStyleEntity(String column1, String column2, String column3, String column4, String column5, String columnSelectIcon1, String columnSelectIcon2, String columnSelectIcon3, String columnSelectIcon4, String columnSelectIcon5, String columnIcon1, String columnIcon2, String columnIcon3, String columnIcon4, String columnIcon5, String columnText1, String columnText2, String columnText3, String columnText4, String columnText5, String columnLinkUrl1, String columnLinkUrl2, String columnLinkUrl3, String columnLinkUrl4, String columnLinkUrl5, String skin, String channel, int carousel, String interestingIcon, String settingIcon, int videoStyle, int thumbnail, String searchIcon, int bottom, String settingSelectIcon, int style, int textStyle, String topBackground, String bottomBackground) {
        this.column1 = column1;
        this.column2 = column2;
        this.column3 = column3;
        this.column4 = column4;
        this.column5 = column5;
        this.columnSelectIcon1 = columnSelectIcon1;
        this.columnSelectIcon2 = columnSelectIcon2;
        this.columnSelectIcon3 = columnSelectIcon3;
        this.columnSelectIcon4 = columnSelectIcon4;
        this.columnSelectIcon5 = columnSelectIcon5;
        this.columnIcon1 = columnIcon1;
        this.columnIcon2 = columnIcon2;
        this.columnIcon3 = columnIcon3;
        this.columnIcon4 = columnIcon4;
        this.columnIcon5 = columnIcon5;
        this.columnText1 = columnText1;
        this.columnText2 = columnText2;
        this.columnText3 = columnText3;
        this.columnText4 = columnText4;
        this.columnText5 = columnText5;
        this.columnLinkUrl1 = columnLinkUrl1;
        this.columnLinkUrl2 = columnLinkUrl2;
        this.columnLinkUrl3 = columnLinkUrl3;
        this.columnLinkUrl4 = columnLinkUrl4;
        this.columnLinkUrl5 = columnLinkUrl5;
        this.skin = skin;
        this.channel = channel;
        this.carousel = carousel;
        this.interestingIcon = interestingIcon;
        this.settingIcon = settingIcon;
        this.videoStyle = videoStyle;
        this.thumbnail = thumbnail;
        this.searchIcon = searchIcon;
        this.bottom = bottom;
        this.settingSelectIcon = settingSelectIcon;
        this.style = style;
        this.textStyle = textStyle;
        this.topBackground = topBackground;
        this.bottomBackground = bottomBackground;
    }

    /**
     * Returns the raw String as stored; no date parsing happens here, so callers get exactly the
     * text that was set, or null.
     */
    public String getCreateTime() {
        return createTime;
    }

    public String getCreator() {
        return creator;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdater() {
        return updater;
    }

    /**
     * Slot getters return the field unchanged. An unset slot yields null, so callers that loop
     * over slots 1 to 5 must handle missing entries.
     */
    public String getColumn1() {
        return column1;
    }

    public String getColumn2() {
        return column2;
    }

    public String getColumn3() {
        return column3;
    }

    public String getColumn4() {
        return column4;
    }

    public String getColumn5() {
        return column5;
    }

    public String getColumnSelectIcon1() {
        return columnSelectIcon1;
    }

    public String getColumnSelectIcon2() {
        return columnSelectIcon2;
    }

    public String getColumnSelectIcon3() {
        return columnSelectIcon3;
    }

    public String getColumnSelectIcon4() {
        return columnSelectIcon4;
    }

    public String getColumnSelectIcon5() {
        return columnSelectIcon5;
    }

    public String getColumnIcon1() {
        return columnIcon1;
    }

    public String getColumnIcon2() {
        return columnIcon2;
    }

    public String getColumnIcon3() {
        return columnIcon3;
    }

    public String getColumnIcon4() {
        return columnIcon4;
    }

    public String getColumnIcon5() {
        return columnIcon5;
    }

    /**
     * Text is returned as stored, with no trimming; an empty string and null are both possible and
     * are different values.
     */
    public String getColumnText1() {
        return columnText1;
    }

    public String getColumnText2() {
        return columnText2;
    }

    public String getColumnText3() {
        return columnText3;
    }

    public String getColumnText4() {
        return columnText4;
    }

    public String getColumnText5() {
        return columnText5;
    }

    /**
     * Returned as stored; nothing here checks that it is a well-formed URL, and it may be null or
     * empty.
     */
    public String getColumnLinkUrl1() {
        return columnLinkUrl1;
    }

    public String getColumnLinkUrl2() {
        return columnLinkUrl2;
    }

    public String getColumnLinkUrl3() {
        return columnLinkUrl3;
    }

    public String getColumnLinkUrl4() {
        return columnLinkUrl4;
    }

    public String getColumnLinkUrl5() {
        return columnLinkUrl5;
    }

    public String getSkin() {
        return skin;
    }


    public String getChannel() {
        return channel;
    }

    /**
     * Returns 0 when never set; see the note on the int fields for why that is ambiguous.
     */
    public int getCarousel() {
        return carousel;
    }

    public String getInterestingIcon() {
        return interestingIcon;
    }

    public String getSettingIcon() {
        return settingIcon;
    }

    public int getVideoStyle() {
        return videoStyle;
    }

    public int getThumbnail() {
        return thumbnail;
    }

    public String getSearchIcon() {
        return searchIcon;
    }

    public int getBottom() {
        return bottom;
    }

    public String getSettingSelectIcon() {
        return settingSelectIcon;
    }

    /**
     * This int style is unrelated to the AppStyleEntity object that AppConfigEntity stores under
     * the same name.
     */
    public int getStyle() {
        return style;
    }

    public int getTextStyle() {
        return textStyle;
    }

    public String getTopBackground() {
        return topBackground;
    }

    public String getBottomBackground() {
        return bottomBackground;
    }

    /**
     * Setters overwrite without checks: null and empty strings are stored as given. The class has
     * no synchronization, so concurrent writers need outside locking.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdater(String updater) {
        this.updater = updater;
    }

    /**
     * Each slot setter changes only its own field. Keeping the five fields of one slot consistent
     * with each other is left to the caller.
     */
    public void setColumn1(String column1) {
        this.column1 = column1;
    }

    public void setColumn2(String column2) {
        this.column2 = column2;
    }

    public void setColumn3(String column3) {
        this.column3 = column3;
    }

    public void setColumn4(String column4) {
        this.column4 = column4;
    }

    public void setColumn5(String column5) {
        this.column5 = column5;
    }

    public void setColumnSelectIcon1(String columnSelectIcon1) {
        this.columnSelectIcon1 = columnSelectIcon1;
    }

    public void setColumnSelectIcon2(String columnSelectIcon2) {
        this.columnSelectIcon2 = columnSelectIcon2;
    }

    public void setColumnSelectIcon3(String columnSelectIcon3) {
        this.columnSelectIcon3 = columnSelectIcon3;
    }

    public void setColumnSelectIcon4(String columnSelectIcon4) {
        this.columnSelectIcon4 = columnSelectIcon4;
    }

    public void setColumnSelectIcon5(String columnSelectIcon5) {
        this.columnSelectIcon5 = columnSelectIcon5;
    }

    public void setColumnIcon1(String columnIcon1) {
        this.columnIcon1 = columnIcon1;
    }

    public void setColumnIcon2(String columnIcon2) {
        this.columnIcon2 = columnIcon2;
    }

    public void setColumnIcon3(String columnIcon3) {
        this.columnIcon3 = columnIcon3;
    }

    public void setColumnIcon4(String columnIcon4) {
        this.columnIcon4 = columnIcon4;
    }

    public void setColumnIcon5(String columnIcon5) {
        this.columnIcon5 = columnIcon5;
    }

    public void setColumnText1(String columnText1) {
        this.columnText1 = columnText1;
    }

    public void setColumnText2(String columnText2) {
        this.columnText2 = columnText2;
    }

    public void setColumnText3(String columnText3) {
        this.columnText3 = columnText3;
    }

    public void setColumnText4(String columnText4) {
        this.columnText4 = columnText4;
    }

    public void setColumnText5(String columnText5) {
        this.columnText5 = columnText5;
    }

    /**
     * No URL validation happens on the way in either; whatever String is passed becomes the value
     * later returned by getColumnLinkUrl1.
     */
    public void setColumnLinkUrl1(String columnLinkUrl1) {
        this.columnLinkUrl1 = columnLinkUrl1;
    }

    public void setColumnLinkUrl2(String columnLinkUrl2) {
        this.columnLinkUrl2 = columnLinkUrl2;
    }

    public void setColumnLinkUrl3(String columnLinkUrl3) {
        this.columnLinkUrl3 = columnLinkUrl3;
    }

    public void setColumnLinkUrl4(String columnLinkUrl4) {
        this.columnLinkUrl4 = columnLinkUrl4;
    }

    public void setColumnLinkUrl5(String columnLinkUrl5) {
        this.columnLinkUrl5 = columnLinkUrl5;
    }

    public void setSkin(String skin) {
        this.skin = skin;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Accepts any int, including negatives; no range is enforced here.
     */
    public void setCarousel(int carousel) {
        this.carousel = carousel;
    }

    public void setInterestingIcon(String interestingIcon) {
        this.interestingIcon = interestingIcon;
    }

    public void setSettingIcon(String settingIcon) {
        this.settingIcon = settingIcon;
    }

    public void setVideoStyle(int videoStyle) {
        this.videoStyle = videoStyle;
    }

    public void setThumbnail(int thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setSearchIcon(String searchIcon) {
        this.searchIcon = searchIcon;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setSettingSelectIcon(String settingSelectIcon) {
        this.settingSelectIcon = settingSelectIcon;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setTextStyle(int textStyle) {
        this.textStyle = textStyle;
    }

    public void setTopBackground(String topBackground) {
        this.topBackground = topBackground;
    }

    public void setBottomBackground(String bottomBackground) {
        this.bottomBackground = bottomBackground;
    }
}
