// Stand-in of the app's server: products (detail, search, a merchant's shop, the owner's list, publish, edit, shelf, delete), add to cart, product and merchant collections, company search and the merchant page.
package com.syderen.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static com.syderen.server.Store.text;

/**
 * Products "cbProduct" (ShopListBean's field names; seller customerId, prices in fen; typeId/typeName the first
 * level of the category, rootTypeId/rootTypeName the second). status 0 off the shelf, 1 on it, 2 closed by the
 * platform; handleStatus (review) 0 waiting, 1 passed, 2 refused. Listed = status 1 and handleStatus 1.
 * cbProduct/updateStatus takes an action in "status": 2 puts on the shelf, 1 takes off.
 * Collections: "cbCollectionProduct" {customerId, productId}, "cbCollectionCustomer" {customerId,
 * collectionCustomerId}; NoCollection takes the product (merchant) ids.
 * Companies are cbCustomer records of customerType 0; their answers hold public fields only.
 */
public class ShopRoutes implements StubServer.Area {
    static final String COLLECT_PRODUCT = "cbCollectionProduct", COLLECT_COMPANY = "cbCollectionCustomer";
    /** params that are not filters */
    private static final List<String> NOT_FILTERS = Arrays.asList("p", "r", "name", "sortName", "sortStatus",
            "loginUserId");
    /** what a product form sends and the record keeps as given */
    private static final List<String> FORM = Arrays.asList("name", "tagCode", "typeId", "rootTypeId", "purpose",
            "singlePrice", "unitName", "leastNumber", "supplyNumber", "grade1", "grade2", "sourceGrade1",
            "sourceGrade2", "imageUrl", "productDec");
    /** the merchant page's fields (no password, phone, id card) */
    private static final List<String> COMPANY = Arrays.asList("id", "name", "shopName", "logoImage", "typeCode",
            "majorBusiness", "grade1Name", "grade2Name", "grade3Name", "positionDes", "organizationCode",
            "businessLicenseNo", "asset", "businessExpireDate", "status", "buildDate", "legalPerson", "majorService",
            "adImage", "contactPerson", "companyContactTelephone", "companyLandline", "companyFax");

    @Override
    public void register(StubServer s) {
        s.store().own(COLLECT_PRODUCT, "customerId");
        s.store().own(COLLECT_COMPANY, "customerId");
        s.on("cbProduct/nlg/queryByID/*", this::detail);
        s.on("cbIndex/nlg/cbProduct/queryPageForApp", req -> StubServer.page(req, listed(req), 10));
        s.on("cbIndex/nlg/cbProduct/queryPageForCompanyIndex", req -> StubServer.page(req, listed(req), 10));
        s.on("cbProductCart/add", this::addToCart);
        s.on(COLLECT_PRODUCT + "/add/*", this::collectProduct);
        s.on(COLLECT_PRODUCT + "/NoCollection/*", req -> uncollect(req, COLLECT_PRODUCT, "productId"));
        s.on(COLLECT_COMPANY + "/add", this::collectCompany);
        s.on(COLLECT_COMPANY + "/NoCollection/*", req -> uncollect(req, COLLECT_COMPANY, "collectionCustomerId"));
        s.on("nxmUserCollection/isCollection/*", req -> {
            JsonObject mine = collection(req, req.user(), COLLECT_PRODUCT, "productId", req.tail());
            JsonObject rs = new JsonObject();
            rs.addProperty("isCollection", mine != null);
            rs.addProperty("collectionId", mine == null ? 0 : mine.get("id").getAsInt());
            return rs;
        });
        s.on("cbIndex/nlg/cbCustomer/queryForQY", this::companies);
        s.on("cbCustomer/nlg/queryForCompanyInfoForApp/*", this::company);
        s.on("cbProduct/queryPageForApp", this::mine);
        s.on("cbProduct/add", req -> publish(req, null));
        s.on("cbProduct/update", req -> publish(req, own(req, req.param("id"))));
        s.on("cbProduct/updateStatus", this::shelf);
        s.on("cbProduct/delete/*", this::delete);
    }

    // ---- 商品 ----

