// Stand-in of the app's server: the area tree (province .. village), delivery addresses, changing the phone number.
package com.syderen.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * Areas are "cbBaseGrade" records {id, name, grade 1..5, parentId}. Addresses are "cbCustomerAddress"
 * records (AddressListBean's field names) owned by customerId; each customer has at most one with status 1.
 */
public class SettingRoutes implements StubServer.Area {
    static final String AREA = "cbBaseGrade";
    static final String ADDRESS = "cbCustomerAddress";

    @Override
    public void register(StubServer s) {
        s.store().own(ADDRESS, "customerId");
        s.on("cbBaseGrade1/nlg/queryAllGrade1", req -> req.store().where(AREA, "grade", 1));
        s.on("cbBaseGrade1/nlg/queryGrade2ByGrade1Id", req -> children(req, 2, "grader1Id"));
        s.on("cbBaseGrade1/nlg/queryGrade3ByGrade2Id", req -> children(req, 3, "grader2Id"));
        s.on("cbBaseGrade1/nlg/queryGrade4ByGrade3Id", req -> children(req, 4, "grader3Id"));
        s.on("cbBaseGrade1/nlg/queryGrade5ByGrade4Id", req -> children(req, 5, "grader4Id"));
        s.on(ADDRESS + "/add", req -> {
            JsonObject a = filled(req);
            a.addProperty("customerId", StubServer.customerId(req.user()));
            req.store().add(ADDRESS, a);
            return saved(req, a);
        });
        s.on(ADDRESS + "/update", req -> {
            JsonObject a = req.store().first(ADDRESS, "id", req.param("id"));
            if (a == null || !Store.same(a.get("customerId"), StubServer.customerId(req.user()) + "")) {
                throw new Fail("地址不存在");
            }
            for (Map.Entry<String, JsonElement> e : filled(req).entrySet()) {
                a.add(e.getKey(), e.getValue());
            }
            return saved(req, a);
        });
        s.on("cbCustomer/updateTelephone", this::updateTelephone);
    }

    private static List<JsonObject> children(Req req, int grade, String parentParam) {
        List<JsonObject> found = req.store().where(AREA, "parentId", req.param(parentParam));
        found.removeIf(area -> area.get("grade").getAsInt() != grade);
        return found;
    }

    // 地址的字段：检查必填项，区域名称由区域树补全
    private static JsonObject filled(Req req) throws Fail {
        JsonObject a = new JsonObject();
        for (String field : new String[]{"receiver", "telephone", "address"}) {
            if (isEmpty(req.param(field))) {
                throw new Fail("请填写收货人、联系电话和详细地址");
            }
            a.addProperty(field, req.param(field).trim());
        }
        a.addProperty("zipCode", req.param("zipCode") == null ? "" : req.param("zipCode"));
        for (int grade = 1; grade <= 3; grade++) {
            JsonObject area = req.store().first(AREA, "id", req.param("grade" + grade));
            if (area == null || area.get("grade").getAsInt() != grade) {
                throw new Fail("请选择省市");
            }
            a.addProperty("grade" + grade, area.get("id").getAsInt());
            a.addProperty("grade" + grade + "Name", area.get("name").getAsString());
        }
        a.addProperty("status", "1".equals(req.param("status")) ? 1 : 0);
        return a;
    }

    // 设为默认时取消该用户其他地址的默认
    private static Object saved(Req req, JsonObject a) {
        if (a.get("status").getAsInt() == 1) {
            for (JsonObject other : req.store().where(ADDRESS, "customerId", a.get("customerId").getAsInt())) {
                if (other != a) {
                    other.addProperty("status", 0);
                }
            }
        }
        req.message("保存成功");
        return "保存成功";
    }

    // 修改手机号：新手机号未被注册，且验证码是发给它的注册验证码
    private Object updateTelephone(Req req) throws Fail {
        JsonObject c = req.user();
        String phone = req.param("telephone");
        if (isEmpty(phone)) {
            throw new Fail("请输入新手机号");
        }
        if (req.store().first(LoginRoutes.CUSTOMER, "telephone", phone) != null) {
            throw new Fail("该手机号已注册");
        }
        if (!req.sms().use(phone, "register", req.param("checkcode"))) {
            throw new Fail("验证码错误");
        }
        c.addProperty("telephone", phone);
        req.message("修改成功");
        return "修改成功";
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
