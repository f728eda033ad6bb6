// Stand-in of the app's server: inspections, rectify plans (with their items) and the items' rectify records.
package com.syderen.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static com.syderen.server.Store.text;
import static com.syderen.server.StubServer.number;

/**
 * "cbCustomerInspect" and "cbCustomerRectify" records belong to a customer (customerId) and to the service
 * person who made them (creatorId); a user's lists hold those where the user is either. A plan carries its
 * items in "infoList"; "cbCustomerRectifyInfoRecord" records point at an item (infoId). Lists are newest first.
 */
public class InspectRoutes implements StubServer.Area {
    static final String INSPECT = "cbCustomerInspect", RECTIFY = "cbCustomerRectify",
            RECORD = "cbCustomerRectifyInfoRecord";

    @Override
    public void register(StubServer s) {
        s.on(INSPECT + "/queryPage", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject rec : mine(req, INSPECT)) {
                if (within(rec, "creatorTime", req.param("startTime"), req.param("endTime"))) {
                    found.add(rec);
                }
            }
            return page(req, found);
        });
        s.on(RECTIFY + "/queryPage", this::plans);
        s.on(RECORD + "/queryPagePda", req -> {
            String infoId = req.param("infoId");
            List<JsonObject> found = infoId == null ? req.store().all(RECORD) : req.store().where(RECORD, "infoId", infoId);
            return page(req, found);
        });
        s.on(RECORD + "/add", this::addRecord);
    }

    // 方案列表：姓名或电话（包含）、状态、整改日期段、整改期限段
    private Object plans(Req req) throws Fail {
        String key = req.param("customerNameOrPhone");
        String status = req.param("status");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject rec : mine(req, RECTIFY)) {
            boolean keep = key == null || text(rec, "customerName").contains(key) || text(rec, "telephone").contains(key);
            keep &= status == null || Store.same(rec.get("status"), status);
            keep &= within(rec, "rectifyDate", req.param("startTime"), req.param("endTime"));
            keep &= within(rec, "rectifyLastDate", req.param("startTime1"), req.param("endTime1"));
            if (keep) {
                found.add(rec);
            }
        }
        return page(req, found);
    }

    // 新增整改记录：属于一个整改项，日期和状态必填
    private Object addRecord(Req req) throws Fail {
        JsonObject info = info(req.store(), req.param("infoId"));
        if (info == null) {
            throw new Fail("整改项不存在");
        }
        if (blank(req.param("status"))) {
            throw new Fail("请选择整改状态");
        }
        if (blank(req.param("rectifyDate"))) {
            throw new Fail("请选择整改日期");
        }
        if (blank(req.param("rectifyLastDate"))) {
            throw new Fail("请选择整改期限");
        }
        JsonObject rec = new JsonObject();
        for (String field : new String[]{"infoId", "status", "creatorId"}) {
            rec.addProperty(field, number(req.param(field), -1));
        }
        rec.add("rectifyId", info.get("rectifyId"));
        for (String field : new String[]{"rectifyDate", "rectifyLastDate", "description", "signUrl"}) {
            rec.addProperty(field, req.param(field));
        }
        rec.addProperty("creatorTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        req.message("提交成功");
        return req.store().add(RECORD, rec);
    }

    /** The plan item with this id, or null. */
    private static JsonObject info(Store store, String id) {
        for (JsonObject plan : store.all(RECTIFY)) {
            JsonElement list = plan.get("infoList");
            for (JsonElement item : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
                if (Store.same(item.getAsJsonObject().get("id"), id)) {
                    return item.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The session user's records: as the customer or as the service person. */
    private static List<JsonObject> mine(Req req, String entity) throws Fail {
        JsonObject user = req.user();
        String me = StubServer.customerId(user) + "", self = user.get("id").getAsString();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject rec : req.store().all(entity)) {
            if (Store.same(rec.get("customerId"), me) || Store.same(rec.get("creatorId"), self)) {
                found.add(rec);
            }
        }
        return found;
    }

    /** The day (yyyy-MM-dd) of the field lies in [start, end]; a blank bound is open. */
    private static boolean within(JsonObject rec, String field, String start, String end) {
        String day = text(rec, field);
        day = day.length() > 10 ? day.substring(0, 10) : day;
        return (blank(start) || day.compareTo(start.trim()) >= 0) && (blank(end) || day.compareTo(end.trim()) <= 0);
    }

    /** Page p (from 1) of r rows, newest (creatorTime) first. */
    private static JsonObject page(Req req, List<JsonObject> found) {
        List<JsonObject> sorted = new ArrayList<>(found);
        Collections.sort(sorted, Comparator.comparing((JsonObject rec) -> text(rec, "creatorTime")).reversed());
        return StubServer.page(req, sorted, 10);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
