package app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 所有页面 Fragment 的基类：参数、视图、监听、数据依次初始化。
 * handleBack lets the host hand the back key to the visible fragment; refresh reloads it.
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept from onAttach because initView, initListeners and initData all run after attach and
        // use it.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Subclasses always get a non-null Bundle, which is empty when no arguments were set.
        initArguments(args != null ? args : new Bundle());
        // Order matters: views exist before listeners are set on them and before data is loaded
        // into them.
        initView(view);
        if (isImmersionEnabled()) {
            initImmersionBar();
        }
        initListeners();
        initData(context);
    }

    public abstract void initArguments(Bundle args);

    public abstract int getLayoutId();

    public abstract void initView(View rootView);

    public abstract void initListeners();

    public abstract void initData(Context context);

    /**
     * 返回 true 表示已处理返回键
     */
    public boolean handleBack() {
        return false;
    }

    public void refresh() {
    }

    public void initImmersionBar() {
    }

    public boolean isImmersionEnabled() {
        return false;
    }
}
