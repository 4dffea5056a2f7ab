/*
 * Stand-in for the railway ticketing web server that the app's Retrofit services talk to (the real
 * one cannot be had here). Plain JDK HTTP server on 127.0.0.1, state in memory, every answer
 * computed from the request, the stations and timetable files beside this class and the state.
 * Payments answer unpaid unless a test calls setPaymentApproved(true) on this object.
 */
package standin.railway;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import standin.queue.QueueHandler;

public class RailwayServer {

    /** Path prefix of the service classes; the rest of the path names the handler. */
    static final String CLASSES = "/classes/com.renbevan.mobile.";

    interface Handler {
        Map<String, Object> handle(Req req);
    }

    private final HttpServer http;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private volatile boolean paymentApproved;
    private final QueueHandler queue;

    final Timetable timetable;
    final Members members;
    final Schedules schedules;
    final Bookings bookings;
    final Tickets tickets;
    final Extras extras;
    final Passes passes;
    final Shop shop;

    private RailwayServer(int port) throws IOException {
        timetable = Timetable.load();
        members = new Members(this);
        schedules = new Schedules(this);
        bookings = new Bookings(this);
        tickets = new Tickets(this);
        extras = new Extras(this);
        passes = new Passes(this);
        shop = new Shop(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "railway-standin");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        queue = QueueHandler.register(http);
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port; see getPort()). */
    public static RailwayServer start(int port) throws IOException {
        RailwayServer server = new RailwayServer(port);
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Billing: only a test's own call approves payments; nothing else switches this. */
    public void setPaymentApproved(boolean approved) {
        paymentApproved = approved;
    }

    boolean isPaymentApproved() {
        return paymentApproved;
    }

    /**
     * A card that exists outside the app, for a test: kind "family" (FamilyCheck), "merit"
     * (MeritCert: certificate number, password), "event" (EventCert: event ticket number, event
     * code as password), "point" (XPointView and point payments: card number, password, points) or
     * "coupon" (a discount coupon handed out elsewhere: number, password, points = percent off).
     */
    public synchronized void addCard(String kind, String number, String password, int points) {
        if ("coupon".equals(kind)) {
            extras.addCoupon(number, password, points, points);
            return;
        }
        Extras.Card card = new Extras.Card();
        card.kind = kind;
        card.no = number;
        card.password = password;
        card.points = points;
        extras.cards.put(number, card);
    }

    /** A train that ran late, for a test: its issued tickets become delay-discount tickets. */
    public synchronized void setDelayed(String trainNo) {
        extras.delayed.add(trainNo);
    }

    /** The app version the app data answers (default 1.0.0); a higher one makes the app ask to update. */
    public synchronized void setAppVersion(String version) {
        extras.appVersion = version;
    }

    /** Maintenance: the service check answers FAIL with this code (S000..S003) and text; null ends it. */
    public synchronized void setMaintenance(String code, String text) {
        extras.maintenance = code == null ? null : new String[] {code, text};
    }

    /** A member's e-mail address, registered outside the app (join takes none); e-mail login finds it. */
    public synchronized void setMemberEmail(String memberNo, String email) {
        members.byNo.get(memberNo).email = email;
    }

    /** A run sold out elsewhere, for a test: every free general seat of the train that day (yyyyMMdd) is held. */
    public synchronized void sellOut(String trainNo, String day) {
        bookings.sellOut(timetable.train(trainNo), LocalDate.parse(day, Schedules.YMD));
    }

    /** Start command: java standin.railway.RailwayServer [port], serves until the process ends. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        RailwayServer server = start(port);
        System.out.println("railway stand-in on http://127.0.0.1:" + server.getPort());
    }

    /** The queue stand-in on this server's port (path /queue): a test may set its capacity. */
    public QueueHandler getQueue() {
        return queue;
    }

    void route(String name, Handler handler) {
        routes.put(name, handler);
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Req req = new Req(this, ex);
            byte[] body;
            String type;
            if (path.startsWith(CLASSES) || path.startsWith("/file/CACHE/")) {
                String name = path.startsWith(CLASSES) ? path.substring(CLASSES.length())
                        : path.substring("/file/CACHE/".length());
                Handler handler = routes.get(name);
                Map<String, Object> answer;
                if (handler == null) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                synchronized (this) {
                    answer = handler.handle(req);
                }
                body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=UTF-8";
            } else if (path.startsWith("/file/AD/") || path.startsWith("/common/imageView.do")) {
                body = image(path + "?" + ex.getRequestURI().getRawQuery());
                type = "image/png";
            } else {
                synchronized (this) {
                    body = page(path, req).getBytes(StandardCharsets.UTF_8);
                }
                type = "text/html; charset=UTF-8";
            }
            if (req.newSessionId != null) {
                ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + req.newSessionId + "; Path=/");
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /**
     * A web page of the app's web views: its title is the asked path and query. The travel
     * product booking page (/ebizmk/prd/reserve.do) reserves the product and says so.
     */
    private String page(String path, Req req) {
        StringBuilder sb = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>");
        sb.append(path).append("</title></head><body><h1>").append(path).append("</h1>");
        if (path.equals("/ebizmk/prd/reserve.do")) {
            sb.append("<p>").append(shop.reserveFromWeb(req)).append("</p>");
        }
        for (Map.Entry<String, List<String>> e : req.params.entrySet()) {
            sb.append("<p>").append(e.getKey()).append(" = ").append(e.getValue()).append("</p>");
        }
        return sb.append("</body></html>").toString();
    }

    /** A banner or image: one solid colour picked from the asked name. */
    private static byte[] image(String name) throws IOException {
        BufferedImage img = new BufferedImage(320, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f)));
        g.fillRect(0, 0, 320, 100);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- sessions ----

    static final class Session {
        final String id;
        Members.Member member;
        /** name|phone|password of a non-member who reserved in this session */
        String nonMember;

        Session(String id) {
            this.id = id;
        }
    }

    Session newSession(Req req) {
        Session s = new Session(UUID.randomUUID().toString().replace("-", ""));
        sessions.put(s.id, s);
        req.newSessionId = s.id;
        req.session = s;
        return s;
    }

    // ---- request ----

    static final class Req {
        final Map<String, List<String>> params = new LinkedHashMap<>();
        Session session;
        String newSessionId;
        /** this server as the request named it, e.g. http://127.0.0.1:8080 */
        final String base;

        Req(RailwayServer server, HttpExchange ex) throws IOException {
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + server.getPort());
            parse(ex.getRequestURI().getRawQuery());
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                try (InputStream in = ex.getRequestBody()) {
                    parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
            String cookies = ex.getRequestHeaders().getFirst("Cookie");
            if (cookies != null) {
                for (String c : cookies.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals("JSESSIONID")) {
                        synchronized (server) {
                            session = server.sessions.get(kv[1]);
                        }
                    }
                }
            }
        }

        private void parse(String raw) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                String[] kv = pair.split("=", 2);
                String key = URLDecoder.decode(kv[0], StandardCharsets.UTF_8);
                String value = kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
                params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }

