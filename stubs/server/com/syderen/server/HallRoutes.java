// Stand-in of the app's server: the hall's supply, purchase and service offers (list, one's own list, detail, publish, re-edit, revoke, publish again) and the second-level types of a tag code.
package com.syderen.server;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static com.syderen.server.Store.text;
import static com.syderen.server.StubServer.number;

/**
 * Offers "cbProductService" (HallListBean / HallDetailBean field names; owner customerId): purpose 0 cattle rent,
 * 1 live stock (tag code "3"), 2 service (tag code "4"); serviceStatus 0 supply, 1 purchase; typeId the first
 * level of the type, rootTypeId the second; saleType 1 long-term, else saleEndDate. status (review) 0 waiting,
 * 1 published, 2 revoked, 3 refused (approvalComments says why); the hall lists only published offers, the owner's
 * own list all of his. sourceType 0: made from the product productId (not edited here), 1: published through the form.
 */
public class HallRoutes implements StubServer.Area {
    static final String OFFER = "cbProductService";
    /** params that are not equality filters */
    private static final List<String> NOT_FILTERS = Arrays.asList("p", "r", "name", "loginUserId");

    @Override
    public void register(StubServer s) {
        s.on("cbIndex/nlg/cbProductService/queryPage", this::list);
        s.on("cbProductServices/nlg/queryByID/*", this::detail);
        s.on("cbProductServices/queryPage1", this::mine);
        s.on("cbProductServices/add", req -> save(req, null));
        s.on("cbProductServices/update", req -> save(req, own(req, req.param("id"))));
        s.on("cbProductServices/updateForOff/*", req -> move(req, 1, 2, "只有已发布的信息可以撤销", "撤销成功"));
        s.on("cbProductServices/updateForOn/*", req -> move(req, 2, 1, "只有已撤销的信息可以重新发布", "发布成功"));
        s.on("cbProductType/nlg/queryTypeByTagCodeForSecond", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject type : req.store().where(InformationRoutes.TYPE, "tagCode", req.param("tagCode"))) {
                if (type.get("parentId").getAsInt() != 0) {
                    found.add(type);
                }
            }
            return page(req, found);
        });
    }

    // 大厅列表：已发布的信息；名称包含 name，其余参数按字段相等筛选，-1 为不限
    private Object list(Req req) {
        List<JsonObject> found = new ArrayList<>();
        String name = req.text("name");
        for (JsonObject offer : req.store().all(OFFER)) {
            if (offer.get("status").getAsInt() == 1 && text(offer, "name").contains(name) && fits(req, offer)) {
                found.add(offer);
            }
        }
        return page(req, found);
    }

    // 我的供采：登录用户自己的信息，各状态都有；按字段相等筛选，发布日期在 startTime..endTime 内（含两端）
    private Object mine(Req req) throws Fail {
        String start = day(req.text("startTime"));
        String end = day(req.text("endTime"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject offer : req.store().where(OFFER, "customerId", StubServer.customerId(req.user()))) {
            String created = text(offer, "creatorTime").split(" ")[0];
            if (fits(req, offer) && created.compareTo(start) >= 0 && (end.isEmpty() || created.compareTo(end) <= 0)) {
                found.add(offer);
            }
        }
        return page(req, found);
    }

    /** Each param that is a field of the offer (not empty, not -1) equals it. */
    private static boolean fits(Req req, JsonObject offer) {
        for (String f : req.params().keySet()) {
            String v = req.param(f);
            boolean filter = !NOT_FILTERS.contains(f) && !v.isEmpty() && !"-1".equals(v) && offer.has(f);
            if (filter && !Store.same(offer.get(f), v)) {
                return false;
            }
        }
        return true;
    }

    // 详情：发布者的名称和类型；未发布的只有发布者自己能看
    private Object detail(Req req) throws Fail {
        JsonObject offer = req.store().first(OFFER, "id", req.tail());
        JsonObject user = req.userOrNull();
        boolean mine = offer != null && user != null
                && offer.get("customerId").getAsInt() == StubServer.customerId(user);
        if (offer == null || offer.get("status").getAsInt() != 1 && !mine) {
            throw new Fail("信息不存在");
        }
        JsonObject owner = req.store().byId(LoginRoutes.CUSTOMER, offer.get("customerId").getAsInt());
        JsonObject rs = offer.deepCopy();
        rs.addProperty("customerName", text(owner, "name"));
        rs.addProperty("customerType", owner.get("customerType").getAsInt());
        return rs;
    }

    // 发布（offer 为 null）或重新编辑；提交后等待审核
    private Object save(Req req, JsonObject offer) throws Fail {
        JsonObject customer = req.store().byId(LoginRoutes.CUSTOMER, StubServer.customerId(req.user()));
        int auth = customer.get("status").getAsInt();
        if (auth != 1 && auth != 4) {
            throw new Fail("您还未完善信息或者信息审核未通过");
        }
        if (offer != null && offer.get("sourceType").getAsInt() == 0) {
            throw new Fail("由商品生成的供采信息无法编辑");
        }
        JsonObject o = new JsonObject();
        for (String f : new String[]{"purpose", "serviceStatus", "typeId", "rootTypeId", "grade1", "grade2", "grade3",
                "saleType", "contactGrade1", "contactGrade2", "contactGrade3"}) {
            o.addProperty(f, number(req.param(f)));
        }
        for (String f : new String[]{"tagCode", "name", "description", "contactName", "contactTelephone"}) {
            o.addProperty(f, req.text(f));
        }
        check(req, o);
        o.addProperty("typeName", ShopRoutes.name(req, InformationRoutes.TYPE, o.get("typeId")));
        o.addProperty("rootTypeName", ShopRoutes.name(req, InformationRoutes.TYPE, o.get("rootTypeId")));
        for (String g : new String[]{"grade1", "grade2", "grade3", "contactGrade1", "contactGrade2", "contactGrade3"}) {
            o.addProperty(g + "Name", ShopRoutes.name(req, SettingRoutes.AREA, o.get(g)));
        }
        if (o.get("saleType").getAsInt() == 1) {
            o.add("saleEndDate", JsonNull.INSTANCE);
        } else {
            o.addProperty("saleEndDate", day(req.param("saleEndDate")));
        }
        o.addProperty("status", 0);
        o.addProperty("approvalComments", "");
        if (offer != null) {
            for (String f : o.keySet()) {
                offer.add(f, o.get(f));
            }
            req.message("修改成功，等待审核");
            return "修改成功";
        }
        o.addProperty("customerId", customer.get("id").getAsInt());
        o.addProperty("productId", 0);
        o.addProperty("sourceType", 1);
        o.addProperty("creatorTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        req.store().add(OFFER, o);
        req.message("发布成功，等待审核");
        return o.get("id").getAsInt();
    }

    private static void check(Req req, JsonObject o) throws Fail {
        int purpose = o.get("purpose").getAsInt();
        if (purpose < 0 || purpose > 2 || o.get("serviceStatus").getAsInt() < 0 || o.get("serviceStatus").getAsInt() > 1) {
            throw new Fail("参数错误");
        }
        if (text(o, "name").length() < 5 || text(o, "name").length() > 60) {
            throw new Fail("名称需5到60个字");
        }
        JsonObject type = req.store().byId(InformationRoutes.TYPE, o.get("typeId").getAsInt());
        JsonObject second = req.store().byId(InformationRoutes.TYPE, o.get("rootTypeId").getAsInt());
        boolean typeOk = type != null && type.get("parentId").getAsInt() == 0
                && text(type, "tagCode").equals(purpose == 2 ? "4" : "3") && text(type, "tagCode").equals(text(o, "tagCode"))
                && (o.get("rootTypeId").getAsInt() == 0 || second != null && Store.same(second.get("parentId"), text(o, "typeId")));
        if (!typeOk) {
            throw new Fail("请选择类型");
        }
        if (req.store().byId(SettingRoutes.AREA, o.get("grade2").getAsInt()) == null) {
            throw new Fail("请选择所在地区");
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (o.get("saleType").getAsInt() != 1 && day(req.param("saleEndDate")).compareTo(today) <= 0) {
            throw new Fail("请选择今天以后的日期");
        }
        if (text(o, "contactName").isEmpty() || text(o, "contactTelephone").isEmpty()) {
            throw new Fail("请填写联系人和联系电话");
        }
    }

    // 撤销（已发布 -> 已撤销）、重新发布（已撤销 -> 已发布）
    private Object move(Req req, int from, int to, String refused, String done) throws Fail {
        JsonObject offer = own(req, req.tail());
        if (offer.get("status").getAsInt() != from) {
            throw new Fail(refused);
        }
        offer.addProperty("status", to);
        req.message(done);
        return done;
    }

    /** The session user's (or their company's) offer. */
    private static JsonObject own(Req req, String id) throws Fail {
        JsonObject offer = id == null ? null : req.store().first(OFFER, "id", id);
        if (offer == null || offer.get("customerId").getAsInt() != StubServer.customerId(req.user())) {
            throw new Fail("信息不存在");
        }
        return offer;
    }

    // ---- helpers ----

    /** "yyyy-M-d" as "yyyy-MM-dd"; "" when it is no date. */
    private static String day(String s) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        try {
            return format.format(format.parse(s.trim()));
        } catch (ParseException | RuntimeException e) {
            return "";
        }
    }

    private static JsonObject page(Req req, List<JsonObject> found) {
        return StubServer.page(req, found, Math.max(found.size(), 1));
    }
}
