/*
 * Shows a bottom share sheet for one article. The factory methods pack the title, image, text,
 * link and an optional type into arguments, which setupContent unpacks when the view is built. The
 * row of targets comes from stored share-platform records whose status is true; each gets an icon
 * by its ident, the list is sorted, and a system-share entry is added at the end. Tapping a target
 * builds ShareSDK parameters, or a system send intent, from the stored fields, and
 * platformListener relays ShareSDK results to shareListener on the UI thread. The copy, collect
 * and font tiles use the clipboard and the IndexCallback given to setOnClickListener, and type 1
 * hides these tiles.
 */
package app.share.web;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralenix.android.xinmeng.R;
import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dralenix.android.xinmeng.api.entity.ShareInfoEntity;
import com.dralenix.android.xinmeng.dao.ShareInfoEntityDao;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import app.database.AppComponent;
import app.news.list.ShareInfoAdapter;
import app.style.ArticleActions;
import app.style.IndexCallback;
import app.ui.util.UrlUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Implements ArticleActions so callers can push the collected state into the sheet; of its
 * methods, only setCollectStatue and setOnClickListener have an effect here.
 */
public class ShareDialog extends BaseBottomDialog implements ArticleActions {

    /**
     * Filled from the arguments in setupContent, so they are null before the view is built; every
     * share method reads them.
     */
    public String shareTitle;
    public String imgUrl;
    public String shareContent;
    public String shareUrl;
    /**
     * The last collected state, kept even while collectIcon is null so that setupContent can apply
     * it once the icon exists.
     */
    public boolean collected;
    public IndexCallback collectListener;

    public ImageView collectIcon;

    public int shareType; //0为可以收藏的可正常显示， 1 为不可收藏则不显示

    /**
     * The type argument is the ShareSDK platform name, or "system" for the chooser path.
     */
    public interface ShareListener {
        void onShareStart(String type);
        void onShareComplete(String type);
        void onShareCancel(String type);
        void onShareError(String type);
    }

    public ShareDialog.ShareListener shareListener;

