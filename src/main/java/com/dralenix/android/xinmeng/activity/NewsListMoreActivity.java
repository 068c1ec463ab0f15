/*
 * Shows the news list of one column, chosen by id, under a title bar that carries the column
 * title. initArguments reads both values, initView puts the title on the bar, and initData adds a
 * NewsListFragment for a column entity holding only the id. The static showLabels fills a label
 * strip whose clicks reopen this activity for the tapped label.
 */
package com.dralenix.android.xinmeng.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dralenix.android.xinmeng.R;
import com.dralenix.android.xinmeng.api.entity.UserColumnEntity;
import com.dralenix.android.xinmeng.base.BaseActivityNew;
import com.dralenix.android.xinmeng.view.TitleBar;

import app.fragment.NewsListFragment;
import app.ui.media.LiveDataHolder;

import java.util.List;

/**
 * 更多新闻
 */

public class NewsListMoreActivity extends BaseActivityNew {

    public TitleBar titleBar;
    public String title;
    public String id;

    @Override
    public void initArguments(Bundle arguments) {
        // The keys id and title are the same extras that showLabels puts on its intent.
        id = arguments.getString("id");
        title = arguments.getString("title");
    }

    @Override
    public void initData() {
        // Only the id is set, so the fragment gets no name for the column.
        UserColumnEntity columnEntity = new UserColumnEntity();
        columnEntity.setId(id);
        NewsListFragment newsListFragment = NewsListFragment.newInstance(columnEntity);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragment_container_main,newsListFragment);
        transaction.commit();
    }

    /**
     * 栏目的标签条：每个标签一个名字，点击打开该标签的更多新闻；没有标签时标签条不显示
     */
    public static void showLabels(ViewGroup strip, List<UserColumnEntity> labels) {
        // On null or empty input the strip is left untouched, so its visibility stays whatever it
        // already was.
        if (labels == null || labels.isEmpty()) {
            return;
        }
        strip.setVisibility(View.VISIBLE);
        for (UserColumnEntity label : labels) {
            // Inflated with attachToRoot false so the strip's layout params apply, and addView
            // below attaches it. Existing children are not cleared, so a second call appends more
            // labels.
            View labelView = LayoutInflater.from(strip.getContext()).inflate(R.layout.item_hot_search, strip, false);
            ((TextView) labelView.findViewById(R.id.tv_hot_word)).setText(label.getName());
            // The lambda captures this label, so each view opens its own column.
            labelView.setOnClickListener(view -> {
                Intent intent = new Intent(view.getContext(), NewsListMoreActivity.class);
                intent.putExtra("id", label.getId());
                intent.putExtra("title", label.getName());
                view.getContext().startActivity(intent);
            });
            strip.addView(labelView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_more;
    }

    @Override
    public void initEvent() {
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsListMoreActivity.this.finish();
            }
        });
    }

    @Override
    public void initView() {
        FragmentContainerView fragmentContainerView = findViewById(R.id.fragment_container_main);
        titleBar = findViewById(R.id.title_bar);
        // title comes from initArguments, which has to run before this.
        titleBar.setCenterText(title);
        titleBar.setCenterTextColor(Color.parseColor(LiveDataHolder.getAppStyle().getValue().getSkin()));
    }

    @Override
    public View getTitleBar() {
        return titleBar;
    }
}
