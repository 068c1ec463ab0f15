// Stand-in for com.ethanhua.skeleton.SkeletonScreen (Skeleton, not served by a registry): a
// placeholder shown in place of content while it loads.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
