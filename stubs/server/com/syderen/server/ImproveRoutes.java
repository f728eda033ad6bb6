// Stand-in of the app's server: completing and reading the user's profile (personal, vet, company) and its review state.
package com.syderen.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.syderen.server.Store.text;

/**
 * The profile lives on the customer's "cbCustomer" record (the account it acts for). Review state
 * ("status"): 0 not completed, 1 passed, 2 submitted and waiting for review, 3 refused, 4 a passed
 * profile changed and waiting for review again (it keeps its access). The app lets 1 and 4 into the
 * personal centre. A submit of a profile that had passed (1, 4) sets 4, any other sets 2; the review
 * itself is done outside the app. Education and occupation options are "cbBaseEducation" and
 * "cbBaseOccupation" records {id, name}.
 */
public class ImproveRoutes implements StubServer.Area {
    static final String EDUCATION = "cbBaseEducation";
    static final String OCCUPATION = "cbBaseOccupation";

    /** profile text fields a submit may set (never password, telephone, status ...) */
    private static final List<String> TEXT = Arrays.asList("name", "legalPerson", "legalPersonIdcard",
            "legalPersonIdcardEndDate", "shopName", "contactTelephone", "companyContactTelephone", "contactPerson",
            "idcardFrontImage", "idcardBackImage", "idcardHandImage", "headImage", "logoImage", "adImage", "typeCode",
            "majorBusinessIds", "positionDes", "asset", "businessLicenseNo", "organizationCode", "buildDate",
            "businessExpireDate", "companyLandline", "companyFax", "majorService", "goodDes", "unitName");
    private static final List<String> NUMBERS = Arrays.asList("id", "customerType", "status", "grade1", "grade2",
            "grade3", "educationId", "occupationId");
    /** certificate images, in the order the app reads them back, by customer type (vet 2, company 0) */
    private static final List<String> VET_PAPERS = Arrays.asList("ZJA", "ZJB");
    private static final List<String> COMPANY_PAPERS = Arrays.asList("YYZZ", "SWDJZ", "SPAQXKZ", "JYXKZ", "QT");

    @Override
    public void register(StubServer s) {
        s.on("cbCustomer/perfect", this::perfect);
        s.on("cbCustomer/queryForPerfect", req -> {
            JsonObject rs = new JsonObject();
            rs.add("cbCustomerVo", profile(req, account(req)));
            rs.add("educationList", options(req, EDUCATION));
            rs.add("occupationList", options(req, OCCUPATION));
            return rs;
        });
    }

    // 提交完善信息，进入审核
    private Object perfect(Req req) throws Fail {
        JsonObject c = account(req);
        if (req.param("id") != null && !Store.same(c.get("id"), req.param("id"))) {
            throw new Fail("无权修改该用户信息");
        }
        int type = c.get("customerType").getAsInt();
        if (!Store.same(c.get("customerType"), req.param("customerType"))) {
            throw new Fail("用户类型不符");
        }
        if (isEmpty(req.param("name"))) {
            throw new Fail("请填写名称");
        }
        JsonObject[] areas = new JsonObject[3];
        for (int grade = 1; grade <= 3; grade++) {
            areas[grade - 1] = req.store().first(SettingRoutes.AREA, "id", req.param("grade" + grade));
            if (areas[grade - 1] == null || areas[grade - 1].get("grade").getAsInt() != grade) {
                throw new Fail("请选择所在地区");
            }
        }
        if (type == 2) {
            int education = known(req, EDUCATION, "educationId", "请选择学历");
            c.addProperty("occupationId", known(req, OCCUPATION, "occupationId", "请选择职业"));
            c.addProperty("educationId", education);
        }
        for (String field : TEXT) {
            if (req.param(field) != null) {
                c.addProperty(field, req.param(field).trim());
            }
        }
        for (int grade = 1; grade <= 3; grade++) {
            c.addProperty("grade" + grade, areas[grade - 1].get("id").getAsInt());
            c.addProperty("grade" + grade + "Name", areas[grade - 1].get("name").getAsString());
        }
        List<String> papers = type == 2 ? VET_PAPERS : type == 0 ? COMPANY_PAPERS : Arrays.<String>asList();
        if (!papers.isEmpty()) {
            // 每种证件一项（空的也留位置），app 按位置读回
            JsonArray list = new JsonArray();
            for (String paper : papers) {
                JsonObject one = new JsonObject();
                one.addProperty("type", paper);
                one.addProperty("imageUrl", req.param(paper) == null ? "" : req.param(paper));
                list.add(one);
            }
            c.add("qualificationsVo2List", list);
        }
        int status = c.get("status").getAsInt();
        c.addProperty("status", status == 1 || status == 4 ? 4 : 2);
        req.message("提交成功，请等待审核");
        return "提交成功";
    }

    private static JsonObject account(Req req) throws Fail {
        return req.store().byId(LoginRoutes.CUSTOMER, StubServer.customerId(req.user()));
    }

    private static int known(Req req, String entity, String param, String refusal) throws Fail {
        JsonObject option = req.store().first(entity, "id", req.param(param));
        if (option == null) {
            throw new Fail(refusal);
        }
        return option.get("id").getAsInt();
    }

    /** The profile as the app reads it: unset text as "", unset numbers as 0, names filled in; no password. */
    static JsonObject profile(Req req, JsonObject c) {
        JsonObject vo = new JsonObject();
        for (String field : NUMBERS) {
            JsonElement e = c.get(field);
            vo.addProperty(field, e == null || e.isJsonNull() ? 0 : e.getAsInt());
        }
        for (String field : TEXT) {
            vo.addProperty(field, text(c, field));
        }
        for (int grade = 1; grade <= 3; grade++) {
            vo.addProperty("grade" + grade + "Name", text(c, "grade" + grade + "Name"));
        }
        vo.addProperty("educationName", name(req, EDUCATION, text(c, "educationId")));
        vo.addProperty("occupationName", name(req, OCCUPATION, text(c, "occupationId")));
        List<String> products = new ArrayList<>();
        for (String id : text(c, "majorBusinessIds").split(",")) {
            if (!name(req, InformationRoutes.TYPE, id).isEmpty()) {
                products.add(name(req, InformationRoutes.TYPE, id));
            }
        }
        vo.addProperty("majorBusiness", String.join(",", products));
        vo.add("qualificationsVo2List", c.has("qualificationsVo2List") ? c.get("qualificationsVo2List") : new JsonArray());
        return vo;
    }

    private static String name(Req req, String entity, String id) {
        JsonObject rec = id.trim().isEmpty() ? null : req.store().first(entity, "id", id.trim());
        return rec == null ? "" : rec.get("name").getAsString();
    }

    static JsonArray options(Req req, String entity) {
        JsonArray list = new JsonArray();
        for (JsonObject rec : req.store().all(entity)) {
            list.add(rec);
        }
        return list;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
