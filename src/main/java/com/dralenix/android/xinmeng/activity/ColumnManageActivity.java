/*
 * Lets the user view and edit two column lists, their own and the others, received from the
 * launching bundle, and returns both lists plus a selected index to the caller. initArguments
 * reads the lists and the channel, and initView builds the adapter over those lists with a list or
 * grid layout chosen by the channel. initEvent wires the title bar and item clicks onto fields
 * that initView assigns, so initView must run first. The right title button works as a two-step
 * toggle: the first press turns on editing and swiping, and the second press returns the result.
 */
package com.dralenix.android.xinmeng.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralenix.android.xinmeng.R;
import com.dralenix.android.xinmeng.api.entity.UserColumnEntity;
import com.dralenix.android.xinmeng.base.BaseActivityNew;
import com.dralenix.android.xinmeng.view.TitleBar;

import app.news.core.lib.list.NewsListAdapter;
import app.share.web.ItemSwipeCallback;
import app.ui.media.LiveDataHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ColumnManageActivity extends BaseActivityNew {

  public TitleBar titleBar;

  public RecyclerView recyclerView;
  public LinearLayoutManager layoutManager;

  public NewsListAdapter adapter;
  public ItemSwipeCallback swipeCallback;

  public String channel;
  public List<UserColumnEntity> myColumns = new ArrayList<>();
  public List<UserColumnEntity> otherColumns = new ArrayList<>();
  /**
   * Sent as "selectIndex" when leaving edit mode; it starts at -1.
   */
  public int selectIndex = -1;

  /**
   * False until the first right-button press; it then stays true until the activity finishes.
   */
  public boolean editMode;

  @Override public View getTitleBar() {
    return titleBar;
  }

  @Override public void initArguments(Bundle bundle) {
    // Replaces the empty default lists; if a key is missing, getSerializable returns null and the
    // field becomes null.
    myColumns = (List<UserColumnEntity>) bundle.getSerializable("myColumnList");
    otherColumns = (List<UserColumnEntity>) bundle.getSerializable("otherColumnList");
    // Assumes the app-style LiveData already holds a value, since getValue() is dereferenced
    // directly.
    channel = LiveDataHolder.getAppStyle().getValue().getChannel();
  }

  @Override public void initData() {

  }

  @Override public int getLayoutId() {
    return R.layout.activity_column_manage;
  }

  @Override public void initEvent() {

    titleBar.setOnLeftClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });

    titleBar.setOnRightClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (editMode) {
          Intent intent = new Intent();
          // The cast is needed because List itself is not Serializable; the runtime objects came
          // out of getSerializable, so they are serializable.
          intent.putExtra("myColumnList", (Serializable) myColumns);
          intent.putExtra("otherColumnList", (Serializable) otherColumns);
          intent.putExtra("selectIndex", selectIndex);
          // Result code 0 is numerically Activity.RESULT_CANCELED, so the caller has to read the
          // extras rather than test for RESULT_OK.
          setResult(0, intent);
          finish();
        } else {
          titleBar.setRightText("完成");

          editMode = true;
          adapter.setEditable(editMode);
          swipeCallback.setSwipeEnabled(true);
        }
      }
    });

    adapter.setOnItemClickListener(new NewsListAdapter.ItemClickListener() {
      @Override public void onItemClick(int position) {
        // Taps while editing are ignored here, leaving the adapter's edit behaviour in charge.
        if (!editMode) {
          Intent intent = new Intent();
          intent.putExtra("myColumnList", (Serializable) myColumns);
          intent.putExtra("otherColumnList", (Serializable) otherColumns);
          intent.putExtra("selectIndex", position);
          setResult(0, intent);
          finish();
        }
      }
    });
  }

  @Override public void initView() {

    titleBar = findViewById(R.id.title_bar);
    titleBar.setRightText("编辑");
    titleBar.setCenterTextColor(Color.parseColor(LiveDataHolder.getAppStyle().getValue().getSkin()));

    recyclerView = findViewById(R.id.recyclerView);
    layoutManager = new LinearLayoutManager(this);

    adapter = new NewsListAdapter(channel, myColumns, otherColumns);
    adapter.setEditable(false);
    recyclerView.setAdapter(adapter);

    swipeCallback = new ItemSwipeCallback(adapter, channel);
    swipeCallback.setSwipeEnabled(false);

    // Channel "0" gets a vertical list; any other channel gets a four-column grid.
    if ("0".equals(channel)) {
      recyclerView.setLayoutManager(layoutManager);
    } else {
      GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
      recyclerView.setLayoutManager(gridLayoutManager);
      gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        // With 4 spans per row, column items returning 1 sit four to a row, while any other view
        // type returns 4 and fills its row alone, as a section header would.
        @Override public int getSpanSize(int position) {
          int type = adapter.getItemViewType(position);
          // view types 1 and 3 take a single cell, all others the whole row
          if (type != NewsListAdapter.TYPE_MY_COLUMN && type != NewsListAdapter.TYPE_OTHER_COLUMN) {
            return 4;
          }
          return 1;
        }
      });
    }

    // The helper is attached with swiping off; it only becomes active once the edit button enables
    // the callback.
    new ItemTouchHelper(swipeCallback).attachToRecyclerView(recyclerView);
  }
}
