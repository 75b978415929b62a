/*
 * Stand-in for the app's news API server, whose host can't be had here. A small HTTP server over
 * stubs/data/news.json that answers the eight NewsApi calls with the models' JSON keys, serves
 * stubs/data/image.png for every image address and stubs/data/paper.pdf for every PDF address,
 * and keeps the registered device tokens in memory. Run it alone with
 * `java stubs.NewsServer PORT`, or start it in-process from a test.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

public class NewsServer {
    private static final Path DATA = Paths.get("stubs", "data");
    private static final String API = "/api/customer/";

    private final JsonObject data;
    private final byte[] image;
    private final byte[] pdf;
    private final Set<String> deviceTokens = ConcurrentHashMap.newKeySet();
    private final HttpServer server;
    private final String url;
    private volatile boolean failing;

    public NewsServer(int port) throws IOException {
        data = JsonParser.parseString(Files.readString(DATA.resolve("news.json"))).getAsJsonObject();
        image = Files.readAllBytes(DATA.resolve("image.png"));
        pdf = Files.readAllBytes(DATA.resolve("paper.pdf"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        NewsServer server = new NewsServer(Integer.parseInt(args[0]));
        server.start();
        System.out.println("News server at " + server.url());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The base address, ending in a slash, that the app's news.api.url takes. */
    public String url() {
        return url;
    }

    public Set<String> deviceTokens() {
        return deviceTokens;
    }

    /** While set, every call is answered with a server error. */
    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        try {
            if (failing) {
                send(exchange, 500, "application/json", "{\"message\":\"server error\"}".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/images/")) {
                send(exchange, 200, "image/png", image);
            } else if (path.startsWith("/pdf/") && path.endsWith(".pdf")) {
                send(exchange, 200, "application/pdf", pdf);
            } else if (path.startsWith(API)) {
                JsonObject body = answer(path.substring(API.length()), params);
                send(exchange, body == null ? 404 : 200, "application/json",
                        new Gson().toJson(body == null ? message("not found") : body).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (IllegalArgumentException e) {
            send(exchange, 400, "application/json", new Gson().toJson(message(e.getMessage())).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(String call, Map<String, String> params) {
        JsonObject body = new JsonObject();
        switch (call) {
            case "state/get-all-states":
                body.add("stateList", items("states", null, null, null));
                body.addProperty("headlineText", data.get("headlineText").getAsString());
                return body;
            case "company/get-all-companies-from-state":
                body.add("companyList", items("companies", "stateId", number(params, "state_id"),
                        order(params, "companyName")));
                return body;
            case "get-all-sunday-magazines":
                body.add("sundayMagazineList", items("sundayMagazines", null, null, null));
                return body;
            case "category/get-all-categories":
                body.add("categoryList", items("categories", null, null, null));
                return body;
            case "search/magazine-news": {
                String date = date(params);
                JsonArray magazines = items("magazines", "categoryId", number(params, "category_id"), null);
                for (JsonElement magazine : magazines) {
                    JsonObject item = magazine.getAsJsonObject();
                    item.addProperty("fileName", url + "pdf/magazines/" + item.get("fileName").getAsString() + "-" + date + ".pdf");
                }
                body.add("magazineList", magazines);
                return body;
            }
            case "search/city-news": {
                int companyId = number(params, "company_id");
                String date = date(params);
                JsonArray companies = items("companies", "companyId", companyId, null);
                if (companies.size() == 0) {
                    return null;
                }
                JsonArray editions = items("editions", "companyId", companyId, order(params, "cityName"));
                for (JsonElement edition : editions) {
                    JsonObject item = edition.getAsJsonObject();
                    item.addProperty("fileName", item.get("fileName").getAsString() + "-" + date + ".pdf");
                }
                body.add("companyInfo", companies.get(0));
                body.add("cityList", editions);
                return body;
            }
            case "add-device-token":
                deviceTokens.add(token(params));
                return message("Device token added");
            case "delete-device-token":
                deviceTokens.remove(token(params));
                return message("Device token deleted");
            default:
                return null;
        }
    }

    /**
     * The items of one list of the data file whose key equals value (all when value is null),
     * sorted when a comparator is given, image and PDF addresses made absolute.
     */
    private JsonArray items(String list, String key, Integer value, Comparator<JsonObject> order) {
        List<JsonObject> found = StreamSupport.stream(data.getAsJsonArray(list).spliterator(), false)
                .map(element -> element.deepCopy().getAsJsonObject())
                .filter(item -> value == null || item.get(key).getAsInt() == value)
                .collect(Collectors.toList());
        if (order != null) {
            found.sort(order);
        }
        JsonArray items = new JsonArray();
        for (JsonObject item : found) {
            for (String field : List.of("imageUlr", "imageUrl", "pdfUlr", "pdfUrl")) {
                if (item.has(field)) {
                    item.addProperty(field, url + item.get(field).getAsString());
                }
            }
            items.add(item);
        }
        return items;
    }

    private static Comparator<JsonObject> order(Map<String, String> params, String field) {
        Comparator<JsonObject> byField = Comparator.comparing(item -> item.get(field).getAsString());
        String order = params.getOrDefault("order_by", "asc");
        if (!order.equals("asc") && !order.equals("desc")) {
            throw new IllegalArgumentException("order_by must be asc or desc");
        }
        return order.equals("asc") ? byField : byField.reversed();
    }

    private static int number(Map<String, String> params, String name) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(name + " must be a number");
        }
    }

    /** The asked search_date, day/month/year, as it goes into a file name: day-month-year. */
    private static String date(Map<String, String> params) {
        String date = params.get("search_date");
        if (date == null || !date.matches("\\d{1,2}/\\d{1,2}/\\d{4}")) {
            throw new IllegalArgumentException("search_date must be day/month/year");
        }
        return date.replace('/', '-');
    }

    private static String token(Map<String, String> params) {
        String token = params.get("device_token");
        if (token == null || token.isEmpty()) {
            throw new IllegalArgumentException("device_token is required");
        }
        return token;
    }

    private static JsonObject message(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("message", text);
        return message;
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                String[] parts = pair.split("=", 2);
                params.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
