/*
 * Stand-in for what the plug-in host app provides around a started screen: its settings provider
 * (HostSettingsProvider) and, in place of the party server, PartyServer, which the setting
 * PartyConstant.HTTP_BASE is pointed at.
 */
package host;

import com.ralnetor.zenvolor.net.PartyConstant;

import org.robolectric.Robolectric;

public class HostServices {

    private static PartyServer server;

    public static PartyServer start() throws Exception {
        Robolectric.setupContentProvider(HostSettingsProvider.class, HostSettingsProvider.AUTHORITY);
        server = new PartyServer();
        PartyConstant.HTTP_BASE = server.base() + PartyServer.PATH;
        return server;
    }

    public static void stop() {
        server.stop();
    }
}
