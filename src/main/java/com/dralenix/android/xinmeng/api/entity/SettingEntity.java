package com.dralenix.android.xinmeng.api.entity;

/**
 * @description: 设置项，与分享平台一起由 getSetAndShare 下发，存于表 "settingList"
 **/
public class SettingEntity {

    private String ident;
    /**
     * displayOrder is a primitive int, so a missing value reads as 0. Unlike ShareInfoEntity, this
     * class defines no ordering of its own.
     */
    private int displayOrder;
    private String name;
    private String tenantId;
    private String id;
    /**
     * The getter is getStatus, not isStatus, and the same naming is used in ShareInfoEntity.
     */
    private boolean status;

    public SettingEntity() {
    }

    /**
     * The arguments follow the field order; this constructor has no default for any field.
     */
    public SettingEntity(String ident, int displayOrder, String name, String tenantId, String id, boolean status) {
        this.ident = ident;
        this.displayOrder = displayOrder;
        this.name = name;
        this.tenantId = tenantId;
        this.id = id;
        this.status = status;
    }

    public String getIdent() {
        return ident;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
