// Stand-in of the app's server: the ranch — one farm profile per user, the animals (livestock cards) and their records.
package com.syderen.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.syderen.server.Store.text;

/**
 * Farms ("cbCustomerFarm"), animals ("cbBaseLivestock"; typeId/typeName the breed, rootTypeId/rootTypeName the kind,
 * both product types "cbProductType") and the five record kinds are owned by "customerId"
 * (the generic verbs serve queryAll, update, queryByID). Records belong to an animal by "earTag"; their page
 * takes earTag, status, content (part of the text), startTime/endTime (on the kind's date, by day) and
 * weightS/weightM (fattening weight).
 */
public class PastureRoutes implements StubServer.Area {
    static final String FARM = "cbCustomerFarm", ANIMAL = "cbBaseLivestock";
    /** record entity -> the field its date filter works on */
    private static final Map<String, String> RECORDS = new LinkedHashMap<>();
    private static final Pattern DAY = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})");

    static {
        RECORDS.put("cbCustomerLivestockQuarantine", "quarantineDate");
        RECORDS.put("cbCustomerLivestockReproduction", "expectedDate");
        RECORDS.put("cbCustomerLivestockTreatment", "outbreakDate");
        RECORDS.put("cbCustomerLivestockFattening", "weighingTime");
        RECORDS.put("cbCustomerLivestockOthers", "opTime");
    }

    @Override
    public void register(StubServer s) {
        s.store().own(FARM, "customerId");
        s.store().own(ANIMAL, "customerId");
        for (final String entity : RECORDS.keySet()) {
            s.store().own(entity, "customerId");
            s.on(entity + "/queryPage", req -> records(req, entity));
        }
        s.on(FARM + "/add", this::addFarm);
        s.on(ANIMAL + "/add2", req -> saveAnimal(req, null));
        s.on(ANIMAL + "/update", req -> saveAnimal(req, req.param("id")));
    }

    // 牧场信息：每个用户一份
    private Object addFarm(Req req) throws Fail {
        int me = StubServer.customerId(req.user());
        if (req.store().first(FARM, "customerId", me) != null) {
            throw new Fail("牧场信息已存在");
        }
        JsonObject farm = new JsonObject();
        copy(req, FARM, farm);
        farm.addProperty("customerId", me);
        return req.store().add(FARM, farm);
    }

    // 新增（id 为 null）或修改一头牲畜：耳标号必填且在本用户下唯一，月龄按出生日期算
    private Object saveAnimal(Req req, String id) throws Fail {
        int me = StubServer.customerId(req.user());
        JsonObject animal = id == null ? new JsonObject() : req.store().first(ANIMAL, "id", id);
        if (animal == null || id != null && !Store.same(animal.get("customerId"), me + "")) {
            throw new Fail("记录不存在");
        }
        String earTag = req.param("earTag") == null ? text(animal, "earTag") : req.param("earTag").trim();
        if (earTag.isEmpty()) {
            throw new Fail("请输入耳标号");
        }
        for (JsonObject other : req.store().where(ANIMAL, "earTag", earTag)) {
            if (other != animal && Store.same(other.get("customerId"), me + "")) {
                throw new Fail("耳标号已存在");
            }
        }
        copy(req, ANIMAL, animal);
        // 品种：typeId 品种、rootTypeId 种类，名称取自商品类别
        if (req.param("typeId") != null) {
            animal.addProperty("typeName", ShopRoutes.name(req, InformationRoutes.TYPE, animal.get("typeId")));
            animal.addProperty("rootTypeName", ShopRoutes.name(req, InformationRoutes.TYPE, animal.get("rootTypeId")));
        }
        Integer months = monthsSince(text(animal, "birthday"));
        if (months != null) {
            animal.addProperty("monthAge", months);
        }
        if (id != null) {
            return animal;
        }
        animal.addProperty("customerId", me);
        return req.store().add(ANIMAL, animal);
    }

    private static void copy(Req req, String entity, JsonObject rec) {
        for (Map.Entry<String, String> p : req.params().entrySet()) {
            if (!Arrays.asList("id", "p", "r", "loginUserId", "customerId").contains(p.getKey())) {
                req.store().set(entity, rec, p.getKey(), p.getValue().trim());
            }
        }
    }

    // 记录分页
    private Object records(Req req, String entity) throws Fail {
        String me = StubServer.customerId(req.user()) + "";
        String earTag = req.param("earTag"), status = req.param("status"), content = req.param("content");
        String from = day(req.param("startTime")), to = day(req.param("endTime"));
        BigDecimal min = number(req.param("weightS")), max = number(req.param("weightM"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject rec : req.store().all(entity)) {
            String date = day(text(rec, RECORDS.get(entity)));
            BigDecimal weight = number(text(rec, "weighingWeight"));
            boolean keep = Store.same(rec.get("customerId"), me)
                    && (empty(earTag) || earTag.equals(text(rec, "earTag")))
                    && (empty(status) || status.equals(text(rec, "status")))
                    && (empty(content) || text(rec, "content").contains(content))
                    && (from == null || date != null && date.compareTo(from) >= 0)
                    && (to == null || date != null && date.compareTo(to) <= 0)
                    && (min == null || weight != null && weight.compareTo(min) >= 0)
                    && (max == null || weight != null && weight.compareTo(max) <= 0);
            if (keep) {
                found.add(rec);
            }
        }
        return StubServer.page(req, found, 10);
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** "2023-3-5", "2023-03-05 10:00:00" -> "2023-03-05"; else null */
    private static String day(String s) {
        Matcher m = s == null ? null : DAY.matcher(s);
        return m == null || !m.find() ? null : String.format("%s-%02d-%02d", m.group(1),
                Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
    }

    private static BigDecimal number(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Whole months from the day to today, or null when it is not a day. */
    private static Integer monthsSince(String birthday) {
        String d = day(birthday);
        if (d == null) {
            return null;
        }
        String[] ymd = d.split("-");
        Calendar now = Calendar.getInstance();
        int months = (now.get(Calendar.YEAR) - Integer.parseInt(ymd[0])) * 12
                + now.get(Calendar.MONTH) + 1 - Integer.parseInt(ymd[1])
                - (now.get(Calendar.DAY_OF_MONTH) < Integer.parseInt(ymd[2]) ? 1 : 0);
        return Math.max(0, months);
    }
}
