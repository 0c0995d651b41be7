// Stand-in for the app's backend server (the /pao/*.php API, its SMS sender and its picture
// folders), which can't be had here: a small in-memory HTTP server on 127.0.0.1 that does the work
// of each endpoint the app calls. Answers are {"rcode": n, "rcontent": text}; money is in fen.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    /** Chat account that system messages come from. */
    public static final String SYSTEM_ACCOUNT = "xtxx";
    /** Password given to every chat account made here (the chat stand-in doesn't check it). */
    public static final String CHAT_PASSWORD = "YOUR_IM_PASSWORD";
    static final long MIN_MONEY = 100;
    static final long MAX_MONEY = 10000000;
    static final int PAGE_SIZE = 20;
    static final int MAX_PICTURE = 2 * 1024 * 1024;

    public static class User {
        public int uid;
        public String utel = "";
        public String uname = "";
        public String upic = "";
        public String uaddr = "";
        public String huanxin = "";
        public String token = "";
        public long umoney;
    }

    /** A runner file: an application (approved false) or an approved runner. */
    public static class Runner {
        public int uid;
        public boolean approved;
        public String ptname = "";
        public int page;
        public String id = "";
        public String ptra = "";
        public String pemename = "";
        public String pemetel = "";
        public String pjob = "";
        public String pjpic = "";
        public String ppic1 = "";
        public String ppic2 = "";
        public String ppic3 = "";
    }

    public static class Order {
        public int oid;
        /** publisher */
        public int uid;
        /** runner, 0 when none */
        public int pid;
        public int cid;
        public int cfid;
        public int dif;
        public int ostate;
        /** false for an order waiting for an Alipay/WeChat payment that never comes */
        public boolean paid;
        public String otitle = "";
        public String ocontent = "";
        public String oaddr = "";
        public String oname = "";
        public String otel = "";
        public String otime = "";
        public String opic = "";
        public long omoney;
        /** the publisher's rating of the runner (0-10), null until given */
        public Double peva;
        /** the runner's rating of the publisher (0-10), null until given */
        public Double ueva;
    }

    private static final class Reply {
        final int code;
        final String content;

        Reply(int code, String content) {
            this.code = code;
            this.content = content;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<Integer, User> users = new TreeMap<>();
    private final Map<Integer, Runner> runners = new TreeMap<>();
    private final Map<Integer, Order> orders = new TreeMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<String> proposals = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private String servicetel = "";
    private int fileCount;

    private BackendServer(int port) throws IOException {
        loadSeed();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                BackendServer.this.handle(exchange);
            }
        });
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in can't start", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(backend.url());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- read access for tests

    /** The last SMS code sent to tel and not used yet, or null. */
    public synchronized String smsCode(String tel) {
        return smsCodes.get(tel);
    }

    public synchronized User user(int uid) {
        return users.get(uid);
    }

    public synchronized User userByTel(String tel) {
        for (User u : users.values()) {
            if (u.utel.equals(tel)) {
                return u;
            }
        }
        return null;
    }

    public synchronized Runner runner(int uid) {
        return runners.get(uid);
    }

    public synchronized Order order(int oid) {
        return orders.get(oid);
    }

    /** All orders (paid or not), oldest first. */
    public synchronized List<Order> orders() {
        return new ArrayList<>(orders.values());
    }

    public synchronized List<String> proposals() {
        return new ArrayList<>(proposals);
    }

    /** A stored picture by its path below /pao/, e.g. "user/u1.png", or null. */
    public synchronized byte[] picture(String path) {
        return pictures.get(path);
    }

    // ---------------------------------------------------------------- seed

    private void loadSeed() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json");
        if (in == null) {
            throw new IOException("/backend/seed.json not on the classpath");
        }
        JSONObject seed = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        servicetel = seed.getString("servicetel");
        JSONObject pics = seed.getJSONObject("pictures");
        for (String key : pics.keySet()) {
            pictures.put(key, Base64.getDecoder().decode(pics.getString(key)));
        }
        createChatAccount(SYSTEM_ACCOUNT);
        for (User u : seed.getJSONArray("users").toJavaList(User.class)) {
            if (u.huanxin.isEmpty()) {
                u.huanxin = chatAccount(u.utel);
            }
            users.put(u.uid, u);
            createChatAccount(u.huanxin);
        }
        for (Runner r : seed.getJSONArray("runners").toJavaList(Runner.class)) {
            runners.put(r.uid, r);
        }
        for (Order o : seed.getJSONArray("orders").toJavaList(Order.class)) {
            if (o.otel.isEmpty()) {
                o.otel = users.get(o.uid).utel;
            }
            orders.put(o.oid, o);
        }
    }

    static String chatAccount(String tel) {
        return "hx" + tel;
    }

    private static void createChatAccount(String account) {
        try {
            EMClient.getInstance().createAccount(account, CHAT_PASSWORD);
        } catch (Exception e) {
            System.out.println("[backend] chat account " + account + ": " + e);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // a proxy-form request ("GET http://host/pao/... HTTP/1.1") has the same path
            String path = exchange.getRequestURI().getPath();
            if (path == null) {
                path = "";
            }
            byte[] body = readAll(exchange.getRequestBody());
            if (path.startsWith("/pao/") && path.endsWith(".php")) {
                Map<String, String> fields = new HashMap<>();
                Map<String, byte[]> files = new HashMap<>();
                parseUrlEncoded(exchange.getRequestURI().getRawQuery(), fields);
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.toLowerCase().startsWith("multipart/")) {
                    parseMultipart(body, boundary(type), fields, files);
                } else if (body.length > 0) {
                    parseUrlEncoded(new String(body, StandardCharsets.UTF_8), fields);
                }
                Reply reply;
                synchronized (this) {
                    reply = call(path.substring(5, path.length() - 4), fields, files);
                }
                if (reply == null) {
                    send(exchange, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                JSONObject answer = new JSONObject(true);
                answer.put("rcode", reply.code);
                answer.put("rcontent", reply.content);
                send(exchange, 200, "application/json; charset=utf-8",
                        answer.toJSONString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] picture = null;
            if ("GET".equals(exchange.getRequestMethod())
                    && (path.startsWith("/pao/user/") || path.startsWith("/pao/order/") || path.startsWith("/pao/runman/"))) {
                picture = picture(path.substring(5));
            }
            if (picture == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, isPng(picture) ? "image/png" : "image/jpeg", picture);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void parseUrlEncoded(String text, Map<String, String> fields) {
        if (text == null || text.isEmpty()) {
            return;
        }
        try {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                fields.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String boundary(String contentType) {
        Matcher m = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(contentType);
        return m.find() ? m.group(1) : "";
    }

    private static final Pattern NAME = Pattern.compile("(?i);\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i);\\s*filename=\"([^\"]*)\"");

    /** Splits a multipart/form-data body: parts with a filename go to files, the others to fields. */
    static void parseMultipart(byte[] body, String boundary, Map<String, String> fields, Map<String, byte[]> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0 && !boundary.isEmpty()) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next - 2; // CRLF before the next delimiter
            int split = indexOf(body, headerEnd, start);
            if (split >= 0 && split + 4 <= end) {
                String headers = new String(body, start, split - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(body, split + 4, end);
                Matcher name = NAME.matcher(headers);
                if (name.find()) {
                    if (FILENAME.matcher(headers).find()) {
                        files.put(name.group(1), data);
                    } else {
                        fields.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- helpers

    private static Reply reply(int code) {
        return new Reply(code, "");
    }

    private static Reply reply(int code, Object content) {
        return new Reply(code, content instanceof String ? (String) content : JSON.toJSONString(content));
    }

    private static int num(Map<String, String> f, String key) {
        try {
            return Integer.parseInt(f.get(key).trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static boolean empty(Map<String, String> f, String... keys) {
        for (String key : keys) {
            if (f.get(key) == null || f.get(key).trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** A money text in whole fen ("1000") within 100..10000000, else -1. */
    private static long amount(String text) {
        try {
            long fen = Long.parseLong(text.trim());
            return fen < MIN_MONEY || fen > MAX_MONEY ? -1 : fen;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static boolean isPng(byte[] d) {
        return d.length >= 8 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G';
    }

    private static boolean isJpeg(byte[] d) {
        return d.length >= 3 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8 && (d[2] & 0xff) == 0xff;
    }

    /** 0 for a usable picture, 9 none, 7 not a JPEG or PNG, 8 above 2 MB. */
    private static int checkPicture(byte[] data) {
        if (data == null || data.length == 0) {
            return 9;
        }
        if (!isPng(data) && !isJpeg(data)) {
            return 7;
        }
        return data.length > MAX_PICTURE ? 8 : 0;
    }

    /** Stores a checked picture under dir/ with a new name and answers the name. */
    private String storePicture(String dir, String prefix, byte[] data) {
        String name = prefix + "_" + (++fileCount) + (isPng(data) ? ".png" : ".jpg");
        pictures.put(dir + "/" + name, data);
        return name;
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x & 0xff));
        }
        return s.toString();
    }

    private static double mean(List<Double> values) {
        if (values.isEmpty()) {
            return 0;
        }
        double sum = 0;
        for (double v : values) {
            sum += v;
        }
        return Math.round(sum / values.size() * 10) / 10.0;
    }

    /** The mean rating a user got as runner. */
    private double runnerRating(int uid) {
        List<Double> values = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.pid == uid && o.peva != null) {
                values.add(o.peva);
            }
        }
        return mean(values);
    }

    /** The mean rating a user got as publisher. */
    private double publisherRating(int uid) {
        List<Double> values = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.uid == uid && o.ueva != null) {
                values.add(o.ueva);
            }
        }
        return mean(values);
    }

    private String picOf(int uid) {
        User u = users.get(uid);
        return u == null ? "" : u.upic;
    }

    private String runnerName(int uid) {
        User u = users.get(uid);
        Runner r = runners.get(uid);
        if (u != null && !u.uname.isEmpty()) {
            return u.uname;
        }
        return r == null ? "" : r.ptname;
    }

    private JSONObject userJson(User u) {
        JSONObject j = new JSONObject(true);
        j.put("uid", u.uid);
        j.put("huanxin", u.huanxin);
        j.put("rueva", publisherRating(u.uid));
        j.put("servicetel", servicetel);
        j.put("token", u.token);
        j.put("uaddr", u.uaddr);
        j.put("ueva", runnerRating(u.uid));
        j.put("umoney", u.umoney);
        j.put("uname", u.uname);
        j.put("upic", u.upic);
        j.put("utel", u.utel);
        return j;
    }

    private JSONObject listItem(Order o, boolean withRunner) {
        JSONObject j = new JSONObject(true);
        j.put("oid", o.oid);
        j.put("uid", o.uid);
        j.put("oaddr", o.oaddr);
        j.put("otitle", o.otitle);
        j.put("otime", o.otime);
        j.put("omoney", o.omoney);
        j.put("upic", picOf(o.uid));
        j.put("dif", o.dif);
        j.put("cfid", o.cfid);
        if (withRunner) {
            j.put("ostate", o.ostate);
            if (o.pid > 0) {
                j.put("runman", runnerName(o.pid));
                j.put("pid", o.pid);
                j.put("ppic", picOf(o.pid));
            }
        }
        return j;
    }

    /** One page (from 0, newest first) of the matching orders; 6 when the page is empty. */
    private Reply page(List<Order> matching, int page, boolean withRunner) {
        Collections.reverse(matching);
        int from = Math.max(page, 0) * PAGE_SIZE;
        JSONArray list = new JSONArray();
        for (int i = from; i < matching.size() && i < from + PAGE_SIZE; i++) {
            list.add(listItem(matching.get(i), withRunner));
        }
        return list.isEmpty() ? reply(6) : reply(0, list);
    }

    private JSONObject charge(String channel, String orderNo, long amount, String subject) {
        JSONObject c = new JSONObject(true);
        c.put("id", "ch_" + randomHex(12));
        c.put("object", "charge");
        c.put("created", System.currentTimeMillis() / 1000);
        c.put("livemode", false);
        c.put("paid", false);
        c.put("channel", channel);
        c.put("order_no", orderNo);
        c.put("amount", amount);
        c.put("currency", "cny");
        c.put("subject", subject);
        c.put("body", subject);
        return c;
    }

    /** Seconds since the epoch become "yyyy-MM-dd HH:mm" (Beijing time); other texts stay. */
    private static String timeText(String otime) {
        if (!otime.matches("\\d{9,11}")) {
            return otime;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(new Date(Long.parseLong(otime) * 1000));
    }

    // ---------------------------------------------------------------- endpoints

    private Reply call(String name, Map<String, String> f, Map<String, byte[]> files) {
        switch (name) {
            case "yd_get_code":
                return getCode(f);
            case "yd_login":
                return login(f);
            case "yd_update_nickname":
                return updateNickname(f);
            case "yd_update_upic":
                return updateUpic(f, files);
            case "yd_get_balance": {
                User u = users.get(num(f, "uid"));
                return u == null ? reply(6) : reply(0, String.valueOf(u.umoney));
            }
            case "yd_submit_proposal":
                if (users.get(num(f, "uid")) == null || empty(f, "scontent")) {
                    return reply(5);
                }
                proposals.add(f.get("scontent"));
                return reply(0);
            case "android_wait_receive":
                return waitReceive(f);
            case "yd_order_all":
                return orderAll(f);
            case "yd_whether_runman": {
                Runner r = runners.get(num(f, "uid"));
                return reply(r == null ? 9 : r.approved ? 8 : 7);
            }
            case "yd_apply_runman":
                return applyRunman(f, files);
            case "yd_runman_all":
                return runnerFile(num(f, "uid"), false);
            case "yd_run_man":
                return runnerFile(num(f, "pid"), true);
            case "yd_billing_man":
                return billingMan(f);
            case "yd_receive_order":
                return receiveOrder(f);
            case "yd_runman_confirm":
                return runmanConfirm(f);
            case "yd_billing_confirm":
                return billingConfirm(f);
            case "yd_billing_evaluate":
                return evaluate(f, true);
            case "yd_runman_evaluate":
                return evaluate(f, false);
            case "yd_billing_cancel":
                return cancel(f);
            case "yd_my_billing_ing":
                return myOrders(f, false, true);
            case "yd_my_billing_list":
                return myOrders(f, false, false);
            case "yd_my_receive_ing":
                return myOrders(f, true, true);
            case "yd_my_receive_list":
                return myOrders(f, true, false);
            case "yd_publish_order_by_balance":
                return publish(f, files, null);
            case "yd_publish_order_by_alipay":
                return publish(f, files, "alipay");
            case "yd_publish_order_by_wx":
                return publish(f, files, "wx");
            case "yd_recharge_by_alipay":
                return recharge(f, "alipay");
            case "yd_recharge_by_wx":
                return recharge(f, "wx");
            case "yd_withdraw":
                return withdraw(f);
            default:
                return null;
        }
    }

    private Reply getCode(Map<String, String> f) {
        String tel = f.get("tel");
        if (tel == null || !tel.matches("\\d{11}")) {
            return reply(5);
        }
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(tel, code);
        System.out.println("[backend SMS] to " + tel + ": 验证码 " + code);
        return reply(0);
    }

    private Reply login(Map<String, String> f) {
        String tel = f.get("utel");
        String code = f.get("code");
        if (code == null && f.get("token") != null) {
            User u = userByTel(tel);
            if (u == null || u.token.isEmpty() || !u.token.equals(f.get("token"))) {
                return reply(8);
            }
            return reply(0, userJson(u));
        }
        String sent = tel == null ? null : smsCodes.get(tel);
        if (sent == null) {
            return reply(6);
        }
        if (!sent.equals(code)) {
            return reply(7);
        }
        smsCodes.remove(tel);
        User u = userByTel(tel);
        if (u == null) {
            u = new User();
            u.uid = users.isEmpty() ? 1 : Collections.max(users.keySet()) + 1;
            u.utel = tel;
            u.huanxin = chatAccount(tel);
            users.put(u.uid, u);
            createChatAccount(u.huanxin);
        }
        u.token = randomHex(16);
        return reply(0, userJson(u));
    }

    private Reply updateNickname(Map<String, String> f) {
        User u = users.get(num(f, "uid"));
        if (u == null) {
            return reply(6);
        }
        String name = f.get("uname");
        if (name == null || !name.matches("[A-Za-z0-9_\\p{IsHan}]+")) {
            return reply(4);
        }
        u.uname = name;
        return reply(0);
    }

    private Reply updateUpic(Map<String, String> f, Map<String, byte[]> files) {
        User u = users.get(num(f, "uid"));
        if (u == null) {
            return reply(6);
        }
        byte[] data = files.get("upic");
        int check = checkPicture(data);
        if (check != 0) {
            return reply(check);
        }
        u.upic = storePicture("user", "u" + u.uid, data);
        return reply(0, u.upic);
    }

    private Reply waitReceive(Map<String, String> f) {
        int cid = num(f, "cid");
        int cfid = num(f, "cfid");
        List<Order> matching = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.paid && o.ostate == 1 && o.cid == cid && (cfid == 0 || o.cfid == cfid)) {
                matching.add(o);
            }
        }
        return page(matching, num(f, "page"), false);
    }

    private Reply orderAll(Map<String, String> f) {
        Order o = orders.get(num(f, "oid"));
        int dif = num(f, "dif");
        if (o == null || !o.paid || (dif > 0 && o.dif != dif)) {
            return reply(6);
        }
        JSONObject j = new JSONObject(true);
        j.put("otitle", o.otitle);
        j.put("ocontent", o.ocontent);
        j.put("opic", o.opic);
        j.put("omoney", o.omoney);
        j.put("oname", o.oname);
        j.put("otime", o.otime);
        j.put("otel", o.otel);
        j.put("oaddr", o.oaddr);
        j.put("ostate", o.ostate);
        j.put("uid", o.uid);
        j.put("pid", o.pid);
        return reply(0, j);
    }

    private Reply applyRunman(Map<String, String> f, Map<String, byte[]> files) {
        int uid = num(f, "uid");
        if (users.get(uid) == null || runners.containsKey(uid)
                || empty(f, "ptname", "page", "id", "ptra", "pemename", "pemetel", "pjob") || num(f, "page") <= 0) {
            return reply(4);
        }
        String[] keys = {"pjpic", "ppic1", "ppic2", "ppic3"};
        for (String key : keys) {
            int check = checkPicture(files.get(key));
            if (check != 0) {
                return reply(check);
            }
        }
        Runner r = new Runner();
        r.uid = uid;
        r.ptname = f.get("ptname").trim();
        r.page = num(f, "page");
        r.id = f.get("id").trim();
        r.ptra = f.get("ptra").trim();
        r.pemename = f.get("pemename").trim();
        r.pemetel = f.get("pemetel").trim();
        r.pjob = f.get("pjob").trim();
        r.pjpic = storePicture("runman", "r" + uid + "_job", files.get("pjpic"));
        r.ppic1 = storePicture("runman", "r" + uid + "_id1", files.get("ppic1"));
        r.ppic2 = storePicture("runman", "r" + uid + "_id2", files.get("ppic2"));
        r.ppic3 = storePicture("runman", "r" + uid + "_id3", files.get("ppic3"));
        runners.put(uid, r);
        return reply(0);
    }

    private Reply runnerFile(int uid, boolean withUser) {
        Runner r = runners.get(uid);
        if (r == null) {
            return reply(6);
        }
        JSONObject j = new JSONObject(true);
        j.put("ptname", r.ptname);
        j.put("page", r.page);
        j.put("id", r.id);
        j.put("ptra", r.ptra);
        j.put("pemename", r.pemename);
        j.put("pemetel", r.pemetel);
        j.put("pjob", r.pjob);
        j.put("pjpic", r.pjpic);
        j.put("ppic1", r.ppic1);
        j.put("ppic2", r.ppic2);
        j.put("ppic3", r.ppic3);
        User u = users.get(uid);
        if (withUser && u != null) {
            j.put("upic", u.upic);
            j.put("preva", runnerRating(uid));
            j.put("utel", u.utel);
            j.put("huanxin", u.huanxin);
        }
        JSONArray list = new JSONArray();
        list.add(j);
        return reply(0, list);
    }

    private Reply billingMan(Map<String, String> f) {
        User u = users.get(num(f, "uid"));
        if (u == null) {
            return reply(6);
        }
        JSONObject j = new JSONObject(true);
        j.put("uname", u.uname);
        j.put("huanxin", u.huanxin);
        j.put("rueva", publisherRating(u.uid));
        j.put("upic", u.upic);
        return reply(0, j);
    }

    private Reply receiveOrder(Map<String, String> f) {
        Order o = orders.get(num(f, "oid"));
        int uid = num(f, "uid");
        if (o == null) {
            return reply(4);
        }
        if (o.uid == uid) {
            return reply(9);
        }
        Runner r = runners.get(uid);
        if (!o.paid || o.ostate != 1 || r == null || !r.approved) {
            return reply(4);
        }
        o.ostate = 2;
        o.pid = uid;
        User publisher = users.get(o.uid);
        if (publisher != null) {
            try {
                EMClient.getInstance().chatManager().deliverTextMessage(SYSTEM_ACCOUNT, publisher.huanxin,
                        "您发布的订单“" + o.otitle + "”已被跑客" + runnerName(uid) + "接单");
            } catch (RuntimeException e) {
                System.out.println("[backend] system message not delivered: " + e);
            }
        }
        return reply(0);
    }

    private Reply runmanConfirm(Map<String, String> f) {
        Order o = orders.get(num(f, "oid"));
        if (o == null) {
            return reply(4);
        }
        if (o.ostate != 2) {
            return reply(5);
        }
        o.ostate = 3;
        return reply(0);
    }

    private Reply billingConfirm(Map<String, String> f) {
        Order o = orders.get(num(f, "oid"));
        if (o == null || (f.get("pid") != null && num(f, "pid") != o.pid)) {
            return reply(4);
        }
        if (o.ostate != 3) {
            return reply(5);
        }
        User runner = users.get(o.pid);
        if (runner == null) {
            return reply(4);
        }
        o.ostate = 4;
        runner.umoney += o.omoney;
        return reply(0);
    }

    /** byPublisher: yd_billing_evaluate (pid, state 4 to 5); else yd_runman_evaluate (uid, 5 to 6). */
    private Reply evaluate(Map<String, String> f, boolean byPublisher) {
        Order o = orders.get(num(f, "oid"));
        if (o == null || o.ostate != (byPublisher ? 4 : 5)) {
            return reply(6);
        }
        if (byPublisher ? num(f, "pid") != o.pid : num(f, "uid") != o.uid) {
            return reply(4);
        }
        double rating;
        try {
            rating = Double.parseDouble(f.get("evaluate").trim());
        } catch (RuntimeException e) {
            return reply(5);
        }
        if (!(rating >= 0 && rating <= 10)) {
            return reply(5);
        }
        if (byPublisher) {
            o.peva = rating;
        } else {
            o.ueva = rating;
        }
        o.ostate++;
        return reply(0);
    }

    private Reply cancel(Map<String, String> f) {
        Order o = orders.get(num(f, "oid"));
        User u = users.get(num(f, "uid"));
        if (o == null || u == null || o.uid != u.uid || !o.paid || (o.ostate != 1 && o.ostate != 2)) {
            return reply(4);
        }
        o.ostate = 0;
        u.umoney += o.omoney;
        return reply(0, String.valueOf(u.umoney));
    }

    private Reply myOrders(Map<String, String> f, boolean received, boolean underWay) {
        int uid = num(f, "uid");
        if (users.get(uid) == null) {
            return reply(6);
        }
        if (received) {
            Runner r = runners.get(uid);
            if (r == null || !r.approved) {
                return reply(7);
            }
        }
        List<Order> matching = new ArrayList<>();
        for (Order o : orders.values()) {
            if (!o.paid || (received ? o.pid : o.uid) != uid) {
                continue;
            }
            if (!underWay || (o.ostate >= (received ? 2 : 1) && o.ostate <= 5)) {
                matching.add(o);
            }
        }
        return page(matching, num(f, "page"), true);
    }

    /** channel null: paid from the balance; else an unpaid order and a charge for that channel. */
    private Reply publish(Map<String, String> f, Map<String, byte[]> files, String channel) {
        User u = users.get(num(f, "uid"));
        long money = amount(f.get("omoney"));
        int cfid = num(f, "cfid");
        int cid = num(f, "cid");
        if (u == null || money < 0 || cfid < 1 || cfid > 3 || cid < 1 || cid > 2
                || empty(f, "otitle", "ocontent", "oaddr", "oname", "otime")) {
            return reply(5);
        }
        byte[] pic = files.get("file");
        if (pic != null) {
            int check = checkPicture(pic);
            if (check != 0) {
                return reply(check);
            }
        }
        if (channel == null) {
            if (u.umoney < money) {
                return reply(6);
            }
            u.umoney -= money;
        }
        Order o = new Order();
        o.oid = orders.isEmpty() ? 1 : Collections.max(orders.keySet()) + 1;
        o.uid = u.uid;
        o.cid = cid;
        o.cfid = cfid;
        o.dif = 2;
        o.ostate = 1;
        o.paid = channel == null;
        o.otitle = f.get("otitle");
        o.ocontent = f.get("ocontent");
        o.oaddr = f.get("oaddr");
        o.oname = f.get("oname");
        o.otel = u.utel;
        o.otime = timeText(f.get("otime").trim());
        o.omoney = money;
        o.opic = pic == null ? "" : storePicture("order", "o" + o.oid, pic);
        orders.put(o.oid, o);
        if (channel == null) {
            return reply(0, String.valueOf(o.oid));
        }
        return reply(0, charge(channel, "order" + o.oid, money, o.otitle));
    }

    private Reply recharge(Map<String, String> f, String channel) {
        long money = amount(f.get("amount"));
        if (money < 0) {
            return reply(5);
        }
        User u = users.get(num(f, "uid"));
        if (u == null) {
            return reply(6);
        }
        return reply(0, charge(channel, "recharge" + u.uid + "_" + System.currentTimeMillis(), money, "余额充值"));
    }

    private Reply withdraw(Map<String, String> f) {
        long money = amount(f.get("amount"));
        User u = users.get(num(f, "uid"));
        if (money < 0 || u == null || empty(f, "channel")) {
            return reply(5);
        }
        if (money > u.umoney) {
            return reply(6);
        }
        u.umoney -= money;
        return reply(0, String.valueOf(u.umoney));
    }
}
