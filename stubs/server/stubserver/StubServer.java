// Stand-in for the account/config/product/order server behind ServiceApiKotlin and CommonApiService
// (the real service is not reachable here): an in-memory HTTP server on 127.0.0.1 for the tests.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every call answers HTTP 200 with {"code":..,"message":..,"data":..}: 200 ok, 500 failure, 900 missing or
 * unknown token. Orders stay PENDING unless a test calls markPaid.
 */
public class StubServer {
    private static final String PREFIX = "/xly/webcloud/";
    private static final List<String> TOKEN_PATHS = Arrays.asList("user/user_features",
            "user/delete_user_by_self", "order/confirm_order", "order/order_status");
    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<Product> products;
    private final Map<String, String> accounts = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, List<Feature>> features = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, String> configs = new LinkedHashMap<>();
    private long nextFeatureId = 1;
    private int orderSeq;
    private String lastOrderNo;

    private StubServer(int port) throws IOException {
        try (Reader in = new InputStreamReader(StubServer.class.getResourceAsStream("/products.json"), StandardCharsets.UTF_8)) {
            products = GSON.fromJson(in, ProductFile.class).products;
        }
        // no "free_minutes": no free time is given
        configs.put("wxappId", "");
        configs.put("disableAlipay", "false");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(executor);
        server.createContext("/", exchange -> {
            Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            String text = scanner.hasNext() ? scanner.next().trim() : "";
            JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            byte[] out = handle(exchange.getRequestURI().getPath(), exchange.getRequestHeaders().getFirst("token"), body)
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
    }

    /** Port 0 takes any free port; url() tells which. */
    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer(port);
        stub.server.start();
        return stub;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // test-only calls ------------------------------------------------------------------------------

    /** The order becomes PAID and its product's features go to the ordering user (once). */
    public synchronized void markPaid(String orderNo) {
        Order order = orders.get(orderNo);
        if (order == null) {
            throw new IllegalArgumentException("unknown order " + orderNo);
        }
        if (order.status.equals("PAID")) {
            return;
        }
        order.status = "PAID";
        for (ProductFeature pf : product(order.sku).productFeatures) {
            Feature f = feature(order.user, pf.feature, order.application);
            f.amount += pf.amount;
            f.limitAmount &= pf.limitAmount;
            f.limitExpireTime &= pf.limitExpireTime;
            if (!f.limitExpireTime) {
                f.expireTime = null;
                continue;
            }
            // a time still left is extended, an expired one starts again from now
            Calendar c = Calendar.getInstance();
            if (f.expireTime != null && f.expireTime.after(c.getTime())) {
                c.setTime(f.expireTime);
            }
            c.add("DAY".equals(pf.expireUnit) ? Calendar.DAY_OF_MONTH : "MONTH".equals(pf.expireUnit)
                    ? Calendar.MONTH : Calendar.YEAR, pf.expireLength);
            f.expireTime = c.getTime();
        }
    }

    /** The order ends unpaid, as the payment service reports it: "REFUNDED" or "CLOSED" (no feature changes). */
    public synchronized void endOrder(String orderNo, String status) {
        if (!orders.containsKey(orderNo) || !Arrays.asList("REFUNDED", "CLOSED").contains(status)) {
            throw new IllegalArgumentException(orderNo + " " + status);
        }
        orders.get(orderNo).status = status;
    }

    /** A permanent feature, without amount or time limit. */
    public synchronized void grantFeature(String userName, String feature) {
        Feature f = feature(userName, feature, null);
        f.limitAmount = false;
        f.limitExpireTime = false;
        f.expireTime = null;
    }

    public synchronized void setConfig(String key, String value) {
        configs.put(key, value);
    }

    /** Every token becomes unknown, so token calls answer 900 until the next login. */
    public synchronized void expireTokens() {
        tokens.clear();
    }

    public synchronized String lastOrderNo() {
        return lastOrderNo;
    }

    // requests -------------------------------------------------------------------------------------

    private synchronized String handle(String path, String token, JsonObject body) {
        String call = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path;
        String user = token == null ? null : tokens.get(token);
        if (TOKEN_PATHS.contains(call) && user == null) {
            return reply(900, "登录已过期，请重新登录", null);
        }
        String name = str(body, "userName");
        String password = str(body, "password");
        switch (call) {
            case "user/register":
                if (accounts.containsKey(name)) {
                    return reply(500, "用户名已存在", null);
                }
                accounts.put(name, password);
                return ok(null);
            case "user/register_login":
                if (!accounts.containsKey(name)) {
                    accounts.put(name, password);
                }
                return login(name, password);
            case "user/login":
                return login(name, password);
            case "config/configs":
                return ok(configs);
            case "user/user_features":
                return ok(featuresOf(user));
            case "user/delete_user_by_self":
                if (!Objects.equals(accounts.get(user), password)) {
                    return reply(500, "密码错误", null);
                }
                accounts.remove(user);
                features.remove(user);
                tokens.values().removeIf(user::equals);
                return ok(null);
            case "product/list": {
                String feature = str(body, "feature");
                List<Product> list = new ArrayList<>();
                for (Product p : products) {
                    for (ProductFeature pf : p.productFeatures) {
                        if (pf.feature.equals(feature)) {
                            list.add(p);
                            break;
                        }
                    }
                }
                return ok(list);
            }
            case "order/confirm_order":
                return confirmOrder(user, body);
            case "order/order_status": {
                String orderNo = str(body, "orderNo");
                Order order = orders.get(orderNo);
                if (order == null || !order.user.equals(user)) {
                    return reply(500, "订单不存在", null);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("orderNo", orderNo);
                data.put("payStatus", order.status);
                return ok(data);
            }
            default:
                return reply(404, "接口不存在: " + path, null);
        }
    }

    private String login(String name, String password) {
        if (name == null || !accounts.containsKey(name) || !Objects.equals(accounts.get(name), password)) {
            return reply(500, "用户名或密码错误", null);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, name);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userName", name);
        data.put("token", token);
        data.put("userFeatures", featuresOf(name));
        data.put("configs", configs);
        return ok(data);
    }

    /** A PENDING order; paymentData is what the pay type's SDK is handed (WeChat: WxPayAppOrderResult JSON). */
    private String confirmOrder(String user, JsonObject body) {
        Product product = product(str(body, "sku"));
        if (product == null) {
            return reply(500, "商品不存在", null);
        }
        String payType = str(body, "payType");
        String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++orderSeq);
        orders.put(orderNo, new Order(user, product.sku, str(body, "application")));
        lastOrderNo = orderNo;
        String paymentData;
        if ("WXPAY_APP".equals(payType)) {
            Map<String, String> wx = new LinkedHashMap<>();
            wx.put("appId", configs.get("wxappId"));
            wx.put("partnerId", "1900000109");
            wx.put("prepayId", "wx" + orderNo);
            wx.put("packageValue", "Sign=WXPay");
            wx.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            wx.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.put("sign", md5(wx.toString()));
            paymentData = GSON.toJson(wx);
        } else {
            paymentData = "out_trade_no=" + orderNo + "&total_amount=" + product.price + "&subject=" + product.name;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderNo", orderNo);
        data.put("payType", payType);
        data.put("paymentData", paymentData);
        return ok(data);
    }

    private List<Feature> featuresOf(String user) {
        List<Feature> list = features.get(user);
        return list == null ? new ArrayList<>() : list;
    }

    /** The user's entry for the feature, created empty (no amount, no time) when missing. */
    private Feature feature(String user, String feature, String application) {
        List<Feature> list = features.computeIfAbsent(user, k -> new ArrayList<>());
        for (Feature f : list) {
            if (f.feature.equals(feature)) {
                return f;
            }
        }
        Feature f = new Feature();
        f.feature = feature;
        f.id = nextFeatureId++;
        f.application = application;
        f.userName = user;
        f.createTime = new Date();
        f.limitAmount = true;
        f.limitExpireTime = true;
        list.add(f);
        return f;
    }

    private Product product(String sku) {
        for (Product p : products) {
            if (p.sku.equals(sku)) {
                return p;
            }
        }
        return null;
    }

    private static String str(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String ok(Object data) {
        return reply(200, "ok", data);
    }

    private static String reply(int code, String message, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("message", message);
        map.put("data", data);
        return GSON.toJson(map);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** UserFeatureVO's JSON shape. */
    private static class Feature {
        String feature;
        int amount;
        long id;
        String application;
        String userName;
        Date expireTime;
        Date createTime;
        boolean limitAmount;
        boolean limitExpireTime;
    }

    private static class Order {
        final String user;
        final String sku;
        final String application;
        String status = "PENDING";

        Order(String user, String sku, String application) {
            this.user = user;
            this.sku = sku;
            this.application = application;
        }
    }

    private static class ProductFile {
        List<Product> products;
    }

    /** ProductVO's JSON shape. */
    private static class Product {
        long id;
        String sku;
        String name;
        BigDecimal price;
        BigDecimal oldPrice;
        int amount;
        String description;
        List<ProductFeature> productFeatures;
    }

    /** ProductFeatureVO's JSON shape. */
    private static class ProductFeature {
        String feature;
        int amount;
        String amountDesc;
        boolean limitAmount;
        boolean limitExpireTime;
        int expireLength;
        String expireUnit;
    }
}
