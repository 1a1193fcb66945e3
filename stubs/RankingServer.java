/*
 * Stand-in for the ranking server that the game names (www.scores.example), which cannot be had:
 * a small working replacement, reached through the JVM's proxy settings, so the game's URLs stay.
 * It keeps the ten best entries (score, name, character), starting from ten seeded ones.
 *
 *   GET  /rankdata.txt        answers s1:..:s10;n1:..:n10;c1:..:c10, best first
 *   POST /cgi-bin/ranking.pl  takes name=..&score=..&char=.. as the game sends it (no URL
 *                             encoding: a name may hold spaces and '.') and puts it in its place
 *
 * Start: java stubs/RankingServer.java PORT
 */
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class RankingServer {
	static final int RANK_LEN = 10;

	private final int[] score = {30000, 25000, 20000, 15000, 12000, 10000, 8000, 6000, 4000, 2000};
	private final String[] name = {"BIT", "DAN", "OUR", "LOU", "GLO", "ACE", "K.O", "MAX", "J J", "NEW"};
	private final int[] chr = {3, 0, 1, 2, 3, 0, 1, 2, 0, 1};
	private final HttpServer server;

	public RankingServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/rankdata.txt", ex -> answer(ex, 200, data()));
		server.createContext("/cgi-bin/ranking.pl", this::post);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	synchronized String data() {
		StringBuilder s = new StringBuilder(), n = new StringBuilder(), c = new StringBuilder();
		for (int i = 0; i < RANK_LEN; i++) {
			String sep = i == 0 ? "" : ":";
			s.append(sep).append(score[i]);
			n.append(sep).append(name[i]);
			c.append(sep).append(chr[i]);
		}
		return s + ";" + n + ";" + c;
	}

	/** Puts the entry before the first one it reaches, so a tie with the lowest still ranks. */
	synchronized void add(int newScore, String newName, int newChar) {
		int at = 0;
		while (at < RANK_LEN && score[at] > newScore) at++;
		if (at == RANK_LEN) return;
		for (int i = RANK_LEN - 1; i > at; i--) {
			score[i] = score[i - 1];
			name[i] = name[i - 1];
			chr[i] = chr[i - 1];
		}
		score[at] = newScore;
		name[at] = newName;
		chr[at] = newChar;
	}

	private void post(HttpExchange ex) throws IOException {
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String newName = null, newScore = null, newChar = null;
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq < 0) continue;
			String key = pair.substring(0, eq), value = pair.substring(eq + 1);
			if (key.equals("name")) newName = value;
			else if (key.equals("score")) newScore = value;
			else if (key.equals("char")) newChar = value;
		}
		if (newName == null || newScore == null || newChar == null) {
			answer(ex, 400, "name, score and char are needed");
			return;
		}
		add(Integer.parseInt(newScore), newName, Integer.parseInt(newChar));
		answer(ex, 200, "OK");
	}

	private static void answer(HttpExchange ex, int status, String text) throws IOException {
		byte[] b = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		ex.sendResponseHeaders(status, b.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(b);
		}
	}

	public static void main(String[] args) throws IOException {
		RankingServer s = new RankingServer(Integer.parseInt(args[0]));
		System.out.println("ranking stand-in on port " + s.port());
	}
}
