package app.style;

import com.dralenix.android.xinmeng.api.entity.AppStyleEntity;

import app.base.BaseFragment;
import app.fragment.StyleFourFragment;
import app.fragment.StyleTwoFragment;

/**
 * 根据服务端下发的 App 样式创建首页 Fragment
 */
public class StyleFactory {

    /**
     * 1: top-level columns as top tabs; 2: bottom tabs; 3: bottom tabs with a settings tab;
     * 4: the first two top-level columns as top tabs. Any other style gives null.
     */
    public static BaseFragment createFragment(AppStyleEntity style) {
        // Styles 1 and 4 share one fragment, as do 2 and 3. Callers must handle the null returned
        // for any other style.
        switch (style.getStyle()) {
            case 1:
            case 4:
                return StyleFourFragment.newInstance(style);
            case 2:
            case 3:
                return StyleTwoFragment.newInstance(style);
            default:
                return null;
        }
    }
}
