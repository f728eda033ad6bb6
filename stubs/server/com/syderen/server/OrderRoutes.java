// Stand-in of the app's server: the cart, cart to order and buy now, orders through their states by buyer and seller, refunds, paying (wallet pages, no payment taken), the pay-code discount.
package com.syderen.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import static com.syderen.server.Store.text;
import static com.syderen.server.StubServer.number;

/**
 * Products "cbProduct" (seller customerId); cart rows "cbProductCart" {customerId (owner), productId,
 * productNumber}; orders "cbOrder" (OrderDetailBean's field names) with sellId, buyerId, infoList, earTagList,
 * cbOrderAddressVo, cbOrderRefundVo. Prices are in fen.
 * status: 0 待确认, 1 待付款, 2 待发货, 3 待收货, 6 已取消, 7 已完成; handleStatus (after-sale, status 7):
 * -1 none, 0 refund asked, 1 refused, 3 refunded.
 */
public class OrderRoutes implements StubServer.Area {
    static final String PRODUCT = "cbProduct", CART = "cbProductCart", ORDER = "cbOrder";
    /** merchants' pay codes: "customerId,account,name", DES with the key's first 8 bytes, Base64 */
    static final String PAY_CODE_KEY = "bjdfmdkjyxgs";
    static final int WAIT_SURE = 0, WAIT_PAY = 1, WAIT_SEND = 2, WAIT_RECEIVE = 3, CANCELLED = 6, DONE = 7;

    @Override
    public void register(StubServer s) {
        s.store().own(CART, "customerId");
        s.on(CART + "/queryAll", this::cart);
        s.on(CART + "/update", this::updateCart);
        s.on(CART + "/addByCart", this::orderCart);
        s.on(ORDER + "/add", this::buyNow);
        s.on(ORDER + "/queryPage", this::orders);
        s.on(ORDER + "/queryByID/*", req -> party(req, req.tail()));
        s.on(ORDER + "/cancelOrder", this::cancel);
        s.on(ORDER + "/delete/*", this::delete);
        s.on(ORDER + "/confirmOrder", this::confirm);
        s.on(ORDER + "/payOrder", this::pay);
        s.on(ORDER + "/sendGoods", this::send);
        s.on(ORDER + "/surePayOrder", this::receive);
        s.on(ORDER + "/addRefund", this::askRefund);
        s.on(ORDER + "/sureRefundOrder", this::acceptRefund);
        s.on(ORDER + "/refusePayOrder", this::refuseRefund);
        s.on("cbBaseDict/nlg/queryDiscount", req -> discount(req));
        s.on("nxmOrder/QRPay", this::qrPay);
    }

    // ---- 购物车 ----

    // 购物车：按卖家分组（CartListBean），p/r 按组分页
    private Object cart(Req req) throws Fail {
        int me = StubServer.customerId(req.user());
        Map<Integer, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject row : req.store().where(CART, "customerId", me)) {
            JsonObject product = req.store().byId(PRODUCT, row.get("productId").getAsInt());
            int seller = product.get("customerId").getAsInt();
            if (!groups.containsKey(seller)) {
                JsonObject group = new JsonObject();
                group.addProperty("customerName", text(product, "customerName"));
                group.addProperty("check", false);
                group.add("infoList", new JsonArray());
                groups.put(seller, group);
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", row.get("id").getAsInt());
            item.addProperty("productId", product.get("id").getAsInt());
            item.addProperty("productName", text(product, "name"));
            for (String f : new String[]{"imageUrl", "singlePrice", "unitName", "leastNumber", "supplyNumber",
                    "povertyRelief", "tagCode"}) {
                item.add(f, product.get(f));
            }
            item.addProperty("productNumber", row.get("productNumber").getAsInt());
            item.addProperty("check", false);
            groups.get(seller).getAsJsonArray("infoList").add(item);
        }
        List<JsonObject> all = new ArrayList<>(groups.values());
        int p = Math.max(1, number(req.param("p"), 1)), r = Math.max(1, number(req.param("r"), 10));
        return all.subList(Math.min(all.size(), (p - 1) * r), Math.min(all.size(), p * r));
    }

