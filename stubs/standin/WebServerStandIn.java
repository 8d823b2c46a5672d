package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import lorviDex.data.TableMapper;
import lorviDex.data.json.JsonReader;
import lorviDex.data.json.JsonWriter;
import lorviDex.info.InfoTable;
import org.dranevik.protocols.web.backend.dto.AppSettingDto;
import org.dranevik.protocols.web.backend.dto.AppSettingsDto;
import org.dranevik.protocols.web.backend.dto.BackupDto;
import org.dranevik.protocols.web.backend.dto.BackupsDto;
import org.dranevik.protocols.web.backend.dto.LoginReplyDto;
import org.dranevik.protocols.web.backend.dto.PresetDto;
import org.dranevik.protocols.web.backend.dto.PresetsDto;
import org.dranevik.protocols.web.backend.dto.SharedItemDto;
import org.dranevik.protocols.web.backend.dto.StashReplyDto;
import org.dranevik.protocols.web.backend.dto.UserDto;

/**
 * Stand-in for the web backend that api.ApiClient talks to; the service itself is not rebuilt.
 * It serves on 127.0.0.1 only and keeps in memory what it is given: accounts, the settings and
 * presets each account shares (the commands below on standard input, or the methods of the same
 * names) and the backups the app uploads to the stash. Login gives a bearer session; the account's
 * requests without a known one get 401. Replies are the JSON of the app's own DTOs. Licence,
 * purchase and update calls, like any path it does not serve, are refused with 403.
 *
 * Start: mvn -q compile && java -cp target/classes standin.WebServerStandIn [port]
 * Commands, one a line: "account USER PASSWORD", "setting USER ZIPFILE NAME",
 * "preset USER CONSOLEMODEL JSONFILE NAME".
 */
public final class WebServerStandIn {
	private static final int SETTING = 0, PRESET = 1, BACKUP = 2;

	private final HttpServer server;
	private final Map<String, String> passwords = new ConcurrentHashMap<>();
	private final Map<String, String> sessions = new ConcurrentHashMap<>();
	private final Map<Long, Item> items = new ConcurrentHashMap<>();
	private final AtomicLong ids = new AtomicLong();

	private static final class Item {
		int kind;
		long id, created;
		String owner, name, model;
		byte[] data;
	}

