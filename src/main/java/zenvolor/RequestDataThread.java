package zenvolor;

import com.sample.LrecycleViewTestActivity;

/**
 * Stands for a page request of the list demo: after a short wait it tells the activity's handler
 * that the page is there (message -1).
 */
public class RequestDataThread extends Thread {
    final LrecycleViewTestActivity activity;

    public RequestDataThread(LrecycleViewTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(800);
        } catch (InterruptedException e) {
            return;
        }
        LrecycleViewTestActivity.getHandler(activity).sendEmptyMessage(-1);
    }
}