    private Object updateCart(Req req) throws Fail {
        JsonObject row = req.store().first(CART, "id", req.param("id"));
        if (row == null || row.get("customerId").getAsInt() != StubServer.customerId(req.user())) {
            throw new Fail("购物车商品不存在");
        }
        JsonObject product = req.store().byId(PRODUCT, row.get("productId").getAsInt());
        row.addProperty("productNumber", quantity(product, req.param("productNumber")));
        return "修改成功";
    }

    // 购物车下单：每个卖家一个订单，下单的购物车条目删除
    private Object orderCart(Req req) throws Fail {
        JsonObject buyer = req.user();
        Map<Integer, List<JsonObject>> bySeller = new LinkedHashMap<>();
        List<JsonObject> rows = new ArrayList<>();
        for (String id : String.valueOf(req.param("cartIds")).split(",")) {
            JsonObject row = req.store().first(CART, "id", id.trim());
            if (row == null || row.get("customerId").getAsInt() != StubServer.customerId(buyer)) {
                throw new Fail("请选择要购买的商品");
            }
            JsonObject line = line(req, buyer, row.get("productId").getAsString(), row.get("productNumber").getAsString());
            int seller = req.store().byId(PRODUCT, line.get("productId").getAsInt()).get("customerId").getAsInt();
            if (!bySeller.containsKey(seller)) {
                bySeller.put(seller, new ArrayList<JsonObject>());
            }
            bySeller.get(seller).add(line);
            rows.add(row);
        }
        JsonObject address = address(req, buyer);
        for (Map.Entry<Integer, List<JsonObject>> e : bySeller.entrySet()) {
            newOrder(req, buyer, e.getKey(), e.getValue(), address);
        }
        for (JsonObject row : rows) {
            req.store().remove(CART, row.get("id").getAsInt());
        }
        req.message("下单成功");
        return "下单成功";
    }

    // 立即购买
    private Object buyNow(Req req) throws Fail {
        JsonObject buyer = req.user();
        JsonObject line = line(req, buyer, req.param("productId"), req.param("productNumber"));
        int seller = req.store().byId(PRODUCT, line.get("productId").getAsInt()).get("customerId").getAsInt();
        List<JsonObject> lines = new ArrayList<>();
        lines.add(line);
        newOrder(req, buyer, seller, lines, address(req, buyer));
        req.message("下单成功");
        return "下单成功";
    }

    /** An order line of a product: checks it exists, is not the buyer's own and the quantity fits. */
    private static JsonObject line(Req req, JsonObject buyer, String productId, String number) throws Fail {
        JsonObject product = productId == null ? null : req.store().first(PRODUCT, "id", productId);
        if (product == null) {
            throw new Fail("商品不存在");
        }
        if (product.get("customerId").getAsInt() == StubServer.customerId(buyer)) {
            throw new Fail("不能购买自己的商品");
        }
        JsonObject line = new JsonObject();
        line.addProperty("productId", product.get("id").getAsInt());
        line.addProperty("productName", text(product, "name"));
        line.addProperty("productUnitName", text(product, "unitName"));
        for (String f : new String[]{"singlePrice", "imageUrl", "tagCode", "contactName", "contactTelephone",
                "contactAddress"}) {
            line.add(f, product.get(f));
        }
        int n = quantity(product, number);
        line.addProperty("productNumber", n);
        line.addProperty("itemPrice", product.get("singlePrice").getAsLong() * n);
        line.addProperty("purpose", 0);
        return line;
    }

    private static int quantity(JsonObject product, String number) throws Fail {
        int least = product.get("leastNumber").getAsInt(), supply = product.get("supplyNumber").getAsInt();
        int n = number(number, -1);
        if (n < least || n > supply) {
            throw new Fail("购买数量应在" + least + "到" + supply + "之间");
        }
        return n;
    }

    /** The delivery address (logisticsType 1) as the order keeps it; null for self-pickup. */
    private static JsonObject address(Req req, JsonObject buyer) throws Fail {
        if (!"1".equals(req.param("logisticsType"))) {
            return null;
        }
        JsonObject a = req.store().first(SettingRoutes.ADDRESS, "id", req.param("addressId"));
        if (a == null || a.get("customerId").getAsInt() != StubServer.customerId(buyer)) {
            throw new Fail("请选择收货地址");
        }
        JsonObject copy = a.deepCopy();
        copy.remove("customerId");
        return copy;
    }

