/*
 * Stand-in for the station feed and the country lookup service, which cannot be had here.
 * Run alone from the project's root with `java stubs/server/StationServer.java PORT`, or start it
 * in-process with StationServer.start(port). Its data files, stations.csv and countries.csv, lie
 * beside it.
 *
 *   GET /feeds/posts/default        Atom feed of the stations in stations.csv
 *   GET /images/station-NAME.png    a solid-colour PNG for that station
 *   GET /json[/ADDRESS]             the country of the caller (or of ADDRESS) from countries.csv
 */
package stationserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public class StationServer {

	private static final Path DATA = Paths.get("stubs", "server");

	private final HttpServer server;

	private StationServer(HttpServer server) {
		this.server = server;
	}

	public static void main(String[] args) throws IOException {
		StationServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println(s.baseUrl());
	}

	public static StationServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		StationServer s = new StationServer(server);
		server.createContext("/feeds/posts/default", ex -> s.feed(ex));
		server.createContext("/images/", ex -> s.image(ex));
		server.createContext("/json", ex -> s.country(ex));
		server.start();
		return s;
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private static List<String[]> rows(String file) throws IOException {
		List<String[]> rows = new ArrayList<>();
		for (String line : Files.readAllLines(DATA.resolve(file), StandardCharsets.UTF_8)) {
			if (!line.isBlank() && !line.startsWith("#")) {
				rows.add(line.split(";"));
			}
		}
		return rows;
	}

	static String slug(String name) {
		return name.toLowerCase().replaceAll("[^a-z0-9]+", "-");
	}

	private static String xml(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}

	private void feed(HttpExchange ex) throws IOException {
		List<String[]> stations = rows("stations.csv");
		String newest = "";
		for (String[] st : stations) {
			if (st[5].compareTo(newest) > 0) {
				newest = st[5];
			}
		}
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		sb.append("<feed xmlns=\"http://www.w3.org/2005/Atom\">\n");
		sb.append("<updated>").append(newest).append("</updated>\n<title>Stations</title>\n");
		for (String[] st : stations) {
			sb.append("<entry>\n<updated>").append(st[5]).append("</updated>\n");
			sb.append("<title>").append(xml(st[0])).append("</title>\n");
			sb.append("<content>").append(baseUrl()).append("/images/station-").append(slug(st[0])).append(".png</content>\n");
			sb.append("<category term=\"st_stream_url_").append(xml(st[1])).append("\"/>\n");
			sb.append("<category term=\"st_website_").append(xml(st[2])).append("\"/>\n");
			sb.append("<category term=\"st_tags_").append(xml(st[3])).append("\"/>\n");
			sb.append("<category term=\"st_radi_").append(st[4]).append("\"/>\n</entry>\n");
		}
		sb.append("</feed>\n");
		send(ex, 200, "application/atom+xml", sb.toString().getBytes(StandardCharsets.UTF_8));
	}

	private void image(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/images/".length());
		if (!name.startsWith("station-") || !name.endsWith(".png")) {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 64; y++) {
				img.setRGB(x, y, color.getRGB());
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(img, "png", png);
		send(ex, 200, "image/png", png.toByteArray());
	}

	private void country(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String address = path.startsWith("/json/") ? path.substring("/json/".length())
				: ex.getRemoteAddress().getAddress().getHostAddress();
		String answer = "{\"status\":\"fail\"}";
		long value = ipv4(address);
		for (String[] range : rows("countries.csv")) {
			if (value >= 0 && ipv4(range[0]) <= value && value <= ipv4(range[1])) {
				answer = "{\"status\":\"success\",\"countryCode\":\"" + range[2] + "\",\"query\":\"" + address + "\"}";
				break;
			}
		}
		send(ex, 200, "application/json", answer.getBytes(StandardCharsets.UTF_8));
	}

	/** The address as a number, or -1 when it is not a dotted IPv4 address. */
	private static long ipv4(String address) {
		String[] parts = address.split("\\.");
		if (parts.length != 4) {
			return -1;
		}
		long value = 0;
		for (String part : parts) {
			try {
				value = value * 256 + Integer.parseInt(part);
			} catch (NumberFormatException e) {
				return -1;
			}
		}
		return value;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
