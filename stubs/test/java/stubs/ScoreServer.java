// Stand-in for the score server behind megajump/profile/ScoreClient: keeps a score table and
// answers getscore2?userid=..&modeIndex=.. on 127.0.0.1. The game reaches it as its HTTP proxy
// (System properties http.proxyHost and http.proxyPort), so ScoreClient's URL stays.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ScoreServer implements AutoCloseable {
	private static final class Entry {
		final String userId, name, comment;
		final int score, mode;
		final Date date;

		Entry(String userId, String name, String comment, int score, Date date, int mode) {
			this.userId = userId;
			this.name = name;
			this.comment = comment;
			this.score = score;
			this.date = date;
			this.mode = mode;
		}
	}

	private final List<Entry> table = new ArrayList<>();
	private final HttpServer server;
	/** The status of the next replies; anything but 200 is sent with an empty body. */
	public volatile int status = 200;

	public ScoreServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** Makes the game's HTTP requests go to this server. */
	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
	}

	public synchronized void add(String userId, String name, String comment, int score, Date date, int mode) {
		table.add(new Entry(userId, name, comment, score, date, mode));
	}

	/** That mode's entries best first, each as ScoreRecord.toUploadString writes one and ended by "!". */
	synchronized String reply(String userId, int mode) {
		List<Entry> rows = new ArrayList<>();
		for (Entry e : table)
			if (e.mode == mode)
				rows.add(e);
		rows.sort((a, b) -> b.score - a.score);
		StringBuilder out = new StringBuilder();
		int position = -1;
		for (int i = 0; i < rows.size(); i++) {
			if (position < 0 && rows.get(i).userId.equals(userId))
				position = i;
			write(out, rows.get(i));
		}
		// The player's own entry follows the table again (the game's YOU row), as the local board writes it.
		if (position >= 0)
			write(out, rows.get(position));
		return out.append("&sequence=").append(position).append('|').append(rows.size()).append('|').toString();
	}

	private static void write(StringBuilder out, Entry e) {
		out.append("userName=").append(e.name).append("&comments=").append(e.comment).append("&score=").append(e.score)
				.append("&updatedTime=").append(java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT).format(e.date)).append('!');
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		byte[] body = new byte[0];
		int code = status;
		if (code == 200) {
			if (exchange.getRequestURI().getPath().endsWith("/getscore2") && query.containsKey("modeIndex"))
				body = reply(query.getOrDefault("userid", ""), Integer.parseInt(query.get("modeIndex"))).getBytes(StandardCharsets.UTF_8);
			else
				code = 404;
		}
		exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	@Override
	public void close() {
		server.stop(0);
	}
}
