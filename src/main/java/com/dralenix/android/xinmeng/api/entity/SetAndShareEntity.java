package com.dralenix.android.xinmeng.api.entity;

import java.util.List;

/**
 * 设置菜单和分享平台
 */
public class SetAndShareEntity {

    /**
     * Either list is null when the response omits it, because no default is set.
     */
    private List<SettingEntity> setting;
    private List<ShareInfoEntity> share;

    public List<SettingEntity> getSetting() {
        return setting;
    }

    public List<ShareInfoEntity> getShare() {
        return share;
    }
}
