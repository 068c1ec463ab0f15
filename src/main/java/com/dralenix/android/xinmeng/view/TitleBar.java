/*
 * Builds a three-slot title bar (left, center, right), each slot with an icon and a text, by
 * inflating view_title_bar into this layout. The constructor must read every TitleBar attribute
 * into the fields before init() runs, because inflateViews() reads those fields to decide which
 * views to make visible and what to put in them. After construction, the setters update both the
 * stored field and the matching view. The setters for the right icon's visibility and the URL
 * images also act on the views at once. loadImage() fetches a remote image with Glide on an IO
 * thread and sets it on the main thread.
 */
package com.dralenix.android.xinmeng.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.dralenix.android.xinmeng.R;
import com.dralenix.android.xinmeng.utils.Utils;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.ui.util.UrlUtils;

/**
 * 可自定义属性的Title
 */
public class TitleBar extends TintRelativeLayout {
    public ImageView leftIcon;
    public ImageView rightIcon;
    public ImageView centerIcon;

    public int leftIconRes;
    public int rightIconRes;
    public int centerIconRes;
    public String leftTextValue;
    public String centerTextValue;
    public String rightTextValue;

    public int leftTextColorRes;
    public int rightTextColorRes;
    public int centerTextColorRes;

    public TintTextView leftText;
    public TintTextView centerText;
    public TintTextView rightText;

    /**
     * These starting values only hold until the constructor runs, which reassigns every flag with
     * a default of false, so showLeftText, showRightText and showCenterIcon all end up false
     * unless the attribute is set.
     */
    public boolean showLeftIcon = false;
    public boolean showRightIcon = false;
    public boolean showLeftText = true;
    public boolean showRightText = true;
    public boolean showCenterIcon = true;
    public boolean showCenterText = false;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The attributes have to be read here, before init(), because inflateViews() takes its
        // visibility, text and icon choices from these fields.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        leftTextColorRes = ta.getResourceId(R.styleable.TitleBar_leftTextColor, 0);
        rightTextColorRes = ta.getResourceId(R.styleable.TitleBar_rightTextColor, 0);
        centerTextColorRes = ta.getResourceId(R.styleable.TitleBar_centerTextColor, 0);

        // titleBackground is read but its value is not kept.
        ta.getResourceId(R.styleable.TitleBar_titleBackground, 0);

        showLeftIcon = ta.getBoolean(R.styleable.TitleBar_leftIconIsShow, false);
        showRightIcon = ta.getBoolean(R.styleable.TitleBar_rightIconIsShow, false);
        showLeftText = ta.getBoolean(R.styleable.TitleBar_leftTextIsShow, false);
        showRightText = ta.getBoolean(R.styleable.TitleBar_rightTextIsShow, false);
        showCenterIcon = ta.getBoolean(R.styleable.TitleBar_centerIconIsShow, false);
        showCenterText = ta.getBoolean(R.styleable.TitleBar_centerTextIsShow, false);
        leftTextValue = ta.getString(R.styleable.TitleBar_leftText);
        centerTextValue = ta.getString(R.styleable.TitleBar_centerText);
        rightTextValue = ta.getString(R.styleable.TitleBar_rightText);
        //文字图标
        leftIconRes = ta.getResourceId(R.styleable.TitleBar_leftIconSrc, 0);
        // An absent icon attribute yields 0, which inflateViews() treats as "keep the layout's own
        // image".
        rightIconRes = ta.getResourceId(R.styleable.TitleBar_rightIconSrc, 0);
        centerIconRes = ta.getResourceId(R.styleable.TitleBar_centerIconSrc, 0);

        // Recycled only after the last read; the TypedArray must not be used after this.
        ta.recycle();

