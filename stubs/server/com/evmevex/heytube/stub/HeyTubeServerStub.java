/*
 * Stand-in for the HeyTube server (servlets CallAndrServletHeyTube and CallAndrServletHeyTubeEnc)
 * and for the YouTube thumbnail server, which can't be had here: one small HTTP server on 127.0.0.1
 * that answers from a JSON data file (stubs/heytube-server-data.json) and from each request.
 *
 * - POST .../CallAndrServletHeyTube, {"MSG_ID":"GetAppStatus"}: the versions and AD_FLG from the data,
 *   API_KEY (HEYTUBE_GOOGLE_API_KEY) and ENC_KEY (made fresh at each start) encrypted under
 *   HEYTUBE_KEY_DATA.
 * - POST .../CallAndrServletHeyTubeEnc, body encrypted under the issued key (HEYTUBE_KEY_NETWORK before
 *   one was issued): GetHeyTubePlayList, GetHeyTubeDelPlayList, GetHeyTubeUpdatePlayList answer the
 *   entries above the version sent; the reply is encrypted under the same key.
 * - GET /vi/<video id>/mqdefault.jpg: a small plain picture, one colour per id.
 *
 * Run on its own: mvn -q test-compile exec:java -Dexec.classpathScope=test
 *   -Dexec.mainClass=com.evmevex.heytube.stub.HeyTubeServerStub -Dexec.args="8080"
 */
package com.evmevex.heytube.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

public class HeyTubeServerStub {
    public static final String DATA_FILE = "stubs/heytube-server-data.json";
    private static final String CONTEXT = "/HeyTubeServer";

    private final JSONObject data;
    private final HttpServer server;
    private final String issuedKey;
    private volatile boolean keyIssued = false;

    public HeyTubeServerStub(int port, JSONObject data) throws IOException {
        this.data = data;
        this.issuedKey = randomKey();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(CONTEXT + "/CallAndrServletHeyTube", exchange -> reply(exchange, appStatus(body(exchange))));
        server.createContext(CONTEXT + "/CallAndrServletHeyTubeEnc", exchange -> reply(exchange, encrypted(body(exchange))));
        server.createContext("/vi/", exchange -> thumbnail(exchange));
    }

    public static JSONObject readData(String path) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
    }

    public HeyTubeServerStub start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String plainUrl() {
        return baseUrl() + CONTEXT + "/CallAndrServletHeyTube";
    }

    public String encUrl() {
        return baseUrl() + CONTEXT + "/CallAndrServletHeyTubeEnc";
    }

    public String thumbnailUrl() {
        return baseUrl() + "/vi/";
    }

    private String appStatus(String body) {
        JSONObject res = new JSONObject();
        try {
            if (!"GetAppStatus".equals(new JSONObject(body).optString("MSG_ID"))) {
                return res.put("RES_CODE", "E1001").toString();
            }
            String dataKey = env("HEYTUBE_KEY_DATA");
            res.put("RES_ID", "ResAppStatus").put("RES_CODE", "S1001");
            for (String name : new String[] {"APP_VER", "PLAYLIST_VER", "DEL_VER", "UPDATE_DT", "AD_FLG"}) {
                res.put(name, data.getString(name));
            }
            res.put("API_KEY", encode(dataKey, env("HEYTUBE_GOOGLE_API_KEY")));
            res.put("ENC_KEY", encode(dataKey, issuedKey));
            keyIssued = true;
            return res.toString();
        } catch (Exception e) {
            return "{\"RES_CODE\":\"E1001\"}";
        }
    }

    private String encrypted(String body) {
        String key = keyIssued ? issuedKey : env("HEYTUBE_KEY_NETWORK");
        JSONObject req;
        try {
            req = new JSONObject(decode(key, body));
        } catch (Exception e) {
            return "{\"RES_CODE\":\"E1001\"}";
        }
        JSONObject res = new JSONObject();
        try {
            switch (req.optString("MSG_ID")) {
                case "GetHeyTubePlayList":
                    res = list("ResHeyTubePlayList", "E2001", "S2001", "PLAYLIST", "PLAYLIST", "PLAYLIST_VER", req);
                    break;
                case "GetHeyTubeDelPlayList":
                    res = list("ResHeyTubeDelPlayList", "E3001", "S3001", "DELLIST", "DELLIST", "DEL_VER", req);
                    break;
                case "GetHeyTubeUpdatePlayList":
                    res = list("ResHeyTubeUpdatePlayList", "E4001", "S4001", "UPDATELIST", "PLAYLIST", "UPDATE_DT", req);
                    break;
                default:
                    res.put("RES_CODE", "E1001");
            }
            return encode(key, res.toString());
        } catch (Exception e) {
            return "{\"RES_CODE\":\"E1001\"}";
        }
    }

    /** The entries of data[source] whose version field is above the one the request sent. */
    private JSONObject list(String resId, String failCode, String okCode, String source, String target,
                            String versionField, JSONObject req) throws Exception {
        JSONObject res = new JSONObject().put("RES_ID", resId);
        long sent;
        try {
            sent = Long.parseLong(req.getString(versionField));
        } catch (Exception e) {
            return res.put("RES_CODE", failCode);
        }
        JSONArray all = data.getJSONArray(source);
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject entry = all.getJSONObject(i);
            if (Long.parseLong(entry.getString(versionField)) > sent) {
                out.put(entry);
            }
        }
        return res.put("RES_CODE", okCode).put("COUNT", String.valueOf(out.length())).put(target, out);
    }

    private void thumbnail(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        // Only /vi/<id>/mqdefault.jpg is answered, since /vi/abc/mqdefault.jpg splits into exactly
        // four parts; other names such as hqdefault.jpg or default.jpg get a 404 with no body,
        // though the YouTube thumbnail server serves those sizes too.
        if (parts.length != 4 || !"mqdefault.jpg".equals(parts[3])) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        // Where YouTube returns a frame of the video, this draws one flat colour at 320x180, the
        // size of mqdefault thumbnails; the hue comes only from the id's hashCode, so the same id
        // always gets the same colour and any id string gets a picture.
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor(((parts[2].hashCode() * 2654435761L) >>> 16 & 0xffff) / 65535f, 0.6f, 0.8f));
        g.fillRect(0, 0, 320, 180);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        send(exchange, "image/jpeg", out.toByteArray());
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, String text) throws IOException {
        send(exchange, "application/json; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String env(String name) {
        String value = System.getenv(name);
        return value == null ? "" : value;
    }

    private static String randomKey() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /** AES-256/CBC/PKCS5Padding, key bytes from the key string, IV its first 16 bytes, Base64 text. */
    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(k, 0, 16));
        return c;
    }

    static String encode(String key, String text) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    static String decode(String key, String text) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getMimeDecoder().decode(text.trim())), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HeyTubeServerStub stub = new HeyTubeServerStub(port, readData(args.length > 1 ? args[1] : DATA_FILE)).start();
        System.out.println("HeyTube server stand-in: " + stub.plainUrl() + " , " + stub.encUrl() + " , thumbnails " + stub.thumbnailUrl());
    }
}
