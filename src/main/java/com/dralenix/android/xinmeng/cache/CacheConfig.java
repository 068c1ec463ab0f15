package com.dralenix.android.xinmeng.cache;

import com.dralenix.android.xinmeng.utils.Utils;

import java.io.File;

/**
 * 缓存目录
 */
public class CacheConfig {
    /**
     * 图片缓存目录，启动页广告图下载到这里
     */
    public static final String CACHE_PATH_IMG = Utils.getApp().getCacheDir() + File.separator + "img";
}
