// Stand-in for the Google Drive v3 REST server (www.googleapis.com), which cannot be reached here.
// It serves the few calls the app's Drive client makes on the appDataFolder: files list, create and
// update with a media upload (multipart, resumable or plain media), and get with alt=media. Files
// are kept in memory per account, the account being the bearer token of the Authorization header
// (the sign-in stand-in's GoogleAuthUtil issues "stub-token:<account name>").
package stubs.drive;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * A small Drive v3 server on the loopback address. The client's root URL is
 * http://127.0.0.1:PORT/ (the app reads it from the system property birthdaymanager.drive.rootUrl);
 * requests arrive at drive/v3/files... and uploads at upload/drive/v3/files....
 *
 * <p>Start it with {@code java -cp <stubs jar>:<gson jar> stubs.drive.DriveStubServer [port]}
 * (port 8089 by default), or in-process with {@link #start(int)} (port 0 picks a free port).
 */
public final class DriveStubServer {

  public static final int DEFAULT_PORT = 8089;

  private static final String APP_DATA_FOLDER = "appDataFolder";
  private static final String FILES = "/drive/v3/files";
  private static final String UPLOAD_FILES = "/upload/drive/v3/files";
  private static final DateTimeFormatter RFC_3339 =
      DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
  private static final Pattern CONTENT_RANGE =
      Pattern.compile("bytes\\s+(?:(\\d+)-(\\d+)|\\*)/(\\d+|\\*)");
  private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

  private final Gson gson = new Gson();
  /** Files per account (bearer token), each account's files by id in creation order. */
  private final Map<String, Map<String, DriveFile>> accounts = new LinkedHashMap<>();
  /** Resumable upload sessions by upload id. */
  private final Map<String, UploadSession> sessions = new LinkedHashMap<>();
  /** Keeps modifiedTime strictly increasing, so every change is seen as newer. */
  private final AtomicLong lastModified = new AtomicLong();

  private DriveStubServer() {
  }

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
    HttpServer server = start(port);
    System.out.println(
        "Drive stand-in serving at http://127.0.0.1:" + server.getAddress().getPort() + "/");
  }

  /** Starts a server with no files on 127.0.0.1; port 0 picks a free port (see getAddress()). */
  public static HttpServer start(int port) throws IOException {
    HttpServer server =
        HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    DriveStubServer drive = new DriveStubServer();
    server.createContext("/", exchange -> {
      try {
        drive.handle(exchange);
      } catch (RuntimeException | IOException e) {
        drive.sendError(exchange, 500, "backendError", String.valueOf(e));
      } finally {
        exchange.close();
      }
    });
    server.start();
    return server;
  }

  private synchronized void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
    String override = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
    String method = override != null ? override : exchange.getRequestMethod();

    String token = bearerToken(exchange);
    if (token == null) {
      sendError(exchange, 401, "authError", "Request is missing a bearer token.");
      return;
    }
    Map<String, DriveFile> files = accounts.computeIfAbsent(token, key -> new LinkedHashMap<>());

    if (path.equals(FILES) || path.equals(FILES + "/")) {
      if (method.equals("GET")) {
        listFiles(exchange, files, query);
      } else if (method.equals("POST")) {
        JsonObject metadata = parseJsonObject(readBody(exchange));
        saveFile(exchange, files, null, metadata, null, null);
      } else {
        sendError(exchange, 405, "methodNotAllowed", method + " " + path);
      }
    } else if (path.startsWith(FILES + "/")) {
      String id = path.substring(FILES.length() + 1);
      DriveFile file = files.get(id);
      if (file == null) {
        sendError(exchange, 404, "notFound", "File not found: " + id + ".");
      } else if (method.equals("GET") && "media".equals(query.get("alt"))) {
        sendMedia(exchange, file);
      } else if (method.equals("GET")) {
        sendJson(exchange, 200, toJson(file));
      } else if (method.equals("PATCH")) {
        JsonObject metadata = parseJsonObject(readBody(exchange));
        saveFile(exchange, files, id, metadata, null, null);
      } else {
        sendError(exchange, 405, "methodNotAllowed", method + " " + path);
      }
    } else if (path.equals(UPLOAD_FILES) || path.startsWith(UPLOAD_FILES + "/")) {
      String id = path.length() > UPLOAD_FILES.length() + 1
          ? path.substring(UPLOAD_FILES.length() + 1) : null;
      if (id != null && !files.containsKey(id)) {
        sendError(exchange, 404, "notFound", "File not found: " + id + ".");
        return;
      }
      boolean create = id == null && method.equals("POST");
      boolean update = id != null && method.equals("PATCH");
      if (method.equals("PUT") && query.containsKey("upload_id")) {
        continueResumable(exchange, files, token, query.get("upload_id"));
      } else if (!create && !update) {
        sendError(exchange, 405, "methodNotAllowed", method + " " + path);
      } else {
        upload(exchange, files, token, id, query.get("uploadType"));
      }
    } else {
      sendError(exchange, 404, "notFound", "No such endpoint: " + path);
    }
  }

  // ---- files.list ----

  private void listFiles(HttpExchange exchange, Map<String, DriveFile> files,
      Map<String, String> query) throws IOException {
    List<String> spaces = Arrays.asList(query.getOrDefault("spaces", "drive").split("\\s*,\\s*"));
    List<String[]> clauses = new ArrayList<>();
    String q = query.get("q");
    if (q != null && !q.isBlank()) {
      for (String clause : q.trim().split("(?i)\\s+and\\s+(?=(?:[^']*'[^']*')*[^']*$)")) {
        String[] filter = parseClause(clause.trim());
        if (filter == null) {
          sendError(exchange, 400, "invalid", "Invalid Value: q clause " + clause);
          return;
        }
        clauses.add(filter);
      }
    }
    JsonArray list = new JsonArray();
    for (DriveFile file : files.values()) {
      String space = file.parents.contains(APP_DATA_FOLDER) ? APP_DATA_FOLDER : "drive";
      if (spaces.contains(space) && matches(file, clauses)) {
        list.add(toJson(file));
      }
    }
    JsonObject result = new JsonObject();
    result.addProperty("kind", "drive#fileList");
    result.addProperty("incompleteSearch", false);
    result.add("files", list);
    sendJson(exchange, 200, result);
  }

  /**
   * The clauses understood: {@code name = '...'}, {@code trashed = true|false} and
   * {@code '...' in parents}; each becomes {field, value}.
   */
  private static String[] parseClause(String clause) {
    Matcher name = Pattern.compile("name\\s*=\\s*'((?:[^'\\\\]|\\\\.)*)'").matcher(clause);
    if (name.matches()) {
      return new String[] {"name", name.group(1).replaceAll("\\\\(.)", "$1")};
    }
    Matcher trashed = Pattern.compile("trashed\\s*=\\s*(true|false)").matcher(clause);
    if (trashed.matches()) {
      return new String[] {"trashed", trashed.group(1)};
    }
    Matcher parent = Pattern.compile("'((?:[^'\\\\]|\\\\.)*)'\\s+in\\s+parents").matcher(clause);
    if (parent.matches()) {
      return new String[] {"parent", parent.group(1).replaceAll("\\\\(.)", "$1")};
    }
    return null;
  }

  private static boolean matches(DriveFile file, List<String[]> clauses) {
    for (String[] clause : clauses) {
      switch (clause[0]) {
        case "name":
          if (!clause[1].equals(file.name)) {
            return false;
          }
          break;
        case "trashed":
          // Nothing here is ever trashed.
          if (clause[1].equals("true")) {
            return false;
          }
          break;
        default:
          if (!file.parents.contains(clause[1])) {
            return false;
          }
      }
    }
    return true;
  }

  // ---- uploads (files.create / files.update with media) ----

  private void upload(HttpExchange exchange, Map<String, DriveFile> files, String token,
      String id, String uploadType) throws IOException {
    byte[] body = readBody(exchange);
    String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
    if ("multipart".equals(uploadType)) {
      List<Part> parts = parseMultipart(body, contentType);
      if (parts == null || parts.size() != 2) {
        sendError(exchange, 400, "badContent", "Expected a metadata part and a media part.");
        return;
      }
      JsonObject metadata = parseJsonObject(parts.get(0).content);
      saveFile(exchange, files, id, metadata, parts.get(1).content, parts.get(1).contentType);
    } else if ("media".equals(uploadType)) {
      saveFile(exchange, files, id, new JsonObject(), body, contentType);
    } else if ("resumable".equals(uploadType)) {
      UploadSession session = new UploadSession();
      session.token = token;
      session.fileId = id;
      session.metadata = parseJsonObject(body);
      session.mediaType = exchange.getRequestHeaders().getFirst("X-Upload-Content-Type");
      String uploadId = UUID.randomUUID().toString().replace("-", "");
      sessions.put(uploadId, session);
      String host = exchange.getRequestHeaders().getFirst("Host");
      if (host == null) {
        host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
      }
      exchange.getResponseHeaders().set("Location", "http://" + host
          + exchange.getRequestURI().getPath() + "?uploadType=resumable&upload_id=" + uploadId);
      exchange.sendResponseHeaders(200, -1);
    } else {
      sendError(exchange, 400, "invalid", "Invalid Value: uploadType " + uploadType);
    }
  }

  /** A PUT of (part of) the media to a resumable session; the last part saves the file. */
  private void continueResumable(HttpExchange exchange, Map<String, DriveFile> files,
      String token, String uploadId) throws IOException {
    UploadSession session = sessions.get(uploadId);
    if (session == null || !session.token.equals(token)) {
      sendError(exchange, 404, "notFound", "No upload session " + uploadId);
      return;
    }
    byte[] body = readBody(exchange);
    session.received.write(body);
    long total = -1;
    String contentRange = exchange.getRequestHeaders().getFirst("Content-Range");
    if (contentRange != null) {
      Matcher range = CONTENT_RANGE.matcher(contentRange.trim());
      if (range.matches() && !range.group(3).equals("*")) {
        total = Long.parseLong(range.group(3));
      }
    } else {
      total = session.received.size();
    }
    if (total < 0 || session.received.size() < total) {
      if (session.received.size() > 0) {
        exchange.getResponseHeaders().set("Range", "bytes=0-" + (session.received.size() - 1));
      }
      exchange.sendResponseHeaders(308, -1);
      return;
    }
    sessions.remove(uploadId);
    saveFile(exchange, files, session.fileId, session.metadata, session.received.toByteArray(),
        session.mediaType);
  }

  /** Creates a file (id null) or updates one, and answers its metadata. */
  private void saveFile(HttpExchange exchange, Map<String, DriveFile> files, String id,
      JsonObject metadata, byte[] content, String mediaType) throws IOException {
    DriveFile file;
    if (id == null) {
      file = new DriveFile();
      file.id = "stub" + UUID.randomUUID().toString().replace("-", "");
      file.name = "Untitled";
      file.createdTime = nextModifiedTime();
      JsonArray parents = metadata.has("parents") ? metadata.getAsJsonArray("parents") : null;
      if (parents != null) {
        for (JsonElement parent : parents) {
          file.parents.add(parent.getAsString());
        }
      } else {
        file.parents.add("root");
      }
    } else {
      if (metadata.has("parents")) {
        sendError(exchange, 403, "fieldNotWritable", "The resource body includes fields which"
            + " are not directly writable. Use the addParents and removeParents parameters.");
        return;
      }
      file = files.get(id);
    }
    if (metadata.has("name") && !metadata.get("name").isJsonNull()) {
      file.name = metadata.get("name").getAsString();
    }
    if (metadata.has("description")) {
      JsonElement description = metadata.get("description");
      file.description = description.isJsonNull() ? null : description.getAsString();
    }
    if (metadata.has("mimeType") && !metadata.get("mimeType").isJsonNull()) {
      file.mimeType = metadata.get("mimeType").getAsString();
    } else if (mediaType != null && id == null) {
      file.mimeType = mediaType;
    }
    if (metadata.has("appProperties") && metadata.get("appProperties").isJsonObject()) {
      // Keys are merged: a null value removes its key, the others are set.
      for (Map.Entry<String, JsonElement> entry :
          metadata.getAsJsonObject("appProperties").entrySet()) {
        if (entry.getValue().isJsonNull()) {
          file.appProperties.remove(entry.getKey());
        } else {
          file.appProperties.put(entry.getKey(), entry.getValue().getAsString());
        }
      }
    }
    if (content != null) {
      file.content = content;
    }
    file.modifiedTime = nextModifiedTime();
    files.put(file.id, file);
    sendJson(exchange, 200, toJson(file));
  }

  private long nextModifiedTime() {
    return lastModified.updateAndGet(last -> Math.max(last + 1, System.currentTimeMillis()));
  }

  // ---- files.get alt=media ----

  private void sendMedia(HttpExchange exchange, DriveFile file) throws IOException {
    byte[] content = file.content;
    int from = 0;
    int to = content.length - 1;
    int status = 200;
    String range = exchange.getRequestHeaders().getFirst("Range");
    Matcher matcher = range == null ? null : RANGE.matcher(range.trim());
    if (matcher != null && matcher.matches() && content.length > 0) {
      from = (int) Math.min(Long.parseLong(matcher.group(1)), content.length);
      if (!matcher.group(2).isEmpty()) {
        to = (int) Math.min(Long.parseLong(matcher.group(2)), content.length - 1);
      }
      if (from > to) {
        exchange.getResponseHeaders().set("Content-Range", "bytes */" + content.length);
        exchange.sendResponseHeaders(416, -1);
        return;
      }
      status = 206;
      exchange.getResponseHeaders()
          .set("Content-Range", "bytes " + from + "-" + to + "/" + content.length);
    }
    exchange.getResponseHeaders().set("Content-Type", file.mimeType);
    int length = to - from + 1;
    exchange.sendResponseHeaders(status, length > 0 ? length : -1);
    if (length > 0) {
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(content, from, length);
      }
    }
  }

  // ---- wire helpers ----

  private JsonObject toJson(DriveFile file) {
    JsonObject json = new JsonObject();
    json.addProperty("kind", "drive#file");
    json.addProperty("id", file.id);
    json.addProperty("name", file.name);
    json.addProperty("mimeType", file.mimeType);
    if (file.description != null) {
      json.addProperty("description", file.description);
    }
    JsonArray parents = new JsonArray();
    file.parents.forEach(parents::add);
    json.add("parents", parents);
    if (!file.appProperties.isEmpty()) {
      json.add("appProperties", gson.toJsonTree(file.appProperties));
    }
    json.addProperty("createdTime", RFC_3339.format(Instant.ofEpochMilli(file.createdTime)));
    json.addProperty("modifiedTime", RFC_3339.format(Instant.ofEpochMilli(file.modifiedTime)));
    json.addProperty("size", String.valueOf(file.content.length));
    return json;
  }

  private static String bearerToken(HttpExchange exchange) {
    String authorization = exchange.getRequestHeaders().getFirst("Authorization");
    if (authorization == null || !authorization.regionMatches(true, 0, "Bearer ", 0, 7)) {
      return null;
    }
    String token = authorization.substring(7).trim();
    return token.isEmpty() ? null : token;
  }

  private static Map<String, String> parseQuery(String rawQuery) {
    Map<String, String> query = new LinkedHashMap<>();
    if (rawQuery == null || rawQuery.isEmpty()) {
      return query;
    }
    for (String pair : rawQuery.split("&")) {
      int eq = pair.indexOf('=');
      String key = eq < 0 ? pair : pair.substring(0, eq);
      String value = eq < 0 ? "" : pair.substring(eq + 1);
      query.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
          URLDecoder.decode(value, StandardCharsets.UTF_8));
    }
    return query;
  }

  private static byte[] readBody(HttpExchange exchange) throws IOException {
    InputStream in = exchange.getRequestBody();
    if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
      in = new GZIPInputStream(in);
    }
    try (InputStream body = in) {
      return body.readAllBytes();
    }
  }

  private static JsonObject parseJsonObject(byte[] bytes) {
    String text = new String(bytes, StandardCharsets.UTF_8).trim();
    if (text.isEmpty()) {
      return new JsonObject();
    }
    return JsonParser.parseString(text).getAsJsonObject();
  }

  /**
   * Splits a multipart body by the boundary named in its Content-Type; each part's headers end
   * at the first empty line. Null when the Content-Type names no boundary.
   */
  static List<Part> parseMultipart(byte[] body, String contentType) {
    if (contentType == null) {
      return null;
    }
    Matcher boundaryMatch =
        Pattern.compile("(?i)boundary=(\"([^\"]*)\"|[^;\\s]+)").matcher(contentType);
    if (!boundaryMatch.find()) {
      return null;
    }
    String boundary = boundaryMatch.group(2) != null
        ? boundaryMatch.group(2) : boundaryMatch.group(1);
    // A leading CRLF lets the first delimiter be found like the others.
    byte[] data = new byte[body.length + 2];
    data[0] = '\r';
    data[1] = '\n';
    System.arraycopy(body, 0, data, 2, body.length);
    byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
    List<Part> parts = new ArrayList<>();
    int at = indexOf(data, delimiter, 0);
    while (at >= 0) {
      int start = at + delimiter.length;
      if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') {
        break;
      }
      int next = indexOf(data, delimiter, start);
      if (next < 0) {
        break;
      }
      int lineEnd = indexOf(data, "\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
      int headersEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), lineEnd);
      Part part = new Part();
      int contentStart;
      if (headersEnd < 0 || headersEnd > next) {
        contentStart = Math.min(lineEnd + 2, next);
      } else {
        String headers = new String(data, lineEnd + 2, Math.max(0, headersEnd - lineEnd - 2),
            StandardCharsets.ISO_8859_1);
        for (String header : headers.split("\r\n")) {
          int colon = header.indexOf(':');
          if (colon > 0 && header.substring(0, colon).trim().equalsIgnoreCase("Content-Type")) {
            part.contentType = header.substring(colon + 1).trim();
          }
        }
        contentStart = headersEnd + 4;
      }
      part.content = Arrays.copyOfRange(data, contentStart, Math.max(contentStart, next));
      parts.add(part);
      at = next;
    }
    return parts;
  }

  private static int indexOf(byte[] data, byte[] pattern, int from) {
    outer:
    for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
      for (int j = 0; j < pattern.length; j++) {
        if (data[i + j] != pattern[j]) {
          continue outer;
        }
      }
      return i;
    }
    return -1;
  }

  private void sendJson(HttpExchange exchange, int status, JsonObject json) throws IOException {
    byte[] bytes = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  /** Answers an error in the JSON shape Google's client parses into GoogleJsonResponseException. */
  private void sendError(HttpExchange exchange, int status, String reason, String message)
      throws IOException {
    JsonObject error = new JsonObject();
    error.addProperty("domain", "global");
    error.addProperty("reason", reason);
    error.addProperty("message", message);
    JsonArray errors = new JsonArray();
    errors.add(error);
    JsonObject body = new JsonObject();
    body.add("errors", errors);
    body.addProperty("code", status);
    body.addProperty("message", message);
    JsonObject json = new JsonObject();
    json.add("error", body);
    sendJson(exchange, status, json);
  }

  /** One stored file. */
  private static final class DriveFile {
    String id;
    String name;
    String description;
    String mimeType = "application/octet-stream";
    final List<String> parents = new ArrayList<>();
    final Map<String, String> appProperties = new LinkedHashMap<>();
    long createdTime;
    long modifiedTime;
    byte[] content = new byte[0];
  }

  /** A resumable upload begun and not yet complete. */
  private static final class UploadSession {
    String token;
    String fileId;
    JsonObject metadata;
    String mediaType;
    final ByteArrayOutputStream received = new ByteArrayOutputStream();
  }

  /** One part of a multipart body. */
  static final class Part {
    String contentType;
    byte[] content;
  }
}
