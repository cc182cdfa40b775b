/*
 * Stand-in for the activation (licence) server that Codevarification posts to, which can't be had
 * here. It listens on 127.0.0.1, reads the form-encoded POST (mobile, codemval) and refuses every
 * request with {"success":0,"message":...}: it never activates the app.
 *
 * Run: java stubs/ActivationServer.java PORT
 * The app reaches it through the JVM's proxy settings: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class ActivationServer {

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", ActivationServer::refuse);
		server.start();
		return server;
	}

	private static void refuse(HttpExchange ex) throws IOException {
		String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String mobile = "";
		for (String pair : form.split("&")) {
			if (pair.startsWith("mobile="))
				mobile = URLDecoder.decode(pair.substring(7), StandardCharsets.UTF_8);
		}
		String body = "{\"success\":0,\"message\":\"No company is registered for mobile "
				+ mobile.replaceAll("[^0-9+ ]", "") + "\"}";
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json");
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]));
		System.out.println("Activation stand-in refusing every request on 127.0.0.1:" + server.getAddress().getPort());
	}
}
