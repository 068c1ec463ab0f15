/*
 * Supplies one fragment per user column to a ViewPager2: WebFragment for aggregation type 1 and
 * NewsListFragment otherwise. updateColumns rebuilds the fragment list, keeping the fragment of
 * any column equal to an earlier one, and records each fragment's hashCode in itemIds at the same
 * position. getItemId and containsItem read itemIds, so after notifyDataSetChanged
 * FragmentStateAdapter can keep reused fragments and drop removed ones.
 */
package app.news.list;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.base.BaseFragment;
import app.fragment.NewsListFragment;
import app.fragment.WebFragment;

import com.dralenix.android.xinmeng.api.entity.UserColumnEntity;

import java.util.ArrayList;
import java.util.List;

public class ColumnPagerAdapter extends FragmentStateAdapter {

    /**
     * fragments and itemIds are kept index-aligned by updateColumns; getItemId reads itemIds at
     * the same position createFragment reads fragments.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    public List<Integer> itemIds = new ArrayList<>();
    public List<UserColumnEntity> columns;

    public ColumnPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @Override
    public boolean containsItem(long itemId) {
        // The long id is narrowed back to int, matching the int hashCodes stored in itemIds.
        return itemIds.contains((int) itemId);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    public BaseFragment getFragment(int position) {
        // Returns null instead of throwing when position is past the end.
        return fragments.size() > position ? fragments.get(position) : null;
    }

    public void updateColumns(List<UserColumnEntity> newColumns) {
        // Built in a local list because the reuse loop still reads the old this.fragments by
        // column index.
        List<BaseFragment> fragments = new ArrayList<>();
        itemIds.clear();
        if (columns != null && columns.size() > 0) {
            for (int i = 0; i < newColumns.size(); i++) {
                UserColumnEntity item = newColumns.get(i);
                // Columns are matched with equals, and the first old index holding an equal column
                // supplies the fragment. Example: old [A, B] and new [B, C] reuse B's fragment at
                // index 0 and create one for C.
                if (columns.contains(item)) {
                    // Reuse the fragment of a column that is still present
                    for (int j = 0; j < columns.size(); j++) {
                        if (columns.get(j).equals(item) && j < this.fragments.size()) {
                            fragments.add(this.fragments.get(j));
                            itemIds.add(this.fragments.get(j).hashCode());
                            break;
                        }
                    }
                } else {
                    BaseFragment fragment = createColumnFragment(item);
                    fragments.add(fragment);
                    itemIds.add(fragment.hashCode());
                }
            }
        } else {
            for (int i = 0; i < newColumns.size(); i++) {
                UserColumnEntity item = newColumns.get(i);
                BaseFragment fragment = createColumnFragment(item);
                fragments.add(fragment);
                itemIds.add(fragment.hashCode());
            }
        }

        columns = newColumns;
        this.fragments.clear();
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return fragments == null ? 0 : fragments.size();
    }

    public final BaseFragment createColumnFragment(UserColumnEntity userColumnEntity) {
        if (userColumnEntity.getAggregationType() == 1) {
            return WebFragment.newInstance(userColumnEntity);
        } else {
            return NewsListFragment.newInstance(userColumnEntity);
        }
    }

    @Override
    public long getItemId(int position) {
        return itemIds.get(position);
    }

}
