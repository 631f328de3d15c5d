/*
 * Stand-in for what the plug-in host app provides around a started screen. For now nothing;
 * the host's settings provider and the party server stand-in join here.
 */
package host;

import android.app.Application;

class HostServices {

    static void start(Application application) {
    }

    static void stop() {
    }
}
