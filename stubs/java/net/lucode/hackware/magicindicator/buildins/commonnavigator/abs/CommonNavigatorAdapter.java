// Stand-in for net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
// (MagicIndicator): gives CommonNavigator its titles and indicator; notifyDataSetChanged rebuilds
// them.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class CommonNavigatorAdapter {
    private final DataSetObservable dataSetObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * May be null: then no indicator is drawn.
     */
    public abstract IPagerIndicator getIndicator(Context context);

    public void notifyDataSetChanged() {
        dataSetObservable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }
}
