/*
 * A serializable column record that is built field by field or copied from a NetColumnEntity, and
 * that can hold nested child and label columns. Sorting goes by a user display order that falls
 * back to the server display order. Equality and hashing use only id, and equals also matches a
 * NetColumnEntity that has the same id. Nullable Boolean flags are read through getters that map
 * null to a fixed default.
 */
package com.dralenix.android.xinmeng.api.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UserColumnEntity implements Comparable<UserColumnEntity>, Serializable {

    private int aggregationType;
    /**
     * Starts as an empty list, so getChildrenColumnList returns a usable list until
     * setChildrenColumnList replaces it, possibly with null.
     */
    private List<UserColumnEntity> childrenColumnList = new ArrayList<>();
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
    /**
     * Like childrenColumnList, this starts empty and is only replaced through setLabelList.
     */
    private List<UserColumnEntity> labelList = new ArrayList<>();
    private String tenantId;
    private boolean disabled;
    private String id;
    private  List<String > aggregationValues ;
    /**
     * Boxed so that null can mean no user order has been set; getUserDisplayOrder then falls back
     * to displayOrder.
     */
    private Integer userDisplayOrder;
    /**
     * Fixed so that serialized instances stay readable for as long as this value is unchanged.
     */
    private static final long serialVersionUID = 5894579041685829729L;
    private String columnIcon;

    public String getColumnSelectIcon() {
        return columnSelectIcon;
    }

    public void setColumnSelectIcon(String columnSelectIcon) {
        this.columnSelectIcon = columnSelectIcon;
    }

    public String getColumnIcon() {
        return columnIcon;
    }

    public void setColumnIcon(String columnIcon) {
        this.columnIcon = columnIcon;
    }

    private String columnSelectIcon ;
    /**
     * A null isFixed, which is the state after either constructor that does not set it, reads as
     * false.
     */
    public Boolean getIsFixed() {
        return isFixed == null ? false : isFixed.booleanValue();
    }

    public void setIsFixed(Boolean fixed) {
        isFixed = fixed;
    }

    private Boolean isFixed;

    /**
     * Defaults to true, and getIsSelected also reads null as true, so a column counts as selected
     * unless it is explicitly set to false.
     */
    private Boolean isSelected = true;
    public UserColumnEntity() {
    }

    /**
     * contentShowType, pageCache, edition and tenantId are not set here and stay at 0 or null;
     * passing null for isSelected still reads as selected.
     */
    public UserColumnEntity(int aggregationType, boolean isLabel, int level, int displayOrder,
                            int type, String dirname, String parentId, boolean deleted, String name,
                            String linkUrl, boolean disabled, String id, Integer userDisplayOrder,
                            Boolean isSelected, Boolean isFixed) {
        this.aggregationType = aggregationType;
        this.isLabel = isLabel;
        this.level = level;
        this.displayOrder = displayOrder;
        this.type = type;
        this.dirname = dirname;
        this.parentId = parentId;
        this.deleted = deleted;
        this.name = name;
        this.linkUrl = linkUrl;
        this.disabled = disabled;
        this.id = id;
        this.userDisplayOrder = userDisplayOrder;
        this.isSelected = isSelected;
        this.isFixed = isFixed;
    }

    /**
     * Copies only server-side fields, and the argument must be non-null. userDisplayOrder and
     * isFixed stay null, so ordering falls back to displayOrder and getIsFixed returns false,
     * while isSelected stays true and both lists stay empty.
     */
    public UserColumnEntity(NetColumnEntity netColumnEntity) {
        this.id = netColumnEntity.getId();
        this.aggregationType = netColumnEntity.getAggregationType();
        this.contentShowType = netColumnEntity.getContentShowType();
        this.deleted = netColumnEntity.isDeleted();
        this.dirname = netColumnEntity.getDirname();
        this.disabled = netColumnEntity.isDisabled();
        this.displayOrder = netColumnEntity.getDisplayOrder();
        this.edition = netColumnEntity.getEdition();
        this.isLabel = netColumnEntity.isLabel();
        this.level = netColumnEntity.getLevel();
        this.linkUrl = netColumnEntity.getLinkUrl();
        this.name = netColumnEntity.getName();
        this.pageCache = netColumnEntity.getPageCache();
        this.parentId = netColumnEntity.getParentId();
        this.tenantId = netColumnEntity.getTenantId();
        this.type = netColumnEntity.getType();
    }

    @Override
    public int compareTo(UserColumnEntity other) {
        // Both sides go through getUserDisplayOrder. For example, a user order of 3 against
        // another column with no user order and displayOrder 5 gives 3 - 5 = -2, so this column
        // sorts first.
        return this.getUserDisplayOrder() - other.getUserDisplayOrder();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class matching means a subclass instance is never equal to a UserColumnEntity,
        // even when the ids match.
        if (obj.getClass() == this.getClass()) {
            UserColumnEntity tempColumn = (UserColumnEntity) obj;
            // Equality uses only id, and a null id here throws. hashCode uses id alone too.
            return this.id.equals(tempColumn.getId());
        } else if (obj.getClass() == NetColumnEntity.class) {
            // Because a same-id NetColumnEntity counts as equal, calling contains or indexOf with
            // a UserColumnEntity on a list of NetColumnEntity finds the matching entry by id.
            NetColumnEntity tempColumn = (NetColumnEntity) obj;
            return this.id.equals(tempColumn.getId());
        } else {
            return false;
        }
    }

    public int getAggregationType() {
        return this.aggregationType;
    }

    public List<UserColumnEntity> getChildrenColumnList() {
        return this.childrenColumnList;
    }

    public int getContentShowType() {
        return this.contentShowType;
    }

    public boolean getDeleted() {
        return this.deleted;
    }

    public String getDirname() {
        return this.dirname;
    }

    public boolean getDisabled() {
        return this.disabled;
    }

    public int getDisplayOrder() {
        return this.displayOrder;
    }

    public int getEdition() {
        return this.edition;
    }

    public String getId() {
        return this.id;
    }

    public boolean getIsLabel() {
        return this.isLabel;
    }
    /**
     * Null reads as selected, which matches the field default of true.
     */
    public boolean getIsSelected() {
        return isSelected == null || isSelected.booleanValue();
    }

    public List<UserColumnEntity> getLabelList() {
        return this.labelList;
    }

    public int getLevel() {
        return this.level;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public String getName() {
        return this.name;
    }

    public int getPageCache() {
        return this.pageCache;
    }

    public String getParentId() {
        return this.parentId;
    }

    public String getTenantId() {
        return this.tenantId;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Autoboxes displayOrder when no user order is set, so the result is never null.
     */
    public Integer getUserDisplayOrder() {
        return userDisplayOrder == null ? displayOrder : userDisplayOrder;
    }

    @Override
    public int hashCode() {
        // Like equals, this uses only id, so columns equal by id hash alike.
        return Objects.hashCode(this.id);
    }


    public boolean isDeleted() {
        return this.deleted;
    }

    public boolean isDisabled() {
        return this.disabled;
    }

    public boolean isLabel() {
        return this.isLabel;
    }

    public void setAggregationType(int aggregationType) {
        this.aggregationType = aggregationType;
    }

    public void setChildrenColumnList(List<UserColumnEntity> childrenColumnList) {
        this.childrenColumnList = childrenColumnList;
    }

    public void setContentShowType(int contentShowType) {
        this.contentShowType = contentShowType;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setDirname(String dirname) {
        this.dirname = dirname;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setEdition(int edition) {
        this.edition = edition;
    }

    public void setId(String id) {
        this.id = id;
    }
    public void setIsSelected(Boolean selected) {
        isSelected = selected;
    }
    /**
     * setIsLabel and setLabel both write the same isLabel field.
     */
    public void setIsLabel(boolean isLabel) {
        this.isLabel = isLabel;
    }

    public void setLabel(boolean isLabel) {
        this.isLabel = isLabel;
    }

    public void setLabelList(List<UserColumnEntity> labelList) {
        this.labelList = labelList;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageCache(int pageCache) {
        this.pageCache = pageCache;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The int value is boxed into the field; a later non-null value overrides the displayOrder
     * fallback.
     */
    public void setUserDisplayOrder(int order) {
        this.userDisplayOrder = order;
    }

    /**
     * A literal null argument resolves to this overload; it clears the user order and brings back
     * the displayOrder fallback.
     */
    public void setUserDisplayOrder(Integer userDisplayOrder) {
        this.userDisplayOrder = userDisplayOrder;
    }
}