	public WebServerStandIn(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public void account(String user, String password) {
		passwords.put(user, password);
	}

	public long setting(String user, String name, byte[] zip) {
		return add(SETTING, user, name, null, zip);
	}

	public long preset(String user, String consoleModel, String name, byte[] json) {
		return add(PRESET, user, name, consoleModel, json);
	}

	/** The backups the account has uploaded, oldest first. */
	public List<byte[]> backups(String user) {
		List<byte[]> list = new ArrayList<>();
		for (Item i : mine(BACKUP, user)) {
			list.add(i.data);
		}
		return list;
	}

	private long add(int kind, String owner, String name, String model, byte[] data) {
		Item i = new Item();
		i.kind = kind;
		i.id = ids.incrementAndGet();
		i.created = System.currentTimeMillis();
		i.owner = owner;
		i.name = name;
		i.model = model;
		i.data = data;
		items.put(i.id, i);
		return i.id;
	}

	private List<Item> mine(int kind, String user) {
		List<Item> list = new ArrayList<>();
		for (long id = 1; id <= ids.get(); id++) {
			Item i = items.get(id);
			if (i != null && i.kind == kind && i.owner.equals(user)) {
				list.add(i);
			}
		}
		return list;
	}

	private void handle(HttpExchange ex) throws IOException {
		try (ex) {
			String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
			String[] p = path.substring(1).split("/");
			boolean get = method.equals("GET"), post = method.equals("POST");
			if (post && path.equals("/login")) {
				login(ex);
			} else if (get && path.equals("/help")) {
				send(ex, 200, "text/html", ("<html><body><h1>Help</h1><p>Web backend stand-in at " + url()
						+ ": account login, shared settings and presets, cloud backups.</p></body></html>").getBytes(StandardCharsets.UTF_8));
			} else if (get && p.length == 2 && p[0].equals("stash") && item(p[1], BACKUP) != null) {
				Item i = item(p[1], BACKUP);
				send(ex, 200, "text/plain", (i.name + " of " + i.owner + " stored, " + i.data.length + " bytes").getBytes(StandardCharsets.UTF_8));
			} else if (!(get && (path.equals("/settings") || path.equals("/presets") || path.equals("/backups")
					|| (p.length == 2 && (p[0].equals("files") || p[0].equals("shared")))
					|| (p.length == 3 && p[0].equals("shared") && p[2].equals("file")))
					|| post && path.equals("/stash"))) {
				send(ex, 403, "text/plain", ("Refused: " + method + " " + path + " is not served here").getBytes(StandardCharsets.UTF_8));
			} else {
				String auth = ex.getRequestHeaders().getFirst("Authorization");
				String user = auth == null || !auth.startsWith("Bearer ") ? null : sessions.get(auth.substring(7));
				if (user == null) {
					send(ex, 401, "text/plain", "Not logged in".getBytes(StandardCharsets.UTF_8));
				} else {
					serve(ex, user, path, p);
				}
			}
		}
	}

	private void serve(HttpExchange ex, String user, String path, String[] p) throws IOException {
		if (path.equals("/stash")) {
			Item i = items.get(add(BACKUP, user, null, null, ex.getRequestBody().readAllBytes()));
			i.name = "Backup " + i.id;
			StashReplyDto reply = new StashReplyDto();
			reply.targetUrl = url() + "/stash/" + i.id;
			json(ex, reply);
		} else if (path.equals("/backups")) {
			BackupsDto reply = new BackupsDto();
			for (Item i : mine(BACKUP, user)) {
				BackupDto b = new BackupDto();
				b.id = i.id;
				b.name = i.name;
				b.created = i.created;
				reply.items.add(b);
			}
			json(ex, reply);
		} else if (path.equals("/settings")) {
			AppSettingsDto reply = new AppSettingsDto();
			for (Item i : mine(SETTING, user)) {
				reply.settings.add(describe(i, new AppSettingDto()));
			}
			json(ex, reply);
		} else if (path.equals("/presets")) {
			PresetsDto reply = new PresetsDto();
			for (Item i : mine(PRESET, user)) {
				PresetDto d = describe(i, new PresetDto());
				d.consoleModel = i.model;
				reply.items.add(d);
			}
			json(ex, reply);
		} else {
			Item i = item(p[1], -1);
			if (i == null || !i.owner.equals(user) || (i.kind == BACKUP) != p[0].equals("files")) {
				send(ex, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 200, "application/octet-stream", i.data);
			}
		}
	}

	private Item item(String id, int kind) {
		try {
			Item i = items.get(Long.parseLong(id));
			return i != null && (kind < 0 || i.kind == kind) ? i : null;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static <T extends SharedItemDto> T describe(Item i, T d) {
		d.id = i.id;
		d.name = i.name;
		d.owner = new UserDto();
		d.owner.name = i.owner;
		d.created = i.created;
		d.updated = i.created;
		return d;
	}

	private void login(HttpExchange ex) throws IOException {
		InfoTable request;
		try {
			request = JsonReader.parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		} catch (Exception e) {
			send(ex, 400, "text/plain", ("Bad request: " + e.getMessage()).getBytes(StandardCharsets.UTF_8));
			return;
		}
		String user = request.getString("user", "");
		String password = passwords.get(user);
		if (password == null || !password.equals(request.getString("password", null))) {
			send(ex, 401, "text/plain", "Wrong user name or password".getBytes(StandardCharsets.UTF_8));
			return;
		}
		LoginReplyDto reply = new LoginReplyDto();
		reply.sid = UUID.randomUUID().toString();
		reply.end = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
		reply.name = user;
		reply.email = "";
		reply.emailConfirmed = true;
		sessions.put(reply.sid, user);
		json(ex, reply);
	}

	private static void json(HttpExchange ex, Object dto) throws IOException {
		send(ex, 200, "application/json", new JsonWriter().write(TableMapper.write(dto)).getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		WebServerStandIn s = new WebServerStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Web backend stand-in on " + s.url() + "; commands: account, setting, preset");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) {
			String[] w = line.trim().split("\\s+", 5);
			try {
				if (w[0].equals("account") && w.length == 3) {
					s.account(w[1], w[2]);
				} else if (w[0].equals("setting") && w.length >= 4) {
					s.setting(w[1], line.trim().split("\\s+", 4)[3], Files.readAllBytes(Path.of(w[2])));
				} else if (w[0].equals("preset") && w.length == 5) {
					s.preset(w[1], w[2], w[4], Files.readAllBytes(Path.of(w[3])));
				} else {
					System.out.println("Unknown command: " + line);
					continue;
				}
				System.out.println("ok");
			} catch (IOException e) {
				System.out.println("Failed: " + e);
			}
		}
	}
}
