package zenvolor;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;

public class LifecycleAddListenerRunnable implements Runnable {
    final RequestManager manager;
    final Lifecycle lifecycle;

    public LifecycleAddListenerRunnable(RequestManager manager, Lifecycle lifecycle) {
        this.manager = manager;
        this.lifecycle = lifecycle;
    }

    @Override
    public void run() {
        // The manager is registered as a lifecycle listener when this runs, not when it is
        // constructed.
        lifecycle.addListener(manager);
    }
}
