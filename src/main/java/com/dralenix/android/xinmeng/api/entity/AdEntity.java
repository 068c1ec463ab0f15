package com.dralenix.android.xinmeng.api.entity;

/**
 * 栏目列表里的广告（docPage 的 advertisement），只在 LiveDataHolder 里转交
 */
public class AdEntity {
}
