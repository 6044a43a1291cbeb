/*
 * Stand-in for the feed web service (an ASP.NET-style page service) that the app posts to at
 * Constant.BASE_URL, which can't be reached here. It listens on 127.0.0.1 under the same path,
 * takes a POSTed JSON object and answers {"d": ...} with status 200:
 *   LoginChk  keeps the member by MobileNo and answers its record as a one-element array;
 *   save_feed keeps the feedback under the member's MobileNo and says what it kept.
 * Anything else is 404. Usage: FeedService PORT [DEPT_ID] [PACKAGE_TYPE]
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handle runs synchronized, reads each POST body as a JSON object and dispatches on the path
 * suffix after PATH. Dept_ID and PackageType in answers come only from the start arguments, never
 * from the request. save_feed names the member stored by an earlier LoginChk with that MobileNo,
 * falling back to the request's UserName. A missing key reads as an empty string, so such requests
 * share one entry.
 */
public class FeedService {

    public static final String PATH = "/appfeed/feed.aspx/";

    private final String deptId;
    private final String packageType;
    private final Map<String, JsonObject> members = new HashMap<>();
    private final Map<String, List<String>> feedbacks = new HashMap<>();

    private FeedService(String deptId, String packageType) {
        this.deptId = deptId;
        this.packageType = packageType;
    }

    public static HttpServer start(int port, String deptId, String packageType) throws IOException {
        FeedService service = new FeedService(deptId, packageType);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, service::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "1", args.length > 2 ? args[2] : "Free");
        System.out.println("feed stand-in on http://127.0.0.1:" + args[0] + PATH);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestURI().getPath().substring(PATH.length());
        JsonObject answer = new JsonObject();
        int status = 200;
        if (!"POST".equals(exchange.getRequestMethod())) {
            status = 404;
        } else if (method.equals("LoginChk")) {
            answer.add("d", login(read(exchange)));
        } else if (method.equals("save_feed")) {
            answer.addProperty("d", saveFeed(read(exchange)));
        } else {
            status = 404;
        }
        byte[] body = (status == 200 ? answer.toString() : "Not found").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject read(HttpExchange exchange) throws IOException {
        try (InputStreamReader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    private static String text(JsonObject request, String key) {
        return request.has(key) ? request.get(key).getAsString() : "";
    }

    private JsonArray login(JsonObject request) {
        String mobile = text(request, "MobileNo");
        JsonObject member = new JsonObject();
        member.addProperty("Dept_ID", deptId);
        member.addProperty("Device_id", text(request, "IMEI"));
        member.addProperty("MOBILE_NO", mobile);
        member.addProperty("UserName", text(request, "UserName"));
        member.addProperty("address", text(request, "address"));
        member.addProperty("PackageType", packageType);
        members.put(mobile, member);
        JsonArray records = new JsonArray();
        records.add(member);
        return records;
    }

    private String saveFeed(JsonObject request) {
        String mobile = text(request, "MobileNo");
        String feedback = text(request, "feedback");
        List<String> kept = feedbacks.computeIfAbsent(mobile, k -> new ArrayList<>());
        kept.add(feedback);
        String name = members.containsKey(mobile) ? text(members.get(mobile), "UserName") : text(request, "UserName");
        return "Feedback \"" + feedback + "\" kept for " + name + " (" + kept.size() + " in all)";
    }
}
