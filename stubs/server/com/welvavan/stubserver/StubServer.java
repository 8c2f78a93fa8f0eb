package com.welvavan.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the app's own servers (floor.app.example, tools.app.example, search.app.example,
 * server.chat.app.example, social.example and the hosts of images and download files), which
 * can't be had: one HTTP server in this JVM that keeps its data in memory, seeded from
 * stubs/server/seed.json. start() points the JVM proxy properties at it, so every request of the
 * app's HttpURLConnection arrives here with its absolute URI, and the dispatcher picks the
 * handler by host and path. Answers are JSON: {"status":1,"code":0,"msg":""} plus the payload,
 * a refusal has status 0, a code and a msg; an unknown path is HTTP 404.
 */
public final class StubServer {

    /** One endpoint: turns a request into a JSONObject answer or a Reply of bytes. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A refusal that the app reads from the answer's status, code and msg. */
    static final class Refusal extends Exception {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Raw bytes answered with a content type; served with HTTP Range when asked. */
    static final class Reply {
        final byte[] data;
        final String type;

        Reply(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }

    /** One request: host, path (without the /ANDROID/x.y suffix), query and form params, upload. */
    static final class Req {
        String host;
        String path;
        final Map<String, String> p = new HashMap<String, String>();
        byte[] file;

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }

        long l(String key) {
            String v = p.get(key);
            return v == null || v.isEmpty() ? 0 : (long) Double.parseDouble(v);
        }

        int i(String key, int def) {
            String v = p.get(key);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }

        /** The user of the session key "_key", or null. */
        JSONObject user() {
            Long id = sessions.get(s("_key"));
            return id == null ? null : Data.find("users", "userID", id);
        }

        /** The user of the session key; refused with code 103 when not logged in. */
        JSONObject login() throws Refusal {
            JSONObject user = user();
            if (user == null)
                throw new Refusal(103, "请先登录");
            return user;
        }
    }

    static final Map<String, Handler> routes = new HashMap<String, Handler>();
    static final Map<String, Long> sessions = new HashMap<String, Long>();
    static JSONObject db;
    private static HttpServer server;
    private static ExecutorService workers;

    private StubServer() {
    }

    /**
     * Starts the server on a free port of 127.0.0.1 with the data of stubs/server/seed.json under
     * the working directory (or the file named by the property stub.seed), and sets
     * http.proxyHost / http.proxyPort to it. Returns the port.
     */
    public static synchronized int start() throws IOException {
        if (server != null)
            return server.getAddress().getPort();
        String seed = System.getProperty("stub.seed", System.getProperty("user.dir") + "/stubs/server/seed.json");
        try {
            db = new JSONObject(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("bad seed " + seed, e);
        }
        sessions.clear();
        routes.clear();
        Forum.register();
        Account.register();
        Tools.register();
        Chat.register();
        Media.register();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", StubServer::serve);
        server.setExecutor(workers = Executors.newFixedThreadPool(4));
        server.start();
        int port = server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    /** Stops the server and clears the proxy properties. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            workers.shutdown();
            server = null;
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    static void route(String host, String path, Handler handler) {
        routes.put(host + path, handler);
    }

    private static void serve(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        Reply reply = null;
        try {
            Req r = read(ex);
            Handler h = routes.get(r.host + r.path);
            if (h == null && r.path.matches(".*\\.(png|jpg|jpeg|gif)$"))
                h = Media::image;
            if (h == null)
                h = routes.get(r.host + "/*");
            Object answer;
            if (h == null) {
                answer = null;
            } else {
                try {
                    synchronized (StubServer.class) {
                        answer = h.handle(r);
                    }
                } catch (Refusal e) {
                    answer = new JSONObject().put("status", 0).put("code", e.code).put("msg", e.getMessage());
                }
            }
            if (answer == null) {
                status = 404;
                body = ("no such path " + r.host + r.path).getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
            } else if (answer instanceof Reply) {
                reply = (Reply) answer;
                body = reply.data;
                type = reply.type;
            } else {
                JSONObject json = (JSONObject) answer;
                if (!json.has("status"))
                    json.put("status", 1);
                if (!json.has("code"))
                    json.put("code", 0);
                if (!json.has("msg"))
                    json.put("msg", "");
                body = json.toString().getBytes(StandardCharsets.UTF_8);
            }
            if (reply != null && ex.getRequestHeaders().getFirst("Range") != null) {
                long from = Long.parseLong(ex.getRequestHeaders().getFirst("Range").replaceAll("bytes=(\\d+)-.*", "$1"));
                if (from >= body.length) {
                    status = 416;
                    ex.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
                    body = new byte[0];
                } else {
                    status = 206;
                    ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
                    byte[] rest = new byte[body.length - (int) from];
                    System.arraycopy(body, (int) from, rest, 0, rest.length);
                    body = rest;
                }
            }
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        URI uri = ex.getRequestURI();
        r.host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host").replaceAll(":\\d+$", "");
        r.path = uri.getRawPath().replaceFirst("/ANDROID/[0-9.]+$", "");
        form(uri.getRawQuery(), r.p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data"))
            multipart(body, type.substring(type.indexOf("boundary=") + 9), r);
        else if (body.length > 0)
            form(new String(body, StandardCharsets.UTF_8), r.p);
        return r;
    }

    private static void form(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty())
            return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Reads the parts of a multipart body: a part with a filename is the upload, others params. */
    private static void multipart(byte[] body, String boundary, Req r) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0)
                continue;
            String headers = part.substring(0, head);
            String value = part.substring(head + 4, part.length() - 2);
            String name = headers.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename="))
                r.file = value.getBytes(StandardCharsets.ISO_8859_1);
            else
                r.p.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1)
            out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /**
     * The in-memory tables of seed.json and the list work that the handlers share: find, filter,
     * search, sort, page and the public view of a record (keys starting with "_" stay inside).
     */
    static final class Data {

