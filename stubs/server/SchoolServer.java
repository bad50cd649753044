// Stand-in for the school's server and the bus trackers behind it, which can't be had here.
// Run: java stubs/server/SchoolServer.java [port] [data file]   (defaults: 8480, school-data.txt
// beside this file). It listens on 127.0.0.1 only; the app keeps its own addresses and reaches it
// through the JVM's proxy settings (http.proxyHost / http.proxyPort), so requests name whole URLs
// and are answered by the last part of their path. JDK only.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolServer {
    final List<String[]> records = new ArrayList<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Integer> asked = new HashMap<>();

    SchoolServer(Path data) throws IOException {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                String[] fields = line.split(" \\| ");
                for (int i = 0; i < fields.length; i++) {
                    fields[i] = fields[i].trim();
                }
                records.add(fields);
            }
        }
    }

    List<String[]> all(String kind, int field, String value) {
        List<String[]> found = new ArrayList<>();
        for (String[] r : records) {
            if (r[0].equals(kind) && (value == null || r[field].equals(value))) {
                found.add(r);
            }
        }
        return found;
    }

    String first(String kind) {
        List<String[]> found = all(kind, 0, null);
        return found.isEmpty() ? "" : found.get(0)[1];
    }

    static String json(String... pairs) {
        StringBuilder b = new StringBuilder("{");
        for (int i = 0; i < pairs.length; i += 2) {
            String v = pairs[i + 1];
            b.append(i == 0 ? "" : ",").append(quote(pairs[i])).append(':')
                    .append(v.equals("true") || v.equals("false") ? v : quote(v));
        }
        return b.append('}').toString();
    }

    static String quote(String s) {
        return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    static String today(String timeOfDay) {
        return LocalDate.now() + " " + timeOfDay + ":00";
    }

    /** The reply to one form post, by the last part of its path. */
    String answer(String page, Map<String, String> form) {
        String phone = form.getOrDefault("mobilenum", "");
        List<String> out = new ArrayList<>();
        switch (page) {
            case "login.php":
                for (String[] c : all("child", 1, phone)) {
                    out.add(json("status", "true", "name", c[2], "rollno", c[3], "routeid", c[4], "routeid2", c[5],
                            "veh_id", c[6], "veh_id2", c[7], "routename", c[8], "routename2", c[9],
                            "start_time_route", today(c[10]), "end_time_route", today(c[11]),
                            "start_time_route_2", today(c[12]), "end_time_route_1", today(c[13]), "URL", c[14]));
                }
                if (out.isEmpty()) {
                    return "[" + json("status", "false") + "]";
                }
                if (!form.getOrDefault("mobilekey", "").isEmpty()) {
                    tokens.put(phone, form.get("mobilekey"));
                    System.out.println("token of " + phone + " (" + form.get("fromDevice") + "): " + form.get("mobilekey"));
                }
                return out.toString();
            case "otp.php":
                System.out.println("SMS to " + phone + ": " + form.get("message"));
                return json("status", "true");
            case "stxavierbaseurl.php":
                return json("url", first("baseurl"));
            case "notification.php":
                for (String[] n : all("notification", 1, phone)) {
                    out.add(json("time", n[2], "type_of_notification", n[3], "message", n[4]));
                }
                return out.toString();
            case "about.php":
                return json("message", first("about"));
            case "supportnumber.php":
                return json("message", first("support"));
            case "historyreplay_new.php":
                String vehicle = form.getOrDefault("veh_id", "");
                List<String[]> track = all("position", 1, vehicle);
                int shown = Math.min(asked.merge(vehicle, 1, Integer::sum), track.size());
                for (String[] p : track.subList(0, shown)) {
                    out.add(json("veh_id", p[1], "veh_reg", p[2], "lat", p[3], "lng", p[4]));
                }
                return out.toString();
            default:
                return null;
        }
    }

    static Map<String, String> form(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String reply;
        synchronized (this) {
            reply = answer(path.substring(path.lastIndexOf('/') + 1), form(body));
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + (reply == null ? 404 : 200));
        byte[] bytes = (reply == null ? "not found" : reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply == null ? "text/plain" : "application/json");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8480;
        Path data = args.length > 1 ? Paths.get(args[1]) : Paths.get("stubs", "server", "school-data.txt");
        SchoolServer school = new SchoolServer(data);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", school::handle);
        server.start();
        System.out.println("school server stand-in on 127.0.0.1:" + port + ", data " + data);
    }
}
