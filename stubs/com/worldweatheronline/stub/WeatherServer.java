// Replacement for the World Weather Online weather API and the Google-shaped elevation API: a loopback HTTP server answering from given observations.
package com.worldweatheronline.stub;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A small HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver, for JVM tests; it
 * does not run on a device) that answers the two services the jetting screens read, from the
 * observations it is given. Point the app's {@code weatherBaseUrl} and {@code elevationBaseUrl}
 * settings at the base URL that {@link #start()} returns.
 *
 * <h3>Observations (JSON)</h3>
 * An array of points:
 * <pre>
 * [{"lat": 45.18, "lon": 5.72, "areaName": "Grenoble", "elevation": 212.4,
 *   "temp_C": 18, "humidity": 63, "pressure": 1015, "weatherCode": 116, "windspeedKmph": 11,
 *   "localObsDateTime": "2016-07-18 02:30 PM",
 *   "forecast": [
 *     {"date": "2016-07-18", "mintempC": 12, "maxtempC": 24, "weatherCode": 113},
 *     {"date": "2016-07-19", "mintempC": 13, "maxtempC": 25, "weatherCode": 116},
 *     {"date": "2016-07-20", "mintempC": 11, "maxtempC": 21, "weatherCode": 296},
 *     {"date": "2016-07-21", "mintempC": 10, "maxtempC": 20, "weatherCode": 119}]}]
 * </pre>
 * lat, lon and forecast are required; another field left out is left out of the answer too (so a
 * test can leave out, say, the pressure or the elevation, or give fewer than four days).
 *
 * <h3>Paths</h3>
 * <ul>
 * <li>{@code GET /premium/v1/weather.ashx?...&q=LAT,LON&...}: the observation nearest to q, in
 * World Weather Online's JSON shape with its numbers quoted as strings:
 * {@code {"data":{"current_condition":[{"temp_C":"18","humidity":"63","pressure":"1015",
 * "weatherCode":"116","windspeedKmph":"11","localObsDateTime":".."}],
 * "nearest_area":[{"areaName":[{"value":..}]}],"weather":[{"date":"yyyy-MM-dd","mintempC":"12",
 * "maxtempC":"24","hourly":[{"weatherCode":"113"}]},..]}}}, with every forecast day given.</li>
 * <li>{@code GET /maps/api/elevation/json?locations=LAT,LON&...}: the nearest observation's
 * elevation, {@code {"results":[{"elevation":..}],"status":"OK"}}, or
 * {@code {"results":[],"status":"ZERO_RESULTS"}} when it has none.</li>
 * <li>Anything else: HTTP 404.</li>
 * </ul>
 * The other parameters (API keys included) are not read. Each request (path and query) is
 * recorded, see {@link #getRequests()}.
 */
public class WeatherServer {

    private static final Gson GSON = new Gson();

    /** One point of the observations file. */
    public static class Observation {
        public Double lat;
        public Double lon;
        public String areaName;
        public Double elevation;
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

    private final List<Observation> observations;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer server;

    /** A server answering from the observations in {@code json}. */
    public WeatherServer(String json) {
        this.observations = GSON.fromJson(json, new TypeToken<List<Observation>>() { }.getType());
    }

    /** Starts the server on a free port; returns its base URL "http://127.0.0.1:PORT/". */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/premium/v1/weather.ashx", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                send(exchange, weather(nearest(exchange, "q")));
            }
        });
        server.createContext("/maps/api/elevation/json", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                send(exchange, elevation(nearest(exchange, "locations")));
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The requests received so far, each as "path?query". */
    public List<String> getRequests() {
        return requests;
    }

    public void stop() {
        server.stop(0);
    }

    private static String weather(Observation o) {
        List<Object> days = new ArrayList<Object>();
        for (ForecastDay d : o.forecast) {
            days.add(object("date", d.date, "mintempC", d.mintempC, "maxtempC", d.maxtempC,
                    "hourly", Collections.singletonList(object("weatherCode", d.weatherCode))));
        }
        Object current = object("temp_C", o.temp_C, "humidity", o.humidity, "pressure", o.pressure,
                "weatherCode", o.weatherCode, "windspeedKmph", o.windspeedKmph, "localObsDateTime", o.localObsDateTime);
        Object area = object("areaName", Collections.singletonList(object("value", o.areaName)));
        return GSON.toJson(object("data", object("current_condition", Collections.singletonList(current),
                "nearest_area", Collections.singletonList(area), "weather", days)));
    }

    private static String elevation(Observation o) {
        if (o.elevation == null) {
            return GSON.toJson(object("results", Collections.emptyList(), "status", "ZERO_RESULTS"));
        }
        return GSON.toJson(object("results", Collections.singletonList(object("elevation", o.elevation)), "status", "OK"));
    }

    /** A JSON object of these names and values, integers quoted as strings; null values are left out. */
    private static Map<String, Object> object(Object... namesAndValues) {
        Map<String, Object> object = new LinkedHashMap<String, Object>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            Object value = namesAndValues[i + 1];
            object.put((String) namesAndValues[i], value instanceof Integer ? value.toString() : value);
        }
        return object;
    }

    /** Records the request and gives the observation nearest to its "lat,lon" parameter {@code name}. */
    private Observation nearest(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(exchange.getRequestURI().getPath() + "?" + query);
        String[] point = null;
        for (String parameter : query.split("&")) {
            if (parameter.startsWith(name + "=")) {
                point = parameter.substring(name.length() + 1).split(",");
            }
        }
        double lat = Double.parseDouble(point[0]);
        double lon = Double.parseDouble(point[1]);
        Observation best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Observation o : observations) {
            // by degrees: enough to tell the given points apart
            double distance = (o.lat - lat) * (o.lat - lat) + (o.lon - lon) * (o.lon - lon);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = o;
            }
        }
        return best;
    }

    private static void send(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
