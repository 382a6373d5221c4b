// Replacement for the World Weather Online weather API and the Google-shaped elevation API: a loopback HTTP server answering from given observations.
package com.worldweatheronline.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A small HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver, for JVM tests and tries; it
 * does not run on a device) that answers the two services the jetting screens read, from the
 * observations it is given. Point the app's {@code weatherBaseUrl} and {@code elevationBaseUrl}
 * settings at {@link #getBaseUrl()} (10.0.2.2 instead of 127.0.0.1 from an emulator).
 *
 * <h3>Observations (JSON)</h3>
 * An object {@code {"observations":[...]}} or a bare array of points:
 * <pre>
 * {"observations": [
 *   {"lat": 45.18, "lon": 5.72, "areaName": "Grenoble", "elevation": 212.4, "resolution": 4.8,
 *    "temp_C": 18, "humidity": 63, "pressure": 1015, "weatherCode": 116, "windspeedKmph": 11,
 *    "localObsDateTime": "2016-07-18 02:30 PM",
 *    "forecast": [
 *      {"date": "2016-07-18", "mintempC": 12, "maxtempC": 24, "weatherCode": 113},
 *      {"date": "2016-07-19", "mintempC": 13, "maxtempC": 25, "weatherCode": 116},
 *      {"date": "2016-07-20", "mintempC": 11, "maxtempC": 21, "weatherCode": 296},
 *      {"date": "2016-07-21", "mintempC": 10, "maxtempC": 20, "weatherCode": 119}]}
 * ]}
 * </pre>
 * lat and lon are required; a field left out is left out of the answer too (so a test can
 * leave out, say, the pressure, or give fewer than four days). Numbers other than lat, lon,
 * elevation and resolution are integers.
 *
 * <h3>Paths</h3>
 * <ul>
 * <li>{@code GET /premium/v1/weather.ashx?key=..&q=LAT,LON&format=json&num_of_days=4&tp=24&includelocation=yes&extra=localObsTime}:
 * the observation nearest to q, in World Weather Online's JSON shape with its numbers quoted as
 * strings: {@code {"data":{"request":[..],"nearest_area":[{"areaName":[{"value":..}],..}],
 * "current_condition":[{"temp_C":"18","humidity":"63","pressure":"1015","weatherCode":"116",
 * "windspeedKmph":"11","localObsDateTime":".."}],"weather":[{"date":"yyyy-MM-dd","mintempC":"12",
 * "maxtempC":"24","hourly":[{"time":"0","weatherCode":"113"}]},..]}}}. nearest_area is sent only
 * with includelocation=yes, localObsDateTime only with extra=localObsTime, at most num_of_days
 * days (all days when absent). A missing or unreadable q, or no observation at all: HTTP 400 and
 * {@code {"data":{"error":[{"msg":..}]}}}.</li>
 * <li>{@code GET /maps/api/elevation/json?locations=LAT,LON[|LAT,LON...]&key=..}: for each location the
 * nearest observation's elevation, {@code {"results":[{"elevation":..,"location":{"lat":..,"lng":..},
 * "resolution":..}],"status":"OK"}} (the location echoed as asked, resolution 10 when not given).
 * Unreadable locations: {@code {"results":[],"status":"INVALID_REQUEST"}}; no observation with an
 * elevation: {@code {"results":[],"status":"ZERO_RESULTS"}} (HTTP 200 both).</li>
 * <li>Anything else: HTTP 404.</li>
 * </ul>
 * The API keys are accepted and not checked. "Nearest" is by great-circle distance. Each request
 * (path and query) is recorded, see {@link #getRequests()}.
 */
public class WeatherServer implements AutoCloseable {

    public static final String WEATHER_PATH = "/premium/v1/weather.ashx";
    public static final String ELEVATION_PATH = "/maps/api/elevation/json";

    private static final double DEFAULT_RESOLUTION = 10.0;

    /** One point of the observations file. */
    public static class Observation {
        public Double lat;
        public Double lon;
        public String areaName;
        public Double elevation;
        public Double resolution;
        public Integer temp_C;
        public Integer humidity;
        public Integer pressure;
        public Integer weatherCode;
        public Integer windspeedKmph;
        public String localObsDateTime;
        public List<ForecastDay> forecast;
    }

    /** One forecast day of an observation. */
    public static class ForecastDay {
        public String date;
        public Integer mintempC;
        public Integer maxtempC;
        public Integer weatherCode;
    }

    private static class ObservationsFile {
        List<Observation> observations;
    }

    private final List<Observation> observations;
    private final int requestedPort;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;

    /** A server on a free port answering from the observations in {@code json}. */
    public WeatherServer(String json) {
        this(json, 0);
    }

    /** A server on {@code port} (0: a free port) answering from the observations in {@code json}. */
    public WeatherServer(String json, int port) {
        this.observations = parse(json);
        this.requestedPort = port;
    }

    /** A server on a free port answering from the observations in the JSON file {@code file}. */
    public static WeatherServer fromFile(File file) throws IOException {
        return new WeatherServer(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    private static List<Observation> parse(String json) {
        if (json == null) {
            throw new IllegalArgumentException("No observations JSON");
        }
        Gson gson = new Gson();
        List<Observation> list;
        try {
            if (json.trim().startsWith("[")) {
                list = gson.fromJson(json, new TypeToken<List<Observation>>() { }.getType());
            } else {
                ObservationsFile file = gson.fromJson(json, ObservationsFile.class);
                list = file == null ? null : file.observations;
            }
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException("Unreadable observations JSON: " + e.getMessage(), e);
        }
        List<Observation> result = new ArrayList<Observation>();
        if (list != null) {
            for (Observation o : list) {
                if (o == null) {
                    continue;
                }
                if (o.lat == null || o.lon == null) {
                    throw new IllegalArgumentException("An observation has no lat or lon");
                }
                result.add(o);
            }
        }
        return Collections.unmodifiableList(result);
    }

    /** Starts the server; returns its base URL "http://127.0.0.1:PORT/". */
    public synchronized String start() throws IOException {
        if (server != null) {
            return baseUrl;
        }
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        s.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                WeatherServer.this.handle(exchange);
            }
        });
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "WeatherServer");
                t.setDaemon(true);
                return t;
            }
        });
        s.setExecutor(executor);
        s.start();
        server = s;
        baseUrl = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
        return baseUrl;
    }

    /** The base URL "http://127.0.0.1:PORT/", or null before {@link #start()}. */
    public synchronized String getBaseUrl() {
        return baseUrl;
    }

    /** The port, or -1 before {@link #start()}. */
    public synchronized int getPort() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** The requests received so far, each as "path?query". */
    public List<String> getRequests() {
        synchronized (requests) {
            return new ArrayList<String>(requests);
        }
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    @Override
    public void close() {
        stop();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath();
            String rawQuery = uri.getRawQuery();
            requests.add(path + (rawQuery == null ? "" : "?" + rawQuery));
            Map<String, String> query = parseQuery(rawQuery);
            if (!"GET".equalsIgnoreCase(exchange.getRequestMethod())) {
                send(exchange, 405, "{\"error\":\"method not allowed\"}");
            } else if (WEATHER_PATH.equals(path)) {
                answerWeather(exchange, query);
            } else if (ELEVATION_PATH.equals(path)) {
                answerElevation(exchange, query);
            } else {
                send(exchange, 404, "{\"error\":\"not found\"}");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "{\"error\":" + new Gson().toJson(String.valueOf(e)) + "}");
        } finally {
            exchange.close();
        }
    }

    private void answerWeather(HttpExchange exchange, Map<String, String> query) throws IOException {
        double[] point = parsePoint(query.get("q"));
        if (point == null) {
            send(exchange, 400, weatherError("Unable to find any matching weather location to the query submitted!"));
            return;
        }
        Observation o = nearest(point[0], point[1], false);
        if (o == null) {
            send(exchange, 400, weatherError("There is no weather data available for this location."));
            return;
        }
        boolean includeLocation = "yes".equalsIgnoreCase(query.get("includelocation"));
        boolean localObsTime = query.get("extra") != null
                && query.get("extra").toLowerCase(Locale.US).contains("localobstime");
        int days = Integer.MAX_VALUE;
        if (query.get("num_of_days") != null) {
            try {
                days = Math.max(0, Integer.parseInt(query.get("num_of_days").trim()));
            } catch (NumberFormatException e) {
                // Not a number: all days.
            }
        }

        JsonObject data = new JsonObject();

        JsonArray request = new JsonArray();
        JsonObject req = new JsonObject();
        req.addProperty("type", "LatLon");
        req.addProperty("query", String.format(Locale.US, "Lat %.2f and Lon %.2f", point[0], point[1]));
        request.add(req);
        data.add("request", request);

        if (includeLocation) {
            JsonObject area = new JsonObject();
            if (o.areaName != null) {
                area.add("areaName", valueArray(o.areaName));
            }
            area.addProperty("latitude", String.format(Locale.US, "%.3f", o.lat));
            area.addProperty("longitude", String.format(Locale.US, "%.3f", o.lon));
            JsonArray areas = new JsonArray();
            areas.add(area);
            data.add("nearest_area", areas);
        }

        JsonObject current = new JsonObject();
        if (localObsTime && o.localObsDateTime != null) {
            current.addProperty("localObsDateTime", o.localObsDateTime);
        }
        addQuoted(current, "temp_C", o.temp_C);
        addQuoted(current, "weatherCode", o.weatherCode);
        addQuoted(current, "windspeedKmph", o.windspeedKmph);
        addQuoted(current, "humidity", o.humidity);
        addQuoted(current, "pressure", o.pressure);
        JsonArray currents = new JsonArray();
        currents.add(current);
        data.add("current_condition", currents);

        JsonArray weather = new JsonArray();
        if (o.forecast != null) {
            for (ForecastDay d : o.forecast) {
                if (weather.size() >= days) {
                    break;
                }
                if (d == null) {
                    continue;
                }
                JsonObject day = new JsonObject();
                if (d.date != null) {
                    day.addProperty("date", d.date);
                }
                addQuoted(day, "maxtempC", d.maxtempC);
                addQuoted(day, "mintempC", d.mintempC);
                JsonObject hour = new JsonObject();
                hour.addProperty("time", "0");
                addQuoted(hour, "weatherCode", d.weatherCode);
                JsonArray hourly = new JsonArray();
                hourly.add(hour);
                day.add("hourly", hourly);
                weather.add(day);
            }
        }
        data.add("weather", weather);

        JsonObject root = new JsonObject();
        root.add("data", data);
        send(exchange, 200, root.toString());
    }

    private void answerElevation(HttpExchange exchange, Map<String, String> query) throws IOException {
        String locations = query.get("locations");
        List<double[]> points = new ArrayList<double[]>();
        if (locations != null) {
            for (String one : locations.split("\\|")) {
                double[] p = parsePoint(one);
                if (p == null) {
                    points = null;
                    break;
                }
                points.add(p);
            }
        }
        JsonObject root = new JsonObject();
        JsonArray results = new JsonArray();
        if (points == null || points.isEmpty()) {
            root.add("results", results);
            root.addProperty("status", "INVALID_REQUEST");
            send(exchange, 200, root.toString());
            return;
        }
        for (double[] p : points) {
            Observation o = nearest(p[0], p[1], true);
            if (o == null) {
                root.add("results", new JsonArray());
                root.addProperty("status", "ZERO_RESULTS");
                send(exchange, 200, root.toString());
                return;
            }
            JsonObject result = new JsonObject();
            result.addProperty("elevation", o.elevation);
            JsonObject location = new JsonObject();
            location.addProperty("lat", p[0]);
            location.addProperty("lng", p[1]);
            result.add("location", location);
            result.addProperty("resolution", o.resolution != null ? o.resolution : DEFAULT_RESOLUTION);
            results.add(result);
        }
        root.add("results", results);
        root.addProperty("status", "OK");
        send(exchange, 200, root.toString());
    }

    private static String weatherError(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("msg", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject data = new JsonObject();
        data.add("error", errors);
        JsonObject root = new JsonObject();
        root.add("data", data);
        return root.toString();
    }

    private static JsonArray valueArray(String value) {
        JsonObject v = new JsonObject();
        v.addProperty("value", value);
        JsonArray array = new JsonArray();
        array.add(v);
        return array;
    }

    private static void addQuoted(JsonObject object, String key, Integer value) {
        if (value != null) {
            object.addProperty(key, Integer.toString(value));
        }
    }

    /** The nearest observation (with an elevation when {@code needElevation}), or null. */
    private Observation nearest(double lat, double lon, boolean needElevation) {
        Observation best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Observation o : observations) {
            if (needElevation && o.elevation == null) {
                continue;
            }
            double d = distance(lat, lon, o.lat, o.lon);
            if (d < bestDistance) {
                bestDistance = d;
                best = o;
            }
        }
        return best;
    }

    /** Great-circle distance in radians (haversine). */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * Math.atan2(Math.sqrt(a), Math.sqrt(Math.max(0.0, 1 - a)));
    }

    /** "lat,lon" to {lat, lon}; null when unreadable or out of range. */
    private static double[] parsePoint(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lon = Double.parseDouble(parts[1].trim());
            if (Double.isNaN(lat) || Double.isNaN(lon) || Math.abs(lat) > 90 || Math.abs(lon) > 180) {
                return null;
            }
            return new double[]{lat, lon};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return map;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                key = URLDecoder.decode(key, "UTF-8");
                value = URLDecoder.decode(value, "UTF-8");
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                // Left as sent.
            }
            if (!map.containsKey(key)) {
                map.put(key, value);
            }
        }
        return map;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }

    /**
     * For a try by hand: {@code java ... com.worldweatheronline.stub.WeatherServer observations.json [port]}
     * serves until the process is stopped.
     */
    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: WeatherServer observations.json [port]");
            System.exit(2);
        }
        String json = new String(Files.readAllBytes(new File(args[0]).toPath()), StandardCharsets.UTF_8);
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        WeatherServer server = new WeatherServer(json, port);
        System.out.println(server.start());
        Thread.currentThread().join();
    }
}
