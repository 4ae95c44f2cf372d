// Stand-in for the app's update server (https://updates.example/app/), which cannot be reached
// here. It answers the update policy JSON at /app/update.json and the file that the policy's
// updateUrl names, with its Content-Length so the app can show download progress.
package stubs.update;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A small update server on the loopback address. The app reads the policy URL from the system
 * property birthdaymanager.update.url, so point it at http://127.0.0.1:PORT/app/update.json.
 *
 * <p>Command line: {@code java -cp <stubs jar>:<gson jar> stubs.update.UpdateStubServer
 * [port [latestVersion [minSupportedVersion]]]} (port 8090 by default), or
 * {@code [port policy.json [file.apk]]} to serve a given policy and file. The same settings can be
 * given as system properties: stubs.update.port, stubs.update.latestVersion,
 * stubs.update.minSupportedVersion, stubs.update.forceAfterDays, stubs.update.policyFile,
 * stubs.update.apkFile. Without a policy it serves the sample policy: latestVersion 1.0.2,
 * no minimum, forced 30 days after now, updateUrl its own /app/birthday-manager-VERSION.apk, a
 * small dummy file it generates.
 *
 * <p>In-process (tests): {@link #start(int, String, byte[])}; port 0 picks a free port, and
 * "${port}" in the policy JSON is replaced by the port the server got.
 */
public final class UpdateStubServer {

  public static final int DEFAULT_PORT = 8090;
  public static final String POLICY_PATH = "/app/update.json";

  private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

  private final String policyJson;
  private final String apkPath;
  private final byte[] apk;

  private UpdateStubServer(String policyJson, String apkPath, byte[] apk) {
    this.policyJson = policyJson;
    this.apkPath = apkPath;
    this.apk = apk;
  }

  public static void main(String[] args) throws IOException {
    int port = Integer.parseInt(arg(args, 0, "stubs.update.port", String.valueOf(DEFAULT_PORT)));
    String second = arg(args, 1, "stubs.update.policyFile", null);
    String policyJson;
    if (second != null && second.endsWith(".json")) {
      policyJson = new String(Files.readAllBytes(Paths.get(second)), StandardCharsets.UTF_8);
    } else {
      String latest = args.length > 1 ? args[1]
          : System.getProperty("stubs.update.latestVersion", "1.0.2");
      String minimum = arg(args, 2, "stubs.update.minSupportedVersion", null);
      int forceAfterDays = Integer.getInteger("stubs.update.forceAfterDays", 30);
      policyJson = samplePolicy(latest, minimum, forceAfterDays);
    }
    String apkFile = second != null && second.endsWith(".json")
        ? arg(args, 2, "stubs.update.apkFile", null)
        : System.getProperty("stubs.update.apkFile");
    byte[] apk = apkFile != null ? Files.readAllBytes(Paths.get(apkFile)) : dummyApk();
    HttpServer server = start(port, policyJson, apk);
    System.out.println("Update stand-in serving http://127.0.0.1:"
        + server.getAddress().getPort() + POLICY_PATH);
  }

  /**
   * Serves policyJson at /app/update.json and apk at the path of the policy's updateUrl (when
   * that URL points at this server's path space, i.e. is an http(s) URL). "${port}" in the policy
   * is replaced by the bound port.
   */
  public static HttpServer start(int port, String policyJson, byte[] apk) throws IOException {
    HttpServer server =
        HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    String policy = policyJson.replace("${port}", String.valueOf(server.getAddress().getPort()));
    String apkPath = null;
    JsonElement updateUrl = JsonParser.parseString(policy).getAsJsonObject().get("updateUrl");
    if (updateUrl != null && !updateUrl.isJsonNull()) {
      apkPath = URI.create(updateUrl.getAsString()).getPath();
    }
    UpdateStubServer update = new UpdateStubServer(policy, apkPath, apk);
    server.createContext("/", exchange -> {
      try {
        update.handle(exchange);
      } finally {
        exchange.close();
      }
    });
    server.start();
    return server;
  }

  /** The sample policy, its updateUrl pointing at "${port}" of this server. */
  public static String samplePolicy(String latestVersion, String minSupportedVersion,
      int forceAfterDays) {
    JsonObject policy = new JsonObject();
    policy.addProperty("latestVersion", latestVersion);
    policy.addProperty("minSupportedVersion", minSupportedVersion);
    policy.addProperty("releaseTimestampMs", System.currentTimeMillis());
    policy.addProperty("forceAfterDays", forceAfterDays);
    policy.addProperty("updateUrl",
        "http://127.0.0.1:${port}/app/birthday-manager-" + latestVersion + ".apk");
    policy.addProperty("title", "Update available");
    policy.addProperty("message", "Birthday Manager " + latestVersion
        + " is available with fixes and improvements.");
    return policy.toString();
  }

  /** A small valid zip (64 KiB stored entry) standing in for an APK. */
  public static byte[] dummyApk() throws IOException {
    byte[] filler = new byte[64 * 1024];
    for (int i = 0; i < filler.length; i++) {
      filler[i] = (byte) ('a' + i % 26);
    }
    CRC32 crc = new CRC32();
    crc.update(filler);
    ZipEntry entry = new ZipEntry("assets/placeholder.txt");
    entry.setMethod(ZipEntry.STORED);
    entry.setSize(filler.length);
    entry.setCrc(crc.getValue());
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
      zip.putNextEntry(entry);
      zip.write(filler);
      zip.closeEntry();
    }
    return bytes.toByteArray();
  }

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    String method = exchange.getRequestMethod();
    if (!method.equals("GET") && !method.equals("HEAD")) {
      send(exchange, 405, "text/plain; charset=UTF-8", new byte[0]);
    } else if (path.equals(POLICY_PATH)) {
      send(exchange, 200, "application/json; charset=UTF-8",
          policyJson.getBytes(StandardCharsets.UTF_8));
    } else if (path.equals(apkPath)) {
      send(exchange, 200, APK_MIME_TYPE, apk);
    } else {
      send(exchange, 404, "text/plain; charset=UTF-8",
          ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
    }
  }

  private static void send(HttpExchange exchange, int status, String contentType, byte[] body)
      throws IOException {
    exchange.getResponseHeaders().set("Content-Type", contentType);
    if (exchange.getRequestMethod().equals("HEAD")) {
      exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
      exchange.sendResponseHeaders(status, -1);
      return;
    }
    exchange.sendResponseHeaders(status, body.length > 0 ? body.length : -1);
    if (body.length > 0) {
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    }
  }

  private static String arg(String[] args, int index, String property, String fallback) {
    return args.length > index ? args[index] : System.getProperty(property, fallback);
  }
}
