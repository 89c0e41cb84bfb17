/*
 * Stand-in for the fleet server (and for the licence server's ExtLogin and Google's directions
 * service), for local runs and tests only. It answers the app's GET requests from the data in
 * fleet.json (or the JSON a test hands to start) on 127.0.0.1; point StaticVars.IDserver at
 * address().
 */
package fleetserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FleetServer {

	static final String[] USER = { "userId", "userrandom", "userName", "restriction", "idClient",
			"Dateexpiration", "MAPLat", "MAPLon", "Pays", "Version", "passmoteur", "iddivision",
			"tempsRafraichissementSeconde", "NbreLimitrafrech" };
	static final String[] VEHICLE = { "MATVEHICULE", "TYPEVE", "IDVEHICULE", "IDCHAUFFEUR",
			"NAMECHAUFFEUR", "IDBOITIER", "LIEUX", "NEWLAT", "NEWLON", "LASTLAT", "LASTLON", "DATE",
			"TEMPERATURE", "RPM", "CONSOMATION", "ETAT", "VITESSE", "CARBURANT", "IDTRAJET" };
	static final String[] GROUP = { "IDGROUPE", "GROUPE", "ICON" };
	// IDVEHICULE and NAMECHAUFFEUR come from the vehicle unless the trip has its own
	static final String[] TRIP = { "IDTRAJET", "IDVEHICULE", "NAMECHAUFFEUR", "DATEDEBUT",
			"LIEUDEBUT", "LATDEBUT", "LONDEBUT", "DATEFIN", "LIEUFIN", "LATFIN", "LONFIN",
			"VITESSEMAX", "DISTANCEPARCOURU", "DUREE", "DUREEPAUSE", "DUREESANSPAUSE" };
	static final String[] POINT = { "DATETRAJET", "LATITUDE", "LONGITUDE", "CARBURANT", "VITESSE",
			"RPM" };

	private final HttpServer server;
	private final JSONArray accounts;

	private FleetServer(String dataJson) throws IOException {
		try {
			accounts = new JSONObject(dataJson).getJSONArray("accounts");
		} catch (JSONException e) {
			throw new IOException("bad fleet data: " + e.getMessage(), e);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				answer(ex);
			}
		});
	}

	public static FleetServer start(String dataJson) throws IOException {
		FleetServer fs = new FleetServer(dataJson);
		fs.server.start();
		return fs;
	}

	public static String defaultData() throws IOException {
		return new String(Files.readAllBytes(Paths.get("stubs/fleetserver/fleet.json")),
				StandardCharsets.UTF_8);
	}

	public String address() {
		return "127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void answer(HttpExchange ex) throws IOException {
		String body = null;
		try {
			if ("GET".equals(ex.getRequestMethod()))
				body = route(ex.getRequestURI().getRawPath(), ex.getRequestURI().getRawQuery());
		} catch (JSONException e) {
			body = null;
		}
		if (body == null) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(200, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private String route(String path, String query) throws JSONException {
		if ("/maps/api/directions/json".equals(path))
			return directions(query);
		if (path == null || !path.startsWith("/"))
			return null;
		String[] raw = path.substring(1).split("&", -1);
		String[] p = new String[raw.length];
		for (int i = 0; i < raw.length; i++)
			p[i] = decode(raw[i]);
		String cmd = p[0];
		if (cmd.equals("Login") || cmd.equals("UserInfo"))
			return login(arg(p, 2), arg(p, 3));
		if (cmd.equals("Tempsreel"))
			return tempsReel(arg(p, 2), arg(p, 4));
		if (cmd.equals("Historique"))
			return historique(arg(p, 2), arg(p, 3), arg(p, 4), arg(p, 5));
		if (cmd.equals("Arretmoteur"))
			return arretMoteur(arg(p, 3), arg(p, 4), arg(p, 5), arg(p, 6));
		if (cmd.equals("ExtLogin"))
			return new JSONObject().put("user", new JSONArray().put(new JSONObject().put("date", "null")))
					.toString();
		return null;
	}

	private String login(String login, String pass) throws JSONException {
		JSONObject user = new JSONObject().put("userId", "null");
		for (int i = 0; i < accounts.length(); i++) {
			JSONObject acc = accounts.getJSONObject(i);
			if (login.equals(acc.optString("login")) && pass.equals(acc.optString("pass"))) {
				user = copy(USER, acc, null, new JSONObject());
				break;
			}
		}
		return new JSONObject().put("user", new JSONArray().put(user)).toString();
	}

	private String tempsReel(String idRandom, String userId) throws JSONException {
		JSONArray list = new JSONArray();
		for (int i = 0; i < accounts.length(); i++) {
			JSONObject acc = accounts.getJSONObject(i);
			if (!userId.equals(acc.optString("userId")) || !idRandom.equals(acc.optString("userrandom")))
				continue;
			JSONArray groups = acc.getJSONArray("groups");
			for (int g = 0; g < groups.length(); g++) {
				JSONObject group = groups.getJSONObject(g);
				JSONArray vehicles = group.getJSONArray("vehicles");
				for (int v = 0; v < vehicles.length(); v++) {
					JSONObject entry = copy(VEHICLE, vehicles.getJSONObject(v), null, new JSONObject());
					copy(GROUP, group, null, entry).put("IDGROUPE", group.getInt("IDGROUPE"));
					list.put(entry);
				}
			}
		}
		return new JSONObject().put("tempsreel", list).toString();
	}

	private String historique(String idRandom, String idVehicule, String debut, String fin)
			throws JSONException {
		JSONArray list = new JSONArray();
		for (int i = 0; i < accounts.length(); i++) {
			JSONObject acc = accounts.getJSONObject(i);
			if (!idRandom.equals(acc.optString("userrandom")))
				continue;
			for (JSONObject veh : vehicles(acc)) {
				if (!idVehicule.equals(veh.optString("IDVEHICULE")))
					continue;
				JSONArray trips = veh.optJSONArray("trips");
				for (int t = 0; trips != null && t < trips.length(); t++) {
					JSONObject trip = trips.getJSONObject(t);
					String date = trip.optString("DATEDEBUT");
					if (date.compareTo(debut) < 0 || date.compareTo(fin) > 0)
						continue;
					JSONArray detail = new JSONArray();
					JSONArray points = trip.optJSONArray("points");
					for (int k = 0; points != null && k < points.length(); k++) {
						JSONObject point = new JSONObject().put("IDTRAJET", trip.optString("IDTRAJET"));
						detail.put(copy(POINT, points.getJSONObject(k), null, point));
					}
					list.put(copy(TRIP, trip, veh, new JSONObject())
							.put("DETAIL", new JSONObject().put("detailtrajet", detail)));
				}
			}
		}
		return new JSONObject().put("historique", list).toString();
	}

	private String arretMoteur(String userId, String pass, String idBoitier, String type)
			throws JSONException {
		String ok = "0";
		for (int i = 0; i < accounts.length() && ok.equals("0"); i++) {
			JSONObject acc = accounts.getJSONObject(i);
			if (!userId.equals(acc.optString("userId")) || !pass.equals(acc.optString("passmoteur"))
					|| !(type.equals("0") || type.equals("1")))
				continue;
			for (JSONObject veh : vehicles(acc)) {
				if (idBoitier.equals(veh.optString("IDBOITIER"))) {
					veh.put("ETAT", type);
					if (type.equals("0"))
						veh.put("VITESSE", "0");
					ok = "1";
					break;
				}
			}
		}
		return new JSONObject().put("arret", new JSONObject().put("ok", ok)).toString();
	}

	/**
	 * Answers with a single step that runs straight from origin to destination, unlike Google's
	 * directions service, which returns road-following steps with distance, duration and polyline
	 * data.
	 */
	private String directions(String query) throws JSONException {
		double[] from = null, to = null;
		for (String kv : query == null ? new String[0] : query.split("&")) {
			int eq = kv.indexOf('=');
			// Only numeric "lat,lng" values are accepted; any other origin or destination gives
			// INVALID_REQUEST, whereas the real service also resolves place names and addresses.
			String key = eq < 0 ? kv : decode(kv.substring(0, eq));
			String value = eq < 0 ? "" : decode(kv.substring(eq + 1));
			if (key.equals("origin"))
				from = latLng(value);
			else if (key.equals("destination"))
				to = latLng(value);
		}
		if (from == null || to == null)
			return new JSONObject().put("status", "INVALID_REQUEST").put("routes", new JSONArray())
					.toString();
		JSONObject step = new JSONObject()
				.put("start_location", new JSONObject().put("lat", from[0]).put("lng", from[1]))
				.put("end_location", new JSONObject().put("lat", to[0]).put("lng", to[1]));
		JSONObject leg = new JSONObject().put("steps", new JSONArray().put(step));
		JSONObject route = new JSONObject().put("legs", new JSONArray().put(leg));
		return new JSONObject().put("status", "OK").put("routes", new JSONArray().put(route)).toString();
	}

	private static double[] latLng(String s) {
		String[] parts = s.split(",");
		if (parts.length != 2)
			return null;
		try {
			double lat = Double.parseDouble(parts[0].trim()), lng = Double.parseDouble(parts[1].trim());
			if (Double.isNaN(lat) || Double.isNaN(lng) || Double.isInfinite(lat) || Double.isInfinite(lng))
				return null;
			return new double[] { lat, lng };
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static List<JSONObject> vehicles(JSONObject acc) throws JSONException {
		List<JSONObject> all = new ArrayList<JSONObject>();
		JSONArray groups = acc.getJSONArray("groups");
		for (int g = 0; g < groups.length(); g++) {
			JSONArray vehicles = groups.getJSONObject(g).getJSONArray("vehicles");
			for (int v = 0; v < vehicles.length(); v++)
				all.add(vehicles.getJSONObject(v));
		}
		return all;
	}

	/** Copies keys (in order) from src, or from fallback when src lacks one, into dst. */
	private static JSONObject copy(String[] keys, JSONObject src, JSONObject fallback, JSONObject dst)
			throws JSONException {
		for (String k : keys)
			dst.put(k, src.has(k) || fallback == null ? src.opt(k) : fallback.opt(k));
		return dst;
	}

	private static String arg(String[] p, int i) {
		return i < p.length ? p[i] : "";
	}

	/** Percent-decoding of one path part; '+' stays a plus. */
	private static String decode(String s) {
		try {
			return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}
}
