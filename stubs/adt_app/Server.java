/*
 * Stand-in for the games server that the app posts to (http://203.0.113.10/adt_app/...), which
 * can't be had here. JDK only: it loads its tables from data.txt beside it and computes each
 * reply from the posted form fields. The app reaches it through the JVM's proxy setting,
 * http.proxyHost=127.0.0.1 and http.proxyPort=18080.
 * Run on its own from the project's root: java stubs/adt_app/Server.java [port]
 */
package adt_app;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Server {

	public static final Path DATA = Paths.get("stubs", "adt_app", "data.txt");

	private final List<String[]> rows = new ArrayList<String[]>();

	public Server(Path data) throws IOException {
		for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
			if (!line.isBlank() && !line.startsWith("#"))
				rows.add(line.split("\\|", -1));
		}
	}

	/** Starts serving /adt_app/ on 127.0.0.1 at the given port. */
	public static HttpServer start(int port) throws IOException {
		final Server server = new Server(DATA);
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/adt_app/", exchange -> server.handle(exchange));
		http.start();
		return http;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		start(port);
		System.out.println("games server stand-in on 127.0.0.1:" + port);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2)
				form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
		}
		String path = exchange.getRequestURI().getPath();
		String reply = reply(path.substring(path.lastIndexOf('/') + 1), form);
		byte[] bytes = (reply == null ? "unknown request" : reply).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", reply == null ? "text/plain" : "application/json");
		exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/** The JSON reply to one request, or null where the page and its oper are unknown. */
	String reply(String page, Map<String, String> form) {
		String oper = form.get("oper");
		if (page.equals("getAccom.php") && "teams".equals(oper)) {
			List<String> teams = new ArrayList<String>(List.of(entry(0, "Select Team")));
			for (String[] team : rows("team"))
				teams.add(entry(Integer.parseInt(team[1]), team[2]));
			return list("teams", teams);
		}
		if (page.equals("getAccom.php") && "persons".equals(oper)) {
			List<String> persons = new ArrayList<String>(List.of(entry(0, "Select Person")));
			for (String[] person : rows("person"))
				if (person[1].equals(form.get("st_id")))
					persons.add(entry(persons.size(), person[2]));
			return list("persons", persons);
		}
		if (page.equals("getAccom.php") && "info".equals(oper)) {
			List<String> info = new ArrayList<String>();
			for (String[] person : rows("person"))
				if (person[1].equals(form.get("st_id")) && person[2].equals(form.get("ind_id")))
					info.add("{\"name\":" + quote(person[2]) + ",\"h_name\":" + quote(person[3])
							+ ",\"room_no\":" + quote(person[4]) + "}");
			return list("info", info);
		}
		if (page.equals("getBasket.php") && "medals".equals(oper)) {
			List<String[]> medals = rows("medal");
			Comparator<String[]> table = Comparator.comparingInt((String[] m) -> Integer.parseInt(m[2]))
					.thenComparingInt(m -> Integer.parseInt(m[3])).thenComparingInt(m -> Integer.parseInt(m[4]));
			medals.sort(table.reversed());
			List<String> info = new ArrayList<String>();
			for (String[] m : medals) {
				int total = Integer.parseInt(m[2]) + Integer.parseInt(m[3]) + Integer.parseInt(m[4]);
				info.add("{\"state\":" + quote(m[1]) + ",\"gold\":" + m[2] + ",\"silver\":" + m[3]
						+ ",\"bronze\":" + m[4] + ",\"total\":" + total + "}");
			}
			return list("info", info);
		}
		if (page.equals("getSchedule.php") && "date".equals(oper)) {
			List<String> info = new ArrayList<String>();
			for (String[] bout : rows("bout"))
				if (bout[1].equals(form.get("date")))
					info.add("{\"cat\":" + quote(bout[2]) + ",\"weight\":" + quote(bout[3]) + ",\"time\":"
							+ quote(bout[4]) + ",\"descr\":" + quote(bout[5]) + "}");
			return list("info", info);
		}
		return null;
	}

	private List<String[]> rows(String kind) {
		List<String[]> found = new ArrayList<String[]>();
		for (String[] row : rows)
			if (row[0].equals(kind))
				found.add(row);
		return found;
	}

	private static String list(String key, List<String> items) {
		return "{" + quote(key) + ":[" + String.join(",", items) + "]}";
	}

	private static String entry(int id, String name) {
		return "{\"id\":" + id + ",\"name\":" + quote(name) + "}";
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
