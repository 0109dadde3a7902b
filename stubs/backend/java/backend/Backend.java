// Stand-in for the app's own server (not in the project): a small HTTP server on 127.0.0.1 whose state is
// seeded from the seed-*.json files beside it (stubs/backend/data) and changed by the requests.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class Backend {

    /** One request: its form (or query) fields and uploaded files. */
    public static class Req {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        Req(String path) {
            this.path = path;
        }

        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int getInt(String name, int dflt) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return dflt;
            }
        }
    }

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** The API modules (classes of this package, each with a static register(Backend)); a module's seed
     *  data, if any, is the file of its name in stubs/backend/data (e.g. ShopApi.json). */
    private static final String[] MODULES = {"AccountApi", "StoreApi", "ShopApi"};

    public final JsonObject data = new JsonObject();
    public final Gson gson = new Gson();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private HttpServer server;

    /** Starts on a free port of 127.0.0.1 and points the app at it (system property app.server). */
    public static Backend start() throws IOException {
        Backend b = new Backend();
        b.load();
        b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        b.server.createContext("/", b::serve);
        b.server.setExecutor(Executors.newFixedThreadPool(4));
        b.server.start();
        System.setProperty("app.server", b.base());
        return b;
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("app.server");
    }

    /** Registers a handler for a path below the server root, e.g. "new_line_server/home/getHomeData". */
    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    private void load() {
        for (String module : MODULES) {
            InputStream in = Backend.class.getResourceAsStream("/backend/" + module + ".json");
            if (in != null) {
                JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                    data.add(e.getKey(), e.getValue());
                }
            }
        }
        for (String module : MODULES) {
            try {
                Class.forName("backend." + module).getMethod("register", Backend.class).invoke(null, this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(module, e);
            }
        }
    }

    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The next free integer id of the objects in a list, by their field idField. */
    public int nextId(String name, String idField) {
        int max = 0;
        for (JsonElement e : list(name)) {
            max = Math.max(max, e.getAsJsonObject().get(idField).getAsInt());
        }
        return max + 1;
    }

    /** The user that a request's token names, or null. */
    public JsonObject user(Req req) {
        String token = req.get("token");
        for (JsonElement e : list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (!token.isEmpty() && u.has("token") && token.equals(u.get("token").getAsString())) {
                return u;
            }
        }
        return null;
    }

    /** The usual answer: {code, message[, data]}. */
    public static Map<String, Object> answer(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    /** Stores an uploaded file under a new name; the name is served under new_line_server/images/. */
    public synchronized String store(String fileName, byte[] bytes) {
        String name = "upload" + (uploads.size() + 1) + fileName.substring(Math.max(0, fileName.lastIndexOf('.')));
        uploads.put(name, bytes);
        return name;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            byte[] out;
            String type = "application/json; charset=utf-8";
            int status = 200;
            if (path.startsWith("new_line_server/images/")) {
                String name = path.substring(path.lastIndexOf('/') + 1);
                out = uploads.containsKey(name) ? uploads.get(name) : png(name);
                type = "image/png";
            } else {
                Handler h = handlers.get(path);
                Req req = new Req(path);
                parse(ex, req);
                Object result;
                // one request at a time: the handlers share the lists of data (and answer parts of them);
                // no handler, or no answer from one, is a 404
                synchronized (this) {
                    result = h == null ? null : h.handle(req);
                    out = result instanceof byte[] ? (byte[]) result
                            : (result == null ? "{}" : result instanceof String ? (String) result : gson.toJson(result)).getBytes(StandardCharsets.UTF_8);
                }
                if (result == null) {
                    status = 404;
                } else if (result instanceof byte[]) {
                    type = "application/octet-stream";
                } else if (path.endsWith(".html")) {
                    type = "text/html; charset=utf-8";
                }
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
            ex.close();
        }
    }

    private void parse(HttpExchange ex, Req req) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            form(query, req);
        }
        byte[] body = readAll(ex.getRequestBody());
        String ctype = ex.getRequestHeaders().getFirst("Content-Type");
        if (ctype == null || body.length == 0) {
            return;
        }
        if (ctype.startsWith("multipart/")) {
            multipart(body, ctype.substring(ctype.indexOf("boundary=") + 9), req);
        } else {
            form(new String(body, StandardCharsets.UTF_8), req);
        }
    }

    private static void form(String s, Req req) {
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                req.params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void multipart(byte[] body, String boundary, Req req) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2));
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName != null) {
                req.files.put(fileName, content.getBytes(StandardCharsets.ISO_8859_1));
            } else if (name != null) {
                req.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(key + "=\"");
        return i < 0 ? null : head.substring(i + key.length() + 2, head.indexOf('"', i + key.length() + 2));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A placeholder image: a 64x64 PNG of one colour, taken from the name. */
    static byte[] png(String name) throws IOException {
        int rgb = name.hashCode() & 0x7f7f7f | 0x404040;
        int w = 64;
        byte[] raw = new byte[w * (w * 3 + 1)];
        for (int y = 0; y < w; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * (w * 3 + 1) + 1 + x * 3;
                raw[i] = (byte) (rgb >> 16);
                raw[i + 1] = (byte) (rgb >> 8);
                raw[i + 2] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[raw.length];
        int len = d.deflate(buf);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
        byte[] idat = new byte[len];
        System.arraycopy(buf, 0, idat, 0, len);
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] d) throws IOException {
        out.write(new byte[]{(byte) (d.length >> 24), (byte) (d.length >> 16), (byte) (d.length >> 8), (byte) d.length});
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(d);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(d);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