        /** The first value of the parameter, or "" when it was not sent. */
        String p(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? "" : values.get(0).trim();
        }

        List<String> all(String name) {
            List<String> values = params.get(name);
            return values == null ? new ArrayList<>() : values;
        }

        int num(String name, int fallback) {
            try {
                return Integer.parseInt(p(name).replace(",", ""));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        Members.Member member() {
            return session == null ? null : session.member;
        }
    }

    // ---- answers ----

    static Map<String, Object> ok() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("strResult", "SUCC");
        m.put("h_msg_cd", "");
        m.put("h_msg_txt", "");
        return m;
    }

    static Map<String, Object> ok(String code, String text) {
        Map<String, Object> m = ok();
        m.put("h_msg_cd", code);
        m.put("h_msg_txt", text);
        return m;
    }

    static Map<String, Object> fail(String code, String text) {
        Map<String, Object> m = ok(code, text);
        m.put("strResult", "FAIL");
        return m;
    }

    /** The answer to a request that needs a logged-in member and has none. */
    static Map<String, Object> noSession() {
        return fail("P058", "로그인 정보가 없습니다. 다시 로그인해 주십시오.");
    }

    /** An ordered JSON object from key, value pairs. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** The app's wrapped list: {"x_info": [...]}. */
    static Map<String, Object> wrap(String key, List<?> list) {
        return obj(key, list);
    }
}
