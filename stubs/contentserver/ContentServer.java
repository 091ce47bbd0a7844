// Stands in for the maker's content server (and the QQ / Sina weibo share services):
// a small replacement started in-process by the tests and the start launcher on 127.0.0.1.
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.json.JSONArray;
import org.json.JSONObject;

public final class ContentServer {
	public static final List<JSONObject> feedback = Collections.synchronizedList(new ArrayList<>());
	public static final List<JSONObject> shares = Collections.synchronizedList(new ArrayList<>());

	private static final String FAILED = "{\"result\":1}";

	private static HttpServer server;
	private static ExecutorService pool;
	private static File data;

	private ContentServer() {
	}

	public static synchronized void start(int port, File dataDir) {
		if (server != null) {
			return;
		}
		data = dataDir;
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		pool = Executors.newFixedThreadPool(4);
		server.setExecutor(pool);
		server.createContext("/", ContentServer::handle);
		server.start();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			pool.shutdown();
			server = null;
		}
	}

	private static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String base = "http://" + ex.getRequestHeaders().getFirst("Host");
			if (path.contains("..")) {
				empty(ex, 403);
			} else if (path.startsWith("/pack/") && path.endsWith(".zip")) {
				zip(ex, new File(data, "packs/" + path.substring(6, path.length() - 4)));
			} else if (path.startsWith("/file/")) {
				file(ex, path.substring(6));
			} else if (path.equals("/splash")) {
				JSONObject s = read("splash.json");
				send(ex, 200, new JSONObject().put("id", s.get("id")).put("time", s.get("time"))
						.put("image_url", base + "/file/" + s.getString("image")));
			} else {
				post(ex, path, base, body(ex));
			}
		} catch (Exception e) {
			send(ex, 400, FAILED);
		}
	}

	private static void post(HttpExchange ex, String path, String base, JSONObject req) throws Exception {
		switch (path) {
		case "/checkin":
			JSONObject v = read("version.json");
			JSONObject res = new JSONObject().put("update_type", 0);
			if (compare(v.getString("version"), req.optString("app_version", "0")) > 0) {
				res.put("update_type", 1).put("msg", v.get("msg")).put("url", v.get("url"));
			}
			send(ex, 200, res);
			break;
		case "/groups":
			String since = req.optString("update_time");
			send(ex, 200, new JSONObject().put("groups",
					filter("groups.json", g -> g.optString("update_time").compareTo(since) > 0)));
			break;
		case "/pictures":
			int group = req.getInt("group_id");
			String after = req.optString("update_time");
			JSONArray pics = filter("pictures.json",
					p -> p.optInt("group_id") == group && p.optString("update_time").compareTo(after) > 0);
			for (int i = 0; i < pics.length(); i++) {
				JSONObject p = pics.getJSONObject(i);
				String pack = p.getString("pack");
				p.put("zip_url", base + "/pack/" + pack + ".zip");
				p.put("icon_url", base + "/file/packs/" + pack + "/icon.png");
			}
			send(ex, 200, new JSONObject().put("pictures", pics));
			break;
		case "/feedback":
			if (req.optString("text").isEmpty()) {
				send(ex, 400, FAILED);
				return;
			}
			feedback.add(req);
			send(ex, 200, new JSONObject().put("result", 0));
			break;
		case "/promotion":
			String last = req.optString("lastTime");
			List<JSONObject> msgs = new ArrayList<>();
			JSONArray all = filter("promotions.json", m -> m.optString("time").compareTo(last) > 0);
			for (int i = 0; i < all.length(); i++) {
				msgs.add(all.getJSONObject(i));
			}
			msgs.sort((a, b) -> a.optString("time").compareTo(b.optString("time")));
			send(ex, 200, new JSONObject().put("messages", new JSONArray(msgs)));
			break;
		case "/share":
			int type = req.optInt("type");
			byte[] img = Base64.getMimeDecoder().decode(req.optString("image"));
			if ((type != 1 && type != 2) || img.length == 0) {
				send(ex, 400, FAILED);
				return;
			}
			req.remove("image");
			shares.add(req.put("image_size", img.length));
			send(ex, 200, new JSONObject().put("result", 0));
			break;
		default:
			empty(ex, 404);
		}
	}

	private static void zip(HttpExchange ex, File dir) throws IOException {
		if (!dir.isDirectory()) {
			empty(ex, 404);
			return;
		}
		ex.getResponseHeaders().set("Content-Type", "application/zip");
		ex.sendResponseHeaders(200, 0);
		Path root = dir.toPath();
		try (ZipOutputStream zip = new ZipOutputStream(ex.getResponseBody());
				Stream<Path> files = Files.walk(root)) {
			for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile).sorted()::iterator) {
				zip.putNextEntry(new ZipEntry(root.relativize(f).toString().replace(File.separatorChar, '/')));
				Files.copy(f, zip);
				zip.closeEntry();
			}
		}
	}

	private static void file(HttpExchange ex, String rel) throws IOException {
		File f = new File(data, rel);
		if (!f.isFile()) {
			empty(ex, 404);
		} else {
			String type = URLConnection.guessContentTypeFromName(f.getName());
			ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
			ex.sendResponseHeaders(200, f.length());
			try (OutputStream out = ex.getResponseBody()) {
				Files.copy(f.toPath(), out);
			}
		}
	}

	private static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static JSONArray filter(String name, Predicate<JSONObject> keep) throws Exception {
		JSONArray all = new JSONArray(text(new File(data, name))), out = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			if (keep.test(all.optJSONObject(i))) {
				out.put(all.optJSONObject(i));
			}
		}
		return out;
	}

	private static JSONObject read(String name) throws Exception {
		return new JSONObject(text(new File(data, name)));
	}

	private static String text(File f) throws IOException {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	private static JSONObject body(HttpExchange ex) throws Exception {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		ex.getRequestBody().transferTo(buf);
		String s = buf.toString(StandardCharsets.UTF_8).trim();
		return s.isEmpty() ? new JSONObject() : new JSONObject(s);
	}

	private static void send(HttpExchange ex, int status, Object json) throws IOException {
		byte[] b = json.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(status, b.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(b);
		}
	}

	private static void empty(HttpExchange ex, int status) throws IOException {
		ex.sendResponseHeaders(status, -1);
		ex.close();
	}
}
