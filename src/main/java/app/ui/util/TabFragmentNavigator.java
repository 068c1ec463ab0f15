/*
 * Navigator registered as "fixFragment" that keeps one fragment instance per destination and
 * switches between them inside a single transaction. navigate finds or creates the target fragment
 * by a tag built from its class and destination id. It mirrors each move in the parent class's
 * private stack of destination ids, which it reads by reflection. Fragment back-stack entries are
 * named "depth-destinationId", so a single-top re-navigation can pop the current entry by name.
 */
package app.ui.util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Map;

/**
 * desc 配合navigation切换fragment：隐藏其他fragment并显示目标fragment，而不是替换
 */
@Navigator.Name("fixFragment")
public class TabFragmentNavigator extends FragmentNavigator {

    /**
     * Copies of the constructor arguments, kept for use in navigate.
     */
    public Context context;
    public FragmentManager fragmentManager;
    public int containerId;

    public TabFragmentNavigator(@NonNull Context context, @NonNull FragmentManager manager, int containerId) {
        super(context, manager, containerId);
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
    }




    @Nullable
    @Override
    public NavDestination navigate(@NonNull Destination destination, @Nullable Bundle args, @Nullable NavOptions navOptions, @Nullable Navigator.Extras navigatorExtras) {
        //FragmentManager已保存状态时直接返回
        if (fragmentManager.isStateSaved()) {
            // A commit after state saving throws IllegalStateException, so the call is dropped and
            // null returned.
            Log.i("FixFragmentNavigator", "Ignoring navigate() call: FragmentManager has already saved its state");
            return null;
        }

        String className = destination.getClassName();
        // A class name starting with a dot is relative to the app package, so the package name is
        // prefixed to it.
        if (className.charAt(0) == '.') {
            className = context.getPackageName() + className;
        }

        // The id appears twice, e.g. class a.B with id 12 gives the tag "a.B_12_12"; the same tag
        // is used when adding, so later calls find the existing fragment.
        String tag = className + "_" + destination.getId() + "_" + destination.getId();
        boolean popAction = false;

        Fragment primaryNavigationFragment = fragmentManager.findFragmentByTag(tag);
        if (primaryNavigationFragment == null) {
            primaryNavigationFragment = instantiateFragment(context, fragmentManager, className, args);
        }

        // Arguments are set even on a reused fragment, replacing the ones it had.
        primaryNavigationFragment.setArguments(args);

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // -1 marks an unset animation; once any one is set, the unset ones become 0, meaning no
        // animation for that direction.
        int enterAnim = navOptions != null ? navOptions.getEnterAnim() : -1;
        int exitAnim = navOptions != null ? navOptions.getExitAnim() : -1;
        int popEnterAnim = navOptions != null ? navOptions.getPopEnterAnim() : -1;
        int popExitAnim = navOptions != null ? navOptions.getPopExitAnim() : -1;
        if (enterAnim != -1 || exitAnim != -1 || popEnterAnim != -1 || popExitAnim != -1) {
            enterAnim = enterAnim != -1 ? enterAnim : 0;
            exitAnim = exitAnim != -1 ? exitAnim : 0;
            popEnterAnim = popEnterAnim != -1 ? popEnterAnim : 0;
            popExitAnim = popExitAnim != -1 ? popExitAnim : 0;
            transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
        }

        // Every fragment in the manager is hidden, including the target, which the show below
        // makes visible again within the same transaction.
        for (Fragment fragment : fragmentManager.getFragments()) {
            transaction.hide(fragment);
        }

        if (!primaryNavigationFragment.isAdded()) {
            transaction.add(containerId, primaryNavigationFragment, tag);
        }
        transaction.show(primaryNavigationFragment);
        transaction.setPrimaryNavigationFragment(primaryNavigationFragment);

        final int destId = destination.getId();

        //通过反射获取父类的回退栈
        final ArrayDeque<Integer> backStack;
        try {
            // The parent keeps its destination ids in a private field; if reflection fails, the
            // built transaction is never committed and null is returned.
            Field field = FragmentNavigator.class.getDeclaredField("mBackStack");
            field.setAccessible(true);
            backStack = (ArrayDeque<Integer>) field.get(this);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        final boolean initialNavigation = backStack.isEmpty();
        //singleTop且目标与栈顶相同时视为回退
        if (navOptions != null && !initialNavigation && navOptions.shouldLaunchSingleTop() && backStack.peekLast() == destId) {
            popAction = true;
        }

        //判断是前进还是回退，首次导航不加入回退栈
        if (popAction) {
            // The current entry, e.g. "3-7" for a stack of three ending in id 7, is popped
            // inclusively and an entry with the same key is recorded, so the depth stays the same;
            // with only the initial destination, the fragment back stack is left alone.
            if (backStack.size() > 1) {
                fragmentManager.popBackStack(buildKey(backStack.size(), backStack.peekLast()), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                transaction.addToBackStack(buildKey(backStack.size(), destId));
            }
        } else if (!initialNavigation) {
            // A forward move is named by its new depth, e.g. a second destination with id 4
            // becomes "2-4"; the first destination gets no fragment back-stack entry.
            transaction.addToBackStack(buildKey(backStack.size() + 1, destId));
        }

        if (navigatorExtras instanceof Extras) {
            Extras extras = (Extras) navigatorExtras;
            for (Map.Entry<View, String> sharedElement : extras.getSharedElements().entrySet()) {
                transaction.addSharedElement(sharedElement.getKey(), sharedElement.getValue());
            }
        }

        // Reordering lets the FragmentManager merge and optimize the hide, add and show
        // operations.
        transaction.setReorderingAllowed(true);
        transaction.commit();

        // The id stack grows on first and forward navigations, which return the destination;
        // single-top re-navigation leaves it unchanged and returns null.
        if (initialNavigation) {
            backStack.add(destId);
            return destination;
        } else if (!popAction) {
            backStack.add(destId);
            return destination;
        }
        return null;
    }

    private String buildKey(int backStackEntryIndex, int destId) {
        return new StringBuilder().append(backStackEntryIndex).append("-").append(destId).toString();
    }
}
