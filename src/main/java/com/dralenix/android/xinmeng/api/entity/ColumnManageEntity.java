/*
 * Wraps one UserColumnEntity as a row of a sectioned list, or marks the row as a section header
 * that carries a title. The adapter base class calls isHeader() to tell the two kinds apart.
 */
package com.dralenix.android.xinmeng.api.entity;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class ColumnManageEntity extends JSectionEntity {

    /**
     * Defaults to false, so a new instance is a data row until setHeader(true) is called.
     */
    private boolean isHeader = false;
    private UserColumnEntity data;
    private String headerTitle;

    public UserColumnEntity getData() {
        return data;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }


    /**
     * Overrides the base class check with the locally stored flag.
     */
    @Override
    public boolean isHeader() {
        return this.isHeader;
    }

    public void setData(UserColumnEntity data) {
        this.data = data;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }
}