    // 商品详情：卖家的联系方式和地区，当前用户是否收藏
    private Object detail(Req req) throws Fail {
        JsonObject product = req.store().first(OrderRoutes.PRODUCT, "id", req.tail());
        if (product == null) {
            throw new Fail("商品不存在");
        }
        JsonObject seller = req.store().byId(LoginRoutes.CUSTOMER, product.get("customerId").getAsInt());
        JsonObject rs = product.deepCopy();
        rs.addProperty("customerType", seller.get("customerType").getAsInt());
        rs.addProperty("companyContactTelephone", text(seller, "companyContactTelephone").isEmpty()
                ? text(seller, "telephone") : text(seller, "companyContactTelephone"));
        for (int grade = 1; grade <= 3; grade++) {
            rs.addProperty("contactGrade" + grade + "Name", text(seller, "grade" + grade + "Name"));
        }
        JsonObject user = req.userOrNull();
        boolean mine = user != null && collection(req, user, COLLECT_PRODUCT, "productId", req.tail()) != null;
        rs.addProperty("collectionStatus", mine ? 1 : 0);
        return rs;
    }

    // 在售商品：名称包含 name，其余参数按字段相等筛选；sortName single_price / sales_num，sortStatus asc / desc
    private List<JsonObject> listed(Req req) {
        List<JsonObject> found = new ArrayList<>();
        String name = req.text("name");
        for (JsonObject p : req.store().all(OrderRoutes.PRODUCT)) {
            boolean keep = text(p, "name").contains(name);
            for (String f : req.params().keySet()) {
                String v = req.param(f);
                keep = keep && (NOT_FILTERS.contains(f) || v.isEmpty() || Store.same(p.get(f), v));
            }
            if (keep) {
                found.add(0, p);
            }
        }
        String field = "single_price".equals(req.param("sortName")) ? "singlePrice"
                : "sales_num".equals(req.param("sortName")) ? "salesNum" : null;
        if (field != null) {
            Comparator<JsonObject> order = Comparator.comparing(p -> p.get(field).getAsBigDecimal());
            Collections.sort(found, "desc".equals(req.param("sortStatus")) ? order.reversed() : order);
        }
        return found;
    }