        init(context);
    }

    public final void init(Context context) {
        inflateViews(context);
    }

    @SuppressLint("ResourceType")
    public final void inflateViews(Context context) {
        // Passing this as the parent with attach true adds the inflated views under this bar;
        // rootView is therefore the bar itself, and the lookups below find the child views.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);

        leftIcon = rootView.findViewById(R.id.iv_left);
        rightIcon = rootView.findViewById(R.id.iv_right);
        centerIcon = rootView.findViewById(R.id.iv_center);

        leftText = rootView.findViewById(R.id.tv_left);
        rightText = rootView.findViewById(R.id.tv_right);
        centerText = rootView.findViewById(R.id.tv_center);

        // Views are only ever switched to VISIBLE here. A slot whose flag is false keeps the
        // visibility the inflated layout gives it.
        if (showLeftIcon) {
            leftIcon.setVisibility(VISIBLE);
            if (leftIconRes != 0) {
                leftIcon.setImageResource(leftIconRes);
            }
        }
        if (showRightIcon) {
            rightIcon.setVisibility(VISIBLE);
            if (rightIconRes != 0) {
                rightIcon.setImageResource(rightIconRes);
            }
        }
        if (showCenterIcon) {
            centerIcon.setVisibility(VISIBLE);
            if (centerIconRes != 0) {
                centerIcon.setImageResource(centerIconRes);
            }
        }
        // Text and colour are applied only for shown slots; a missing text attribute gives null,
        // and a missing colour gives resource id 0.
        if (showLeftText) {
            leftText.setVisibility(VISIBLE);
            leftText.setText(leftTextValue);
            leftText.setTextColorById(leftTextColorRes);
        }
        if (showRightText) {
            rightText.setVisibility(VISIBLE);
            rightText.setText(rightTextValue);
            rightText.setTextColorById(rightTextColorRes);
        }
        if (showCenterText) {
            centerText.setVisibility(VISIBLE);
            centerText.setText(centerTextValue);
            centerText.setTextColorById(centerTextColorRes);
        }
    }

    public void setBackColor(@ColorInt int color) {
        setBackgroundColor(color);
    }

    /**
     * Only the image changes, not visibility, so a left icon that was never shown stays hidden.
     */
    public void setLeftIconSrc(@DrawableRes int drawableId) {
        leftIconRes = drawableId;
        leftIcon.setImageResource(leftIconRes);
    }

    public void setRightIconSrc(@DrawableRes int drawableId) {
        rightIconRes = drawableId;
        rightIcon.setImageResource(rightIconRes);
    }

    /**
     * The only visibility setter that changes the view at once. Passing true also reapplies the
     * stored icon if it is non-zero; passing false sets GONE.
     */
    public void setRightIconIsShow(boolean isShow) {
        showRightIcon = isShow;
        if (showRightIcon) {
            rightIcon.setVisibility(VISIBLE);
            if (rightIconRes != 0) {
                rightIcon.setImageResource(rightIconRes);
            }
        } else {
            rightIcon.setVisibility(GONE);
        }
    }
    public void setLeftImageUrl(String url) {
        loadImage(url,leftIcon);

    }
    public void setRightImageUrl(String url) {
        loadImage(url,rightIcon);

    }
    public void setCenterImageUrl(String url) {
        loadImage(url,centerIcon);

    }

    @SuppressLint("CheckResult")
    public final void loadImage(String url,final ImageView imageView) {
        // Skips loading for a GONE icon. A hidden slot therefore ignores the URL, and nothing
        // reloads it if the icon is shown later.
        if (imageView.getVisibility() == GONE) {
            return;
        }
        // Loads the image off the main thread and sets it on the main thread
        Observable.just(0).subscribeOn(Schedulers.io()).map(new Function<Integer, Drawable>() {
            @Override
            public Drawable apply(Integer integer) throws Exception {
                // submit().get() blocks until Glide finishes, which is why this runs on the
                // Schedulers.io() thread. The application context keeps the request from being
                // tied to this view's lifecycle.
                return Glide.with(Utils.getAppContext())
                        .asDrawable()
                        .load(UrlUtils.toFullUrl(url))
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false from both callbacks leaves Glide's normal
                                // handling in place; a failed load makes get() throw, and that
                                // error reaches the error consumer below.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        }).submit().get();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Drawable>() {
                    @Override
                    public void accept(Drawable drawable) {
                        imageView.setImageDrawable(drawable);
                    }
                }, new Consumer<Throwable>() {
                    // On failure the icon keeps whatever image it already had.
                    @Override
                    public void accept(Throwable throwable) {
                        // load errors are ignored
                    }
                });
    }

    /**
     * Only the flag is stored and the icon's visibility is not changed. setOnLeftClickListener
     * reads the flag, so set it before attaching a listener.
     */
    public void setLeftIconIsShow(boolean isShow) {
        showLeftIcon = isShow;
    }

    public void setLeftText(String text) {
        leftTextValue = text;
        leftText.setText(text);
    }

    public void setLeftTextIsShow(boolean isShow) {
        showLeftText = isShow;
    }

    public void setRightText(String text) {
        rightTextValue = text;
        rightText.setText(text);
    }

    public void setRightTextIsShow(boolean isShow) {
        showRightText = isShow;
    }

    public void setCenterIconSrc(@DrawableRes int drawableId) {
        centerIconRes = drawableId;
        centerIcon.setImageResource(centerIconRes);
    }

    /**
     * Stores the flag only; the center icon's visibility is not touched by this call.
     */
    public void setCenterIconIsShow(boolean isShow) {
        showCenterIcon = isShow;
    }

    public void setCenterText(String text) {
        centerTextValue = text;
        centerText.setText(text);
    }

    public void setCenterTextIsShow(boolean isShow) {
        showCenterText = isShow;
    }

    /**
     * Takes a colour value, unlike the colour resource ids the constructor reads from the
     * attributes.
     */
    public void setLeftTextColor(@ColorInt int color) {
        leftText.setTextColor(color);
    }

    public void setRightTextColor(@ColorInt int color) {
        rightText.setTextColor(color);
    }

    public void setCenterTextColor(@ColorInt int color) {
        centerText.setTextColor(color);
    }

    /**
     * The listener is attached only to the left views whose flags are true when this runs. Turning
     * a flag on later does not attach the listener to that view.
     */
    public void setOnLeftClickListener(OnClickListener onClickListener) {
        if (showLeftIcon) {
            leftIcon.setOnClickListener(onClickListener);
        }
        if (showLeftText) {
            leftText.setOnClickListener(onClickListener);
        }
    }

    public void setOnRightClickListener(OnClickListener onRightClickListener) {
        if (showRightIcon) {
            rightIcon.setOnClickListener(onRightClickListener);
        }
        if (showRightText) {
            rightText.setOnClickListener(onRightClickListener);
        }
    }
}
