// Stands in for the video open-API server that com.torvavik.client.TorvavikClient (LCOpenSDK_Api)
// calls: POST <prefix>/<apiName> with {"id","system","params"}; the API is params.method, or the
// path's last segment when there is none. Answers {"id","result":{"code","msg","data"}} (code "0" =
// done) from the cameras and records below, and keeps the PTZ commands it was sent.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class OpenApiHandler implements HttpHandler {

	private static final String DATA = """
		{"devices":[
		  {"deviceId":"LC0A1B2C01","name":"门店大厅","status":1,"ability":"PTZ","version":"2.0.1","deviceModel":"IPC-P1",
		   "canBeUpgrade":false,"channels":[{"channelId":0,"channelName":"大厅云台","channelAbility":"PTZ",
		   "channelPicUrl":"","channelOnline":true,"alarmStatus":0,"csStatus":0}]},
		  {"deviceId":"LC0A1B2C02","name":"收银台","status":1,"ability":"HSEncrypt","version":"2.0.1","deviceModel":"IPC-C1",
		   "canBeUpgrade":false,"channels":[{"channelId":0,"channelName":"收银台","channelAbility":"",
		   "channelPicUrl":"","channelOnline":true,"alarmStatus":0,"csStatus":0}]},
		  {"deviceId":"LC0A1B2C03","name":"仓库","status":0,"ability":"","version":"1.8.0","deviceModel":"IPC-C1",
		   "canBeUpgrade":true,"channels":[{"channelId":0,"channelName":"仓库","channelAbility":"",
		   "channelPicUrl":"","channelOnline":false,"alarmStatus":0,"csStatus":0}]}],
		 "localRecords":[
		  {"deviceId":"LC0A1B2C01","recordId":"L0101","channelID":"0","type":"All",
		   "beginTime":"2024-05-01 08:00:00","endTime":"2024-05-01 09:00:00","fileLength":52428800},
		  {"deviceId":"LC0A1B2C01","recordId":"L0102","channelID":"0","type":"All",
		   "beginTime":"2024-05-01 14:00:00","endTime":"2024-05-01 15:00:00","fileLength":51380224}],
		 "cloudRecords":[
		  {"deviceId":"LC0A1B2C01","channelId":"0","recordId":9001,
		   "beginTime":"2024-05-01 08:10:00","endTime":"2024-05-01 08:10:30","size":1048576},
		  {"deviceId":"LC0A1B2C02","channelId":"0","recordId":9002,
		   "beginTime":"2024-05-01 12:00:00","endTime":"2024-05-01 12:00:30","size":983040}]}
		""";

	private final JsonObject data = JsonParser.parseString(DATA).getAsJsonObject();
	private final List<JsonObject> ptzCommands = new ArrayList<JsonObject>();

	public OpenApiHandler() {
	}

	/** The controlPTZ params received, oldest first (operation, h, v, z, duration, deviceId, channelId, token). */
	public synchronized List<JsonObject> ptzCommands() {
		return new ArrayList<JsonObject>(ptzCommands);
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		JsonObject body = JsonParser.parseString(
				new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		JsonObject params = body.has("params") ? body.getAsJsonObject("params") : new JsonObject();
		String path = ex.getRequestURI().getPath();
		String api = params.has("method") ? str(params, "method") : path.substring(path.lastIndexOf('/') + 1);
		JsonObject result = answer(api, params, ex.getRequestHeaders().getFirst("Host"));
		JsonObject reply = new JsonObject();
		if (body.has("id")) {
			reply.addProperty("id", str(body, "id"));
		}
		reply.add("result", result);
		ShopServer.send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
	}

	private JsonObject answer(String api, JsonObject p, String host) {
		if (api.equals("accessToken")) {
			return str(p, "phone").isEmpty() ? error("1101", "手机号为空") : ok(obj("accessToken", "tk_" + str(p, "phone")));
		}
		if (str(p, "token").isEmpty()) {
			return error("1102", "token无效");
		}
		if (api.equals("deviceList")) {
			JsonArray devices = data.getAsJsonArray("devices");
			JsonObject d = new JsonObject();
			d.add("devices", devices);
			d.addProperty("count", String.valueOf(devices.size()));
			d.addProperty("total", String.valueOf(devices.size()));
			d.addProperty("nextDeviceId", "");
			return ok(d);
		}
		if (api.equals("generateRecordUrlById")) {
			for (JsonElement e : data.getAsJsonArray("cloudRecords")) {
				JsonObject r = e.getAsJsonObject();
				if (str(r, "recordId").equals(str(p, "recordId"))) {
					return ok(obj("url", "http://" + host + "/cloud/" + str(r, "deviceId") + "/" + str(r, "recordId") + ".m3u8"));
				}
			}
			return error("2003", "录像不存在");
		}
		JsonObject device = null;
		for (JsonElement e : data.getAsJsonArray("devices")) {
			if (str(e.getAsJsonObject(), "deviceId").equals(str(p, "deviceId"))) {
				device = e.getAsJsonObject();
			}
		}
		if (device == null) {
			return error("2001", "设备不存在");
		}
		switch (api) {
		case "deviceInfo":
			return ok(device);
		case "transferStream":
			if (device.get("status").getAsInt() != 1) {
				return error("2002", "设备离线");
			}
			return ok(obj("url", "rtsp://" + host.replaceFirst(":\\d+$", "") + "/" + str(p, "deviceId") + str(p, "appendUrl")));
		case "controlPTZ":
			if (!str(device, "ability").contains("PTZ")) {
				return error("2004", "设备不支持云台");
			}
			synchronized (this) {
				ptzCommands.add(p);
			}
			return ok(new JsonObject());
		case "queryLocalRecords":
		case "queryCloudRecords":
			JsonArray records = new JsonArray();
			String all = api.equals("queryLocalRecords") ? "localRecords" : "cloudRecords";
			for (JsonElement e : data.getAsJsonArray(all)) {
				JsonObject r = e.getAsJsonObject();
				String channel = r.has("channelID") ? str(r, "channelID") : str(r, "channelId");
				if (str(r, "deviceId").equals(str(p, "deviceId")) && channel.equals(str(p, "channelId"))
						&& (str(p, "beginTime").isEmpty() || str(r, "endTime").compareTo(str(p, "beginTime")) >= 0)
						&& (str(p, "endTime").isEmpty() || str(r, "beginTime").compareTo(str(p, "endTime")) <= 0)) {
					records.add(r);
				}
			}
			JsonObject d = new JsonObject();
			d.add("records", records);
			return ok(d);
		default:
			return error("1404", "不支持的接口: " + api);
		}
	}

	private static String str(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	private static JsonObject obj(String key, String value) {
		JsonObject o = new JsonObject();
		o.addProperty(key, value);
		return o;
	}

	private static JsonObject ok(JsonObject data) {
		JsonObject r = error("0", "操作成功");
		r.add("data", data);
		return r;
	}

	private static JsonObject error(String code, String msg) {
		JsonObject r = new JsonObject();
		r.addProperty("code", code);
		r.addProperty("msg", msg);
		return r;
	}
}
