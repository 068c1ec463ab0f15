/*
 * Builds a bottom-tab screen whose tabs are created at runtime from the user's column list. Each
 * emission of the column LiveData clears the menu and rebuilds a navigation graph. Every column
 * gets a menu item and a destination with the same id, counting from 1, so selecting an item
 * navigates straight to its destination. The destination's fragment class and arguments depend on
 * the kind of column, and tab icons load in the background. The bottom background and title
 * colours follow the app style and skin-change events, while back and reselect actions go to the
 * child fragment of the current destination.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.dralenix.android.xinmeng.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dralenix.android.xinmeng.api.entity.AppStyleEntity;
import com.dralenix.android.xinmeng.api.entity.UserColumnEntity;
import com.dralenix.android.xinmeng.utils.Utils;

import app.base.BaseFragment;
import app.ui.media.LiveDataHolder;
import app.ui.util.BitmapUtils;
import app.ui.util.DrawableFactory;
import app.ui.util.TabFragmentNavigator;
import app.ui.util.UrlUtils;

import androidx.navigation.NavigatorProvider;

import skin.support.AppSettings;
import skin.support.SkinResources;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class StyleTwoFragment extends BaseFragment {

    public BottomNavigationView bottomNavigation;
    public NavController navController;
    public NavHostFragment navHostFragment;
    public ImageView backgroundIcon;
    /**
     * One graph instance is reused by every buildTabs call; adding a destination with an existing
     * id replaces the earlier one.
     */
    public androidx.navigation.NavGraph navGraph;
    /**
     * Custom navigator registered on navController's provider in initView; buildTabs creates every
     * tab destination from it.
     */
    public TabFragmentNavigator tabNavigator;

    public static StyleTwoFragment newInstance(AppStyleEntity style) {
        Bundle args = new Bundle();
        args.putSerializable("style", style);
        StyleTwoFragment fragment = new StyleTwoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initArguments(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Context context) {
        // Each emission of the column list rebuilds all tabs; observation stops when this fragment
        // is destroyed.
        LiveDataHolder.getUserColumns().observe(this, this::buildTabs);

        LiveDataHolder.getAppStyle().observe(this, style -> {
            if (style != null) {
                // Night mode uses the bundled night background. Otherwise the style's bottom
                // background is loaded from its full URL, and the bundled image shows until it
                // arrives.
                if (AppSettings.getInstance().isNightMode()) {
                    backgroundIcon.setImageDrawable(getResources().getDrawable(R.mipmap.night_tab_bottom_bg));
                } else {
                    com.bumptech.glide.Glide.with(backgroundIcon).load(UrlUtils.toFullUrl(style.getBottomBackground()))
                            .placeholder(R.mipmap.tab_bottom_bg).into(backgroundIcon);
                }
            }
        });

        LiveEventBus.get("apply_skin", String.class).observe(this, skin -> {
            // Reads the current style value, which must already be set when a skin event arrives.
            AppStyleEntity style = LiveDataHolder.getAppStyle().getValue();
            if (AppSettings.getInstance().isNightMode()) {
                backgroundIcon.setImageDrawable(getResources().getDrawable(R.mipmap.night_tab_bottom_bg));
            } else {
                com.bumptech.glide.Glide.with(backgroundIcon).load(UrlUtils.toFullUrl(style.getBottomBackground()))
                        .placeholder(R.mipmap.tab_bottom_bg).into(backgroundIcon);
            }
            // Selected text takes the style's skin colour and unselected text the grey from
            // SkinResources, so the grey follows a skin switch.
            bottomNavigation.setItemTextColor(DrawableFactory.createTextColorStateList(Color.parseColor(style.getSkin()), SkinResources.getColor(this.context, R.color.d_999999_n_878787)));
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_style2;
    }

    @Override
    public boolean handleBack() {
        // Finds the child fragment for the current destination by looking for the destination id
        // in each fragment tag. The first match handles back, and false means no fragment matched.
        int index = navController.getCurrentDestination().getId();
        List<Fragment> fragments = this.navHostFragment.getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            String tag = fragment.getTag();
            if (tag.contains(String.valueOf(index))) {
                return ((BaseFragment) fragment).handleBack();
            }
        }
        return false;
    }

    @Override
    public void initListeners() {
        // Selecting a tab navigates to the destination whose id equals the item's id.
        bottomNavigation.setOnNavigationItemSelectedListener(item -> onNavItemSelected(item));
        bottomNavigation.setOnNavigationItemReselectedListener(new BottomNavigationView.OnNavigationItemReselectedListener() {
            @Override
            public void onNavigationItemReselected(MenuItem item) {
                // Unlike handleBack, this refreshes every fragment whose tag contains the current
                // destination id, not just the first one.
                int index = navController.getCurrentDestination().getId();
                List<Fragment> fragments = navHostFragment.getChildFragmentManager().getFragments();
                for (Fragment fragment : fragments) {
                    String tag = fragment.getTag();
                    if (tag.contains(String.valueOf(index))) {
                        ((BaseFragment) fragment).refresh();
                    }
                }
            }
        });
    }

    @Override
    public void initView(View rootView) {
        backgroundIcon = rootView.findViewById(R.id.iv_nav);
        bottomNavigation = rootView.findViewById(R.id.bottom_navigation_view);
        // Every item shows its label, not only the selected one.
        bottomNavigation.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_LABELED);
        // A null tint list keeps the loaded icons' own colours instead of tinting them.
        bottomNavigation.setItemIconTintList(null);
        AppStyleEntity style = LiveDataHolder.getAppStyle().getValue();
        // Sets the initial text colours; the selected colour comes from the style's skin string,
        // which must already be set.
        bottomNavigation.setItemTextColor(DrawableFactory.createTextColorStateList(Color.parseColor(style.getSkin()), getResources().getColor(R.color.d_999999_n_878787)));
        // The nav host is declared in this fragment's layout, so it is looked up among the child
        // fragments.
        navHostFragment = (NavHostFragment) getChildFragmentManager().findFragmentById(R.id.fragment_container_view);
        navController = navHostFragment.getNavController();

        //1.得到我们新添加的Navigator，在Fragment中使用 NavHostFragment。
        tabNavigator = new TabFragmentNavigator(context, navHostFragment.getChildFragmentManager(), navHostFragment.getId());

        NavigatorProvider navigatorProvider = navController.getNavigatorProvider();

        //2.将我们自定义的FragmentNav注册到NavController上,使用之前要注册
        navigatorProvider.addNavigator(tabNavigator);

        // The graph uses the provider after the tab navigator is registered, so
        // destinations created by tabNavigator resolve.
        navGraph = new androidx.navigation.NavGraph(new androidx.navigation.NavGraphNavigator(navigatorProvider));
    }

    /**
     * BottomNavigationItemSelectedListener
     */
    private boolean onNavItemSelected(MenuItem item) {
        // Menu item ids equal destination ids, so this goes to that column's tab; returning true
        // marks the item as selected.
        navController.navigate(item.getItemId());
        return true;
    }

    /**
     * 动态添加栏目
     */
    @SuppressLint("ResourceType")
    public final void buildTabs(List<UserColumnEntity> columnList) {
        final Menu menu = bottomNavigation.getMenu();
        // A new column list replaces the tabs of the previous one.
        menu.clear();
        for (int i = 0; i < columnList.size(); i++) {
            final UserColumnEntity column = columnList.get(i);
            // Ids start at 1, so the first column has id 1, which setStartDestination uses. For
            // example, three columns give ids 1, 2 and 3 with the matching menu order.
            final int columnIndex = i + 1;
            menu.add(0, columnIndex, columnIndex, column.getName());
            final int itemId = columnIndex;
            // Icons load asynchronously, and the callback looks the item up again by its id before
            // setting the selector. Load errors are swallowed, so that tab stays without an icon.
            loadTabIcon(column.getColumnIcon(), column.getColumnSelectIcon(), new Consumer<Drawable>() {
                @Override
                public void accept(Drawable drawable) {
                    menu.findItem(itemId).setIcon(drawable);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                }
            });
            // The destination's class and arguments are chosen by the kind of column; argument
            // default values are what the created fragment receives in its arguments.
            androidx.navigation.fragment.FragmentNavigator.Destination tabDestination = tabNavigator.createDestination();
            tabDestination.setId(columnIndex);
            // Aggregation type 1 opens the column in WebFragment, with the whole column as its
            // argument.
            if (column.getAggregationType() == 1) {
                tabDestination.setClassName(WebFragment.class.getCanonicalName());
                androidx.navigation.NavArgument.Builder argBuilder = new androidx.navigation.NavArgument.Builder();
                argBuilder.setDefaultValue(column);
                argBuilder.setIsNullable(false);
                tabDestination.addArgument("args_column_info", argBuilder.build());
            } else {
                // Columns with children open a ColumnPagerFragment. Its keys match the ones that
                // fragment's initArguments and initView read.
                if (column.getChildrenColumnList() != null && column.getChildrenColumnList().size() > 0) {
                    tabDestination.setClassName(ColumnPagerFragment.class.getCanonicalName());
                    androidx.navigation.NavArgument.Builder argBuilder = new androidx.navigation.NavArgument.Builder();
                    argBuilder.setDefaultValue(column.getChildrenColumnList());
                    argBuilder.setIsNullable(false);
                    tabDestination.addArgument("args_column_list", argBuilder.build());
                    // The column's labels go with its children, for the pager's label strip.
                    argBuilder = new androidx.navigation.NavArgument.Builder();
                    argBuilder.setDefaultValue(column.getLabelList());
                    tabDestination.addArgument("args_label_list", argBuilder.build());
                } else {
                    // A leaf column named 设置 opens the settings fragment marked as a tab; every
                    // other leaf column opens its news list.
                    if (!column.getName().equals("设置")) {
                        tabDestination.setClassName(NewsListFragment.class.getCanonicalName());
                        androidx.navigation.NavArgument.Builder argBuilder = new androidx.navigation.NavArgument.Builder();
                        argBuilder.setDefaultValue(column);
                        argBuilder.setIsNullable(false);

                        tabDestination.addArgument("args_column_info", argBuilder.build());

                    } else {
                        tabDestination.setClassName(SettingFragment.class.getCanonicalName());
                        androidx.navigation.NavArgument.Builder argBuilder = new androidx.navigation.NavArgument.Builder();
                        argBuilder.setDefaultValue(Boolean.TRUE);
                        argBuilder.setIsNullable(false);

                        tabDestination.addArgument("args_is_tab", argBuilder.build());
                    }
                }
            }
            tabDestination.setLabel(column.getName());
            navGraph.addDestination(tabDestination);
        }
        // The first column's tab is the start destination, and setGraph shows it.
        navGraph.setStartDestination(1);

        navController.setGraph(navGraph);
    }

    /**
     * 加载菜单图标
     */
    @SuppressLint("CheckResult")
    public final void loadTabIcon(String untCheckedIconUrl, String checkedIconUrl, Consumer<Drawable> onSuccess, Consumer<Throwable> onError) {
        // Both Glide requests block with get(), so the work runs on the io scheduler and the
        // result is delivered on the main thread for the menu update.
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<Drawable>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<Drawable> emitter) throws InterruptedException, ExecutionException {
                // Each icon is fetched at 100 by 100 pixels from its full URL.
                Drawable normalIcon = com.bumptech.glide.Glide.with(Utils.getContext()).asDrawable().load(UrlUtils.toFullUrl(untCheckedIconUrl)).submit(100, 100).get();

                Drawable selectedIcon = com.bumptech.glide.Glide.with(Utils.getContext()).asDrawable().load(UrlUtils.toFullUrl(checkedIconUrl)).submit(100, 100).get();
                // The selector pairs the checked icon with the unchecked one, so the tab icon
                // changes with selection.
                Drawable stateListDrawable = BitmapUtils.createSelector(selectedIcon, normalIcon);
                emitter.onNext(stateListDrawable);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(onSuccess, onError);
    }
}
