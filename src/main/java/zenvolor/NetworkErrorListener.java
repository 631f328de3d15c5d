/*
 * Retry hook for the list's network-error footer, whose only work is to post a message to the
 * activity's RequestHandler.
 */
package zenvolor;

import com.calvenia.view.recyclerview.interfaces.OnNetWorkErrorListener;
import com.sample.LrecycleViewTestActivity;

/**
 * The retry of the list demo's network-error footer: the handler loads again (message -1, as a
 * page request ends).
 */
public class NetworkErrorListener implements OnNetWorkErrorListener {
    final LrecycleViewTestActivity.RequestHandler handler;

    public NetworkErrorListener(LrecycleViewTestActivity.RequestHandler handler) {
        this.handler = handler;
    }

    @Override
    public void reload() {
        // -1 is the code RequestDataThread sends when it finds a connected network, so a reload
        // follows the handler's success path.
        handler.sendEmptyMessage(-1);
    }
}
