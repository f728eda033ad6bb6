// Stand-in of the app's server: news and its types, product types, prices and their trend, system messages.
package com.syderen.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * News: "cbConsultationType" {id, name, code} and "cbConsultation" {id, typeId, title, content (HTML), creatorTime}.
 * Product types: "cbProductType" {id, name, tagCode, parentId} (parentId 0 = first level).
 * Prices: "cbBasePriceTrend" {id, typeId (a second-level type), typeName, price (yuan), unitName, priceDate}; the
 * app asks for a first-level type's price list with "typeId" and for one second-level type's trend with "rootTypeId".
 * System messages: "cbMessageSys" {id, customerId, title, content, status (1 unread, 2 read), creatorTime}, each
 * user sees and touches only his own (generic queryPage; status=1 gives the unread count as total).
 */
public class InformationRoutes implements StubServer.Area {
    static final String TYPE = "cbProductType", PRICE = "cbBasePriceTrend", MESSAGE = "cbMessageSys";

    @Override
    public void register(StubServer s) {
        s.store().own(MESSAGE, "customerId");
        // 资讯类别、资讯列表
        s.on("cbIndex/nlg/cbConsultation/queryPage1",
                req -> page(req, matching(req, "cbConsultationType", "code", req.param("code"))));
        s.on("cbIndex/nlg/cbConsultation/query", req -> {
            List<JsonObject> news = matching(req, "cbConsultation", "typeId", req.param("typeId"));
            news.sort(Comparator.comparing((JsonObject n) -> n.get("creatorTime").getAsString()).reversed());
            return page(req, news);
        });
        // 商品类别
        s.on("cbIndex/nlg/cbProductType/queryTypeByTagCodeForFirst",
                req -> page(req, matching(req, TYPE, "tagCode", req.param("tagCode"), "parentId", "0")));
        s.on("cbProductType/nlg/queryByParentId/*", req -> page(req, req.store().where(TYPE, "parentId", req.tail())));
        // 价格
        s.on("cbIndex/nlg/cbBasePriceTrend/queryPage", this::latestPrices);
        s.on("cbIndex/nlg/cbBasePriceTrend/queryPageForTrend", this::trend);
        // 系统消息
        s.on("cbMessageSys/batchRead", req -> {
            for (JsonObject message : mine(req)) {
                message.addProperty("status", 2);
            }
            return "操作成功";
        });
        s.on("cbMessageSys/batchRemove", req -> {
            for (JsonObject message : mine(req)) {
                req.store().remove(MESSAGE, message.get("id").getAsInt());
            }
            return "删除成功";
        });
    }

    // 一级类别下每个品种的最新价格
    private Object latestPrices(Req req) throws Fail {
        List<JsonObject> latest = new ArrayList<>();
        for (JsonObject type : req.store().where(TYPE, "parentId", number(req, "typeId"))) {
            JsonObject last = null;
            for (JsonObject price : req.store().where(PRICE, "typeId", type.get("id").getAsInt())) {
                if (last == null || date(price).compareTo(date(last)) > 0) {
                    last = price;
                }
            }
            if (last != null) {
                latest.add(last);
            }
        }
        return page(req, latest);
    }

    // 一个品种按日期排列的价格
    private Object trend(Req req) throws Fail {
        List<JsonObject> prices = req.store().where(PRICE, "typeId", number(req, "rootTypeId"));
        prices.sort(Comparator.comparing(InformationRoutes::date));
        JsonArray dates = new JsonArray();
        JsonArray values = new JsonArray();
        for (JsonObject price : prices) {
            dates.add(date(price));
            values.add(price.get("price").getAsBigDecimal().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        }
        JsonObject rs = new JsonObject();
        rs.add("dateArrX", dates);
        rs.add("trendArrX", values);
        return rs;
    }

    /** The session user's messages among the comma list "ids"; an id that is not his is refused. */
    private static List<JsonObject> mine(Req req) throws Fail {
        int me = StubServer.customerId(req.user());
        List<JsonObject> found = new ArrayList<>();
        for (String id : (req.param("ids") == null ? "" : req.param("ids")).split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            JsonObject message = req.store().first(MESSAGE, "id", id.trim());
            if (message == null || message.get("customerId").getAsInt() != me) {
                throw new Fail("消息不存在");
            }
            found.add(message);
        }
        if (found.isEmpty()) {
            throw new Fail("请选择消息");
        }
        return found;
    }

    /** The records whose fields equal the values (field, value, field, value ...); a null or empty value filters nothing. */
    private static List<JsonObject> matching(Req req, String entity, String... fieldValues) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject rec : req.store().all(entity)) {
            boolean keep = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                String value = fieldValues[i + 1];
                keep &= value == null || value.isEmpty() || Store.same(rec.get(fieldValues[i]), value);
            }
            if (keep) {
                found.add(rec);
            }
        }
        return found;
    }

    /** {total, records}: page p (from 1) of r rows; without p and r, all of them. */
    private static JsonObject page(Req req, List<JsonObject> all) {
        return StubServer.page(req, all, Math.max(all.size(), 1));
    }

    private static int number(Req req, String name) throws Fail {
        try {
            return Integer.parseInt(req.param(name).trim());
        } catch (RuntimeException e) {
            throw new Fail("参数错误: " + name);
        }
    }

    private static String date(JsonObject price) {
        return price.get("priceDate").getAsString();
    }
}
