// Stand-in for the analytics log server: answers 200 to each post, prints and keeps "path body".
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Vector;

public class LogServer {
	public static final Vector<String> got = new Vector<>();

	public static String start() throws Exception {
		got.clear();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			String line = exchange.getRequestURI().getPath() + " " + new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
			System.out.println(line);
			got.add(line);
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		return "http://localhost:" + server.getAddress().getPort() + "/";
	}
}
