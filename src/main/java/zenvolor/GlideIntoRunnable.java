/*
 * Defers starting a Glide load into a future target until the Runnable is executed; if the target
 * has been cancelled by then, the request is never started.
 */
package zenvolor;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.request.RequestFutureTarget;

public class GlideIntoRunnable implements Runnable {
    final GenericRequestBuilder builder;
    final RequestFutureTarget target;

    public GlideIntoRunnable(GenericRequestBuilder builder, RequestFutureTarget target) {
        this.builder = builder;
        this.target = target;
    }

    @Override
    public void run() {
        if (!target.isCancelled())
            builder.into(target);
    }
}
