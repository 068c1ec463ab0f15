/*
 * Auto-plays and stops Jzvd videos in a RecyclerView according to how much of each player is on
 * screen. autoClickVisibleItem starts the first fully visible player and stores its adapter
 * position in the static currentPosition. stopPlayIfOutOfRange later compares that position with
 * the visible range and releases playback once the current player has mostly scrolled away.
 */
package app.ui.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.media.LiveDataHolder;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

/**
 * 视频自动播放的工具类
 */
public class ListPlayHelper{

    /**
     * Adapter position of the item last started here, or -1 before any start; it is static, so
     * every caller shares it.
     */
    public static int currentPosition = -1;

    /**
     * Visible fraction of the view's height, taken from its local visible rectangle: 0 when the
     * view is null or wholly off screen, and 1.0 when it is fully shown.
     */
    public static float getVisibleRatio(View view){
        if(view==null){
            return 0.0f;
        }
        float height = view.getHeight();
        Rect rect = new Rect();
        if(!view.getLocalVisibleRect(rect))
            return 0.0f;
        int visibleHeight = rect.bottom - rect.top;
        return visibleHeight / height;
    }

    public static void autoClickVisibleItem(RecyclerView recyclerView,int videoPlayerId,int firstCompletelyVisibleItemPosition,int lastCompletelyVisibleItemPosition) {
        if(!JZUtils.isWifiConnected(recyclerView.getContext())){
            return;
        }
        if(!LiveDataHolder.autoPlayVideo) {
            return;
        }
        // Each item is looked up by its adapter position, so i and the position always agree.
        for(int i = 0;i<=lastCompletelyVisibleItemPosition-firstCompletelyVisibleItemPosition;i++) {
            // The view is fetched at position first plus i, so first 3 and last 5 check positions
            // 3, 4 and 5.
            View item = recyclerView.getLayoutManager().findViewByPosition(i+firstCompletelyVisibleItemPosition);
            if(item==null) {
                continue;
            }

            View view = item.findViewById(videoPlayerId);
            if(view==null) {
                continue;
            }
            if(view instanceof Jzvd) {
                Jzvd player = (Jzvd) view;
                if(ListPlayHelper.getVisibleRatio(player) != 1.0f) {
                    continue;
                }

                // Only the first fully visible player is handled, and the method returns after it
                // either way. No start happens when that position was already started or the
                // player is already playing.
                if(ListPlayHelper.currentPosition != i+firstCompletelyVisibleItemPosition && player.state!=Jzvd.STATE_PLAYING) {
                    player.startButton.performClick();
                    ListPlayHelper.currentPosition = i+firstCompletelyVisibleItemPosition;
                }
                return;
            }
        }
    }

    public static void stopPlayIfOutOfRange(int firstCompletelyVisibleItemPosition,int lastCompletelyVisibleItemPosition,float ratio) {
        Jzvd player = Jzvd.CURRENT_JZVD;
        if(player==null)
            return;
        if(ListPlayHelper.currentPosition >= 0){
            // Acts only when the tracked position is at or before the first visible one, or at or
            // after one less than the last. For example, first 2 and last 6 check positions up to
            // 2 and from 5 on. The ratio is measured on the global current player, not on the item
            // at that position.
            if((ListPlayHelper.currentPosition <= firstCompletelyVisibleItemPosition) || (ListPlayHelper.currentPosition >= lastCompletelyVisibleItemPosition - 1)){
                if(ListPlayHelper.getVisibleRatio(player)<ratio){
                    Jzvd.releaseAllVideos();
                }
            }
        }
    }
}