    /**
     * Type 1 hides the copy, collect and font tiles; newInstance leaves the key out, and
     * setupContent then reads it as 0.
     */
    public static ShareDialog newInstanceWithType(String shareTitle, String imgUrl, String shareContent, String shareUrl, int type) {
        Bundle args = new Bundle();
        args.putString("shareTitle", shareTitle);
        args.putString("imgUrl", imgUrl);
        args.putString("shareContent", shareContent);
        args.putString("shareUrl", shareUrl);
        args.putInt("type", type);
        ShareDialog fragment = new ShareDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static ShareDialog newInstance(String shareTitle, String imgUrl, String shareContent, String shareUrl) {
        Bundle args = new Bundle();
        args.putString("shareTitle", shareTitle);
        args.putString("imgUrl", imgUrl);
        args.putString("shareContent", shareContent);
        args.putString("shareUrl", shareUrl);
        ShareDialog fragment = new ShareDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so the call can be chained after a factory method.
     */
    public ShareDialog setShareListener(ShareDialog.ShareListener shareListener) {
        this.shareListener = shareListener;
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_share_dialog;
    }

    @Override
    public void setupContent(View view) {
        Bundle arguments = getArguments();
        // Without arguments, the fields stay null and shareType stays 0.
        if (arguments != null) {
            shareTitle = arguments.getString("shareTitle");
            imgUrl = arguments.getString("imgUrl");
            // A blank image URL falls back to a fixed default image, which UrlUtils.withHttps
            // turns into a full URL.
            if (UrlUtils.isBlank(imgUrl)) {
                imgUrl = UrlUtils.withHttps("//static.media.example/hmcp/2021/08-16/c2a2e17a-31f4-43b3-b217-a694a225fb73.png");
            }
            shareContent = arguments.getString("shareContent");
            shareUrl = arguments.getString("shareUrl");
            shareType = arguments.getInt("type", 0);
        }

        RecyclerView recyclerView = view.findViewById(R.id.rv_share);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Only records whose status is true are listed; query.list runs synchronously on the
        // calling thread.
        QueryBuilder<ShareInfoEntity> builder = AppComponent.getInstance().getDaoSession().getShareInfoEntityDao().queryBuilder();
        builder.where(ShareInfoEntityDao.Properties.Status.eq(true));
        Query<ShareInfoEntity> query = builder.build();
        List<ShareInfoEntity> viewList = query.list();
        // Each known ident gets its icon. An unknown ident hits continue, which only skips
        // setPicId, so that record stays in the list with whatever picture id it already had.
        if (viewList != null) {
            for (ShareInfoEntity shareInfo : viewList) {
                int icon= 0;
                if (shareInfo.getIdent().equals("tencent")) { //qq
                    icon = R.mipmap.umeng_socialize_qq;
                } else if (shareInfo.getIdent().equals("sina")) {  //微博
                    icon = R.mipmap.umeng_socialize_sina;
                } else if (shareInfo.getIdent().equals("wechat")){ //微信
                    icon = R.mipmap.umeng_socialize_wechat;
                }else if (shareInfo.getIdent().equals("twitter")){ //推特
                    icon = R.mipmap.umeng_socialize_twitter;
                }else if (shareInfo.getIdent().equals("wechatCircle")){//朋友圈
                    icon = R.mipmap.umeng_socialize_wxcircle;
                }else if (shareInfo.getIdent().equals("facebook")){ //facebook
                    icon = R.mipmap.umeng_socialize_facebook;
                }else if (shareInfo.getIdent().equals("tencentCircle")){ //QQ空间
                    icon = R.mipmap.umeng_socialize_qzone;
                } else {
                    continue;
                }
                shareInfo.setPicId(icon);
            }
        } else {
            viewList = new ArrayList<>();
        }

        // The sort uses ShareInfoEntity's natural order and runs before the system entry is added,
        // so system share ends the row whatever that order is.
        Collections.sort(viewList);
        ShareInfoEntity shareInfoEntity = new ShareInfoEntity();
        shareInfoEntity.setName("系统分享");
        shareInfoEntity.setIdent("system");
        shareInfoEntity.setPicId(R.mipmap.system_share_icon);
        viewList.add(shareInfoEntity);
        ShareInfoAdapter adapter = new ShareInfoAdapter(R.layout.item_share_dialog, viewList);
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.tv_cancle).setOnClickListener(v -> {
            dismiss();
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Dispatch goes by ident, not by position, so it still holds after sorting; an
                // ident with no branch does nothing.
                ShareInfoEntity item = (ShareInfoEntity)adapter.getData().get(position);
                if (item.getIdent().equals("tencent")) { //qq
                    shareToQQ();
                } else if (item.getIdent().equals("sina")) {  //微博
                    shareToWeibo();
                } else if (item.getIdent().equals("wechat")){ //微信
                    shareToWechat();
                }else if (item.getIdent().equals("twitter")){ //推特
                    shareToTwitter();
                }else if (item.getIdent().equals("wechatCircle")){//朋友圈
                    shareToWechatMoments();
                }else if (item.getIdent().equals("facebook")){ //facebook
                    shareToFacebook();
                }else if (item.getIdent().equals("tencentCircle")){ //QQ空间
                    shareToQZone();
                } else if (item.getIdent().equals("system")) { //系统分享
                    shareBySystem();
                }
            }
        });

        view.findViewById(R.id.view_copy_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the plain shareUrl as text, under a fixed label.
                ClipData clipData = ClipData.newPlainText("Label", shareUrl);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clipData);
                }
                Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
            }
        });

        collectIcon = view.findViewById(R.id.iv_collection);
        view.findViewById(R.id.view_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (collectListener != null) {
                    // Reports index 4 to the listener and leaves the sheet open, unlike the font
                    // tile.
                    collectListener.onIndexSelected(4);
                }
            }
        });

        view.findViewById(R.id.view_font).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (collectListener != null) {
                    // Reports index 6 and then closes the sheet; the dismiss happens even when no
                    // listener is set.
                    collectListener.onIndexSelected(6);
                }
                dismiss();
            }
        });

        // Applies any collected state set before the view existed, now that collectIcon is bound.
        setCollectStatue(collected);

        // Only type 1 hides the tiles; any other value leaves all three visible.
        if(shareType == 1){
            view.findViewById(R.id.view_copy_link).setVisibility(View.GONE);
            view.findViewById(R.id.view_collect).setVisibility(View.GONE);
            view.findViewById(R.id.view_font).setVisibility(View.GONE);
        }
    }
    /**
     * Shared by every ShareSDK path. Each result is re-posted through runOnUiThread, so
     * shareListener always runs on the main thread whatever thread ShareSDK reports on, and the
     * platform's own name tells which share ended.
     */
    public PlatformActionListener   platformListener = new PlatformActionListener() {
            public void onComplete(Platform platform, int action, HashMap<String,Object> res) {
                ShareDialog.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String platName = platform.getName();
                        if (shareListener != null) shareListener.onShareComplete(platName);
                    }
                });
            }
            public void onError(Platform platform, int action, Throwable t) {
                ShareDialog.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String platName = platform.getName();
                        if (shareListener != null) shareListener.onShareError(platName);
                    }
                });
            }
            public void onCancel(Platform platform, int action) {
                ShareDialog.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String platName = platform.getName();
                        if (shareListener != null) shareListener.onShareCancel(platName);
                    }
                });
            }
        };


    /**
     * Sends a webpage card built from the link, text, title and image; onShareStart is sent only
     * after share() has been called.
     */
    public void shareToFacebook(){
        String platName = Facebook.NAME;
        Platform platform = ShareSDK.getPlatform(platName);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setUrl(shareUrl);
        sp.setText(shareContent);
     // text是分享文本
        sp.setTitle(shareTitle);
        sp.setImageUrl(imgUrl);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        platform.setPlatformActionListener(platformListener); // 设置分享事件回调
        // 执行图文分享
        platform.share(sp);
        if (shareListener != null) shareListener.onShareStart(platName);
    }

    /**
     * Both QQ-based targets carry the link through setTitleUrl instead of setUrl. This path sends
     * no onShareStart; only platformListener reports its outcome.
     */
    public void shareToQZone(){
        Platform platform = ShareSDK.getPlatform(QZone.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitleUrl(shareUrl);
        sp.setText(shareContent);
     // text是分享文本
        sp.setTitle(shareTitle);   // share to qqzone title
        sp.setImageUrl(imgUrl);
        platform.setPlatformActionListener(platformListener); // 设置分享事件回调
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // 执行图文分享
        platform.share(sp);
    }

    /**
     * Same parameters as the QQ-zone path, sent as a QQ chat share; here too, no onShareStart is
     * sent.
     */
    public void shareToQQ(){
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitleUrl(shareUrl);
        sp.setText(shareContent);
     // text是分享文本
        sp.setTitle(shareTitle);
        sp.setImageUrl(imgUrl);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        platform.setPlatformActionListener(platformListener); // 设置分享事件回调
        // 执行图文分享
        platform.share(sp);
    }

    public void shareToWeibo(){
        String platName = SinaWeibo.NAME;
        Platform platform = ShareSDK.getPlatform(platName);
        Platform.ShareParams sp = new Platform.ShareParams();
        // Weibo gets a single text made of the title, the content in corner brackets and the link.
        // For example, title A, content B and link u give A【B】u. No share type is set.
        String weiboText=shareTitle+"【"+shareContent+"】"+shareUrl;
        sp.setText(weiboText);
     // text是分享文本
        sp.setImageUrl(imgUrl);
        platform.setPlatformActionListener(platformListener); // 设置分享事件回调
        // 执行图文分享
        platform.share(sp);
        if (shareListener != null) shareListener.onShareStart(platName);
    }

    public final void shareBySystem(){
        if (shareListener != null) shareListener.onShareStart("system");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The title, link and content go on separate lines.
        intent.putExtra(Intent.EXTRA_TEXT, shareTitle+"\n"+shareUrl+"\n"+shareContent); // 分享的内容
        intent.setType("text/plain");//分享内容的类型
        startActivity(Intent.createChooser(intent, "分享到"));// 目标应用选择对话框的标题
        // Completion is reported as soon as the chooser has been started, not when a target app
        // finishes, and this path never reports a cancel.
        if (shareListener != null) shareListener.onShareComplete("system");
    }

    public void shareToTwitter(){
        String platName = Twitter.NAME;
        Platform platform = ShareSDK.getPlatform(platName);
        Platform.ShareParams sp = new Platform.ShareParams();
        // Same combined text as the Weibo path, with the image attached and no share type set.
        sp.setText(shareTitle+"【"+shareContent+"】"+shareUrl);
     // text是分享文本
        sp.setImageUrl(imgUrl);
        platform.setPlatformActionListener(platformListener); // 设置分享事件回调
        // 执行图文分享
        platform.share(sp);
        if (shareListener != null) shareListener.onShareStart(platName);
    }

    @Override
    public void setCollectStatue(boolean collected) {
        this.collected = collected;
        if (collectIcon == null) {
            return;
        }
        collectIcon.setImageResource(collected ? R.mipmap.icon_collect_detail : R.mipmap.icon_uncollect_dialog);
    }

    @Override
    public void setCommentNum(int commentNum) {

    }

    @Override
    public void setLikeNum(int hasLike) {

    }

    @Override
    public void setOnClickListener(IndexCallback listener) {
        this.collectListener = listener;
    }

    /**
     * Same webpage card as the WeChat chat share, sent to the moments platform instead.
     */
    public void shareToWechatMoments(){
        String platName = WechatMoments.NAME;
        Platform platform = ShareSDK.getPlatform(platName);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setUrl(shareUrl);
        sp.setText(shareContent);
     // text是分享文本
        sp.setTitle(shareTitle);
        sp.setImageUrl(imgUrl);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        platform.setPlatformActionListener(platformListener); // 设置分享事件回调
        // 执行图文分享
        platform.share(sp);
        if (shareListener != null) shareListener.onShareStart(platName);
    }
    /**
     * Webpage card with link, text, title and image for a WeChat chat; onShareStart follows the
     * share call.
     */
    public void shareToWechat(){
        String platName = Wechat.NAME;
        Platform platform = ShareSDK.getPlatform(platName);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setUrl(shareUrl);
        sp.setText(shareContent);
     // text是分享文本
        sp.setTitle(shareTitle);
        sp.setImageUrl(imgUrl);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        platform.setPlatformActionListener(platformListener); // 设置分享事件回调
        // 执行图文分享
        platform.share(sp);
        if (shareListener != null) shareListener.onShareStart(platName);
    }
}
