// Stands in for the shop's server (apphandler.ashx), which cannot be had: a small local replacement on
// the JDK HTTP server that answers the start page, the action table, the pages, login, tokens, store,
// statistics, push binding, uploads, QR, H5 pages and the H5 update zip. Its data is shop.json beside it.
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ShopServer {
	static final String API = "/apphandler.ashx";
	/** sysStatus the app's ObjectCallback/StringCallback read as "token out" (1 to 6). */
	static final int TOKEN_OUT = 1;

	private final HttpServer server;
	private final String base;
	public final JSONObject data;
	private final Map<String, JSONObject> actions = new LinkedHashMap<>();
	/** The start page's action table: several rows may share a rel (the H5 pages found by text). */
	private final List<JSONObject> table = new ArrayList<>();
	private final Map<String, Session> sessions = new HashMap<>();
	private final Map<String, JSONObject> otherUsers = new HashMap<>();
	private final List<Part> uploads = new ArrayList<>();
	private final OpenApiHandler openApi = new OpenApiHandler();

	static class Session {
		String token;
		JSONObject device, user, store;
		String jpushId;
		final Map<String, Integer> statistics = new HashMap<>();
		final List<String> uploads = new ArrayList<>();
	}

	record Part(String name, String file, String type, byte[] bytes) {
	}

	static class Fail extends RuntimeException {
		final int sysStatus, apiStatus;

		Fail(int sysStatus, int apiStatus, String info) {
			super(info);
			this.sysStatus = sysStatus;
			this.apiStatus = apiStatus;
		}
	}

	private ShopServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		base = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
		data = JSON.parseObject(new String(resource("shop.json"), UTF_8).replace("{base}", base), Feature.OrderedField);
		for (Object o : data.getJSONArray("actions")) {
			JSONObject action = (JSONObject) o;
			action.putIfAbsent("href", base + API + "?rel=" + action.getString("rel"));
			action.putIfAbsent("method", "get");
			actions.putIfAbsent(action.getString("rel"), action);
			table.add(action);
		}
		fillActions(data.getJSONObject("pages"));
		fillActions(data.getJSONObject("start"));
		server.createContext(API, ex -> handle(ex, this::api));
		server.createContext("/h5/", ex -> handle(ex, this::h5));
		server.createContext("/img/", ex -> handle(ex, this::image));
		server.createContext("/upload/", ex -> handle(ex, this::upload));
		server.createContext("/openapi/", openApi);
		server.start();
	}

	public static ShopServer start(int port) {
		try {
			return new ShopServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public String getHost() {
		return base + API;
	}

	public OpenApiHandler getOpenApi() {
		return openApi;
	}

	/** How often the app reported the statistics key under the token. */
	public int statistics(String token, String key) {
		Session s = sessions.get(token);
		return s == null ? 0 : s.statistics.getOrDefault(key, 0);
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) {
		ShopServer shop = start(args.length > 0 ? Integer.parseInt(args[0]) : 9001);
		System.out.println("商友本地服务器: " + shop.getHost());
		for (Object o : shop.data.getJSONArray("users")) {
			JSONObject user = (JSONObject) o;
			System.out.println("  用户 " + user.getString("mobile") + " / " + user.getString("password") + "  " + user.getString("userName"));
		}
	}

	/** An action inside a page without href takes the href and method of the table's action with its rel. */
	private void fillActions(Object node) {
		if (node instanceof JSONObject object) {
			String rel = object.getString("rel");
			if (rel != null && !object.containsKey("href")) {
				JSONObject action = actions.get(rel);
				object.put("href", action != null ? action.getString("href") : base + API + "?rel=" + rel);
				object.putIfAbsent("method", action != null ? action.getString("method") : "get");
			}
			object.values().forEach(this::fillActions);
		} else if (node instanceof JSONArray array) {
			array.forEach(this::fillActions);
		}
	}

	interface Handler {
		void handle(HttpExchange ex) throws IOException;
	}

	private static void handle(HttpExchange ex, Handler handler) throws IOException {
		try {
			handler.handle(ex);
		} catch (RuntimeException e) {
			send(ex, 500, "text/plain;charset=utf-8", e.toString().getBytes(UTF_8));
		} finally {
			ex.close();
		}
	}

	static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private void api(HttpExchange ex) throws IOException {
		Map<String, String> params = new HashMap<>();
		List<Part> files = new ArrayList<>();
		form(ex.getRequestURI().getRawQuery(), params);
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			multipart(body, type.substring(type.indexOf("boundary=") + 9), params, files);
		} else {
			form(new String(body, UTF_8), params);
		}
		JSONObject envelope = new JSONObject(true);
		try {
			Object answer = answer(params.get("rel"), params, files, ex.getRequestHeaders().getFirst("token"));
			envelope.fluentPut("sysStatus", 0).fluentPut("apiStatus", 0).fluentPut("info", "成功").put("data", answer);
		} catch (Fail e) {
			envelope.fluentPut("sysStatus", e.sysStatus).fluentPut("apiStatus", e.apiStatus).put("info", e.getMessage());
		} catch (RuntimeException e) {
			envelope.fluentPut("sysStatus", 500).fluentPut("apiStatus", 0).put("info", "服务器错误: " + e);
		}
		send(ex, 200, "application/json;charset=utf-8",
				JSON.toJSONString(envelope, SerializerFeature.DisableCircularReferenceDetect).getBytes(UTF_8));
	}

	private Object answer(String rel, Map<String, String> p, List<Part> files, String token) {
		if (rel == null) {
			return startPage(p);
		}
		switch (rel) {
			case "app.pt.gettoken":
				return newToken(p);
			case "app.pt.register":
				return register(p);
			case "app.pt.resetPassword":
				return resetPassword(p);
			default:
		}
		Session s = token == null ? null : sessions.get(token);
		if (s == null) {
			throw new Fail(TOKEN_OUT, 0, "登录已失效");
		}
		switch (rel) {
			case "app.pt.getHome":
				return home(s);
			case "app.pt.shop":
			case "app.pt.found":
			case "app.pt.service":
			case "app.pt.setting":
			case "app.pt.serverList":
				return data.getJSONObject("pages").getJSONObject(rel);
			case "app.pt.live":
				return live();
			case "app.pt.getuser_center":
				return mine(s);
			case "app.pt.login":
				return login(s, p);
			case "app.pt.otherLogin":
				return otherLogin(s, p);
			case "app.pt.completeInfo":
				return completeInfo(s, p);
			case "app.pt.bindStore":
				return bindStore(s, p);
			case "app.pt.statistics":
				String key = need(p, "key");
				return new JSONObject(true).fluentPut("key", key).fluentPut("count", s.statistics.merge(key, 1, Integer::sum));
			case "app.pt.binding_jpush":
				signedIn(s);
				s.jpushId = need(p, "jpushID");
				return new JSONObject(true).fluentPut("jpushID", s.jpushId).fluentPut("mobile", s.user.getString("mobile"));
			case "app.pt.unbundling_jpush":
				String old = s.jpushId;
				s.jpushId = null;
				return new JSONObject().fluentPut("jpushID", old);
			case "app.pt.upload":
				return upload(s, files);
			case "app.pt.qrcode":
				return new JSONObject().fluentPut("qrCode", signedIn(s).getString("cardNum"));
			default:
				throw new Fail(0, 1, "未知接口: " + rel);
		}
	}

	private static String need(Map<String, String> p, String name) {
		String value = p.get(name);
		if (value == null || value.isEmpty()) {
			throw new Fail(0, 1, "缺少参数 " + name);
		}
		return value;
	}

	private static JSONObject signedIn(Session s) {
		if (s.user == null) {
			throw new Fail(0, 1, "请先登录");
		}
		return s.user;
	}

	private JSONObject startPage(Map<String, String> p) {
		JSONObject page = new JSONObject(true);
		page.put("actions", table);
		JSONObject h5 = data.getJSONObject("h5");
		if (older(p.get("html5Version"), h5.getString("version"))) {
			page.put("update", new JSONObject(true).fluentPut("href", base + "/h5/WebApp.zip")
					.fluentPut("version", h5.getString("version")).fluentPut("forceUpdate", h5.getBooleanValue("forceUpdate")));
		}
		// the latest app; the app itself tells whether it is newer than its own version
		JSONObject start = data.getJSONObject("start");
		page.put("update_app", start.getJSONObject("update_app"));
		page.put("welcome", start.getJSONObject("welcome"));
		page.put("advertisement", start.getJSONObject("advertisement"));
		return page;
	}

	static boolean older(String have, String want) {
		String[] a = have == null || have.isEmpty() ? new String[0] : have.split("\\.");
		String[] b = want.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
			int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
			if (x != y) {
				return x < y;
			}
		}
		return false;
	}

	private JSONObject newToken(Map<String, String> p) {
		Session s = new Session();
		try {
			s.device = JSON.parseObject(need(p, "DeviceInfo"));
		} catch (RuntimeException e) {
			throw new Fail(0, 1, "设备信息有误");
		}
		s.token = UUID.randomUUID().toString().replace("-", "");
		sessions.put(s.token, s);
		return new JSONObject().fluentPut("token", s.token);
	}

	private JSONObject home(Session s) {
		JSONObject page = new JSONObject(true);
		page.putAll(data.getJSONObject("pages").getJSONObject("app.pt.getHome"));
		page.put("storeInfo", new JSONObject(true).fluentPut("action", actions.get("app.pt.bindStore"))
				.fluentPut("storeInfoList", data.getJSONArray("stores")).fluentPut("choosedStore", s.store));
		return page;
	}

	private JSONObject bindStore(Session s, Map<String, String> p) {
		String id = need(p, "storeId");
		for (Object region : data.getJSONArray("stores")) {
			for (Object o : ((JSONObject) region).getJSONArray("stores")) {
				if (id.equals(((JSONObject) o).getString("storeId"))) {
					s.store = (JSONObject) o;
					return s.store;
				}
			}
		}
		throw new Fail(0, 1, "门店不存在");
	}

	private JSONObject live() {
		JSONArray recommend = new JSONArray(), list = new JSONArray();
		for (Object o : data.getJSONArray("cameras")) {
			JSONObject camera = new JSONObject(true);
			camera.putAll((JSONObject) o);
			(Boolean.TRUE.equals(camera.remove("recommend")) ? recommend : list).add(camera);
		}
		return new JSONObject(true).fluentPut("recommend", recommend).fluentPut("list", list);
	}

	private JSONObject mine(Session s) {
		JSONObject page = new JSONObject(true);
		page.put("token", s.token);
		page.putAll(data.getJSONObject("pages").getJSONObject("app.pt.getuser_center"));
		page.put("levels", data.getJSONArray("levels"));
		if (s.user != null) {
			page.put("user", user(s.user));
			page.put("unreadMessageNumber", s.user.getIntValue("unreadMessageNumber"));
			page.put("qrCode", actions.get("app.pt.qrcode"));
		}
		return page;
	}

	/** The user as UserDomain carries it; hint tells the exp the next level needs. */
	private JSONObject user(JSONObject u) {
		int exp = u.getIntValue("exp");
		String hint = null;
		for (Object o : data.getJSONArray("levels")) {
			JSONObject level = (JSONObject) o;
			if (level.getIntValue("exp") > exp) {
				hint = "还需" + (level.getIntValue("exp") - exp) + "分升级" + level.getString("title");
				break;
			}
			hint = level.getString("title");
		}
		return new JSONObject(true).fluentPut("mobile", u.getString("mobile")).fluentPut("userName", u.getString("userName"))
				.fluentPut("userPhoto", u.getString("userPhoto")).fluentPut("score", u.getIntValue("score"))
				.fluentPut("exp", exp).fluentPut("hint", hint).fluentPut("cardNum", u.getString("cardNum"));
	}

	private JSONObject userByMobile(String mobile) {
		for (Object o : data.getJSONArray("users")) {
			if (mobile.equals(((JSONObject) o).getString("mobile"))) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	private static JSONObject loginInfo(Map<String, String> p) {
		try {
			return JSON.parseObject(need(p, "loginInfo"));
		} catch (RuntimeException e) {
			throw new Fail(0, 1, "登录信息有误");
		}
	}

	private JSONObject login(Session s, Map<String, String> p) {
		JSONObject info = loginInfo(p);
		JSONObject u = userByMobile(String.valueOf(info.getString("userName")));
		if (u == null || !u.getString("password").equals(info.getString("userPwd"))) {
			throw new Fail(0, 1, "手机号或密码错误");
		}
		return signIn(s, u);
	}

	/** A sign-in gives the session a token of its own; the anonymous one stays valid. */
	private JSONObject signIn(Session s, JSONObject u) {
		s.user = u;
		s.token = UUID.randomUUID().toString().replace("-", "");
		sessions.put(s.token, s);
		return mine(s);
	}

	private JSONObject otherLogin(Session s, Map<String, String> p) {
		JSONObject info = loginInfo(p);
		if (info.getString("userID") == null) {
			throw new Fail(0, 1, "第三方账号信息不全");
		}
		return signIn(s, otherUsers.computeIfAbsent(info.getString("type") + ":" + info.getString("userID"),
				key -> newUser(null, null, info.getString("username")).fluentPut("userPhoto", info.getString("userPhoto"))));
	}

	private JSONObject newUser(String mobile, String password, String name) {
		JSONObject u = new JSONObject(true);
		u.putAll(data.getJSONObject("newUser"));
		return u.fluentPut("mobile", mobile).fluentPut("password", password).fluentPut("userName", name)
				.fluentPut("cardNum", mobile == null ? null : "SY" + mobile);
	}

	private static String mobile(Map<String, String> p) {
		String mobile = need(p, "mobile");
		if (!mobile.matches("1\\d{10}")) {
			throw new Fail(0, 1, "请输入正确手机号");
		}
		return mobile;
	}

	private JSONObject register(Map<String, String> p) {
		String mobile = mobile(p);
		if (userByMobile(mobile) != null) {
			throw new Fail(0, 1, "该手机号已注册");
		}
		data.getJSONArray("users").add(newUser(mobile, need(p, "password"), "商友" + mobile.substring(7)));
		return new JSONObject().fluentPut("mobile", mobile);
	}

	private JSONObject resetPassword(Map<String, String> p) {
		JSONObject u = userByMobile(mobile(p));
		if (u == null) {
			throw new Fail(0, 1, "该手机号未注册");
		}
		u.put("password", need(p, "password"));
		return new JSONObject().fluentPut("mobile", u.getString("mobile"));
	}

	private JSONObject completeInfo(Session s, Map<String, String> p) {
		JSONObject u = signedIn(s);
		String mobile = mobile(p);
		JSONObject owner = userByMobile(mobile);
		if (owner != null && owner != u) {
			throw new Fail(0, 1, "该手机号已注册");
		}
		u.fluentPut("mobile", mobile).fluentPut("password", need(p, "password")).put("cardNum", "SY" + mobile);
		if (owner == null) {
			data.getJSONArray("users").add(u);
		}
		return user(u);
	}

	private JSONObject upload(Session s, List<Part> files) {
		if (files.isEmpty()) {
			throw new Fail(0, 1, "没有上传文件");
		}
		JSONArray list = new JSONArray();
		for (Part file : files) {
			uploads.add(file);
			String url = base + "/upload/" + uploads.size() + "/" + URLEncoder.encode(file.file(), UTF_8).replace("+", "%20");
			s.uploads.add(url);
			list.add(url);
		}
		return new JSONObject().fluentPut("list", list);
	}

	private void upload(HttpExchange ex) throws IOException {
		String[] path = ex.getRequestURI().getPath().split("/");
		int id = path.length > 2 && path[2].matches("\\d+") ? Integer.parseInt(path[2]) : 0;
		if (id < 1 || id > uploads.size()) {
			send(ex, 404, "text/plain", new byte[0]);
			return;
		}
		Part file = uploads.get(id - 1);
		send(ex, 200, file.type() != null ? file.type() : "application/octet-stream", file.bytes());
	}

	private void h5(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/h5/".length());
		JSONObject h5 = data.getJSONObject("h5");
		if (name.equals("WebApp.zip")) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try (ZipOutputStream zip = new ZipOutputStream(out)) {
				for (Object page : h5.getJSONArray("pages")) {
					zip.putNextEntry(new ZipEntry((String) page));
					zip.write(resource("h5/" + page));
					zip.closeEntry();
				}
			}
			send(ex, 200, "application/zip", out.toByteArray());
		} else if (h5.getJSONArray("pages").contains(name)) {
			send(ex, 200, name.endsWith(".js") ? "application/javascript;charset=utf-8" : "text/html;charset=utf-8",
					resource("h5/" + name));
		} else {
			send(ex, 404, "text/plain", new byte[0]);
		}
	}

	/** /img/RRGGBB.png: a plain square of that colour, the placeholder art of every page. */
	private void image(HttpExchange ex) throws IOException {
		Matcher m = Pattern.compile("/img/([0-9a-fA-F]{6})\\.png").matcher(ex.getRequestURI().getPath());
		if (!m.matches()) {
			send(ex, 404, "text/plain", new byte[0]);
			return;
		}
		int rgb = Integer.parseInt(m.group(1), 16);
		int size = 64;
		ByteArrayOutputStream rows = new ByteArrayOutputStream();
		for (int y = 0; y < size; y++) {
			rows.write(0);
			for (int x = 0; x < size; x++) {
				rows.write(rgb >> 16);
				rows.write(rgb >> 8);
				rows.write(rgb);
			}
		}
		ByteArrayOutputStream pixels = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
			rows.writeTo(z);
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
		chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).array());
		chunk(png, "IDAT", pixels.toByteArray());
		chunk(png, "IEND", new byte[0]);
		send(ex, 200, "image/png", png.toByteArray());
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] bytes) throws IOException {
		DataOutputStream d = new DataOutputStream(out);
		CRC32 crc = new CRC32();
		crc.update(type.getBytes(ISO_8859_1));
		crc.update(bytes);
		d.writeInt(bytes.length);
		d.write(type.getBytes(ISO_8859_1));
		d.write(bytes);
		d.writeInt((int) crc.getValue());
	}

	private static byte[] resource(String name) throws IOException {
		try (InputStream in = ShopServer.class.getResourceAsStream(name)) {
			if (in == null) {
				throw new IOException("missing " + name);
			}
			return in.readAllBytes();
		}
	}

	private static void form(String text, Map<String, String> params) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			params.put(URLDecoder.decode(name, UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
		}
	}

	private static void multipart(byte[] body, String boundary, Map<String, String> params, List<Part> files) {
		byte[] dash = ("--" + boundary.replace("\"", "")).getBytes(ISO_8859_1);
		int at = indexOf(body, dash, 0);
		while (at >= 0 && at + dash.length + 2 <= body.length && body[at + dash.length] != '-') {
			int start = at + dash.length + 2;
			int next = indexOf(body, dash, start);
			int split = indexOf(body, "\r\n\r\n".getBytes(ISO_8859_1), start);
			if (next < 0 || split < 0) {
				return;
			}
			String headers = new String(body, start, split - start, UTF_8);
			byte[] content = Arrays.copyOfRange(body, split + 4, next - 2);
			String name = attribute(headers, "(?i)[; ]name=\"([^\"]*)\"");
			String file = attribute(headers, "(?i)filename=\"([^\"]*)\"");
			if (file == null) {
				params.put(name, new String(content, UTF_8));
			} else {
				files.add(new Part(name, file, attribute(headers, "(?i)content-type:\\s*(\\S+)"), content));
			}
			at = next;
		}
	}

	private static String attribute(String headers, String regex) {
		Matcher m = Pattern.compile(regex).matcher(headers);
		return m.find() ? m.group(1) : null;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
