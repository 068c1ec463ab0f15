/*
 * Lets the user pick a phone country code from a list fetched through UserRepository. initView
 * builds the RecyclerView with its adapter, a section-header decoration and an IndexBar bound to
 * the same layout manager. initData fetches the codes and hands the one list to all three. Tapping
 * a row returns its name and code as result code 10, the code that LoginActivity waits for.
 */
package com.dralenix.android.xinmeng.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dralenix.android.xinmeng.R;
import com.dralenix.android.xinmeng.api.entity.PhoneCodeEntity;
import com.dralenix.android.xinmeng.base.BaseActivityNew;
import com.dralenix.android.xinmeng.view.TitleBar;
import com.dralenix.android.xinmeng.view.indexlib.IndexBar.widget.IndexBar;

import app.news.client.common.widget.index.decoration.SectionDecoration;

import app.data.user.UserRepository;
import app.network.ResultCallback;
import app.news.list.PhoneCodeAdapter;
import app.ui.media.LiveDataHolder;

import java.util.List;

/**
 * 国际码
 */

public class PhoneCodeActivity extends BaseActivityNew {
    public UserRepository userRepository;

    public TitleBar titleBar;
    public RecyclerView recyclerView;
    public IndexBar indexBar;
    public SectionDecoration itemDecoration;

    public LinearLayoutManager layoutManager;
    public PhoneCodeAdapter adapter;

    @Override
    public void initArguments(Bundle arguments) {

    }

    @Override
    public void initData() {

        userRepository = new UserRepository(this);
        // Needs initView to have created adapter, itemDecoration and indexBar, because the success
        // callback writes to all three.
        userRepository.fetchPhoneCodes(new ResultCallback<List<PhoneCodeEntity.ListData>>() {
            @Override
            public void onSuccess(List<PhoneCodeEntity.ListData> listData) {
                // The same list instance goes to the decoration, the adapter and the index bar, so
                // all three work from one list.
                itemDecoration.setData(listData);
                adapter.setItems(listData);
                indexBar.setData(listData);
                // Redraws the index bar so it shows the new data.
                indexBar.invalidate();
            }

            // A failed fetch is ignored: the list stays empty and the screen stays open.
            @Override
            public void onError(String message) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phonecode;
    }

    @Override
    public void initEvent() {

        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhoneCodeActivity.this.finish();
            }
        });

        adapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // position indexes the adapter's own items, which are the list set in initData.
                PhoneCodeEntity.ListData phoneCodeEntity = PhoneCodeActivity.this.adapter.getItems().get(position);
                    Intent intentNo = new Intent();
                    intentNo.putExtra("name",phoneCodeEntity.getName());
                    intentNo.putExtra("code",phoneCodeEntity.getCode());
                    // LoginActivity's launcher checks for result code 10 and shows the code extra
                    // with a plus sign in front. The name extra is sent as well.
                    setResult(10,intentNo);
                    finish();
            }
        });
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setCenterTextColor(Color.parseColor(LiveDataHolder.getAppStyle().getValue().getSkin()));
        recyclerView = findViewById(R.id.col_recyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PhoneCodeAdapter(this);
        recyclerView.setAdapter(adapter);

        itemDecoration = new SectionDecoration(this);
        itemDecoration.setBackgroundColor(getResources().getColor(R.color.color_F5F6F7));
        // Section headers are drawn with this background color, a height of 40 and black text.
        itemDecoration.setHeight(40);
        itemDecoration.setTextColor(getResources().getColor(R.color.black));
        recyclerView.addItemDecoration(itemDecoration);

        indexBar = findViewById(R.id.indexBar);
        // The index bar gets no overlay view and is given the list's own layout manager and
        // RecyclerView, the same instances created above.
        indexBar.setOverlayTextView(null);
        indexBar.setNeedRealIndex(true);
        indexBar.setLayoutManager(layoutManager);
        indexBar.setRecyclerView(recyclerView);

    }

    @Override
    public View getTitleBar() {
        return titleBar;
    }


}
