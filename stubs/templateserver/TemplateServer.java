// Stand-in for the app's template server (a server that can't be had; no package serves it), at
// VideoServiceProvider's base URL http://videoservice.example/. It answers the two POST calls of
// com.elvano.videomaker.video_service.VideoService (getallcategory.php, getdatacategorywise.php) and serves
// the files its answers point at (category images, template thumbnails, preview videos, and each template
// zipped on the fly). Everything is computed from a data folder (default stubs/server-data/, see its
// README.md), so a new category or template folder shows up without code changes. The JDK's
// com.sun.net.httpserver, JSON through Gson; binds to 127.0.0.1.
//
//   java -cp <gson jar> stubs/templateserver/TemplateServer.java [port (0 = any free port)] [data folder]
//   TemplateServer server = TemplateServer.start(); server.baseUrl(); ... server.stop();
package templateserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class TemplateServer {

    /** System property naming the data folder; otherwise stubs/server-data is looked for upwards from user.dir. */
    private static final String DATA_DIR_PROPERTY = "templateserver.data";
    /** Page size used when server.properties in the data folder sets no page_size. */
    private static final int DEFAULT_PAGE_SIZE = 2;
    /** Answers keep their null fields (a category without image has "image_url": null). */
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final File dataDir;
    private final HttpServer server;
    private final ExecutorService executor;

    private TemplateServer(File dataDir, int port) throws IOException {
        if (!new File(dataDir, "templates").isDirectory() || !new File(dataDir, "categories").isDirectory()) {
            throw new IOException("not a template server data folder (needs categories/ and templates/): " + dataDir);
        }
        this.dataDir = dataDir.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "template-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
    }

    /** Starts on 127.0.0.1 with a free port, serving the default data folder. */
    public static TemplateServer start() throws IOException {
        return start(defaultDataDir(), 0);
    }

    /** Starts on 127.0.0.1:port (0 = any free port), serving dataDir. */
    private static TemplateServer start(File dataDir, int port) throws IOException {
        return new TemplateServer(dataDir, port);
    }

    /** The data folder named by -Dtemplateserver.data, else the first stubs/server-data above user.dir. */
    private static File defaultDataDir() {
        String configured = System.getProperty(DATA_DIR_PROPERTY);
        if (configured != null && !configured.isEmpty()) {
            return new File(configured);
        }
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        for (File d = dir; d != null; d = d.getParentFile()) {
            File candidate = new File(d, "stubs/server-data");
            if (candidate.isDirectory()) {
                return candidate;
            }
            candidate = new File(d, "server-data");
            if (candidate.isDirectory() && new File(candidate, "templates").isDirectory()) {
                return candidate;
            }
        }
        return new File(dir, "stubs/server-data");
    }

    private int port() {
        return server.getAddress().getPort();
    }

    /** Base URL with a trailing slash, as Retrofit's baseUrl wants it, e.g. http://127.0.0.1:40123/ */
    public String baseUrl() {
        return "http://" + hostOf(server.getAddress()) + ":" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File data = args.length > 1 ? new File(args[1]) : defaultDataDir();
        TemplateServer s = start(data, port);
        System.out.println(s.baseUrl());
        System.out.println("data: " + s.dataDir);
        System.out.flush();
    }

    // ------------------------------------------------------------------------------------------
    // Dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String method = ex.getRequestMethod();
            if (path.endsWith("/getallcategory.php") || path.endsWith("/getdatacategorywise.php")) {
                byte[] body = readAll(ex.getRequestBody());
                String text = new String(body, StandardCharsets.UTF_8);
                if (!"POST".equals(method)) {
                    ex.getResponseHeaders().set("Allow", "POST");
                    sendJson(ex, 405, answer("405", Collections.emptyList()));
                    return;
                }
                Map<String, Object> params;
                try {
                    params = readParams(ex, text);
                } catch (IllegalArgumentException | JsonParseException e) {
                    sendJson(ex, 400, answer("400", Collections.emptyList()));
                    return;
                }
                if (path.endsWith("/getallcategory.php")) {
                    allCategories(ex, params);
                } else {
                    videosOfCategory(ex, params);
                }
                return;
            }
            if (!"GET".equals(method) && !"HEAD".equals(method)) {
                ex.getResponseHeaders().set("Allow", "GET, HEAD");
                sendText(ex, 405, "method not allowed");
                return;
            }
            String[] parts = path.split("/");
            // /files/categories/<id>/<file>, /files/templates/<id>/<file>, /files/templates/<id>/<title>.zip
            if (parts.length == 5 && parts[0].isEmpty() && "files".equals(parts[1])) {
                String kind = decode(parts[2]);
                String id = decode(parts[3]);
                String name = decode(parts[4]);
                if ("categories".equals(kind)) {
                    Category c = findCategory(id);
                    if (c != null && c.image != null && c.image.getName().equals(name)) {
                        sendFile(ex, c.image);
                        return;
                    }
                } else if ("templates".equals(kind)) {
                    Template t = findTemplate(id);
                    if (t != null) {
                        if (t.thumb != null && t.thumb.getName().equals(name)) {
                            sendFile(ex, t.thumb);
                            return;
                        }
                        if (t.preview != null && t.preview.getName().equals(name)) {
                            sendFile(ex, t.preview);
                            return;
                        }
                        if ((t.title + ".zip").equals(name)) {
                            sendZip(ex, t);
                            return;
                        }
                    }
                }
            }
            sendText(ex, 404, "not found");
        } catch (IOException | RuntimeException e) {
            try {
                sendText(ex, 500, "server error: " + e);
            } catch (IOException | RuntimeException ignored) {
                // the headers were already sent; the client sees a cut-off body
            }
        } finally {
            ex.close();
        }
    }

    /** Body {"app": package} → {"code":"200","msg":[{id, category, image_url}]} of the app's categories. */
    private void allCategories(HttpExchange ex, Map<String, Object> params) throws IOException {
        String app = string(params.get("app"));
        if (app == null || app.isEmpty()) {
            sendJson(ex, 200, answer("400", Collections.emptyList()));
            return;
        }
        List<Object> items = new ArrayList<>();
        for (Category c : categoriesOf(app)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", c.id);
            item.put("category", c.name);
            item.put("image_url", c.image == null ? null
                    : base(ex) + "files/categories/" + encode(c.id) + "/" + encode(c.image.getName()));
            items.add(item);
        }
        sendJson(ex, 200, answer(items.isEmpty() ? "404" : "200", items));
    }

    /**
     * Body {"app": package, "cat": category name (or id), "page": n from 1} → that page of the category's
     * templates: {"code":"200","msg":[{id, title, category, video_thumb, video_link, video_zip}]}.
     * A page past the end is an empty list with code 200.
     */
    private void videosOfCategory(HttpExchange ex, Map<String, Object> params) throws IOException {
        String app = string(params.get("app"));
        String cat = string(params.get("cat"));
        Object rawPage = params.get("page");
        int page;
        try {
            page = rawPage == null ? 1 : (int) Double.parseDouble(string(rawPage).trim());
        } catch (NumberFormatException e) {
            page = 0;
        }
        if (app == null || app.isEmpty() || cat == null || page < 1) {
            sendJson(ex, 200, answer("400", Collections.emptyList()));
            return;
        }
        Category category = null;
        List<Category> categories = categoriesOf(app);
        for (Category c : categories) {
            if (c.name.equals(cat)) {
                category = c;
                break;
            }
        }
        if (category == null) {
            for (Category c : categories) {
                if (c.id.equals(cat)) {
                    category = c;
                    break;
                }
            }
        }
        if (category == null) {
            sendJson(ex, 200, answer("404", Collections.emptyList()));
            return;
        }
        List<Template> inCategory = new ArrayList<>();
        for (Template t : templates()) {
            if (t.categories.contains(category.id)) {
                inCategory.add(t);
            }
        }
        int size = pageSize();
        long from = (long) (page - 1) * size;
        List<Object> items = new ArrayList<>();
        String base = base(ex);
        for (long i = from; i < Math.min(from + size, inCategory.size()); i++) {
            Template t = inCategory.get((int) i);
            String dir = base + "files/templates/" + encode(t.id) + "/";
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", t.id);
            item.put("title", t.title);
            item.put("category", category.name);
            item.put("video_thumb", t.thumb == null ? null : dir + encode(t.thumb.getName()));
            item.put("video_link", t.preview == null ? null : dir + encode(t.preview.getName()));
            item.put("video_zip", dir + encode(t.title + ".zip"));
            items.add(item);
        }
        sendJson(ex, 200, answer("200", items));
    }

    private static Map<String, Object> answer(String code, List<Object> items) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", items);
        return m;
    }

    // ------------------------------------------------------------------------------------------
    // Data folder

    private static final class Category {
        String id;
        String name;
        List<String> apps;
        File image;
    }

    private static final class Template {
        String id;
        String title;
        List<String> categories;
        File thumb;
        File preview;
        File content;
    }

    private int pageSize() throws IOException {
        Properties p = load(new File(dataDir, "server.properties"));
        try {
            int size = Integer.parseInt(p.getProperty("page_size", "").trim());
            return size > 0 ? size : DEFAULT_PAGE_SIZE;
        } catch (NumberFormatException e) {
            return DEFAULT_PAGE_SIZE;
        }
    }

    /** categories/<id>/category.properties (name, apps = comma list or *), optional image file. */
    private List<Category> categories() throws IOException {
        List<Category> list = new ArrayList<>();
        for (File dir : subfolders(new File(dataDir, "categories"))) {
            File props = new File(dir, "category.properties");
            if (!props.isFile()) {
                continue;
            }
            Properties p = load(props);
            Category c = new Category();
            c.id = dir.getName();
            c.name = p.getProperty("name", c.id).trim();
            c.apps = commaList(p.getProperty("apps", "*"));
            c.image = fileIn(dir, p.getProperty("image", "image.png"));
            list.add(c);
        }
        return list;
    }

    private List<Category> categoriesOf(String app) throws IOException {
        List<Category> list = new ArrayList<>();
        for (Category c : categories()) {
            if (c.apps.contains("*") || c.apps.contains(app)) {
                list.add(c);
            }
        }
        return list;
    }

    private Category findCategory(String id) throws IOException {
        for (Category c : categories()) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /**
     * templates/<id>/template.properties (title, categories = comma list of category ids, thumb, preview),
     * the thumbnail and preview files, and template/ — the folder the app gets, zipped as <title>/...
     */
    private List<Template> templates() throws IOException {
        List<Template> list = new ArrayList<>();
        for (File dir : subfolders(new File(dataDir, "templates"))) {
            File props = new File(dir, "template.properties");
            File content = new File(dir, "template");
            if (!props.isFile() || !content.isDirectory()) {
                continue;
            }
            Properties p = load(props);
            Template t = new Template();
            t.id = dir.getName();
            t.title = p.getProperty("title", t.id).trim();
            // The app saves the template under <dataDir>/<title>, so the title must be a plain file name.
            if (t.title.isEmpty() || t.title.contains("/") || t.title.contains("\\")
                    || t.title.equals(".") || t.title.equals("..")) {
                continue;
            }
            t.categories = commaList(p.getProperty("categories", ""));
            t.thumb = fileIn(dir, p.getProperty("thumb", "thumb.png"));
            t.preview = fileIn(dir, p.getProperty("preview", "preview.mp4"));
            t.content = content;
            list.add(t);
        }
        return list;
    }

    private Template findTemplate(String id) throws IOException {
        for (Template t : templates()) {
            if (t.id.equals(id)) {
                return t;
            }
        }
        return null;
    }

    /** Subfolders sorted by name, numeric names by value first. */
    private static List<File> subfolders(File dir) {
        File[] files = dir.listFiles(File::isDirectory);
        if (files == null) {
            return Collections.emptyList();
        }
        List<File> list = new ArrayList<>(Arrays.asList(files));
        list.sort(Comparator.comparing((File f) -> !f.getName().matches("\\d{1,18}"))
                .thenComparing(f -> f.getName().matches("\\d{1,18}") ? Long.parseLong(f.getName()) : 0L)
                .thenComparing(File::getName));
        return list;
    }

    private static File fileIn(File dir, String name) {
        name = name.trim();
        if (name.isEmpty() || name.contains("/") || name.contains("\\")) {
            return null;
        }
        File f = new File(dir, name);
        return f.isFile() ? f : null;
    }

    private static List<String> commaList(String value) {
        List<String> list = new ArrayList<>();
        for (String s : value.split(",")) {
            if (!s.trim().isEmpty()) {
                list.add(s.trim());
            }
        }
        return list;
    }

    private static Properties load(File file) throws IOException {
        Properties p = new Properties();
        if (file.isFile()) {
            try (Reader r = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
                p.load(r);
            }
        }
        return p;
    }

    // ------------------------------------------------------------------------------------------
    // Requests

    /** A JSON object body (as Retrofit's @Body JsonObject sends it), or form fields / query parameters. */
    private static Map<String, Object> readParams(HttpExchange ex, String body) {
        Map<String, Object> params = new LinkedHashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            params.putAll(formFields(query));
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String trimmed = body.trim();
        if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            params.putAll(formFields(trimmed));
        } else if (!trimmed.isEmpty()) {
            @SuppressWarnings("unchecked")
            Map<String, Object> map = GSON.fromJson(trimmed, Map.class);
            if (map == null) {
                throw new IllegalArgumentException("body is not a JSON object");
            }
            params.putAll(map);
        }
        return params;
    }

    private static Map<String, Object> formFields(String text) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static String string(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return Long.toString(((Double) value).longValue());
        }
        return value.toString();
    }

    /** http://<Host header or bound address>/ */
    private String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty() || !host.matches("[A-Za-z0-9.\\-:\\[\\]]+")) {
            host = hostOf(server.getAddress()) + ":" + port();
        }
        return "http://" + host + "/";
    }

    private static String hostOf(InetSocketAddress address) {
        String host = address.getAddress().getHostAddress();
        return host.contains(":") ? "[" + host + "]" : host;
    }

    private static String encode(String segment) {
        return URLEncoder.encode(segment, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String decode(String segment) {
        return URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    // ------------------------------------------------------------------------------------------
    // Responses

    private static void sendJson(HttpExchange ex, int status, Object value) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendText(HttpExchange ex, int status, String text) throws IOException {
        send(ex, status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (head && data.length > 0) {
            ex.getResponseHeaders().set("Content-Length", Integer.toString(data.length));
        }
        ex.sendResponseHeaders(status, head ? -1 : data.length == 0 ? -1 : data.length);
        if (!head && data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }

    /** A whole file, or one "Range: bytes=a-b" part of it (players seek in MP4s this way). */
    private static void sendFile(HttpExchange ex, File file) throws IOException {
        sendBytes(ex, Files.readAllBytes(file.toPath()), contentType(file.getName()));
    }

    private static void sendBytes(HttpExchange ex, byte[] data, String type) throws IOException {
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = 0;
        int to = data.length - 1;
        int status = 200;
        if (range != null && range.matches("bytes=\\d*-\\d*") && !range.equals("bytes=-")) {
            String[] ends = range.substring(6).split("-", -1);
            try {
                if (ends[0].isEmpty()) {
                    from = (int) Math.max(0, data.length - Long.parseLong(ends[1]));
                } else {
                    from = (int) Math.min(Long.parseLong(ends[0]), Integer.MAX_VALUE);
                    if (!ends[1].isEmpty()) {
                        to = (int) Math.min(Long.parseLong(ends[1]), data.length - 1L);
                    }
                }
            } catch (NumberFormatException e) {
                from = data.length;
            }
            if (from >= data.length || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                send(ex, 416, "text/plain; charset=utf-8", new byte[0]);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        send(ex, status, type, Arrays.copyOfRange(data, from, to + 1));
    }

    /** The template's template/ folder as <title>/..., directories included, dot files left out. */
    private static void sendZip(HttpExchange ex, Template t) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            addToZip(zip, t.content, t.title + "/");
        }
        ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + t.title + ".zip\"");
        sendBytes(ex, bytes.toByteArray(), "application/zip");
    }

    private static void addToZip(ZipOutputStream zip, File dir, String prefix) throws IOException {
        ZipEntry dirEntry = new ZipEntry(prefix);
        dirEntry.setTime(dir.lastModified());
        zip.putNextEntry(dirEntry);
        zip.closeEntry();
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparing(File::getName));
        for (File f : files) {
            if (f.getName().startsWith(".")) {
                continue;
            }
            if (f.isDirectory()) {
                addToZip(zip, f, prefix + f.getName() + "/");
            } else if (f.isFile()) {
                ZipEntry entry = new ZipEntry(prefix + f.getName());
                entry.setTime(f.lastModified());
                zip.putNextEntry(entry);
                Files.copy(f.toPath(), zip);
                zip.closeEntry();
            }
        }
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".json")) return "application/json";
        if (n.endsWith(".zip")) return "application/zip";
        return "application/octet-stream";
    }
}
