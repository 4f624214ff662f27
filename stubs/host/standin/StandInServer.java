/*
 * Stand-in for the app's servers (not the real ones): a small HTTP server on localhost that serves
 * the version file, the newer song data, the pages and placeholder media, wallpaper and thumbnail
 * files the data links to, and takes the push registration request, printing what it got.
 * See README, "Stand-ins".
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StandInServer {

	public static final int PORT = 8765;
	/** Size of a placeholder media file, and how long it takes to send. */
	static final int MEDIA_BYTES = 128 * 1024, MEDIA_CHUNKS = 16, CHUNK_DELAY_MS = 150;

	private final HttpServer server;
	private final File root;
	private final File versionFile;
	/** The query of each push registration received, oldest first. */
	public final List<String> registrations = Collections.synchronizedList(new ArrayList<String>());

	/**
	 * @param root the folder with data/ and the pages
	 * @param versionFile the file served as data/version.json
	 */
	public StandInServer(File root, File versionFile) throws IOException {
		this.root = root;
		this.versionFile = versionFile;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				try {
					serve(exchange);
				} finally {
					exchange.close();
				}
			}
		});
	}

	/** Starts with the default version file, from the project's folder. */
	public static StandInServer start() throws IOException {
		return start(new File("stubs/server/data/version.json"));
	}

	public static StandInServer start(File versionFile) throws IOException {
		StandInServer standInServer = new StandInServer(new File("stubs/server"), versionFile);
		standInServer.server.start();
		System.out.println("stand-in server: http://localhost:" + PORT + "/ (version file " + versionFile + ")");
		return standInServer;
	}

	public void stop() {
		server.stop(0);
		((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.equals("/api/Wine/SetTokenUserData")) {
			String query = exchange.getRequestURI().getRawQuery();
			registrations.add(query);
			System.out.println("stand-in server: push registration " + query);
			send(exchange, HttpURLConnection.HTTP_OK, "text/plain", "true".getBytes("UTF-8"));
		} else if (path.equals("/data/version.json")) {
			send(exchange, HttpURLConnection.HTTP_OK, "application/json", Files.readAllBytes(versionFile.toPath()));
		} else if (path.startsWith("/media/") || path.startsWith("/video/")) {
			sendSlowly(exchange, path.endsWith(".mp4") ? "video/mp4" : "audio/mpeg");
		} else if (path.startsWith("/wallpapers/") || path.startsWith("/thumbs/")) {
			send(exchange, HttpURLConnection.HTTP_OK, path.endsWith(".png") ? "image/png" : "image/jpeg", image(path));
		} else {
			File file = new File(root, path);
			if (!path.contains("..") && file.isFile()) {
				send(exchange, HttpURLConnection.HTTP_OK, path.endsWith(".json") ? "application/json" : "text/html",
						Files.readAllBytes(file.toPath()));
			} else {
				send(exchange, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", ("no " + path).getBytes("UTF-8"));
			}
		}
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** A placeholder media file, sent in chunks so that a download takes a moment. */
	private static void sendSlowly(HttpExchange exchange, String type) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, MEDIA_BYTES);
		OutputStream out = exchange.getResponseBody();
		byte[] chunk = new byte[MEDIA_BYTES / MEDIA_CHUNKS];
		for (int i = 0; i < MEDIA_CHUNKS; i++) {
			out.write(chunk);
			out.flush();
			try {
				Thread.sleep(CHUNK_DELAY_MS);
			} catch (InterruptedException e) {
				break;
			}
		}
		out.close();
	}

	/** A placeholder picture in one colour, which the file name picks. */
	private static byte[] image(String path) throws IOException {
		BufferedImage image = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
		Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.6f, 0.9f);
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				image.setRGB(x, y, color.getRGB());
			}
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageIO.write(image, path.endsWith(".png") ? "png" : "jpg", bytes);
		return bytes.toByteArray();
	}
}
