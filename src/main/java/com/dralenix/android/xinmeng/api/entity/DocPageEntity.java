/*
 * Bundles one page of content: an AdEntity, a list of CarouselEntity and a list of NewsListEntity.
 * Each value stays null until set. The lists are stored and returned by reference, so changes made
 * through a returned list are visible to every holder.
 */
package com.dralenix.android.xinmeng.api.entity;

import java.util.List;

public class DocPageEntity {

    private AdEntity advertisement;
    private List<CarouselEntity> columnPics;
    private List<NewsListEntity> docs;

    public AdEntity getAdvertisement() {
        return advertisement;
    }


    public List<CarouselEntity> getColumnPics() {
        return columnPics;
    }

    public List<NewsListEntity> getDocs() {
        return docs;
    }

    public void setAdvertisement(AdEntity advertisement) {
        this.advertisement = advertisement;
    }

    public void setColumnPics(List<CarouselEntity> columnPics) {
        this.columnPics = columnPics;
    }

    public void setDocs(List<NewsListEntity> docs) {
        this.docs = docs;
    }
}
