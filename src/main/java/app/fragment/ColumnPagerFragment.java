/*
 * Shows a parent column's child columns as swipeable pages under a scrolling title strip, and lets
 * the user reorder or pick columns in a manage screen. The argument list is split into selected
 * and unselected columns. The selected list drives both the ColumnPagerAdapter pages and the title
 * count, so both are refreshed together whenever it changes. The manage screen's result replaces
 * both lists, saves the new display order in an asynchronous database transaction, and can jump to
 * a chosen page. currentIndex tracks the shown page, so back presses and refreshes go to the
 * visible child fragment.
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

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dralenix.android.xinmeng.activity.ColumnManageActivity;
import com.dralenix.android.xinmeng.activity.NewsListMoreActivity;
import com.dralenix.android.xinmeng.activity.SearchActivity;
import com.dralenix.android.xinmeng.api.entity.UserColumnEntity;

import app.base.BaseFragment;
import app.database.AppComponent;
import app.news.list.ColumnPagerAdapter;
import app.share.web.ColorScaleTextView;
import app.ui.media.LiveDataHolder;
import app.ui.util.DensityUtils;
import app.ui.util.UrlUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ColumnPagerFragment extends BaseFragment {
    /**
     * Every column from the arguments, selected or not. It is set in initArguments and read again
     * only to bound selectIndex after managing columns.
     */
    public List<UserColumnEntity> allColumns;
    /**
     * Selected columns in argument order; these are the pages and the titles. The field is
     * reassigned, not mutated, when the manage screen returns.
     */
    public List<UserColumnEntity> myColumns = new ArrayList<>();
    public List<UserColumnEntity> otherColumns = new ArrayList<>();
    public ColumnPagerAdapter pagerAdapter;
    public ViewPager2 viewPager;
    public ImageView moreIcon;
    public MagicIndicator indicator;
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter navigatorAdapter;
    /**
     * Position of the page last reported by onPageSelected; it starts at the first page.
     */
    public int currentIndex = 0;

    /**
     * Puts the full column list under the key initArguments reads; the cast requires the given
     * List implementation to be Serializable. No label list is put here, so initView gets null for
     * labels when the fragment is built this way.
     */
    public static ColumnPagerFragment newInstance(List<UserColumnEntity> columns) {
        Bundle args = new Bundle();
        args.putSerializable("args_column_list", (Serializable) columns);
        ColumnPagerFragment fragment = new ColumnPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initArguments(Bundle args) {
        // Splits the columns by getIsSelected and keeps argument order. For example, A selected, B
        // not and C selected gives myColumns [A, C] and otherColumns [B].
        allColumns = (List<UserColumnEntity>) args.getSerializable("args_column_list");
        for (UserColumnEntity column : allColumns) {
            if (column.getIsSelected()) {
                myColumns.add(column);
            } else {
                otherColumns.add(column);
            }
        }
    }

    @Override
    public void initData(Context context) {
        // Needs pagerAdapter and viewPager from initView. The cache size keeps every page but the
        // visible one alive: with 5 columns, the inner RecyclerView (ViewPager2's first child)
        // caches 4 offscreen pages, so swiping back does not rebuild them.
        pagerAdapter.updateColumns(myColumns);
        ((RecyclerView) viewPager.getChildAt(0)).setItemViewCacheSize(myColumns.size() - 1);
    }

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is created. A result without data is ignored, so backing out
     * of the manage screen changes nothing.
     */
    public androidx.activity.result.ActivityResultLauncher<Intent> columnManagerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new androidx.activity.result.ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            Intent data = result.getData();
            if (data != null) {
                // The manage screen returns whole new lists under the same keys this fragment
                // sent. The click listener reads these fields at click time, so the next launch
                // sends the edited lists.
                myColumns = (List<UserColumnEntity>) data.getSerializableExtra("myColumnList");
                otherColumns = (List<UserColumnEntity>) data.getSerializableExtra("otherColumnList");
                int selectIndex = data.getIntExtra("selectIndex", -1);
                // 拖动号已选栏目后更新
                AppComponent.getInstance().getDaoSession().startAsyncSession().runInTx(new Runnable() {
                    @Override
                    public void run() {
                        // Selected columns come first, so their display orders precede those of
                        // the unselected ones.
                        List<UserColumnEntity> updateList = new ArrayList<>();
                        updateList.addAll(myColumns);
                        updateList.addAll(otherColumns);
                        int order = 0;
                        for (int i = 0; i < updateList.size(); i++) {
                            // Pre-increment numbers from 1. With 3 selected and 2 unselected
                            // columns, the orders are 1, 2 and 3 for the selected and 4 and 5 for
                            // the rest.
                            updateList.get(i).setUserDisplayOrder(++order);
                        }
                        // 栏目第一次排序时表里还没有这些行，所以是插入或替换，不是只更新
                        AppComponent.getInstance().getDaoSession().getUserColumnDao().insertOrReplaceInTx(updateList);
                    }
                });
                // Runs on the main thread without waiting for the database transaction; the pages,
                // cache size and titles are rebuilt from the new selected list.
                pagerAdapter.updateColumns(myColumns);
                ((RecyclerView) viewPager.getChildAt(0)).setItemViewCacheSize(myColumns.size() - 1);
                // getCount and getTitleView read myColumns when they are called, so this redraws
                // the titles from the new list.
                navigatorAdapter.notifyDataSetChanged();
                // -1 is the default when no selectIndex was sent, so the page stays where it was;
                // otherwise the jump is immediate, with no scroll animation.
                if (selectIndex >= 0 && selectIndex < allColumns.size()) {
                    viewPager.setCurrentItem(selectIndex, false);
                }
            }
        }
    });

    @Override
    public void initListeners() {
        // Forwards ViewPager2's scroll events to the MagicIndicator so it follows swipes, and
        // records the selected page.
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
                ColumnPagerFragment.this.currentIndex = position;
                indicator.onPageSelected(position);
            }
        });

        // Sends both current lists to the manage screen; its result comes back through
        // columnManagerLauncher.
        moreIcon.setOnClickListener(view -> {
            Intent intent = new Intent(context, ColumnManageActivity.class);
            intent.putExtra("myColumnList", (Serializable) myColumns);
            intent.putExtra("otherColumnList", (Serializable) otherColumns);
            columnManagerLauncher.launch(intent);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_viewpager;
    }

    @Override
    public void initView(View rootView) {
        moreIcon = rootView.findViewById(R.id.button_more_columns);
        // 搜索入口：样式给的 searchIcon 放在更多栏目按钮旁，点击打开搜索
        ImageView searchIcon = rootView.findViewById(R.id.iv_search);
        // The search icon URL comes from the app style held in LiveDataHolder, which must already
        // have a value when the view is built.
        com.bumptech.glide.Glide.with(searchIcon).load(UrlUtils.toFullUrl(LiveDataHolder.getAppStyle().getValue().getSearchIcon())).into(searchIcon);
        searchIcon.setOnClickListener(view -> startActivity(new Intent(context, SearchActivity.class)));
        // 父栏目的标签（底栏给出），点击打开该标签的更多新闻
        NewsListMoreActivity.showLabels(rootView.findViewById(R.id.label_strip), (List<UserColumnEntity>) getArguments().getSerializable("args_label_list"));
        viewPager = rootView.findViewById(R.id.viewpager);
        pagerAdapter = new ColumnPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        indicator = rootView.findViewById(R.id.indicator);
        indicator.setBackgroundColor(Color.TRANSPARENT);
        String skin = LiveDataHolder.getAppStyle().getValue().getSkin();
        net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator navigator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(context);
        navigatorAdapter = new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Null-guarded count; with no selected columns the strip shows no titles.
                return myColumns == null ? 0 : myColumns.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                // No underline or other indicator is drawn; only the title colours mark the
                // selection.
                return null;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
                ColorScaleTextView titleView = new ColorScaleTextView(context);
                titleView.setText(myColumns.get(index).getName());
                // Right padding is four times the left: 5 dp on the left and 20 dp on the right,
                // which spaces the titles in the scrolling strip.
                titleView.setPadding(DensityUtils.dpToPx(5), 0, DensityUtils.dpToPx(5) * 4, 0);
                titleView.setTextSize(16f);
                titleView.setNormalColor(context.getResources().getColor(R.color.d_999999_n_878787));
                // skin is read once in initView, so every redraw reuses that colour string;
                // parseColor throws on a string it cannot parse.
                titleView.setSelectedColor(Color.parseColor(skin));
                titleView.setOnClickListener(view -> {
                    // Tapping the title of the page already shown refreshes that page's fragment.
                    // Tapping any title then switches to its page without animation.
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
        // Observed with this fragment as lifecycle owner, so events stop when it is destroyed;
        // each skin change rebuilds the title views.
        LiveEventBus.get("apply_skin", String.class).observe(this, colorString -> {
            if (navigatorAdapter != null) {
                navigatorAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public boolean handleBack() {
        // Back goes to the visible child page; returning false when there is none lets the caller
        // handle back.
        BaseFragment fragment = pagerAdapter.getFragment(currentIndex);
        if (fragment != null) {
            return fragment.handleBack();
        }
        return false;
    }

    @Override
    public void refresh() {
        // Refreshes this fragment and then only the visible child page; other cached pages are
        // left as they are.
        super.refresh();
        BaseFragment baseFragment = pagerAdapter.getFragment(currentIndex);
        if (baseFragment != null) {
            baseFragment.refresh();
        }
    }
}
