/*
 * Shows the user's columns as swipeable pages under a full-width title bar with a coloured
 * underline, with setting and search icons over a styled top background. Columns come from the
 * LiveDataHolder user-column LiveData. Each emission feeds the same list to the ColumnPagerAdapter
 * and to the title navigator, so pages and titles stay matched. A page-change callback keeps the
 * indicator and currentIndex in step with swipes, and back presses and refreshes are passed to the
 * visible page.
 */
package app.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dralenix.android.xinmeng.R;

import com.gyf.immersionbar.ImmersionBar;
import com.dralenix.android.xinmeng.activity.SearchActivity;
import com.dralenix.android.xinmeng.activity.SettingActivity;
import com.dralenix.android.xinmeng.api.entity.AppStyleEntity;
import com.dralenix.android.xinmeng.api.entity.UserColumnEntity;

import app.base.BaseFragment;
import app.news.list.ColumnPagerAdapter;
import app.share.web.ColorScaleTextView;
import app.ui.media.LiveDataHolder;
import app.ui.util.DensityUtils;
import app.ui.util.UrlUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class StyleFourFragment extends BaseFragment {
    /**
     * Shared by the pager adapter update and by the navigator's getCount and getTitleView; it is
     * replaced whole on each LiveData emission.
     */
    public List<UserColumnEntity> columns = new ArrayList<>();
    public ColumnPagerAdapter pagerAdapter;
    public ViewPager2 viewPager;
    public ImageView settingIcon;
    public MagicIndicator indicator;
    public CommonNavigatorAdapter navigatorAdapter;
    /**
     * Last page reported by onPageSelected; it routes taps on the current title, back presses and
     * refreshes.
     */
    public int currentIndex = 0;

    public static StyleFourFragment newInstance(AppStyleEntity style) {
        Bundle args = new Bundle();
        args.putSerializable("style", style);
        StyleFourFragment fragment = new StyleFourFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initArguments(Bundle savedInstanceState) {
    }

    @Override
    public void initImmersionBar() {
        // ImmersionBar's titleBar offsets the indicator by the status bar height so the titles are
        // not drawn under it; this needs indicator from initView.
        ImmersionBar.with(this)
                .titleBar(indicator)
                .init();
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void initData(Context context) {
        // Observed with this fragment as lifecycle owner, so updates stop once it is destroyed;
        // the callback needs the views and adapters from initView.
        LiveDataHolder.getUserColumns().observe(this, columns -> {
            // Each emission replaces what is already listed; the pager adapter keeps the previous
            // list to match the new one against.
            this.columns = columns;
            pagerAdapter.updateColumns(this.columns);
            ((RecyclerView) this.viewPager.getChildAt(0)).setItemViewCacheSize(this.columns.size() - 1);
            navigatorAdapter.notifyDataSetChanged();
        });
        // The interesting icon URL is passed to Glide as given, while the search and background
        // URLs go through UrlUtils.toFullUrl first.
        com.bumptech.glide.Glide.with(this).load(LiveDataHolder.getAppStyle().getValue().getInterestingIcon()).into(settingIcon);
        // 搜索入口：样式给的 searchIcon 放在设置图标旁，点击打开搜索
        ImageView searchIcon = getView().findViewById(R.id.iv_search);
        com.bumptech.glide.Glide.with(this).load(UrlUtils.toFullUrl(LiveDataHolder.getAppStyle().getValue().getSearchIcon())).into(searchIcon);
        searchIcon.setOnClickListener(view -> startActivity(new Intent(context, SearchActivity.class)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_style4;
    }

    @Override
    public void initListeners() {
        // MagicIndicator does not track ViewPager2 on its own, so every scroll event is forwarded
        // here, and the selected position is recorded.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                StyleFourFragment.this.currentIndex = position;
                indicator.onPageSelected(position);
            }
        });

        settingIcon.setOnClickListener(view -> startActivity(new Intent(context, SettingActivity.class)));
    }

    @Override
    public void initView(View rootView) {
        settingIcon = rootView.findViewById(R.id.iv_setting);
        viewPager = rootView.findViewById(R.id.viewpager);
        pagerAdapter = new ColumnPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        indicator = rootView.findViewById(R.id.indicator);
        indicator.setBackgroundColor(Color.TRANSPARENT);
        String skin = LiveDataHolder.getAppStyle().getValue().getSkin();
        ImageView ivBg = rootView.findViewById(R.id.iv_top_bg);
        com.bumptech.glide.Glide.with(ivBg).load(UrlUtils.toFullUrl(LiveDataHolder.getAppStyle().getValue().getTopBackground())).into(ivBg);
        net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator navigator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(context);
        // Adjust mode spreads the titles evenly across the bar's width instead of letting them
        // scroll.
        navigator.setAdjustMode(true);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Null-guarded count; with no columns yet the bar shows no titles.
                return columns == null ? 0 : columns.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator lineIndicator = new LinePagerIndicator(context);
                // Wrap-content mode makes the underline as wide as the title text. It is 4 px high
                // and drawn in the skin colour.
                lineIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                lineIndicator.setLineHeight(4.0F);
                lineIndicator.setColors(Color.parseColor(skin));
                return lineIndicator;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
                ColorScaleTextView titleView = new ColorScaleTextView(context);
                titleView.setText(columns.get(index).getName());
                // Equal 5 dp padding on both sides; adjust mode handles the spacing between
                // titles.
                titleView.setPadding(DensityUtils.dpToPx(5), 0, DensityUtils.dpToPx(5), 0);
                titleView.setTextSize(16f);
                titleView.setNormalColor(context.getResources().getColor(R.color.color_333333));
                titleView.setSelectedColor(Color.parseColor(skin));
                titleView.setOnClickListener(view -> {
                    // A tap on the title already shown refreshes that page, and any tap then jumps
                    // to its page without animation.
                    if (index == currentIndex) {
                        BaseFragment fragment = pagerAdapter.getFragment(index);
                        if (fragment != null) {
                            fragment.refresh();
                        }
                    }
                    viewPager.setCurrentItem(index, false);
                });
                return titleView;
            }
        };
        navigator.setAdapter(navigatorAdapter);
        indicator.setNavigator(navigator);
    }

    @Override
    public boolean handleBack() {
        // Delegates back to the visible page and returns false when the adapter has no fragment
        // for it.
        BaseFragment fragment = pagerAdapter.getFragment(currentIndex);
        if (fragment != null) {
            return fragment.handleBack();
        }
        return false;
    }

    @Override
    public void refresh() {
        // Refreshes itself, then only the visible page.
        super.refresh();
        BaseFragment baseFragment = pagerAdapter.getFragment(currentIndex);
        if (baseFragment != null) {
            baseFragment.refresh();
        }
    }
}
