// Stand-in of the app's server: login, register, SMS codes, passwords, the user's info, help and agreement pages.
package com.syderen.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.syderen.server.Store.text;

/**
 * Customers are "cbCustomer" records (CustomerBean's field names) with a plain "password" and "deviceNo",
 * the devices the user has logged in from (comma list). status 0 = profile not completed yet.
 */
public class LoginRoutes implements StubServer.Area {
    static final String CUSTOMER = "cbCustomer";

    /** phones whose login code passed judgeCode: they may set a new password once */
    private final Set<String> mMayReset = new HashSet<>();

    @Override
    public void register(StubServer s) {
        s.on("nlg/sendSMS/login/*", req -> sendCode(req, "login"));
        s.on("nlg/sendSMS/register/*", req -> sendCode(req, "register"));
        s.on("cbCustomerLogin/nlg/register", this::register);
        s.on("cbCustomerLogin/nlg/loginForAppPassword", this::loginForPassword);
        s.on("nlg/cbCustomer/loginForAppSmscode", this::loginForSmscode);
        s.on("nlg/cbCustomer/loginForAppCheckcode", this::loginForCheckcode);
        s.on("cbCustomerLogin/nlg/judgeCode/*", this::judgeCode);
        s.on("cbCustomerLogin/nlg/updatePassword", this::updatePassword);
        s.on("cbCustomerLogin/judgePassword", req -> text(req.user(), "password").equals(req.param("password")));
        s.on("cbCustomerLogin/updatePasswordForLogin", this::updatePasswordForLogin);
        s.on("cbCustomerLogin/queryUserInfo", req -> loginBean(req.user(), req.token()));
        s.open("cbCustomerLogin/logout", req -> {
            req.logout();
            return "退出成功";
        });
        s.on("cbBaseNavigationItem/nlg/queryByTypeID/*", req -> {
            JsonObject item = req.store().first("cbBaseNavigationItem", "typeId", req.tail());
            if (item == null) {
                throw new Fail("暂无内容");
            }
            return item;
        });
        s.on("cbBaseAgreement/nlg/queryAgreement", req -> {
            JsonObject agreement = req.store().first("cbBaseAgreement", "customerType", req.param("customerType"));
            if (agreement == null) {
                throw new Fail("暂无协议");
            }
            return agreement;
        });
    }

    // 发送验证码：登录码只发给已注册的手机，注册码只发给新手机
    private Object sendCode(Req req, String purpose) throws Fail {
        String phone = req.tail();
        boolean known = customer(req, phone) != null;
        if ("login".equals(purpose) && !known) {
            throw new Fail("该手机号未注册");
        }
        if ("register".equals(purpose) && known) {
            throw new Fail("该手机号已注册");
        }
        req.sms().send(phone, purpose);
        req.message("验证码已发送");
        return "验证码已发送";
    }

