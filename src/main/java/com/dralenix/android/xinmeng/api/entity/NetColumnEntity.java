package com.dralenix.android.xinmeng.api.entity;

/**
 * @description: 服务端下发的栏目，存于表 "columnList"；与 UserColumnEntity 按 id 判等
 **/
public class NetColumnEntity {

    private int aggregationType;
    private boolean isLabel;
    private int level;
    private int displayOrder;
    private int pageCache;
    private int edition;
    private int type;
    private String dirname;
    private String parentId;
    private boolean deleted;
    private int contentShowType;
    private String name;
    private String linkUrl;
    private String tenantId;
    private boolean disabled;
    private String id;

    public NetColumnEntity() {
    }

    /**
     * The arguments are positional in field order. Swapping two ints or two Strings still compiles
     * but stores the wrong values.
     */
    public NetColumnEntity(int aggregationType, boolean isLabel, int level, int displayOrder, int pageCache,
                           int edition, int type, String dirname, String parentId, boolean deleted,
                           int contentShowType, String name, String linkUrl, String tenantId,
                           boolean disabled, String id) {
        this.aggregationType = aggregationType;
        this.isLabel = isLabel;
        this.level = level;
        this.displayOrder = displayOrder;
        this.pageCache = pageCache;
        this.edition = edition;
        this.type = type;
        this.dirname = dirname;
        this.parentId = parentId;
        this.deleted = deleted;
        this.contentShowType = contentShowType;
        this.name = name;
        this.linkUrl = linkUrl;
        this.tenantId = tenantId;
        this.disabled = disabled;
        this.id = id;
    }

    /**
     * 与同 id 的 NetColumnEntity 或 UserColumnEntity 相等，合并栏目时 contains/indexOf 依赖于此
     */
    @Override
    public boolean equals(Object obj) {
        // With a null id, only the same instance is equal. For example, two columns without ids
        // both stay in a list.
        if (this == obj)
            return true;
        if (obj instanceof NetColumnEntity) {
            return id != null && id.equals(((NetColumnEntity) obj).getId());
        } else if (obj instanceof UserColumnEntity) {
            // This cross-type match lets a NetColumnEntity search a list of UserColumnEntity. For
            // example, indexOf finds the user column with the same id.
            return id != null && id.equals(((UserColumnEntity) obj).getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash uses id alone, so equal objects hash alike. A null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }

    public int getAggregationType() {
        return aggregationType;
    }

    public void setAggregationType(int aggregationType) {
        this.aggregationType = aggregationType;
    }

    public boolean isLabel() {
        return isLabel;
    }

    public void setIsLabel(boolean isLabel) {
        this.isLabel = isLabel;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public int getPageCache() {
        return pageCache;
    }

    public void setPageCache(int pageCache) {
        this.pageCache = pageCache;
    }

    public int getEdition() {
        return edition;
    }

    public void setEdition(int edition) {
        this.edition = edition;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDirname() {
        return dirname;
    }

    public void setDirname(String dirname) {
        this.dirname = dirname;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public int getContentShowType() {
        return contentShowType;
    }

    public void setContentShowType(int contentShowType) {
        this.contentShowType = contentShowType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean getDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public String getId() {
        return id;
    }

    /**
     * Changing id changes equality and hash. Set it before the object goes into a hashed set or
     * map.
     */
    public void setId(String id) {
        this.id = id;
    }
}
