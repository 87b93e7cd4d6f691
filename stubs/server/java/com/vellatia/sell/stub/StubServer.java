package com.vellatia.sell.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * STAND-IN for the app's PHP server (RetrofitService.BASE_APP), which cannot be had here. Not the product's server:
 * a small in-process replacement for tests and the start command, on 127.0.0.1 with a free port (JDK
 * com.sun.net.httpserver + Gson). State lives in memory and every answer is computed from it; the seed data
 * (catalogue, colours, options, areas, dealers, notices, FAQs, reviews, registered plates) is seed.json beside this
 * class in the resources. api/realname.php is a plain stand-in page, not an identity service.
 *
 * Use: StubServer.shared() starts one server per JVM and sets System property "vellatia.server" to its baseUrl(),
 * which RetrofitService.BASE_APP reads once, so call it before any app class loads; reset() restores the seed state.
 *
 * Requests: POST (GET for pages and photos), params in the query string (UTF-8), as RetrofitService's @QueryMap
 * sends them; imageUpload is multipart with the file in part "image". Replies: JSON with int rst_code (0 = ok) and rst_msg; an unknown
 * auction, review, dealer or alarm, a missing required param or a step not allowed in the auction's status gives
 * rst_code 1 with a Korean rst_msg.
 *
 * input_auction.php: always uniqid, auc_no ("-1" or "" creates the auction and the reply's auc_no is
 * the new id), type = step. Keys per step, the same names imsi_auction.php returns:
 *   1000 hp, buy_name
 *   1001 carnumber, carnumber_sell, car_name, car_image, year, bm_no, bm_name, bo_no, bo_name, bs_no, bs_name,
 *        bd_no, bd_name, km_info
 *   1002 bm_no, bm_name, bo_no, bo_name, bs_no, bs_name, bd_no, bd_name (car_name becomes "maker series/model")
 *   1003 km          1004 gear        1005 fuel       1006 bc_no, bc_name
 *   1007 op_no (comma-joined op_no list, "" for none), option_name (comma-joined names)
 *   1008 buy_type    1009 sido, gugun 1010 memo       1012 dealer_cnt
 *   1013 images (server names from imageUpload, comma-joined in slot order, an empty slot as "")
 *   2000 none (submits: status 3)
 * Every key present is stored whatever the step, so sending every field each time works too. last_type = the
 * highest step below 2000; imsi_auction's type is 2000 once submitted.
 * imsi_auction returns the keys above plus op [{op_no, op_name, op_image}] and images (array, or "" when none).
 *
 * Status of the device's current auction (its newest, or re-auctioned, one not deleted):
 * 1 none, 2 saved part-way, 3 submitted (type 1 after re-auction), 4 bidding (type "1") / dealer choice (type "2"),
 * 5 dealer chosen, 6 visit booked (type "0", "1" once confirmed), 7 result (type "0" normal, "1" adjusted, "9"
 * failed), 8 finished, 9 no sale. The other side moves it on, through the Java methods below or POST
 * /stub/<op>?auc_no=..: approve (3->4), bid (d_no, price, comment; counts as a view), endBidding (4 "1"->"2", or
 * 9 with no bids), noSale (4->9), confirmVisit (6 "0"->"1"), result (type 0/1/9, diff, comment: 6->7); /stub/alarm
 * (uniqid, title, content). Those steps also leave alarms for the device.
 */