        static JSONArray table(String name) {
            JSONArray t = db.optJSONArray(name);
            if (t == null) {
                try {
                    db.put(name, t = new JSONArray());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            return t;
        }

        static List<JSONObject> all(String name) {
            JSONArray t = table(name);
            List<JSONObject> list = new ArrayList<JSONObject>();
            for (int i = 0; i < t.length(); i++)
                list.add(t.optJSONObject(i));
            return list;
        }

        static JSONObject find(String name, String key, Object value) {
            for (JSONObject o : all(name))
                if (String.valueOf(o.opt(key)).equals(String.valueOf(value)))
                    return o;
            return null;
        }

        /** The record or a refusal with code 104 when there is none. */
        static JSONObject get(String name, String key, Object value) throws Refusal {
            JSONObject o = find(name, key, value);
            if (o == null)
                throw new Refusal(104, "内容不存在");
            return o;
        }

        static List<JSONObject> where(List<JSONObject> list, String key, Object value) {
            List<JSONObject> out = new ArrayList<JSONObject>();
            for (JSONObject o : list)
                if (String.valueOf(o.opt(key)).equals(String.valueOf(value)))
                    out.add(o);
            return out;
        }

        /** Records whose given text fields contain every word of keyword, ignoring case. */
        static List<JSONObject> search(List<JSONObject> list, String keyword, String... fields) {
            List<JSONObject> out = new ArrayList<JSONObject>();
            for (JSONObject o : list) {
                StringBuilder text = new StringBuilder();
                for (String f : fields)
                    text.append(o.optString(f)).append(' ');
                boolean all = true;
                for (String word : keyword.trim().toLowerCase().split("\\s+"))
                    all &= text.toString().toLowerCase().contains(word);
                if (all)
                    out.add(o);
            }
            return out;
        }

        /** Sorts by a numeric field, highest first. */
        static List<JSONObject> desc(List<JSONObject> list, final String key) {
            Collections.sort(list, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return Double.compare(b.optDouble(key, 0), a.optDouble(key, 0));
                }
            });
            return list;
        }

        static boolean has(JSONArray ids, long id) {
            for (int i = 0; ids != null && i < ids.length(); i++)
                if (ids.optLong(i) == id)
                    return true;
            return false;
        }

        /** Puts id into the id list of o, or takes it out. */
        static void mark(JSONObject o, String list, long id, boolean on) throws JSONException {
            JSONArray ids = o.optJSONArray(list);
            if (ids == null)
                o.put(list, ids = new JSONArray());
            for (int i = ids.length() - 1; i >= 0; i--)
                if (ids.getLong(i) == id)
                    ids.remove(i);
            if (on)
                ids.put(id);
        }

        static long nextId(String name, String key) {
            long max = 0;
            for (JSONObject o : all(name))
                max = Math.max(max, o.optLong(key));
            return max + 1;
        }

        /** Copies o without its inner keys (those starting with "_"). */
        static JSONObject out(JSONObject o) throws JSONException {
            JSONObject copy = new JSONObject();
            for (Iterator<String> it = o.keys(); it.hasNext();) {
                String k = it.next();
                if (!k.startsWith("_"))
                    copy.put(k, o.get(k));
            }
            return copy;
        }

        /** A view of a record: the public copy renamed by "from>to" pairs. */
        static JSONObject view(JSONObject o, String... renames) throws JSONException {
            JSONObject copy = out(o);
            for (String pair : renames) {
                String[] ft = pair.split(">");
                Object v = copy.remove(ft[0]);
                if (v != null)
                    copy.put(ft[1], v);
            }
            return copy;
        }

        /**
         * Puts one page of list under key in answer, each record in the form that view gives:
         * the params "start" and "count" pick the page; "start" answers the start of the next
         * page and "more" whether there is one, as a boolean for the forum's lists or as 1/0 for
         * the paged models (intMore).
         */
        static JSONObject page(JSONObject answer, String key, List<JSONObject> list, Req r, boolean intMore, View view)
                throws JSONException {
            int start = r.i("start", 0);
            int count = r.i("count", 20);
            boolean more = start + count < list.size();
            list = list.subList(Math.min(start, list.size()), Math.min(start + count, list.size()));
            answer.put(key, views(list, view));
            answer.put("start", start + list.size());
            answer.put("more", intMore ? (Object) (more ? 1 : 0) : (Object) more);
            return answer;
        }

        static JSONArray views(List<JSONObject> list, View view) throws JSONException {
            JSONArray items = new JSONArray();
            for (JSONObject o : list)
                items.put(view.of(o));
            return items;
        }
    }

    /** The form in which a record goes out under one endpoint. */
    interface View {
        JSONObject of(JSONObject o) throws JSONException;
    }
}