    // 我的商品：自己（或所属企业）发布的全部商品，新的在前
    private Object mine(Req req) throws Fail {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : req.store().where(OrderRoutes.PRODUCT, "customerId", StubServer.customerId(req.user()))) {
            found.add(0, p);
        }
        return StubServer.page(req, found, 10);
    }

    // 发布（product 为 null）或修改商品；提交后等待审核
    private Object publish(Req req, JsonObject product) throws Fail {
        JsonObject seller = req.store().byId(LoginRoutes.CUSTOMER, StubServer.customerId(req.user()));
        int status = seller.get("status").getAsInt();
        if (status != 1 && status != 4) {
            throw new Fail("您还未完善信息或者信息审核未通过");
        }
        JsonObject p = new JsonObject();
        for (String f : FORM) {
            p.addProperty(f, req.text(f));
        }
        for (String f : new String[]{"typeId", "rootTypeId", "purpose", "singlePrice", "leastNumber", "supplyNumber",
                "grade1", "grade2", "sourceGrade1", "sourceGrade2"}) {
            p.addProperty(f, number(text(p, f)));
        }
        check(req, p);
        p.addProperty("typeName", name(req, InformationRoutes.TYPE, p.get("typeId")));
        p.addProperty("rootTypeName", name(req, InformationRoutes.TYPE, p.get("rootTypeId")));
        for (String g : new String[]{"grade1", "grade2", "sourceGrade1", "sourceGrade2"}) {
            p.addProperty(g + "Name", name(req, SettingRoutes.AREA, p.get(g)));
        }
        p.addProperty("status", 1);
        p.addProperty("handleStatus", 0);
        if (product != null) {
            for (String f : p.keySet()) {
                product.add(f, p.get(f));
            }
            req.message("修改成功，等待审核");
            return "修改成功";
        }
        p.addProperty("salesNum", 0);
        p.addProperty("povertyRelief", 0);
        p.addProperty("customerId", seller.get("id").getAsInt());
        p.addProperty("customerName", text(seller, "name"));
        p.addProperty("customerType", seller.get("customerType").getAsInt());
        p.addProperty("contactName", text(seller, "contactPerson").isEmpty() ? text(seller, "name")
                : text(seller, "contactPerson"));
        p.addProperty("contactTelephone", text(seller, "companyContactTelephone").isEmpty()
                ? text(seller, "telephone") : text(seller, "companyContactTelephone"));
        p.addProperty("contactAddress", text(seller, "grade1Name") + text(seller, "grade2Name")
                + text(seller, "grade3Name"));
        p.addProperty("creatorTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        req.store().add(OrderRoutes.PRODUCT, p);
        req.message("发布成功，等待审核");
        return p.get("id").getAsInt();
    }

    private static void check(Req req, JsonObject p) throws Fail {
        if (text(p, "name").isEmpty()) {
            throw new Fail("请输入商品名称");
        }
        JsonObject type = req.store().byId(InformationRoutes.TYPE, p.get("typeId").getAsInt());
        if (type == null || !text(p, "tagCode").equals(text(type, "tagCode"))) {
            throw new Fail("请选择商品分类");
        }
        if (p.get("singlePrice").getAsLong() <= 0) {
            throw new Fail("请输入正确的价格");
        }
        if (text(p, "unitName").isEmpty()) {
            throw new Fail("请输入单位");
        }
        long least = p.get("leastNumber").getAsLong(), supply = p.get("supplyNumber").getAsLong();
        if (least < 1 || supply < least) {
            throw new Fail("供应数量不能少于起购数量");
        }
        if (p.get("grade2").getAsLong() <= 0) {
            throw new Fail("请选择发货地");
        }
        if (text(p, "imageUrl").isEmpty()) {
            throw new Fail("请上传商品图片");
        }
    }

    // 上架（status 2）、下架（status 1）
    private Object shelf(Req req) throws Fail {
        JsonObject p = own(req, req.param("id"));
        boolean listed = p.get("status").getAsInt() == 1 && p.get("handleStatus").getAsInt() == 1;
        if ("2".equals(req.param("status")) && p.get("status").getAsInt() == 0) {
            p.addProperty("status", 1);
            req.message("上架成功");
            return "上架成功";
        }
        if ("1".equals(req.param("status")) && listed) {
            p.addProperty("status", 0);
            req.message("下架成功");
            return "下架成功";
        }
        throw new Fail("商品当前状态不能这样操作");
    }

    // 删除：在售的商品要先下架；它的购物车条目和收藏一并删除
    private Object delete(Req req) throws Fail {
        JsonObject p = own(req, req.tail());
        if (p.get("status").getAsInt() == 1 && p.get("handleStatus").getAsInt() == 1) {
            throw new Fail("请先下架商品");
        }
        int id = p.get("id").getAsInt();
        req.store().remove(OrderRoutes.PRODUCT, id);
        for (String entity : new String[]{OrderRoutes.CART, COLLECT_PRODUCT}) {
            for (JsonObject row : req.store().where(entity, "productId", id)) {
                req.store().remove(entity, row.get("id").getAsInt());
            }
        }
        req.message("删除成功");
        return "删除成功";
    }

    /** The session user's (or their company's) product. */
    private static JsonObject own(Req req, String id) throws Fail {
        JsonObject p = id == null ? null : req.store().first(OrderRoutes.PRODUCT, "id", id);
        if (p == null || p.get("customerId").getAsInt() != StubServer.customerId(req.user())) {
            throw new Fail("商品不存在");
        }
        return p;
    }

    // ---- 购物车 ----

    // 加入购物车：在售、不是自己的商品；同一商品合并数量，总数在起购数量和供应数量之间
    private Object addToCart(Req req) throws Fail {
        int me = StubServer.customerId(req.user());
        JsonObject p = req.store().first(OrderRoutes.PRODUCT, "id", req.param("productId"));
        if (p == null || p.get("status").getAsInt() != 1 || p.get("handleStatus").getAsInt() != 1) {
            throw new Fail("商品已下架");
        }
        if (p.get("customerId").getAsInt() == me) {
            throw new Fail("不能购买自己的商品");
        }
        JsonObject row = null;
        for (JsonObject r : req.store().where(OrderRoutes.CART, "customerId", me)) {
            row = Store.same(r.get("productId"), text(p, "id")) ? r : row;
        }
        long n = number(req.param("productNumber")) + (row == null ? 0 : row.get("productNumber").getAsLong());
        long least = p.get("leastNumber").getAsLong(), supply = p.get("supplyNumber").getAsLong();
        if (n < least || n > supply) {
            throw new Fail("购买数量应在" + least + "到" + supply + "之间");
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("customerId", me);
            row.addProperty("productId", p.get("id").getAsInt());
            req.store().add(OrderRoutes.CART, row);
        }
        row.addProperty("productNumber", n);
        req.message("加入购物车成功");
        return "加入购物车成功";
    }

    // ---- 收藏 ----

    private Object collectProduct(Req req) throws Fail {
        JsonObject user = req.user();
        if (req.store().first(OrderRoutes.PRODUCT, "id", req.tail()) == null) {
            throw new Fail("商品不存在");
        }
        if (collection(req, user, COLLECT_PRODUCT, "productId", req.tail()) == null) {
            JsonObject c = new JsonObject();
            c.addProperty("customerId", StubServer.customerId(user));
            c.addProperty("productId", Integer.parseInt(req.tail()));
            req.store().add(COLLECT_PRODUCT, c);
        }
        req.message("收藏成功");
        return "收藏成功";
    }

    private Object collectCompany(Req req) throws Fail {
        JsonObject user = req.user();
        String id = req.param("collectionCustomerId");
        JsonObject company = req.store().first(LoginRoutes.CUSTOMER, "id", id);
        if (company == null || company.get("customerType").getAsInt() != 0) {
            throw new Fail("商家不存在");
        }
        if (company.get("id").getAsInt() == StubServer.customerId(user)) {
            throw new Fail("不能收藏自己的店铺");
        }
        if (collection(req, user, COLLECT_COMPANY, "collectionCustomerId", id) == null) {
            JsonObject c = new JsonObject();
            c.addProperty("customerId", StubServer.customerId(user));
            c.addProperty("collectionCustomerId", company.get("id").getAsInt());
            req.store().add(COLLECT_COMPANY, c);
        }
        req.message("收藏成功");
        return "收藏成功";
    }

    // 取消收藏：路径为商品（商家）id，逗号分隔
    private Object uncollect(Req req, String entity, String field) throws Fail {
        JsonObject user = req.user();
        int n = 0;
        for (String id : req.tail().split(",")) {
            JsonObject c = collection(req, user, entity, field, id.trim());
            if (c != null) {
                n += req.store().remove(entity, c.get("id").getAsInt()) ? 1 : 0;
            }
        }
        if (n == 0) {
            throw new Fail("未收藏");
        }
        req.message("已取消收藏");
        return "已取消收藏";
    }

    private static JsonObject collection(Req req, JsonObject user, String entity, String field, String id) {
        for (JsonObject c : req.store().where(entity, "customerId", StubServer.customerId(user))) {
            if (Store.same(c.get(field), id)) {
                return c;
            }
        }
        return null;
    }

    // ---- 企业 ----

    // 企业搜索：审核通过的企业，名称包含 name
    private Object companies(Req req) {
        List<JsonObject> found = new ArrayList<>();
        String name = req.text("name");
        for (JsonObject c : req.store().where(LoginRoutes.CUSTOMER, "customerType", 0)) {
            int status = c.get("status").getAsInt();
            if ((status == 1 || status == 4) && text(c, "name").contains(name)) {
                found.add(publicView(req, c));
            }
        }
        return StubServer.page(req, found, 10);
    }

    // 商家主页：企业资料、证照、联系方式，当前用户是否收藏
    private Object company(Req req) throws Fail {
        JsonObject c = req.store().first(LoginRoutes.CUSTOMER, "id", req.tail());
        if (c == null || c.get("customerType").getAsInt() != 0) {
            throw new Fail("商家不存在");
        }
        JsonObject rs = publicView(req, c);
        JsonObject user = req.userOrNull();
        boolean mine = user != null && collection(req, user, COLLECT_COMPANY, "collectionCustomerId", req.tail()) != null;
        rs.addProperty("isCollection", mine ? 1 : 0);
        return rs;
    }

    /** The fields anyone may see; the papers (YYZZ ...) by their type; shopName falls back to the name. */
    private static JsonObject publicView(Req req, JsonObject c) {
        JsonObject profile = ImproveRoutes.profile(req, c);
        JsonObject rs = new JsonObject();
        for (String f : COMPANY) {
            rs.add(f, profile.has(f) ? profile.get(f) : c.get(f));
        }
        if (text(rs, "shopName").isEmpty()) {
            rs.addProperty("shopName", text(c, "name"));
        }
        rs.addProperty("description", text(c, "description"));
        for (JsonElement paper : profile.getAsJsonArray("qualificationsVo2List")) {
            JsonObject p = paper.getAsJsonObject();
            rs.addProperty(text(p, "type").toLowerCase(), text(p, "imageUrl"));
        }
        return rs;
    }

    // ---- helpers ----

    static String name(Req req, String entity, JsonElement id) {
        JsonObject rec = req.store().first(entity, "id", id.getAsString());
        return rec == null ? "" : text(rec, "name");
    }

    /** A whole number (a price in fen may come as "12000"); 0 when it is none. */
    private static long number(String s) {
        try {
            return new BigDecimal(s.trim()).longValueExact();
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
