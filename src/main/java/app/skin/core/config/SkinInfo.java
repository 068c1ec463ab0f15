package app.skin.core.config;

/**
 * 一次换肤请求：皮肤名、皮肤包名、是否缩放、皮肤提供者类型
 */
public class SkinInfo {
    /**
     * Plain holder with no checks. Fields start as null, false and 0, and providerType can be set
     * here but has no getter.
     */
    private String skinName;
    private String skinPackageName;
    private boolean scaleEnabled;
    private int providerType;

    public String getSkinName() {
        return skinName;
    }

    public void setSkinName(String skinName) {
        this.skinName = skinName;
    }

    public String getSkinPackageName() {
        return skinPackageName;
    }

    public void setSkinPackageName(String skinPackageName) {
        this.skinPackageName = skinPackageName;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public void setProviderType(int providerType) {
        this.providerType = providerType;
    }
}
