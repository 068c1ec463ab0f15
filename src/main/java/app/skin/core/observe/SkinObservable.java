package app.skin.core.observe;

import java.util.ArrayList;
import java.util.List;

/**
 * 换肤被观察者：皮肤加载成功后通知所有观察者
 */
public class SkinObservable {

    public interface SkinObserver {
        void updateSkin(SkinObservable observable);
    }

    private final List<SkinObserver> mObservers = new ArrayList<>();

    public synchronized void addObserver(SkinObserver observer) {
        // Adding the same observer twice keeps a single entry.
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public synchronized void deleteObserver(SkinObserver observer) {
        mObservers.remove(observer);
    }

    public void notifyUpdateSkin() {
        List<SkinObserver> observers;
        synchronized (this) {
            // Notifies a snapshot outside the lock, so observers may add or remove themselves
            // meanwhile. Observers added during a notification wait for the next one.
            observers = new ArrayList<>(mObservers);
        }
        for (SkinObserver observer : observers) {
            observer.updateSkin(this);
        }
    }
}
