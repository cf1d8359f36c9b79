package com.pelredex.stub;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in of the web application that BasePage drives, not the application itself: serves the
 * static pages of stubs/webapp on 127.0.0.1; the pages keep their records in the browser.
 */
public class WebAppStub {

	private static final Path ROOT = Paths.get("stubs", "webapp").toAbsolutePath().normalize();

	private static final String NOT_FOUND = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"></head>"
			+ "<body><h1>Página não encontrada</h1><script src=\"/app.js\"></script></body></html>";

	private final HttpServer server;

	/**
	 * Starts serving at the port; 0 takes a free one.
	 */
	public WebAppStub(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Path file = ROOT.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
		boolean found = file.startsWith(ROOT) && Files.isRegularFile(file);
		byte[] body = found ? Files.readAllBytes(file) : NOT_FOUND.getBytes(StandardCharsets.UTF_8);
		String type = found && file.toString().endsWith(".js") ? "application/javascript" : "text/html";
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
		exchange.sendResponseHeaders(found ? 200 : 404, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

}