    private static void newOrder(Req req, JsonObject buyer, int sellId, List<JsonObject> lines, JsonObject address) {
        JsonObject seller = req.store().byId(LoginRoutes.CUSTOMER, sellId);
        JsonObject buyerMain = req.store().byId(LoginRoutes.CUSTOMER, StubServer.customerId(buyer));
        long price = 0;
        JsonArray infoList = new JsonArray();
        for (JsonObject line : lines) {
            price += line.get("itemPrice").getAsLong();
            infoList.add(line);
        }
        JsonObject o = new JsonObject();
        o.addProperty("sellId", sellId);
        o.addProperty("sellName", text(seller, "name"));
        o.addProperty("buyerId", StubServer.customerId(buyer));
        o.addProperty("buyerName", text(buyerMain, "name"));
        o.addProperty("status", WAIT_SURE);
        o.addProperty("handleStatus", -1);
        o.addProperty("logisticsType", number(req.param("logisticsType"), 0));
        o.addProperty("orderPrice", price);
        o.addProperty("totalPrice", price);
        o.addProperty("finalPrice", price);
        o.addProperty("freight", 0);
        o.addProperty("description", req.param("description"));
        o.addProperty("createTime", now());
        o.addProperty("deleted", 0);
        o.add("cbOrderAddressVo", address == null ? JsonNull.INSTANCE : address);
        o.add("cbOrderRefundVo", JsonNull.INSTANCE);
        o.add("earTagList", new JsonArray());
        o.add("infoList", infoList);
        req.store().add(ORDER, o);
        int id = o.get("id").getAsInt();
        o.addProperty("code", "DD" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", id));
        for (JsonElement line : infoList) {
            line.getAsJsonObject().addProperty("orderId", id);
        }
    }

    // ---- 订单 ----

    // 订单列表：自己是买家或卖家的订单，按 status / sellId / buyerId 筛选，新的在前
    private Object orders(Req req) throws Fail {
        int me = StubServer.customerId(req.user());
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : req.store().all(ORDER)) {
            boolean keep = (isSeller(o, me) || isBuyer(o, me)) && o.get("deleted").getAsInt() == 0;
            for (String f : new String[]{"status", "sellId", "buyerId"}) {
                String v = req.param(f);
                keep = keep && (v == null || v.isEmpty() || Store.same(o.get(f), v));
            }
            if (keep) {
                found.add(0, o);
            }
        }
        return StubServer.page(req, found, 10);
    }

