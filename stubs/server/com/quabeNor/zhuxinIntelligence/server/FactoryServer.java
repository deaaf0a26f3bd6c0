// Stands in for the factory's server: answers the app's /factory_api/... calls from JSON it holds,
// in the server's envelope, and keeps every request it got.
package com.quabeNor.zhuxinIntelligence.server;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import okhttp3.Headers;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Data is the JSON of an answer's {@code data}, held per method and path (query string aside,
 * unless an answer is held for the exact query too).
 * In a data folder each answer is a file {@code METHOD/path.json}: the answer to
 * {@code GET /factory_api/employee/info} is {@code GET/factory_api/employee/info.json}.
 * {@code POST /factory_api/files/upload} answers one {id, name, key} per file part it received.
 */
public class FactoryServer {

    private static final String UPLOAD_PATH = "/factory_api/files/upload";
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> data = new ConcurrentHashMap<>();
    private final List<ReceivedRequest> requests = new CopyOnWriteArrayList<>();
    private final AtomicInteger fileIds = new AtomicInteger();

    public FactoryServer() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
    }

    /**
     * Holds every {@code METHOD/path.json} file under the folder.
     */
    public FactoryServer(File dataFolder) throws IOException {
        this();
        Path root = dataFolder.toPath();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".json"))::iterator) {
                String relative = root.relativize(file).toString().replace(File.separatorChar, '/');
                int slash = relative.indexOf('/');
                String method = relative.substring(0, slash);
                String path = relative.substring(slash, relative.length() - ".json".length());
                put(method, path, new String(Files.readAllBytes(file), StandardCharsets.UTF_8).trim());
            }
        }
    }

    /**
     * Answers method and path with this JSON as data. A path without a query string answers it
     * with any query; one with a query string answers that exact query only, and first.
     */
    public void put(String method, String path, String json) {
        data.put(method + " " + path, json);
    }

    /**
     * Listens on 127.0.0.1; port 0 takes any free port.
     */
    public void start(int port) throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), port);
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public List<ReceivedRequest> getRequests() {
        return new ArrayList<>(requests);
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    private MockResponse answer(RecordedRequest request) {
        byte[] body = request.getBody().readByteArray();
        requests.add(new ReceivedRequest(request.getMethod(), request.getPath(), request.getHeaders(),
                new String(body, StandardCharsets.UTF_8)));
        String path = "/" + String.join("/", request.getRequestUrl().pathSegments());
        String json;
        if ("POST".equals(request.getMethod()) && UPLOAD_PATH.equals(path)) {
            json = ok(uploaded(request.getHeader("Content-Type"), body));
        } else {
            String held = data.get(request.getMethod() + " " + request.getPath());
            if (held == null) {
                held = data.get(request.getMethod() + " " + path);
            }
            json = held != null ? ok(held)
                    : "{\"status_code\":404,\"message\":" + new Gson().toJson("no data for " + request.getMethod() + " " + path) + "}";
        }
        return new MockResponse()
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(json);
    }

    private static String ok(String data) {
        return "{\"status_code\":200,\"message\":\"ok\",\"data\":" + data + "}";
    }

    /**
     * One {id, name, key} per part of the multipart body that has a file name.
     */
    private String uploaded(String contentType, byte[] body) {
        List<Map<String, Object>> files = new ArrayList<>();
        Matcher boundary = BOUNDARY.matcher(contentType == null ? "" : contentType);
        if (boundary.find()) {
            // ISO-8859-1 keeps one char per byte, so the parts can be split as text.
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + Pattern.quote(boundary.group(1)))) {
                int headersEnd = part.indexOf("\r\n\r\n");
                Matcher filename = FILENAME.matcher(headersEnd < 0 ? "" : part.substring(0, headersEnd));
                if (filename.find()) {
                    String name = new String(filename.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    int id = fileIds.incrementAndGet();
                    Map<String, Object> file = new LinkedHashMap<>();
                    file.put("id", id);
                    file.put("name", name);
                    file.put("key", "upload/" + id + "/" + name);
                    files.add(file);
                }
            }
        }
        return new Gson().toJson(files);
    }

    /**
     * Runs the stand-in until stopped: {@code FactoryServer <port> <data folder>}.
     */
    public static void main(String[] args) throws Exception {
        FactoryServer server = new FactoryServer(new File(args[1]));
        server.start(Integer.parseInt(args[0]));
        System.out.println("Factory server stand-in on " + server.getBaseUrl() + ", "
                + server.data.size() + " answers from " + args[1]);
        Thread.currentThread().join();
    }

    /**
     * A request as the server got it; path keeps its query string.
     */
    public static final class ReceivedRequest {
        private final String method;
        private final String path;
        private final Headers headers;
        private final String body;

        ReceivedRequest(String method, String path, Headers headers, String body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }

        public String getMethod() {
            return method;
        }

        public String getPath() {
            return path;
        }

        public Headers getHeaders() {
            return headers;
        }

        public String getBody() {
            return body;
        }
    }
}
