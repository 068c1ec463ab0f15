/*
 * Carries an update notice as plain fields: version strings, a title and content, three buttons
 * each described by a Click, Show and link String, record-keeping Strings, and two boolean flags.
 * Nothing in the class compares lastVersion with lowestVersion or with an installed version.
 * needUpdate and forceUpdate start false and change only through their setters. Every accessor
 * passes its value through unchanged.
 */
package com.dralenix.android.xinmeng.api.entity;

public class AppVersionEntity {

    /**
     * Buttons follow the pattern One, Two or Three combined with Click, Show or link. Every part
     * is a String, so any yes or no value arrives as text and has to be interpreted by the caller.
     */
    private String buttonOneClick;
    private String buttonOneShow;
    /**
     * The lowercase "link" is repeated in the getter and setter names (getButtonOnelink), so the
     * bean property is buttonOnelink. Renaming any of them changes the property name that
     * name-based mappers match on.
     */
    private String buttonOnelink;
    private String buttonThreeClick;
    private String buttonThreeShow;
    private String buttonThreelink;
    private String buttonTwoClick;
    private String buttonTwoShow;
    private String buttonTwolink;
    private String createTime;
    private String creator;
    private String creatorName;
    /**
     * The id is a String, so it is compared with equals rather than numerically.
     */
    private String id;
    /**
     * Versions are Strings, so ordering them needs explicit parsing. Comparing them as text puts
     * "1.10" before "1.9", because the third characters compare as '1' against '9'.
     */
    private String lastVersion;
    private String lowestVersion;
    private String name;
    private String tenantId;
    private String type;
    private String updateContent;
    private String updateTime;
    private String updateTitle;
    private String updater;
    private String updaterName;

    /**
     * Defaults to false and is independent of the version fields above. Nothing links it to
     * lastVersion or lowestVersion, so setting a version does not change this flag.
     */
    private boolean needUpdate;
    /**
     * Also defaults to false. Nothing here stops forceUpdate being true while needUpdate is false,
     * so code that reads both decides which one takes precedence.
     */
    private boolean forceUpdate;

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getButtonOneClick() {
        return buttonOneClick;
    }

    public void setButtonOneClick(String buttonOneClick) {
        this.buttonOneClick = buttonOneClick;
    }

    public String getButtonOneShow() {
        return buttonOneShow;
    }

    public void setButtonOneShow(String buttonOneShow) {
        this.buttonOneShow = buttonOneShow;
    }

    public String getButtonOnelink() {
        return buttonOnelink;
    }

    public void setButtonOnelink(String buttonOnelink) {
        this.buttonOnelink = buttonOnelink;
    }

    public String getButtonThreeClick() {
        return buttonThreeClick;
    }

    public void setButtonThreeClick(String buttonThreeClick) {
        this.buttonThreeClick = buttonThreeClick;
    }

    public String getButtonThreeShow() {
        return buttonThreeShow;
    }

    public void setButtonThreeShow(String buttonThreeShow) {
        this.buttonThreeShow = buttonThreeShow;
    }

    public String getButtonThreelink() {
        return buttonThreelink;
    }

    public void setButtonThreelink(String buttonThreelink) {
        this.buttonThreelink = buttonThreelink;
    }

    public String getButtonTwoClick() {
        return buttonTwoClick;
    }

    public void setButtonTwoClick(String buttonTwoClick) {
        this.buttonTwoClick = buttonTwoClick;
    }

    public String getButtonTwoShow() {
        return buttonTwoShow;
    }

    public void setButtonTwoShow(String buttonTwoShow) {
        this.buttonTwoShow = buttonTwoShow;
    }

    public String getButtonTwolink() {
        return buttonTwolink;
    }

    public void setButtonTwolink(String buttonTwolink) {
        this.buttonTwolink = buttonTwolink;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    public String getLowestVersion() {
        return lowestVersion;
    }

    public void setLowestVersion(String lowestVersion) {
        this.lowestVersion = lowestVersion;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTitle() {
        return updateTitle;
    }

    public void setUpdateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
    }

    public String getUpdater() {
        return updater;
    }

    public void setUpdater(String updater) {
        this.updater = updater;
    }

    public String getUpdaterName() {
        return updaterName;
    }

    public void setUpdaterName(String updaterName) {
        this.updaterName = updaterName;
    }
}
