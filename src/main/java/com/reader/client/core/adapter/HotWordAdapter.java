package com.reader.client.core.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dralenix.android.xinmeng.R;

import java.util.List;

/**
 * 热门搜索词，每个词一个标签
 */
public class HotWordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * One item_hot_search view per word in the list.
     */
    public HotWordAdapter(List<String> words) {
        super(R.layout.item_hot_search, words);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String word) {
        // The layout must contain tv_hot_word.
        holder.setText(R.id.tv_hot_word, word);
    }
}