    // 注册
    private Object register(Req req) throws Fail {
        String phone = req.param("telephone");
        String password = req.param("password");
        if (phone == null || phone.isEmpty()) {
            throw new Fail("请输入手机号");
        }
        if (customer(req, phone) != null) {
            throw new Fail("该手机号已注册");
        }
        if (password == null || password.isEmpty()) {
            throw new Fail("请输入密码");
        }
        if (!password.equals(req.param("repassword"))) {
            throw new Fail("两次密码输入的不一致");
        }
        if (!req.sms().use(phone, "register", req.param("checkcode"))) {
            throw new Fail("验证码错误");
        }
        JsonObject c = new JsonObject();
        c.addProperty("telephone", phone);
        c.addProperty("password", password);
        c.addProperty("name", phone);
        c.addProperty("customerType", 1);
        c.addProperty("status", 0);
        c.addProperty("openAccount", 0);
        c.addProperty("invitationCode", req.param("invitationCode"));
        c.addProperty("deviceNo", "");
        c.addProperty("creatorTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        req.store().add(CUSTOMER, c);
        req.message("注册成功");
        return c.get("id").getAsInt();
    }

    // 账号密码登录；已有设备的用户换新设备时要短信验证
    private Object loginForPassword(Req req) throws Fail {
        JsonObject c = customer(req, req.param("telephone"));
        if (c == null) {
            throw new Fail("该账号不存在");
        }
        if (!text(c, "password").equals(req.param("password"))) {
            throw new Fail("密码错误");
        }
        String device = req.param("deviceNumber");
        List<String> devices = devices(c);
        if (!devices.isEmpty() && !devices.contains(device)) {
            throw new Fail("新设备登录，请进行短信验证");
        }
        addDevice(c, device);
        return login(req, c);
    }

    // 新设备短信验证登录
    private Object loginForSmscode(Req req) throws Fail {
        JsonObject c = customerByCode(req, req.param("smscode"));
        addDevice(c, req.param("deviceNumber"));
        return login(req, c);
    }

    // 手机号验证码登录
    private Object loginForCheckcode(Req req) throws Fail {
        return login(req, customerByCode(req, req.param("checkcode")));
    }

    // 忘记密码第一步：验证码对上某个手机最后收到的登录码，该手机就可以重设密码
    private Object judgeCode(Req req) {
        List<String> phones = req.sms().useAnywhere("login", req.tail());
        mMayReset.addAll(phones);
        return !phones.isEmpty();
    }

    // 忘记密码第二步
    private Object updatePassword(Req req) throws Fail {
        String phone = req.param("telephone");
        JsonObject c = customer(req, phone);
        if (c == null) {
            throw new Fail("该手机号未注册");
        }
        if (!mMayReset.contains(phone)) {
            throw new Fail("请先验证手机验证码");
        }
        setPassword(c, req.param("newPassword"), req.param("sureNewPassword"));
        mMayReset.remove(phone);
        req.message("修改成功");
        return "修改成功";
    }

    // 登录后修改密码
    private Object updatePasswordForLogin(Req req) throws Fail {
        JsonObject c = req.user();
        if (!text(c, "password").equals(req.param("oldPassword"))) {
            throw new Fail("原密码错误");
        }
        setPassword(c, req.param("newPassword"), req.param("sureNewPassword"));
        req.message("修改成功");
        return "修改成功";
    }

    private static void setPassword(JsonObject c, String password, String again) throws Fail {
        if (password == null || password.isEmpty()) {
            throw new Fail("请输入新密码");
        }
        if (!password.equals(again)) {
            throw new Fail("两次密码输入的不一致");
        }
        c.addProperty("password", password);
    }

    private JsonObject customerByCode(Req req, String code) throws Fail {
        String phone = req.param("telephone");
        JsonObject c = customer(req, phone);
        if (c == null) {
            throw new Fail("该手机号未注册");
        }
        if (!req.sms().use(phone, "login", code)) {
            throw new Fail("验证码错误");
        }
        return c;
    }

    private static JsonObject customer(Req req, String phone) {
        return phone == null || phone.isEmpty() ? null : req.store().first(CUSTOMER, "telephone", phone);
    }

    private static Object login(Req req, JsonObject c) {
        req.message("登录成功");
        return loginBean(c, req.login(c));
    }

    /** LoginBean: {token, isPrimary, customerId, cbCustomer}; a member account (parentId) acts for its main one. */
    static JsonObject loginBean(JsonObject c, String token) {
        JsonObject bean = new JsonObject();
        bean.addProperty("token", token);
        bean.addProperty("customerId", StubServer.customerId(c));
        bean.addProperty("isPrimary", StubServer.customerId(c) == c.get("id").getAsInt() ? 1 : 0);
        JsonObject shown = c.deepCopy();
        shown.remove("password");
        bean.add("cbCustomer", shown);
        return bean;
    }

    private static List<String> devices(JsonObject c) {
        List<String> devices = new ArrayList<>();
        for (String d : text(c, "deviceNo").split(",")) {
            if (!d.isEmpty()) {
                devices.add(d);
            }
        }
        return devices;
    }

    private static void addDevice(JsonObject c, String device) {
        List<String> devices = devices(c);
        if (device != null && !device.isEmpty() && !devices.contains(device)) {
            devices.add(device);
            c.addProperty("deviceNo", String.join(",", devices));
        }
    }
}
