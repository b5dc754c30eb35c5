// Stand-in for the news server, which can't be had here: JDK only. It serves the rows of a data
// file (tab-separated: type, code, title, time, text) as a JSON array at
// /news?type=&page=&size=, filtered by type and cut into pages (from 1) of size rows.
// Alone: java stubs/newsserver/NewsServer.java stubs/news.tsv 18089
package newsserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the rows of a local tab-separated file as a paged JSON array over HTTP on the loopback
 * address, reading the file once when it starts.
 */
public class NewsServer {

	public static HttpServer start(Path data, int port) throws IOException {
		final List<String> rows = Files.readAllLines(data, StandardCharsets.UTF_8);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/news", exchange -> {
			Map<String, String> query = new HashMap<>();
			String raw = exchange.getRequestURI().getRawQuery();
			for (String pair : raw == null ? new String[0] : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(kv[0], kv.length > 1 ? kv[1] : "");
			}
			String type = query.getOrDefault("type", "1");
			int page = Integer.parseInt(query.getOrDefault("page", "1"));
			int size = Integer.parseInt(query.getOrDefault("size", "20"));
			StringBuilder json = new StringBuilder("[");
			int index = 0;
			for (String row : rows) {
				String[] f = row.split("\t");
				// Only rows of the asked type are counted; with page 2 and size 20, matching rows
				// 21 through 40 pass.
				if (f.length < 5 || !f[0].equals(type) || index++ < (page - 1) * size || index > page * size) {
					continue;
				}
				json.append(json.length() > 1 ? "," : "").append("{\"Art_Code\":").append(quote(f[1]))
						.append(",\"Art_Title\":").append(quote(f[2])).append(",\"Art_ShowTime\":")
						.append(quote(f[3])).append(",\"Art_Content\":").append(quote(f[4])).append('}');
			}
			byte[] body = json.append(']').toString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	private static String quote(String s) {
		return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}

	public static void main(String[] args) throws IOException {
		start(Paths.get(args.length > 0 ? args[0] : "stubs/news.tsv"),
				args.length > 1 ? Integer.parseInt(args[1]) : 18089);
		System.out.println("news server on http://127.0.0.1:" + (args.length > 1 ? args[1] : "18089") + "/news");
	}
}
