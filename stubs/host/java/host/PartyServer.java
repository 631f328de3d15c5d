/*
 * Stand-in for the party server (outside code that can't be had): an HTTP server on 127.0.0.1
 * answering POST home.do, lables.do and articleList.do under /aboa/app/partyMember/ from its own
 * data file (stubs/host/resources/party-server-data.json), and GET /img/NAME with the pictures
 * beside it. It decodes the 3DES `header` header and `id` form field as Des3Helper encodes them,
 * logs both, and answers {"RESULT_CODE":"M00000","RESULT_MSG":...,"RESULT_DATA":...}; a request
 * without channelId where one is needed gets another RESULT_CODE.
 */
package host;

import com.brarivio.galronex.helper.Des3Helper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class PartyServer {

    public static final String PATH = "/aboa/app/partyMember/";

    private final HttpServer server;
    private final JSONObject data;
    /** One line per request: the action, its decoded header and its decoded params. */
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());

    public PartyServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String text = new String(read("party-server-data.json"), StandardCharsets.UTF_8);
        data = new JSONObject(text.replace("{server}", base()));
        server.createContext(PATH, this::answerAction);
        server.createContext("/img/", this::answerPicture);
        server.start();
    }

    /** Where the server listens, e.g. http://127.0.0.1:40123 */
    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static byte[] read(String name) throws IOException {
        try (InputStream in = PartyServer.class.getClassLoader().getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("no " + name);
            }
            return in.readAllBytes();
        }
    }

    private void answerPicture(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/img/".length());
        byte[] picture;
        try {
            picture = read("img/" + name);
        } catch (IOException e) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().add("Content-Type", "image/png");
        send(exchange, 200, picture);
    }

    private void answerAction(HttpExchange exchange) throws IOException {
        String action = exchange.getRequestURI().getPath().substring(PATH.length());
        String header = exchange.getRequestHeaders().getFirst("header");
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JSONObject reply = new JSONObject();
        try {
            String headerJson = header == null ? "" : decode3DES(header);
            String id = formField(form, "id");
            JSONObject params = id == null ? new JSONObject() : new JSONObject(decode3DES(id));
            String line = "[party server] " + action + " header=" + headerJson + " params=" + params;
            System.out.println(line);
            log.add(line);
            Object result = answer(action, params);
            if (result == null) {
                reply.put("RESULT_CODE", "M00001");
                reply.put("RESULT_MSG", "channelId is missing");
            } else {
                reply.put("RESULT_CODE", "M00000");
                reply.put("RESULT_MSG", "success");
                reply.put("RESULT_DATA", result);
            }
        } catch (Exception e) {
            send(exchange, 404, ("unknown request: " + e.getMessage()).getBytes(StandardCharsets.UTF_8));
            return;
        }
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The RESULT_DATA of an action, or null when its channelId is missing. */
    private Object answer(String action, JSONObject params) throws Exception {
        if (action.equals("home.do")) {
            return new JSONObject().put("channels", data.get("channels")).put("banners", data.get("banners"));
        }
        String channelId = params.optString("channelId");
        if (channelId.isEmpty()) {
            return null;
        }
        if (action.equals("lables.do")) {
            JSONArray labels = data.getJSONObject("labels").optJSONArray(channelId);
            return new JSONObject().put("lables", labels == null ? new JSONArray() : labels);
        }
        if (!action.equals("articleList.do")) {
            throw new IllegalArgumentException(action);
        }
        String labelId = params.optString("labelId");
        String title = params.optString("contentTitle");
        JSONArray articles = data.getJSONArray("articles");
        JSONArray found = new JSONArray();
        for (int i = 0; i < articles.length(); i++) {
            JSONObject article = articles.getJSONObject(i);
            if (article.getString("channelId").equals(channelId)
                    && (labelId.isEmpty() || article.getString("labelId").equals(labelId))
                    && article.getString("contentTitle").contains(title)) {
                found.put(article);
            }
        }
        return found;
    }

    private static String formField(String form, String name) {
        for (String pair : form.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0 && pair.substring(0, equals).equals(name)) {
                return URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static String decode3DES(String text) throws Exception {
        DESedeKeySpec spec = new DESedeKeySpec(Des3Helper.SECRET_KEY.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DESede").generateSecret(spec),
                new IvParameterSpec(Des3Helper.IV.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