public class StubServer {
    public static final String PROPERTY = "vellatia.server";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] KEYS = {"hp", "buy_name", "carnumber", "carnumber_sell", "car_name", "car_image",
            "year", "bm_no", "bm_name", "bo_no", "bo_name", "bs_no", "bs_name", "bd_no", "bd_name", "km_info", "km",
            "gear", "fuel", "bc_no", "bc_name", "op_no", "option_name", "buy_type", "sido", "gugun", "memo", "dealer_cnt"};
    private static StubServer shared;

    private final HttpServer http;
    private final JsonObject seed;
    /** The current app version that get_version answers. */
    private String appVersion;
    private int seq;
    private final Map<String, Map<String, String>> devices = new HashMap<>();
    private final TreeMap<Integer, Auc> auctions = new TreeMap<>();
    private final TreeMap<Integer, Review> reviews = new TreeMap<>();
    private final TreeMap<Integer, Alarm> alarms = new TreeMap<>();
    private final TreeMap<Integer, JsonObject> notices = new TreeMap<>();
    private final TreeMap<Integer, JsonObject> faqs = new TreeMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    public static class Auc {
        public final int no;
        public final String uniqid, created;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final List<String> images = new ArrayList<>();
        public final List<Bid> bids = new ArrayList<>();
        public int status = 2, lastType, order, views;
        public boolean submitted, reauction, deleted;
        public String type = "0", bidEnd = "", choiceEnd = "", visit = "", callTime = "", comment = "";
        public long diff;
        public Bid selected;

        Auc(int no, String uniqid) {
            this.no = no;
            this.uniqid = uniqid;
            this.created = now(0);
        }

        public String get(String key) {
            return fields.getOrDefault(key, "");
        }
    }

    public static class Bid {
        public final int no;
        public final String dNo, comment;
        public final long price;

        Bid(int no, String dNo, long price, String comment) {
            this.no = no;
            this.dNo = dNo;
            this.price = price;
            this.comment = comment;
        }
    }

    public static class Review {
        public int no, rating;
        public String aucNo = "", dNo, text, carName, priceTop, priceAve, dCnt;
        public final List<String> images = new ArrayList<>();
    }

    public static class Alarm {
        public int no;
        public String uniqid, title, content, datetime;
    }

    private static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    private StubServer() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
        reset();
    }

    /** The one server of this JVM (class loader), started and pointed at on first use. */
    public static synchronized StubServer shared() {
        if (shared == null) {
            try {
                shared = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(PROPERTY, shared.baseUrl());
        }
        return shared;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Back to the seed state: no devices, auctions, alarms or uploads; seed reviews only; version 1.0.0. */
    public synchronized void reset() {
        appVersion = "1.0.0";
        seq = 0;
        for (Map<?, ?> m : Arrays.asList(devices, auctions, reviews, alarms, notices, faqs, files)) m.clear();
        for (JsonElement e : seed.getAsJsonArray("notices")) notices.put(++seq, with(e, "n_no", seq));
        for (JsonElement e : seed.getAsJsonArray("faqs")) {
            faqs.put(++seq, with(e, "f_no", seq));
            Matcher m = Pattern.compile("\\{BASE\\}([^\"]+)").matcher(s(e, "content"));
            while (m.find()) files.put(m.group(1), png(m.group(1)));
        }
        for (JsonElement e : seed.getAsJsonArray("dealers")) files.put("data/member/" + s(e, "d_image"), png(s(e, "d_image")));
        for (JsonElement e : seed.getAsJsonArray("options")) files.put("Mgn_dealer/images/icon/" + s(e, "op_image"), png(s(e, "op_image")));
        for (JsonElement e : seed.getAsJsonArray("cars")) files.put("data/_NewCarDB/FrontImage/" + s(e, "car_image"), png(s(e, "car_image")));
        for (JsonElement e : seed.getAsJsonArray("reviews")) {
            Review v = new Review();
            v.no = ++seq;
            v.dNo = s(e, "d_no");
            v.carName = s(e, "car_name");
            v.text = s(e, "rv_text");
            v.rating = toInt(s(e, "car_rating"));
            v.priceTop = s(e, "price_top");
            v.priceAve = s(e, "price_ave");
            v.dCnt = s(e, "d_cnt");
            for (JsonElement i : e.getAsJsonObject().getAsJsonArray("car_images")) {
                v.images.add(i.getAsString());
                files.put("data/auction/" + i.getAsString(), png(i.getAsString()));
            }
            reviews.put(v.no, v);
        }
    }

    public synchronized void setAppVersion(String version) {
        appVersion = version;
    }

    // ---- state, for tests ----

    public synchronized Auc auction(String aucNo) {
        return auctions.get(toInt(aucNo));
    }

    /** The device's current auction (the one mycar_status1 reports), or null. */
    public synchronized Auc current(String uniqid) {
        Auc c = null;
        for (Auc a : auctions.values())
            if (!a.deleted && a.uniqid.equals(uniqid) && (c == null || a.order > c.order)) c = a;
        return c;
    }

    /** push_key, os and version from the device's last get_version, or null. */
    public synchronized Map<String, String> device(String uniqid) {
        return devices.get(uniqid);
    }

    public synchronized List<Alarm> alarms(String uniqid) {
        List<Alarm> out = new ArrayList<>();
        for (Alarm a : alarms.values()) if (a.uniqid.equals(uniqid)) out.add(a);
        return out;
    }

    public synchronized List<Review> reviews() {
        return new ArrayList<>(reviews.values());
    }

    /** A stored file by its path under the base, e.g. "data/auction/12_13.jpg", or null. */
    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    // ---- the other side (dealers, staff); each throws IllegalStateException where the status does not allow it ----

    public void approve(String aucNo) {
        call("approve", "auc_no", aucNo);
    }

    /** A dealer's bid (a later one of the same dealer replaces it); returns bid_no. */
    public String bid(String aucNo, String dNo, long price, String comment) {
        return call("bid", "auc_no", aucNo, "d_no", dNo, "price", "" + price, "comment", comment).get("bid_no").getAsString();
    }

    public void endBidding(String aucNo) {
        call("endBidding", "auc_no", aucNo);
    }

    public void noSale(String aucNo) {
        call("noSale", "auc_no", aucNo);
    }

    public void confirmVisit(String aucNo) {
        call("confirmVisit", "auc_no", aucNo);
    }

    public void resultNormal(String aucNo) {
        call("result", "auc_no", aucNo, "type", "0");
    }

    public void resultAdjusted(String aucNo, long diff, String reason) {
        call("result", "auc_no", aucNo, "type", "1", "diff", "" + diff, "comment", reason);
    }

    public void resultFailed(String aucNo, String reason) {
        call("result", "auc_no", aucNo, "type", "9", "comment", reason);
    }

    public void addAlarm(String uniqid, String title, String content) {
        call("alarm", "uniqid", uniqid, "title", title, "content", content);
    }

    private synchronized JsonObject call(String op, String... kv) {
        Map<String, String> p = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        try {
            return (JsonObject) side(op, p);
        } catch (Fail f) {
            throw new IllegalStateException(f.getMessage());
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        Object r;
        synchronized (this) {
            try {
                r = answer(path, p, type, body);
            } catch (Fail f) {
                r = result(1, f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                r = e;
            }
        }
        if (r == null) send(ex, 404, "text/plain", new byte[0]);
        else if (r instanceof Exception) send(ex, 500, "text/plain; charset=utf-8", r.toString().getBytes(StandardCharsets.UTF_8));
        else if (r instanceof byte[]) {
            String ct = URLConnection.guessContentTypeFromName(path);
            send(ex, 200, ct == null ? "application/octet-stream" : ct, (byte[]) r);
        } else if (r instanceof String) send(ex, 200, "text/html; charset=utf-8", ((String) r).getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, "application/json; charset=utf-8", GSON.toJson(r).getBytes(StandardCharsets.UTF_8));
    }

    private Object answer(String path, Map<String, String> p, String type, byte[] body) {
        if (path.startsWith("data/") || path.startsWith("Mgn_dealer/")) return files.get(path);
        if (path.startsWith("stub/")) return side(path.substring(5), p);
        if (path.equals("test.php")) return result(0, "");
        if (!path.startsWith("api/") || !path.endsWith(".php")) return null;
        String name = path.substring(4, path.length() - 4);
        JsonObject r = result(0, "");
        Auc a;
        String u;
        switch (name) {
            case "realname":
                return realname(p);
            case "get_version": {
                Map<String, String> d = new HashMap<>();
                for (String k : new String[]{"push_key", "os", "version"}) d.put(k, p.getOrDefault(k, ""));
                devices.put(need(p, "uniqid"), d);
                r.addProperty("version", appVersion);
                break;
            }
            case "mycar_status1": {
                u = need(p, "uniqid");
                a = current(u);
                r.addProperty("status", a == null ? 1 : a.status);
                r.addProperty("pre_data", auctions.values().stream().anyMatch(history(u)) ? 1 : 0);
                r.addProperty("a_cnt", alarms(u).size());
                break;
            }
            case "mycar_dealer_select": {
                a = own(p);
                String bidNo = need(p, "bid_no");
                expect(a, 4, null);
                Bid b = a.bids.stream().filter(x -> ("" + x.no).equals(bidNo)).findFirst().orElse(null);
                if (b == null) throw new Fail("존재하지 않는 입찰입니다.");
                a.selected = b;
                a.status = 5;
                a.type = "0";
                break;
            }
            case "mycar_dealer_visit":
                a = own(p);
                String visit = need(p, "datetime"), callTime = need(p, "call_time");
                if (a.status != 5 && a.status != 6) throw new Fail("방문 일정을 정할 수 없는 경매입니다.");
                a.visit = visit;
                a.callTime = callTime;
                a.status = 6;
                a.type = "0";
                break;
            case "mycar_end":
                a = own(p);
                expect(a, 7, null);
                a.status = 8;
                break;
            case "mycar_reauction":
                a = own(p);
                if (a.status != 9 && !(a.status == 8 && a.type.equals("9"))) throw new Fail("재경매를 신청할 수 없는 경매입니다.");
                a.status = 3;
                a.reauction = true;
                a.order = ++seq;
                a.type = "0";
                a.bids.clear();
                a.selected = null;
                a.views = 0;
                a.diff = 0;
                a.comment = "";
                break;
            case "mycar_delete":
                a = own(p);
                if (a.status != 2 && a.status != 3 && a.status != 9) throw new Fail("진행중인 경매는 삭제할 수 없습니다.");
                a.deleted = true;
                break;
            case "mycar_afternote": {
                a = own(p);
                String text = need(p, "rv_text"), rating = need(p, "car_rating");
                if (a.status != 7 && a.status != 8) throw new Fail("후기를 작성할 수 없는 경매입니다.");
                for (Review x : reviews.values()) if (x.aucNo.equals("" + a.no)) throw new Fail("이미 후기를 작성했습니다.");
                Review v = new Review();
                v.no = ++seq;
                v.aucNo = "" + a.no;
                v.dNo = a.selected.dNo;
                v.text = text;
                v.rating = toInt(rating);
                v.carName = a.get("car_name");
                for (String i : a.images) if (!i.isEmpty()) v.images.add(i);
                v.priceTop = "" + top(a);
                v.priceAve = "" + (long) a.bids.stream().mapToLong(b -> b.price).average().orElse(0);
                v.dCnt = "" + a.bids.size();
                reviews.put(v.no, v);
                break;
            }
            case "mycar_info": {
                a = own(p);
                for (String k : new String[]{"carnumber", "car_name", "year", "km", "gear", "fuel", "bc_name", "buy_type", "sido", "gugun", "memo"})
                    r.addProperty(k, a.get(k));
                r.add("op", options(a.get("op_no")));
                r.add("images", images(a));
                JsonObject car = car(a.get("carnumber"));
                boolean ins = car != null && car.has("ins_cnt");
                r.addProperty("first_year", car == null ? "" : s(car, "first_year"));
                r.addProperty("ins_url", ins ? baseUrl() + "stub/insurance.php?carnumber=" + enc(a.get("carnumber")) : "");
                for (int i = 0; i < 4; i++) r.addProperty("ins_cnt_0" + (i + 1), ins ? car.getAsJsonArray("ins_cnt").get(i).getAsString() : "");
                for (int i = 0; i < 2; i++) r.addProperty("ins_price_0" + (i + 1), ins ? car.getAsJsonArray("ins_price").get(i).getAsString() : "0");
                break;
            }
            case "myAuctionList": {
                JsonArray list = new JsonArray();
                for (Auc x : page(auctions, p, history(need(p, "uniqid")))) {
                    boolean sold = x.status == 8 && !x.type.equals("9");
                    long top = top(x);
                    list.add(obj("auc_no", "" + x.no, "datetime", x.created.substring(0, 10), "carnumber", x.get("carnumber"),
                            "car_name", x.get("car_name"), "price", sold ? "" + (x.selected.price + x.diff) : top > 0 ? "" + top : "",
                            "minus", x.diff == 0 ? "" : String.format(Locale.KOREA, "%,d원", x.diff), "type", sold ? "1" : "0"));
                }
                r.add("auc_list", list);
                break;
            }
            case "alarmList": {
                String owner = need(p, "uniqid");
                JsonArray list = new JsonArray();
                for (Alarm x : page(alarms, p, x -> x.uniqid.equals(owner)))
                    list.add(obj("a_no", "" + x.no, "title", x.title, "content", x.content, "datetime", x.datetime));
                r.add("a_list", list);
                break;
            }
            case "alarmDelete": {
                String owner = need(p, "uniqid"), t = need(p, "type");
                if (t.equals("2")) alarms.values().removeIf(x -> x.uniqid.equals(owner));
                else {
                    Alarm x = alarms.get(toInt(need(p, "a_no")));
                    if (!t.equals("1") || x == null || !x.uniqid.equals(owner)) throw new Fail("존재하지 않는 알림입니다.");
                    alarms.remove(x.no);
                }
                break;
            }
            case "noticeList": {
                String t = need(p, "type");
                JsonArray list = new JsonArray();
                for (JsonObject n : page(notices, p, n -> s(n, "type").equals(t))) list.add(n);
                r.add("n_list", list);
                break;
            }
            case "faqList": {
                JsonArray list = new JsonArray();
                for (JsonObject f : page(faqs, p, f -> true)) {
                    JsonObject c = f.deepCopy();
                    c.addProperty("content", s(f, "content").replace("{BASE}", baseUrl()));
                    list.add(c);
                }
                r.add("f_list", list);
                break;
            }
            case "afternoteList": {
                String d = p.getOrDefault("d_no", "");
                Predicate<Review> f = v -> d.isEmpty() || v.dNo.equals(d);
                if (!d.isEmpty()) dealerInto(r, d);
                r.addProperty("total_cnt", "" + reviews.values().stream().filter(f).count());
                JsonArray list = new JsonArray();
                for (Review v : page(reviews, p, f))
                    list.add(obj("rv_no", "" + v.no, "rv_text", v.text, "car_name", v.carName,
                            "car_image", v.images.isEmpty() ? "" : v.images.get(0), "price", v.priceTop));
                r.add("rv_list", list);
                break;
            }
            case "afternoteView": {
                Review v = reviews.get(toInt(need(p, "rv_no")));
                if (v == null) throw new Fail("존재하지 않는 후기입니다.");
                dealerInto(r, v.dNo);
                JsonArray images = new JsonArray();
                v.images.forEach(images::add);
                r.add("car_images", images);
                put(r, "rv_text", v.text, "car_name", v.carName, "car_rating", "" + v.rating, "price_top", v.priceTop,
                        "price_ave", v.priceAve, "d_cnt", v.dCnt);
                break;
            }
            case "basicMakerList":
                r.add("bm", strip(seed.getAsJsonArray("makers")));
                break;
            case "basicModelList":
                r.add("bo", kids(need(p, "bm_no"), "bo"));
                break;
            case "basicSeriesList":
                r.add("bs", kids(need(p, "bo_no"), "bs"));
                break;
            case "basicSdetailList":
                r.add("bd", kids(need(p, "bs_no"), "bd"));
                break;
            case "basicColorList":
                r.add("bc", seed.get("colors"));
                break;
            case "basicOptionList":
                r.add("op", seed.get("options"));
                break;
            case "basicAreaList": {
                // sido "" (or absent): provinces; sido = a province: its districts. Items {name}.
                String sido = p.getOrDefault("sido", "");
                JsonObject areas = seed.getAsJsonObject("areas");
                JsonArray list = new JsonArray();
                if (sido.isEmpty()) for (String k : areas.keySet()) list.add(obj("name", k));
                else if (areas.has(sido)) for (JsonElement g : areas.getAsJsonArray(sido)) list.add(obj("name", g.getAsString()));
                r.add("list", list);
                break;
            }
            case "basicCarInfo": {
                // type 0: registered plate and owner name match; 1: plate not registered; 2: another owner.
                String cn = need(p, "carnumber");
                JsonObject car = car(cn);
                r.addProperty("type", car == null ? 1 : s(car, "owner").equals(p.getOrDefault("owner_name", "")) ? 0 : 2);
                r.addProperty("carnumber", cn);
                for (String k : new String[]{"car_name", "car_image", "year", "km"}) r.addProperty(k, car == null ? "" : s(car, k));
                // The model's levels down to the registered one; the levels below it stay "".
                for (String k : new String[]{"bm_no", "bm_name", "bo_no", "bo_name", "bs_no", "bs_name", "bd_no", "bd_name"}) r.addProperty(k, "");
                List<JsonObject> levels = car == null ? null : path(seed.getAsJsonArray("makers"), s(car, "model"));
                if (levels != null) for (JsonElement level : strip(levels)) level.getAsJsonObject().entrySet().forEach(m -> r.add(m.getKey(), m.getValue()));
                break;
            }
            case "imageUpload": {
                a = auctions.get(toInt(need(p, "auc_no")));
                if (a == null || a.deleted) throw new Fail("존재하지 않는 경매입니다.");
                String[] fileName = {""};
                byte[] image = part(type, body, "image", fileName);
                if (image == null || image.length == 0) throw new Fail("사진이 없습니다.");
                String ext = fileName[0].contains(".") ? fileName[0].substring(fileName[0].lastIndexOf('.')).toLowerCase(Locale.ROOT) : "";
                String file = a.no + "_" + (++seq) + (ext.matches("\\.[a-z0-9]{1,5}") ? ext : ".jpg");
                files.put("data/auction/" + file, image);
                r.addProperty("image", file);
                break;
            }
            case "input_auction": {
                u = need(p, "uniqid");
                int t = toInt(need(p, "type"));
                if ((t < 1000 || t > 1013) && t != 2000) throw new Fail("잘못된 등록 단계입니다.");
                String no = p.getOrDefault("auc_no", "");
                if (no.isEmpty() || no.equals("-1")) {
                    a = new Auc(++seq, u);
                    a.order = a.no;
                    auctions.put(a.no, a);
                } else {
                    a = own(p);
                    if (a.status > 3) throw new Fail("진행중인 경매는 수정할 수 없습니다.");
                }
                for (String k : KEYS) if (p.containsKey(k)) a.fields.put(k, p.get(k));
                if (p.containsKey("images")) {
                    a.images.clear();
                    a.images.addAll(list(p.get("images")));
                }
                if (t == 1002) {
                    String car = (a.get("bm_name") + " " + (a.get("bs_name").isEmpty() ? a.get("bo_name") : a.get("bs_name"))).trim();
                    if (!car.isEmpty()) a.fields.put("car_name", car);
                }
                if (t == 2000 && !a.submitted) {
                    a.submitted = true;
                    a.status = 3;
                } else if (t < 2000 && t > a.lastType) a.lastType = t;
                r.addProperty("auc_no", "" + a.no);
                break;
            }
            case "imsi_auction":
                a = own(p);
                for (String k : KEYS) r.addProperty(k, a.get(k));
                if (a.get("carnumber_sell").isEmpty()) r.addProperty("carnumber_sell", "0");
                r.add("op", options(a.get("op_no")));
                r.add("images", images(a));
                r.addProperty("type", a.submitted ? 2000 : a.lastType);
                r.addProperty("auc_no", "" + a.no);
                break;
            case "input_auction_confirm":
                own(p);
                break;
            default:
                if (!name.matches("mycar_status[2-9]")) return null;
                status(r, need(p, "uniqid"), name.charAt(12) - '0');
        }
        return r;
    }

    /** mycar_status2..9: the current auction, which must be in status n. */
    private void status(JsonObject r, String uniqid, int n) {
        Auc a = current(uniqid);
        if (a == null || a.status != n) throw new Fail("해당 상태의 경매가 없습니다.");
        put(r, "auc_no", "" + a.no, "carnumber", a.get("carnumber"), "car_name", a.get("car_name"), "car_image", a.get("car_image"),
                "type", n == 2 ? "" + a.lastType : n == 3 ? (a.reauction ? "1" : "0") : a.type,
                "search_cnt", "" + a.views, "bid_cnt", "" + a.bids.size(), "bid_price_top", "" + top(a),
                "datetime", n == 4 ? a.bidEnd : a.visit, "d_datetime", a.choiceEnd,
                "bid_price_diff", "" + a.diff, "bid_comment", a.comment);
        r.add("images", images(a));
        JsonArray list = new JsonArray();
        for (Bid b : a.bids) list.add(bid(b));
        r.add("bid_list", list);
        if (a.selected != null) for (Map.Entry<String, JsonElement> e : bid(a.selected).entrySet()) r.add(e.getKey(), e.getValue());
        else for (String k : new String[]{"bid_no", "bid_price", "d_no", "d_name", "d_hp", "d_image"}) r.addProperty(k, "");
    }

    /** The other side's calls (HTTP /stub/<op> and the Java methods); the insurance page lives here too. */
    private Object side(String op, Map<String, String> p) {
        if (op.equals("insurance.php")) return insurance(p.getOrDefault("carnumber", ""));
        JsonObject r = result(0, "");
        if (op.equals("alarm")) {
            alarm(need(p, "uniqid"), need(p, "title"), p.getOrDefault("content", ""));
            return r;
        }
        Auc a = auctions.get(toInt(need(p, "auc_no")));
        if (a == null || a.deleted) throw new Fail("존재하지 않는 경매입니다.");
        String car = a.get("car_name") + "(" + a.get("carnumber") + ")";
        switch (op) {
            case "approve":
                expect(a, 3, null);
                a.status = 4;
                a.type = "1";
                a.bidEnd = now(1);
                alarm(a.uniqid, "경매 승인", car + " 경매가 시작되었습니다.");
                break;
            case "bid": {
                expect(a, 4, "1");
                String d = need(p, "d_no");
                if (dealer(d) == null) throw new Fail("존재하지 않는 딜러입니다.");
                Bid b = new Bid(++seq, d, Long.parseLong(need(p, "price")), p.getOrDefault("comment", ""));
                a.bids.removeIf(x -> x.dNo.equals(d));
                a.bids.add(b);
                a.bids.sort((x, y) -> Long.compare(y.price, x.price));
                a.views++;
                alarm(a.uniqid, "새 견적 도착", car + "에 " + b.price / 10000 + "만원 견적이 도착했습니다.");
                r.addProperty("bid_no", "" + b.no);
                break;
            }
            case "endBidding":
                expect(a, 4, "1");
                if (a.bids.isEmpty()) {
                    a.status = 9;
                    alarm(a.uniqid, "유찰", car + " 경매에 견적이 없어 유찰되었습니다.");
                } else {
                    a.type = "2";
                    a.choiceEnd = now(1);
                    alarm(a.uniqid, "견적 마감", car + " 견적이 마감되었습니다. 딜러를 선택해 주세요.");
                }
                break;
            case "noSale":
                expect(a, 4, null);
                a.status = 9;
                alarm(a.uniqid, "유찰", car + " 경매가 유찰되었습니다.");
                break;
            case "confirmVisit":
                expect(a, 6, null);
                a.type = "1";
                alarm(a.uniqid, "방문 확정", car + " 딜러 방문 일정이 확정되었습니다.");
                break;
            case "result": {
                expect(a, 6, null);
                String t = p.getOrDefault("type", "0");
                a.diff = t.equals("1") ? Long.parseLong(need(p, "diff")) : 0;
                a.comment = t.equals("0") ? "" : need(p, "comment");
                a.type = t;
                a.status = 7;
                alarm(a.uniqid, "거래 결과", car + (t.equals("9") ? " 거래가 성사되지 않았습니다." : " 거래가 완료되었습니다."));
                break;
            }
            default:
                return null;
        }
        return r;
    }

    // ---- helpers ----

    private Auc own(Map<String, String> p) {
        String u = need(p, "uniqid");
        Auc a = auctions.get(toInt(need(p, "auc_no")));
        if (a == null || a.deleted || !a.uniqid.equals(u)) throw new Fail("존재하지 않는 경매입니다.");
        return a;
    }

    private static void expect(Auc a, int status, String type) {
        if (a.status != status || type != null && !a.type.equals(type))
            throw new Fail("경매 상태가 맞지 않습니다. (현재 " + a.status + ")");
    }

    private static Predicate<Auc> history(String uniqid) {
        return a -> a.uniqid.equals(uniqid) && !a.deleted && a.status >= 8;
    }

    private static long top(Auc a) {
        return a.bids.stream().mapToLong(b -> b.price).max().orElse(0);
    }

    private void alarm(String uniqid, String title, String content) {
        Alarm a = new Alarm();
        a.no = ++seq;
        a.uniqid = uniqid;
        a.title = title;
        a.content = content;
        a.datetime = now(0).substring(0, 16);
        alarms.put(a.no, a);
    }

    private JsonObject dealer(String dNo) {
        for (JsonElement e : seed.getAsJsonArray("dealers")) if (s(e, "d_no").equals(dNo)) return e.getAsJsonObject();
        return null;
    }

    /** The dealer's record plus d_rating (average car_rating of the dealer's reviews) and d_review_cnt. */
    private void dealerInto(JsonObject o, String dNo) {
        JsonObject d = dealer(dNo);
        if (d == null) throw new Fail("존재하지 않는 딜러입니다.");
        for (Map.Entry<String, JsonElement> e : d.entrySet()) o.add(e.getKey(), e.getValue());
        int n = 0, sum = 0;
        for (Review v : reviews.values()) if (v.dNo.equals(dNo)) { n++; sum += v.rating; }
        put(o, "d_rating", n == 0 ? "0" : String.format(Locale.ROOT, "%.1f", sum / (double) n), "d_review_cnt", "" + n);
    }

    private JsonObject bid(Bid b) {
        JsonObject o = obj("bid_no", "" + b.no, "bid_price", "" + b.price, "d_comment", b.comment);
        dealerInto(o, b.dNo);
        return o;
    }

    private JsonArray options(String opNos) {
        JsonArray out = new JsonArray();
        for (String no : opNos.split(","))
            for (JsonElement e : seed.getAsJsonArray("options")) if (s(e, "op_no").equals(no)) out.add(e);
        return out;
    }

    private static JsonElement images(Auc a) {
        if (a.images.isEmpty()) return new JsonPrimitive("");
        JsonArray out = new JsonArray();
        a.images.forEach(out::add);
        return out;
    }

    private JsonObject car(String carnumber) {
        for (JsonElement e : seed.getAsJsonArray("cars"))
            if (s(e, "carnumber").equals(carnumber.replace(" ", ""))) return e.getAsJsonObject();
        return null;
    }

    /** The nodes from the maker down to the one whose *_no is id (numbers never repeat across levels), or null. */
    private static LinkedList<JsonObject> path(JsonArray list, String id) {
        for (JsonElement e : list) {
            LinkedList<JsonObject> below = null;
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet())
                if (!m.getValue().isJsonArray()) {
                    if (m.getKey().endsWith("_no") && m.getValue().getAsString().equals(id)) below = new LinkedList<>();
                } else if (below == null) below = path(m.getValue().getAsJsonArray(), id);
            if (below != null) {
                below.addFirst(e.getAsJsonObject());
                return below;
            }
        }
        return null;
    }

    /** The child list (without its own nested lists) of the node whose *_no is id; empty when there is none. */
    private JsonArray kids(String id, String child) {
        LinkedList<JsonObject> levels = path(seed.getAsJsonArray("makers"), id);
        return levels == null || !levels.getLast().has(child) ? new JsonArray() : strip(levels.getLast().getAsJsonArray(child));
    }

    /** The list's objects without their nested lists. */
    private static JsonArray strip(Iterable<? extends JsonElement> list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) if (!m.getValue().isJsonArray()) o.add(m.getKey(), m.getValue());
            out.add(o);
        }
        return out;
    }

    /** Newest first: at most pagesize (default 20) items with id below last_id ("0" or "" = from the newest). */
    private static <T> List<T> page(NavigableMap<Integer, T> map, Map<String, String> p, Predicate<T> filter) {
        int last = toInt(p.getOrDefault("last_id", "0")), size = toInt(p.getOrDefault("pagesize", "20"));
        List<T> out = new ArrayList<>();
        for (T t : (last > 0 ? map.headMap(last, false) : map).descendingMap().values())
            if (out.size() < (size > 0 ? size : 20) && filter.test(t)) out.add(t);
        return out;
    }

    /** A comma-joined list without its trailing empty entries. */
    private static List<String> list(String v) {
        List<String> out = new ArrayList<>(Arrays.asList(v.split(",", -1)));
        out.replaceAll(String::trim);
        while (!out.isEmpty() && out.get(out.size() - 1).isEmpty()) out.remove(out.size() - 1);
        return out;
    }

    private static String realname(Map<String, String> p) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>본인인증</title></head><body>";
        if (!p.containsKey("name"))
            return page + "<h3>본인인증 (테스트용 대체 페이지)</h3><form method=\"get\" action=\"realname.php\">"
                    + "<p>이름 <input name=\"name\" required></p><p>휴대폰번호 <input name=\"hp\" type=\"tel\" required></p>"
                    + "<p><button type=\"submit\">인증하기</button> <a href=\"fail:\">취소</a></p></form></body></html>";
        String name = p.get("name").trim(), hp = p.getOrDefault("hp", "").replaceAll("[^0-9]", "");
        String to = name.isEmpty() ? "fail:이름을 입력하세요." : !hp.matches("01[0-9]{8,9}") ? "fail:휴대폰번호를 확인하세요."
                : "succ:" + enc(name) + ":" + hp;
        return page + "<a id=\"go\" href=\"" + to + "\">계속</a><script>location.href = document.getElementById('go').href;</script></body></html>";
    }

    private String insurance(String carnumber) {
        JsonObject car = car(carnumber);
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>보험이력</title></head><body><h3>")
                .append(carnumber.replace("<", "")).append(" 보험이력</h3>");
        if (car == null || !car.has("ins_cnt")) return b.append("<p>조회된 보험이력이 없습니다.</p></body></html>").toString();
        String[] labels = {"내차피해", "타차가해", "소유자 변경", "차량번호 변경"};
        for (int i = 0; i < 4; i++) b.append("<p>").append(labels[i]).append(" : ").append(car.getAsJsonArray("ins_cnt").get(i).getAsString()).append("회")
                .append(i < 2 ? String.format(Locale.KOREA, " (%,d원)", Long.parseLong(car.getAsJsonArray("ins_price").get(i).getAsString())) : "").append("</p>");
        return b.append("</body></html>").toString();
    }

    private static byte[] part(String type, byte[] body, String name, String[] fileName) {
        if (type == null || !type.contains("boundary=")) return null;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0 || !part.substring(0, h).contains("name=\"" + name + "\"")) continue;
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, h));
            fileName[0] = m.find() ? m.group(1) : "";
            String data = part.substring(h + 4);
            return (data.endsWith("\r\n") ? data.substring(0, data.length() - 2) : data).getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    /** A small solid PNG whose colour comes from the name, for the seed's photos and icons. */
    private static byte[] png(String name) {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, name.hashCode() | 0x404040);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) throw new Fail("필수 항목(" + key + ")이 없습니다.");
        return v;
    }

    private static JsonObject result(int code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("rst_code", code);
        r.addProperty("rst_msg", msg);
        return r;
    }

    private static JsonObject obj(String... kv) {
        return put(new JsonObject(), kv);
    }

    private static JsonObject put(JsonObject o, String... kv) {
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return o;
    }

    private static JsonObject with(JsonElement e, String idKey, int id) {
        return put(e.getAsJsonObject().deepCopy(), idKey, "" + id);
    }

    private static String s(JsonElement e, String key) {
        JsonElement v = e.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static int toInt(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String now(int days) {
        return ZonedDateTime.now().plusHours(24L * days).format(TIME);
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parse(String query, Map<String, String> out) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            try {
                out.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
