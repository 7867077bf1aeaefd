// Stand-in for the game's backend server (online config, host disaster recovery, and the other paths
// the app calls): a small HTTP server on 127.0.0.1:PORT, which assets/urlGroup.json points at.
// It answers each path the app calls in the format the app parses (encrypted with the key the app
// decrypts with, where it decrypts), keeps every request it receives so a test or run can read it
// back, and lets a test put values (e.g. an online-config key).
//
// To add a path: one more handle(...) line in the static block below; a test may answer a path
// its own way with Backend.override(...) until stop(). Start: Backend.start() (tests that need it, in @BeforeClass; the start command AppStart);
// stop: Backend.stop().
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Backend {

    /** The port urlGroup.json names (http://127.0.0.1:18731). */
    public static final int PORT = 18731;

    /** One request as received. */
    public static final class Received {
        public final String method;
        public final String path;
        public final String query;
        public final String body;

        Received(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query == null ? "" : query;
            this.body = body;
        }

        /** A query or form parameter (undecoded), or null. */
        public String param(String name) {
            for (String part : (query + "&" + body).split("&")) {
                int eq = part.indexOf('=');
                if (eq > 0 && part.substring(0, eq).equals(name)) {
                    return part.substring(eq + 1);
                }
            }
            return null;
        }
    }

    /** Answers one path: the response body (status 200). */
    public interface Handler {
        String answer(Received request) throws Exception;
    }

    private static final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private static final Map<String, Handler> overrides = new ConcurrentHashMap<>();
    private static final List<Received> received = new CopyOnWriteArrayList<>();
    private static final Map<String, String> onlineConfig = new ConcurrentHashMap<>();
    private static HttpServer server;
    /** The AES key BidEnvironment.getAes() gives RemoteResponseParser. */
    private static final String BID_KEY = "==JV8GZEQKbGcxcPNE7P2JeF";
    private static final String SENSITIVE_PASS = "{\"code\":\"200\",\"msg\":\"success\",\"data\":{\"levelFlag\":false,\"requestId\":\"backend\"}}";
    /** The words the text check flags (lowercase; a text holding one, in any case, is flagged). */
    private static final String[] SENSITIVE_WORDS = {"fuck", "shit", "bitch", "porn", "nazi"};

    static {
        // Online config (OnlineConfigManager): AES of {code,paramValueMap,unixTimeStamp,zoneTime}
        // with the key and iv that OnlineConfigManager.fetchRemoteConfig decrypts with.
        handle("/DbtRemoteConfig/getParameter/obtain", r -> {
            JSONObject json = new JSONObject();
            json.put("code", "0000");
            json.put("paramValueMap", new JSONObject(onlineConfig));
            json.put("unixTimeStamp", System.currentTimeMillis());
            json.put("zoneTime", "+8");
            return encrypt(json.toString(), "DECRYPT_KEY_HERE", "0000000000000000");
        });
        // Share config (ShareConfigImpl): no share settings for this app, so the stored values stay.
        handle("/ShareServ/getShare.do", r -> "{\"code\":\"1\"}");
        // Upgrade strategy (ConfigFetcher, host "remotecfg"): no new version, encrypted with the key the fetcher decrypts with.
        handle("/DbtRemoteConfig/appUpgrade/getStrategyInfo",
                r -> encrypt("{\"code\":0,\"data\":{\"has_update\":false}}", "REPLACE_WITH_DECRYPT_KEY", null));
        // Announcements (AnnouncementNetClient, host "remotecfg"): none by default, a test sets its own
        // {"code":0,"data":{"announcementInfoDTO":{...}}}; the image its picture URLs point at.
        handle("/announcement/getInfo", r -> "{\"code\":0,\"data\":{}}");
        handle("/announcement/image.png", r -> "PNG announcement picture");
        // Disaster-recovery hosts (HostConfigManager.requestOnlineConfig): empty, no override.
        handle("/dr/drcfg", r -> "");
        // Sensitive-word check (OnlineSensitiveWordLoader, host "sensitivewordserv"), AES with the key and
        // iv that the loader decrypts with. Text: ENCODE_DATA is the Base64 of the JSON params (dbtId, text,
        // scene) as UserAppEnv.jniCall hands them on; a text holding listed words comes back with
        // levelFlag true and those words in hitWords. Images: a pass for any.
        handle("/sensitive/v1/text/check", r -> {
            String json = new String(Base64.getDecoder().decode(URLDecoder.decode(r.param("ENCODE_DATA"), "UTF-8")),
                    StandardCharsets.UTF_8);
            String text = new JSONObject(json).optString("text").toLowerCase(Locale.ROOT);
            JSONArray hits = new JSONArray();
            for (String word : SENSITIVE_WORDS) {
                if (text.contains(word)) {
                    hits.put(word);
                }
            }
            JSONObject data = new JSONObject().put("levelFlag", hits.length() > 0).put("requestId", "backend");
            if (hits.length() > 0) {
                data.put("hitWords", hits);
            }
            return encrypt(new JSONObject().put("code", "200").put("msg", "success").put("data", data).toString(),
                    "AES_KEY_16_BYTES", "0000000000000000");
        });
        handle("/sensitive/v1/image/check", r -> encrypt(SENSITIVE_PASS, "AES_KEY_16_BYTES", "0000000000000000"));
        // Event statistics. /EventStatServ/report.do serves two senders: the counter stats
        // (StatisticsAgent, form field statVer) read a bare "0" as success; the NDS events
        // (StatisticHelper, field apiVer) read {code,msg} with apiVer 3.8 and a bare code with 3.5.
        handle("/EventStatServ/report.do", r -> "3.8".equals(r.param("apiVer")) ? "{\"code\":0,\"msg\":\"\"}" : "0");
        // Sequence events (StatisticsReporter): "0" is success.
        handle("/EventStatSeqRTServ/report.do", r -> "0");
        // User properties (StatisticHelper.initUserInfo): {code,msg}, code "0000" is success.
        handle("/UserStatServ/reportV2", r -> "{\"code\":\"0000\",\"msg\":\"\"}");
        // Ad config (com.jh.configmanager.NetConfigManager, host "adsup"): the plain JSON that
        // AdsConfigManager parses, a newer version (2) of the app's assets/ads_config.json with the same
        // positions, so a sync keeps the splashes, banner and video the app is showing; a test may
        // answer another one with handle("/ads/config", ...).
        handle("/ads/config", r -> "{\"appId\":\"10001\",\"cfgVer\":\"2\",\"adzConfigs\":["
                + adz(0, "banner_0", "banner", "\"bannerType\":0,\"banCloseTime\":30,\"banRefreshTime\":30,", 760) + ","
                + adz(1, "inters_0", "inters", "\"playinters\":0,", 760) + ","
                + adz(4, "video_0", "video", "\"videotype\":0,", 760) + ","
                + adz(2, "splash_0", "splash", "\"hotsplash\":0,", 108) + ","
                + adz(2, "hotsplash_0", "hotsplash", "\"hotsplash\":1,", 760) + "]}");
        // Remote bidding (bidding.remote.RemoteBidRequest, host "adsbidding"): AES (ECB) of the bid
        // list with BidEnvironment's key, as RemoteResponseParser decrypts it. S2S: one Vungle (7)
        // bid at 3.0 USD eCPM whose win and loss notices come back to /BiddingServer/bid/win and
        // /loss; BKS: one Tapjoy (738) bid at 1.0. A test may answer others with handle(...).
        handle("/BiddingServer/bid/reqBidList", r -> encrypt("{\"bidList\":[{\"platId\":7,\"seatBid\":[{\"bid\":[{"
                + "\"adzTag\":\"7\",\"price\":3.0,\"adm\":\"vungle-markup\","
                + "\"nurl\":\"http://127.0.0.1:" + PORT + "/BiddingServer/bid/win?plat=7\","
                + "\"lurl\":\"http://127.0.0.1:" + PORT + "/BiddingServer/bid/loss?plat=7&price=${AUCTION_PRICE}&seat=${AUCTION_SEAT_ID}\"}]}]}]}",
                BID_KEY, null));
        handle("/BiddingServer/bid/reqBks", r -> encrypt("{\"bids\":[{\"adzTag\":\"738\",\"price\":1.0,\"cur\":\"USD\","
                + "\"sdk_rendering_data\":{\"bid_payload\":\"{\\\"id\\\":\\\"tj-1\\\",\\\"ext_data\\\":\\\"x\\\"}\"}}]}", BID_KEY, null));
        handle("/BiddingServer/bid/win", r -> "");
        handle("/BiddingServer/bid/loss", r -> "");
        // Feedback (FeedbackUrlBuilder's page, FeedBackActivity's submit, host "feedback"): a page
        // whose form calls window.jsBridge.jsCallMobileCommit(json) and shows the reply that
        // feedbackCompleted(json) gets; the submit answers the {code,msg} map the activity parses.
        handle("/FeedbackServer/feedback/new.do", r -> "<html><body><textarea id='c'></textarea>"
                + "<button onclick=\"jsBridge.jsCallMobileCommit(JSON.stringify({content:document.getElementById('c').value}))\">submit</button>"
                + "<p id='s'></p><script>function feedbackCompleted(j){document.getElementById('s').innerText=j;}</script></body></html>");
        handle("/FeedbackServer/feedback/submit", r -> "{\"code\":\"0\",\"msg\":\"success\"}");
        // Country by IP (DeviceUtils.fetchOnlineCountryCode, host "dads"): the app reads isoCode. The
        // caller is this machine (127.0.0.1), so its country is that of the default locale of the JVM the
        // stand-in runs in (under Robolectric, the device's locale).
        handle("/dbt/getMyArea.do", r -> new JSONObject().put("isoCode", Locale.getDefault().getCountry()).toString());
        // The maker's agreement pages (GameActHelper.getPolicyUrl, host "dads"): a plain page each.
        handle("/app/xieyi/common/index_cn.html", r -> "<html><body><h1>隐私政策</h1></body></html>");
        handle("/app/xieyi/common/index_en.html", r -> "<html><body><h1>Privacy Policy</h1></body></html>");
        // AIGC (AigcRequester, default model and type): the app hands the body to the game unparsed.
        handle("/AIGCChatOpenServ/saas/gpt-3.5/text", r -> "{\"code\":0,\"answer\":\"hello from backend\"}");
    }

    private Backend() {
    }

    /** One ad position of the ad config, served by one platform with unit id "<adzCode>_unit_<platId>". */
    private static String adz(int type, String id, String code, String extra, int platId) {
        return "{\"adzType\":" + type + ",\"adzId\":\"" + id + "\",\"adzUnionType\":0,\"adzCode\":\"" + code + "\","
                + extra + "\"reqOutTime\":9,\"skipOutTime\":3,\"bidTimeOut\":5,\"timesLimit\":\"0,0,0,0\","
                + "\"adPlatDistribConfigs\":[{\"platId\":" + platId + ",\"priority\":1,\"percent\":1,\"adIdVals\":\""
                + code + "_unit_" + platId + "\",\"timesLimit\":\"0,0,0,0\"}]}";
    }

    public static void handle(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** A test's own answer for a path, used instead of the standard one until stop(). */
    public static void override(String path, Handler handler) {
        overrides.put(path, handler);
    }

    /** Puts an online-config key that the next sync hands out; a null value removes it. */
    public static void putOnlineConfig(String key, String value) {
        if (value == null) {
            onlineConfig.remove(key);
        } else {
            onlineConfig.put(key, value);
        }
    }

    /** The requests received on a path since start(), oldest first. */
    public static List<Received> received(String path) {
        List<Received> list = new ArrayList<>();
        for (Received r : received) {
            if (r.path.equals(path)) {
                list.add(r);
            }
        }
        return list;
    }

    /**
     * Starts the server on 127.0.0.1:PORT (nothing if it runs). Another run on this machine may
     * hold the port; then this waits for it, up to three minutes.
     */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        received.clear();
        long until = System.currentTimeMillis() + 180_000L;
        while (true) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT), 0);
                break;
            } catch (BindException e) {
                if (System.currentTimeMillis() > until) {
                    throw e;
                }
                Thread.sleep(300);
            }
        }
        server.createContext("/", Backend::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + PORT);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        onlineConfig.clear();
        overrides.clear();
    }

    private static void serve(HttpExchange ex) {
        try {
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            Received r = new Received(ex.getRequestMethod(), ex.getRequestURI().getPath(),
                    ex.getRequestURI().getRawQuery(), buf.toString("UTF-8"));
            received.add(r);
            Handler h = overrides.containsKey(r.path) ? overrides.get(r.path) : handlers.get(r.path);
            int status = 200;
            String answer;
            if (h == null) {
                status = 404;
                answer = "";
                System.out.println("Backend stand-in: no answer for " + r.path);
            } else {
                answer = h.answer(r);
            }
            reply(ex, status, answer);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                reply(ex, 500, String.valueOf(e));
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private static void reply(HttpExchange ex, int status, String answer) throws Exception {
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (answer.startsWith("<html>") ? "text/html" : "text/plain") + "; charset=utf-8");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
    }

    /**
     * AES (CBC with the given iv, or ECB when iv is null), PKCS5 padding, Base64 text: the form the
     * app's CryptoUtil.decrypt(data, key, iv) reads.
     */
    public static String encrypt(String text, String key, String iv) throws Exception {
        SecretKeySpec k = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
        Cipher c;
        if (iv == null) {
            c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, k);
        } else {
            c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, k, new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        }
        return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
