package com.dralenix.android.xinmeng.api.entity;

/**
 * @description: 分享平台，存于表 "shareList"；status 为 true 的平台才在分享弹窗中列出
 **/
public class ShareInfoEntity implements Comparable<ShareInfoEntity> {

    private String ident;
    private int displayOrder;
    private String name;
    private String tenantId;
    private String id;
    private boolean status;
    // 图标资源 id，只在客户端使用，不入库
    private transient int picId;

    public ShareInfoEntity() {
    }

    /**
     * picId is not a constructor argument, so it stays 0 until setPicId is called.
     */
    public ShareInfoEntity(String ident, int displayOrder, String name, String tenantId, String id, boolean status) {
        this.ident = ident;
        this.displayOrder = displayOrder;
        this.name = name;
        this.tenantId = tenantId;
        this.id = id;
        this.status = status;
    }

    /**
     * 按 displayOrder 升序排列
     */
    @Override
    public int compareTo(ShareInfoEntity other) {
        // Integer.compare cannot overflow, whereas subtraction could: MIN_VALUE - 1 wraps to a
        // large positive number. Equal orders return 0, so a stable sort keeps those platforms in
        // their input order.
        return Integer.compare(this.displayOrder, other.displayOrder);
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

    public int getPicId() {
        return picId;
    }

    /**
     * picId is set on the client after loading, and it is lost whenever the object is serialized.
     */
    public void setPicId(int picId) {
        this.picId = picId;
    }
}