    /** The order if the user is its buyer or seller. */
    private static JsonObject party(Req req, String id) throws Fail {
        int me = StubServer.customerId(req.user());
        JsonObject o = id == null ? null : req.store().first(ORDER, "id", id);
        if (o == null || o.get("deleted").getAsInt() != 0 || !isSeller(o, me) && !isBuyer(o, me)) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    /** The order as its buyer (or seller) sees it, in one of the given states. */
    private static JsonObject acting(Req req, String id, boolean asSeller, String refusal, int... states)
            throws Fail {
        JsonObject o = party(req, id);
        int me = StubServer.customerId(req.user());
        if (asSeller ? !isSeller(o, me) : !isBuyer(o, me)) {
            throw new Fail(asSeller ? "只有卖家可以操作" : "只有买家可以操作");
        }
        for (int state : states) {
            if (o.get("status").getAsInt() == state) {
                return o;
            }
        }
        throw new Fail(refusal);
    }

    private Object cancel(Req req) throws Fail {
        JsonObject o = acting(req, req.param("orderId"), false, "订单当前不能取消", WAIT_SURE, WAIT_PAY);
        o.addProperty("status", CANCELLED);
        return "取消成功";
    }

    private Object delete(Req req) throws Fail {
        JsonObject o = party(req, req.tail());
        if (o.get("status").getAsInt() != CANCELLED) {
            throw new Fail("只能删除已取消的订单");
        }
        o.addProperty("deleted", 1);
        return "删除成功";
    }

    // 卖家确认订单：定总价（分）和运费，待付款
    private Object confirm(Req req) throws Fail {
        JsonObject o = acting(req, req.param("orderId"), true, "订单已确认", WAIT_SURE);
        long total = number(req.param("totalPrice"), 0);
        long freight = number(req.param("freight"), 0);
        if (total <= 0 || freight < 0 || freight > total) {
            throw new Fail("请输入正确的金额");
        }
        o.addProperty("totalPrice", total);
        o.addProperty("finalPrice", total);
        o.addProperty("freight", freight);
        o.addProperty("sellSureTime", now());
        o.addProperty("status", WAIT_PAY);
        return "确认成功";
    }

    // 付款：钱包页付款，这里只给出页面，订单不变
    private Object pay(Req req) throws Fail {
        JsonObject user = req.user();
        String payType = req.param("payType");
        if (!"1".equals(payType) && !"2".equals(payType)) {
            throw new Fail("请选择支付方式");
        }
        List<String> codes = new ArrayList<>();
        long amount = 0;
        for (String id : String.valueOf(req.param("orderIds")).split(",")) {
            JsonObject o = acting(req, id.trim(), false, "订单不是待付款状态", WAIT_PAY);
            codes.add(text(o, "code"));
            amount += o.get("finalPrice").getAsLong();
        }
        Map<String, String> asked = new LinkedHashMap<>();
        asked.put("订单", String.join(",", codes));
        asked.put("金额", yuan(amount));
        asked.put("支付方式", "1".equals(payType) ? "余额支付" : "快贷支付");
        asked.put("付款人", text(user, "name"));
        return PayRoutes.walletPage(req.server(), "订单支付", asked);
    }

    // 卖家发货：活畜（tagCode 3）要有耳标
    private Object send(Req req) throws Fail {
        JsonObject o = acting(req, req.param("orderId"), true, "订单不是待发货状态", WAIT_SEND);
        JsonArray tags = new JsonArray();
        for (String tag : String.valueOf(req.param("earTag")).split(",")) {
            if (!tag.trim().isEmpty() && !"null".equals(tag.trim())) {
                tags.add(tag.trim());
            }
        }
        for (JsonElement line : o.getAsJsonArray("infoList")) {
            if ("3".equals(text(line.getAsJsonObject(), "tagCode")) && tags.size() == 0) {
                throw new Fail("请输入耳标");
            }
        }
        o.add("earTagList", tags);
        o.addProperty("consignTime", now());
        o.addProperty("status", WAIT_RECEIVE);
        return "发货成功";
    }

    // 买家确认收货：订单完成，货款经钱包页付给卖家
    private Object receive(Req req) throws Fail {
        JsonObject o = acting(req, req.param("orderId"), false, "订单不是待收货状态", WAIT_RECEIVE);
        o.addProperty("status", DONE);
        o.addProperty("handleStatus", -1);
        o.addProperty("receiptTime", now());
        o.addProperty("completeTime", now());
        Map<String, String> asked = new LinkedHashMap<>();
        asked.put("订单", text(o, "code"));
        asked.put("金额", yuan(o.get("finalPrice").getAsLong()));
        asked.put("收款方", text(o, "sellName"));
        return PayRoutes.walletPage(req.server(), "确认收货", asked);
    }

    // 买家申请退款（已完成的订单，一次）
    private Object askRefund(Req req) throws Fail {
        JsonObject o = acting(req, req.param("orderId"), false, "订单不能申请退款", DONE);
        if (o.get("handleStatus").getAsInt() >= 0) {
            throw new Fail("订单已申请过退款");
        }
        long price = number(req.param("price"), 0);
        if (price <= 0 || price > o.get("finalPrice").getAsLong()) {
            throw new Fail("退款金额不能超过订单金额");
        }
        if (isEmpty(req.param("result")) || isEmpty(req.param("image1"))) {
            throw new Fail("请填写退款原因并上传照片");
        }
        JsonObject refund = new JsonObject();
        refund.addProperty("orderId", o.get("id").getAsInt());
        refund.addProperty("price", price);
        refund.addProperty("result", req.param("result"));
        for (String f : new String[]{"image1", "image2", "image3"}) {
            refund.addProperty(f, isEmpty(req.param(f)) ? null : req.param(f));
        }
        refund.addProperty("createTime", now());
        o.add("cbOrderRefundVo", refund);
        o.addProperty("handleStatus", 0);
        return "申请成功";
    }

    private JsonObject refunding(Req req) throws Fail {
        JsonObject o = acting(req, req.param("orderId"), true, "没有待处理的退款", DONE);
        if (o.get("handleStatus").getAsInt() != 0) {
            throw new Fail("没有待处理的退款");
        }
        return o;
    }

    // 卖家同意退款：退款经钱包页退给买家
    private Object acceptRefund(Req req) throws Fail {
        JsonObject o = refunding(req);
        JsonObject refund = o.getAsJsonObject("cbOrderRefundVo");
        refund.addProperty("paymentTime", now());
        o.addProperty("handleStatus", 3);
        Map<String, String> asked = new LinkedHashMap<>();
        asked.put("订单", text(o, "code"));
        asked.put("退款金额", yuan(refund.get("price").getAsLong()));
        asked.put("退款给", text(o, "buyerName"));
        return PayRoutes.walletPage(req.server(), "同意退款", asked);
    }

    private Object refuseRefund(Req req) throws Fail {
        JsonObject o = refunding(req);
        o.getAsJsonObject("cbOrderRefundVo").addProperty("refuseResult", req.param("refuseResult"));
        o.addProperty("handleStatus", 1);
        return "已拒绝";
    }

    // ---- 扫码付款 ----

    /** 授信支付的折扣（百分比） */
    private static String discount(Req req) {
        return text(req.store().first("cbBaseDict", "code", "discount"), "value");
    }

    // 扫收款码付款：授信额度支付按折扣计，钱包页付款
    private Object qrPay(Req req) throws Fail {
        JsonObject user = req.user();
        String[] fields;
        try {
            fields = new String(crypt(Cipher.DECRYPT_MODE, Base64.getMimeDecoder().decode(req.param("idCode"))),
                    StandardCharsets.UTF_8).split(",");
        } catch (Exception e) {
            throw new Fail("收款码无效");
        }
        JsonObject merchant = fields.length >= 3 ? req.store().first(LoginRoutes.CUSTOMER, "id", fields[0]) : null;
        if (merchant == null) {
            throw new Fail("收款码无效");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.param("amount"));
        } catch (RuntimeException e) {
            amount = BigDecimal.ZERO;
        }
        if (amount.signum() <= 0) {
            throw new Fail("请输入支付金额");
        }
        boolean limit = "2".equals(req.param("payType"));
        if (limit) {
            amount = amount.multiply(new BigDecimal(discount(req))).divide(new BigDecimal(100))
                    .setScale(2, BigDecimal.ROUND_HALF_DOWN);
        }
        Map<String, String> asked = new LinkedHashMap<>();
        asked.put("收款方", fields[2]);
        asked.put("收款账户", fields[1]);
        asked.put("金额", amount.setScale(2).toPlainString());
        asked.put("支付方式", limit ? "授信额度支付" : "余额支付");
        asked.put("付款人", text(user, "name"));
        return PayRoutes.walletPage(req.server(), "扫码付款", asked);
    }

    /** A merchant's pay code, as its printed QR code holds it. */
    public static String payCode(JsonObject merchant) throws Exception {
        String plain = merchant.get("id").getAsInt() + "," + text(merchant, "payAccount") + "," + text(merchant, "name");
        return Base64.getEncoder().encodeToString(crypt(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8)));
    }

    /** DES/ECB/PKCS5 with the pay-code key (its first 8 bytes). */
    private static byte[] crypt(int mode, byte[] in) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(PAY_CODE_KEY.getBytes(StandardCharsets.UTF_8))));
        return cipher.doFinal(in);
    }

    // ---- helpers ----

    private static boolean isSeller(JsonObject o, int me) {
        return o.get("sellId").getAsInt() == me;
    }

    private static boolean isBuyer(JsonObject o, int me) {
        return o.get("buyerId").getAsInt() == me;
    }

    private static String yuan(long fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2).toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
