// Stand-in for net.lucode.hackware.magicindicator.abs.IPagerNavigator (MagicIndicator, JitPack
// only): what a MagicIndicator shows and hands the pager's events to.
package net.lucode.hackware.magicindicator.abs;

/**
 * This stub lacks the library's onDetachFromMagicIndicator and notifyDataSetChanged.
 */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * Called once the navigator has been added to the indicator.
     */
    void onAttachToMagicIndicator();
}
