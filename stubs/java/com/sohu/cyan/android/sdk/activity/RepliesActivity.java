// Stand-in for the Sohu Changyan comment SDK's replies screen
// (com.sohu.cyan.android.sdk.activity.RepliesActivity), the default push callback activity in
// app.push.AccountStore: lists the replies to the signed-in user's comments (CyanSdk.loadUserReplies),
// one ReviewListView row each (replier, time, the reply, the comment it answers) under a
// CommentTitleLayout header.
package com.sohu.cyan.android.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.exception.CyanException;
import app.model.Section;
import app.model2.UserReplies;
import app.network2.Callback;
import app.ui.review.CommentTitleLayout;
import app.ui.review.ReviewItemView;
import app.ui.review.ReviewListView;
import cyan.sdk.CyanSdk;

public class RepliesActivity extends Activity {

    public ListView listView;
    public List<Section> replies = new ArrayList<Section>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CyanPostCommentActivity.register(this);
        listView = new ListView(this);
        CommentTitleLayout title = new CommentTitleLayout(this);
        ((TextView) title.findViewById(ReviewItemView.dateId)).setText("我的回复");
        listView.addHeaderView(title, null, false);
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return replies.size();
            }

            @Override
            public Object getItem(int position) {
                return replies.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = convertView != null ? convertView : new ReviewListView(RepliesActivity.this);
                Section reply = replies.get(position);
                ((ImageView) row.findViewById(ReviewListView.imageId)).setImageDrawable(CyanSdk.icon22);
                ((TextView) row.findViewById(ReviewListView.nameId)).setText(reply.owner != null ? reply.owner.name : "");
                ((TextView) row.findViewById(ReviewListView.timeId))
                        .setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(reply.startTime)));
                ((TextView) row.findViewById(ReviewListView.bodyId)).setText(reply.title);
                ((TextView) row.findViewById(ReviewListView.subtitleId)).setText("回复我的评论：" + reply.note);
                return row;
            }
        };
        listView.setAdapter(adapter);
        setContentView(listView);

        CyanSdk.getInstance(this).loadUserReplies(1, 30, new Callback<UserReplies>() {
            @Override
            public void onSuccess(UserReplies result) {
                if (result.categories != null) {
                    replies.addAll(result.categories);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(CyanException e) {
                Toast.makeText(RepliesActivity.this, e.message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
