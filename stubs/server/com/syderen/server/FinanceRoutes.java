// Stand-in of the app's server: loan applications and a company's members (its login accounts).
package com.syderen.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.syderen.server.StubServer.number;

/**
 * Loans: "cbCustomerLoan" {id, customerId, code, name, contactTelephone, legalPersonIdcard, value (fen),
 * expectedDuration (months), description, status (0 processing, 1 done, 2 rejected), actValue (fen), rate (×100),
 * actDate, managerApprovalDesc, bankApprovalDesc, creatorTime}; each user sees his own (generic queryPage, queryByID).
 * Members: "cbCustomerMember" {id, customerId, memberId, memberName, memberTelephone, memberIdcard, creatorTime}: a
 * member is a login account ("cbCustomer") whose parentId is the customer it acts for; adding sets it, deleting
 * clears it.
 */
public class FinanceRoutes implements StubServer.Area {
    static final String LOAN = "cbCustomerLoan", MEMBER = "cbCustomerMember";

    @Override
    public void register(StubServer s) {
        s.store().own(LOAN, "customerId");
        s.store().own(MEMBER, "customerId");
        s.on("cbCustomerLoan/add", this::applyLoan);
        s.on("cbCustomerLogin/queryTelePhone", this::accountsByPhone);
        s.on("cbCustomerMember/add", this::addMember);
        s.on("cbCustomerMember/delete/*", this::deleteMember);
    }

    // 申请贷款：申请人信息取自账号，编号 DK+日期+序号，状态为处理中
    private Object applyLoan(Req req) throws Fail {
        JsonObject user = req.user();
        long value = number(req.param("value"));
        long months = number(req.param("expectedDuration"));
        if (value <= 0) {
            throw new Fail("申请金额需要大于0元");
        }
        if (months <= 0) {
            throw new Fail("请选择贷款期限");
        }
        Date now = new Date();
        JsonObject loan = new JsonObject();
        loan.addProperty("customerId", StubServer.customerId(user));
        loan.add("name", user.get("name"));
        loan.add("contactTelephone", user.get("telephone"));
        loan.add("legalPersonIdcard", user.get("legalPersonIdcard"));
        loan.addProperty("value", value);
        loan.addProperty("expectedDuration", months);
        loan.addProperty("description", req.param("description"));
        loan.addProperty("status", 0);
        loan.addProperty("creatorTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        req.store().add(LOAN, loan);
        int id = loan.get("id").getAsInt();
        loan.addProperty("code", "DK" + new SimpleDateFormat("yyyyMMdd").format(now) + String.format("%04d", id));
        req.message("申请成功");
        return id;
    }

    // 按手机号查账号（添加成员时带出姓名）
    private Object accountsByPhone(Req req) throws Fail {
        req.user();
        JsonArray found = new JsonArray();
        String phone = req.param("telephone");
        for (JsonObject c : req.store().where(LoginRoutes.CUSTOMER, "telephone", phone == null ? "" : phone)) {
            JsonObject one = new JsonObject();
            one.add("id", c.get("id"));
            one.add("customerName", c.get("name"));
            one.add("telephone", c.get("telephone"));
            found.add(one);
        }
        return found;
    }

    // 添加成员：手机号须是已注册、未归属任何客户的账号
    private Object addMember(Req req) throws Fail {
        int owner = StubServer.customerId(req.user());
        String phone = req.param("memberTelephone");
        JsonObject account = phone == null || phone.isEmpty() ? null
                : req.store().first(LoginRoutes.CUSTOMER, "telephone", phone);
        if (account == null) {
            throw new Fail("该手机号未注册");
        }
        int accountId = account.get("id").getAsInt();
        if (accountId == owner) {
            throw new Fail("不能添加自己为成员");
        }
        if (StubServer.customerId(account) != accountId) {
            throw new Fail(StubServer.customerId(account) == owner ? "该用户已是您的成员" : "该用户已是其他客户的成员");
        }
        account.addProperty("parentId", owner);
        JsonObject member = new JsonObject();
        member.addProperty("customerId", owner);
        member.addProperty("memberId", accountId);
        member.addProperty("memberName", req.param("memberName"));
        member.addProperty("memberTelephone", phone);
        member.add("memberIdcard", account.get("legalPersonIdcard"));
        member.addProperty("creatorTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        req.store().add(MEMBER, member);
        req.message("添加成功");
        return member.get("id").getAsInt();
    }

    // 删除成员：账号不再归属本客户
    private Object deleteMember(Req req) throws Fail {
        int owner = StubServer.customerId(req.user());
        JsonObject member = req.store().first(MEMBER, "id", req.tail());
        if (member == null || member.get("customerId").getAsInt() != owner) {
            throw new Fail("成员不存在");
        }
        JsonObject account = req.store().byId(LoginRoutes.CUSTOMER, member.get("memberId").getAsInt());
        if (account != null) {
            account.add("parentId", JsonNull.INSTANCE);
        }
        req.store().remove(MEMBER, member.get("id").getAsInt());
        req.message("删除成功");
        return "删除成功";
    }
}
