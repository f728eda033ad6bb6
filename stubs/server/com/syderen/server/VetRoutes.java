// Stand-in of the app's server: vets, their profiles, questions asked of them, their answers and praises.
package com.syderen.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static com.syderen.server.Store.text;
import static com.syderen.server.StubServer.number;

/**
 * Vets are "cbCustomer" records with customerType 2 whose profile passed review (status 1, or 4 while a change
 * waits): praiseNum and answerNum are their counters; their profile reads as ImproveRoutes gives it.
 * Questions: "cbCustomerConsultative" {id, creatorId (the asker's account), customerId (the vet), title, content,
 * typeId, problemType (0 public, 1 anonymous), streamUrl, isAnswer (1 not answered, 0 answered), creatorTime}.
 * Answers: "cbCustomerConsultativeItem" {id, consultativeId, customerId (the vet), content, streamUrl, creatorTime}:
 * a vet has one answer per question, answering again revises it (the app's "编辑" sends the same add).
 * Praises: "cbCustomerConsultativePraise" {id, consultativeId, customerId (the vet praised), creatorId (who
 * praised)}, one per user and answer; a reply's "fabulous" is 1 when the viewer praised it.
 */
public class VetRoutes implements StubServer.Area {
    static final String QUESTION = "cbCustomerConsultative", ANSWER = "cbCustomerConsultativeItem",
            PRAISE = "cbCustomerConsultativePraise";

    @Override
    public void register(StubServer s) {
        s.on("cbCustomerConsultative/nlg/queryPageCustomerYs", this::vets);
        s.on("cbCustomer/nlg/queryByDoctorID/*", this::profile);
        s.on("cbCustomer/nlg/queryPageAnswer", this::vetAnswers);
        s.on("cbCustomer/nlg/queryByID2/*", req -> page(req, detail(req, publicQuestion(req))));
        // 提问人：提问、我的提问、删除、详情、点赞
        s.on("cbCustomerConsultative/add", this::ask);
        s.on("cbCustomerConsultative/queryPage",
                req -> StubServer.page(req, rows(req, newest(req.store().where(QUESTION, "creatorId", me(req))), "mine"), 10));
        s.on("cbCustomerConsultative/delete/*", this::delete);
        s.on("cbCustomerConsultative/queryByID/*", req -> detail(req, ownQuestion(req)));
        s.on("cbCustomerConsultative/addPraise", this::praise);
        // 畜牧师：收到的问题、回答
        s.on("cbCustomerConsultative/queryPage1", this::received);
        s.on("cbCustomerConsultativeItem/add", this::answer);
    }

    // 畜牧师列表：praiseNum=1 按点赞数从多到少，name 按姓名包含
    private Object vets(Req req) {
        List<JsonObject> vets = new ArrayList<>();
        String name = req.param("name");
        for (JsonObject c : req.store().where(LoginRoutes.CUSTOMER, "customerType", req.param("customerType"))) {
            int status = integer(c, "status");
            if ((status == 1 || status == 4) && (name == null || text(c, "name").contains(name.trim()))) {
                vets.add(c);
            }
        }
        if ("1".equals(req.param("praiseNum"))) {
            vets.sort(Comparator.comparingInt((JsonObject c) -> integer(c, "praiseNum")).reversed());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : vets) {
            rows.add(pick(c, "id", "headImage", "name", "positionDes", "unitName", "answerNum", "praiseNum"));
        }
        return StubServer.page(req, rows, 10);
    }

    // 畜牧师主页：学历、职业选项和畜牧师本人的资料（与完善信息页读到的相同）
    private Object profile(Req req) throws Fail {
        JsonObject info = new JsonObject();
        info.add("educationList", ImproveRoutes.options(req, ImproveRoutes.EDUCATION));
        info.add("occupationList", ImproveRoutes.options(req, ImproveRoutes.OCCUPATION));
        info.add("cbCustomerVo", ImproveRoutes.profile(req, vet(req, req.tail())));
        return info;
    }

    // 提问：提问人为登录账号，问题待所问畜牧师回答
    private Object ask(Req req) throws Fail {
        JsonObject user = req.user();
        JsonObject vet = req.store().first(LoginRoutes.CUSTOMER, "id", req.param("customerId"));
        if (vet == null || integer(vet, "customerType") != 2) {
            throw new Fail("请选择要提问的畜牧师");
        }
        if (req.text("title").isEmpty() || req.text("content").isEmpty()) {
            throw new Fail("请填写问题标题和描述");
        }
        JsonObject q = new JsonObject();
        q.add("creatorId", user.get("id"));
        q.add("customerId", vet.get("id"));
        q.addProperty("title", req.param("title").trim());
        q.addProperty("content", req.param("content").trim());
        q.addProperty("typeId", number(req.param("typeId")));
        q.addProperty("problemType", "1".equals(req.param("problemType")) ? 1 : 0);
        q.addProperty("streamUrl", req.text("streamUrl"));
        q.addProperty("isAnswer", 1);
        q.addProperty("creatorTime", now());
        req.store().add(QUESTION, q);
        req.message("提问成功");
        return "提问成功";
    }

    // 删除自己的问题，连同回答和点赞
    private Object delete(Req req) throws Fail {
        JsonObject q = req.store().first(QUESTION, "id", req.tail());
        if (q == null || integer(q, "creatorId") != me(req)) {
            throw new Fail("问题不存在");
        }
        int id = integer(q, "id");
        for (String entity : new String[]{ANSWER, PRAISE}) {
            for (JsonObject r : req.store().where(entity, "consultativeId", id)) {
                req.store().remove(entity, integer(r, "id"));
            }
        }
        req.store().remove(QUESTION, id);
        req.message("删除成功");
        return "删除成功";
    }

    // 点赞所问畜牧师的回答：每人每个回答一次，畜牧师的点赞数加一
    private Object praise(Req req) throws Fail {
        int me = me(req);
        JsonObject q = req.store().first(QUESTION, "id", req.param("consultativeId"));
        JsonObject vet = req.store().first(LoginRoutes.CUSTOMER, "id", req.param("customerId"));
        if (q == null || vet == null || answerOf(req, q, integer(vet, "id")) == null) {
            throw new Fail("没有可点赞的回答");
        }
        if (praised(req, q, integer(vet, "id"), me)) {
            throw new Fail("您已点过赞");
        }
        JsonObject p = new JsonObject();
        p.add("consultativeId", q.get("id"));
        p.add("customerId", vet.get("id"));
        p.addProperty("creatorId", me);
        req.store().add(PRAISE, p);
        vet.addProperty("praiseNum", integer(vet, "praiseNum") + 1);
        req.message("点赞成功");
        return "点赞成功";
    }

    // 畜牧师主页上已回答的问题
    private Object vetAnswers(Req req) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject q : req.store().where(QUESTION, "customerId", req.text("customerId"))) {
            if (integer(q, "isAnswer") == 0) {
                found.add(q);
            }
        }
        return StubServer.page(req, rows(req, newest(found), "vet"), 10);
    }

    // 畜牧师收到的问题，isAnswer 1 未回答、0 已回答
    private Object received(Req req) throws Fail {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject q : req.store().where(QUESTION, "customerId", me(req))) {
            if (String.valueOf(integer(q, "isAnswer")).equals(req.param("isAnswer"))) {
                found.add(q);
            }
        }
        return StubServer.page(req, rows(req, newest(found), "vet"), 10);
    }

    // 畜牧师回答（或修改自己的回答）
    private Object answer(Req req) throws Fail {
        int me = me(req);
        JsonObject q = req.store().first(QUESTION, "id", req.param("consultativeId"));
        if (q == null || integer(q, "customerId") != me) {
            throw new Fail("只能回答向您提的问题");
        }
        if (req.text("content").isEmpty()) {
            throw new Fail("请填写回答内容");
        }
        JsonObject a = answerOf(req, q, me);
        if (a == null) {
            a = new JsonObject();
            a.add("consultativeId", q.get("id"));
            a.addProperty("customerId", me);
            req.store().add(ANSWER, a);
            JsonObject vet = req.store().byId(LoginRoutes.CUSTOMER, me);
            vet.addProperty("answerNum", integer(vet, "answerNum") + 1);
        }
        a.addProperty("content", req.param("content").trim());
        a.addProperty("streamUrl", req.text("streamUrl"));
        a.addProperty("creatorTime", now());
        q.addProperty("isAnswer", 0);
        req.message("回答成功");
        return "回答成功";
    }

    // ---- 问题的各种视图 ----

    /** List rows: "mine" (QuestionListBean), "vet" (VetAnsListBean / AnswerListBean: asker shown, answers). */
    private List<JsonObject> rows(Req req, List<JsonObject> questions, String view) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : questions) {
            JsonObject row = pick(q, "id", "title", "isAnswer", "problemType", "creatorTime");
            if ("mine".equals(view)) {
                row.add("customerName", req.store().byId(LoginRoutes.CUSTOMER, integer(q, "customerId")).get("name"));
            } else {
                asker(req, q, row);
                JsonArray list = answers(req, q, null);
                row.add("list", list);
                // 已回答时为回答内容
                row.add("content", list.size() > 0 ? list.get(list.size() - 1).getAsJsonObject().get("content")
                        : q.get("content"));
            }
            rows.add(row);
        }
        return rows;
    }

    /** QuestionDetailBean in a one-element list. */
    private JsonArray detail(Req req, JsonObject q) {
        JsonObject d = pick(q, "id", "creatorId", "customerId", "title", "content", "typeId", "problemType",
                "streamUrl", "isAnswer", "creatorTime");
        asker(req, q, d);
        d.add("creatorName", d.get("name1"));
        d.add("customerName", req.store().byId(LoginRoutes.CUSTOMER, integer(q, "customerId")).get("name"));
        d.add("list", answers(req, q, req.userOrNull()));
        JsonArray one = new JsonArray();
        one.add(d);
        return one;
    }

    private void asker(Req req, JsonObject q, JsonObject row) {
        JsonObject asker = req.store().byId(LoginRoutes.CUSTOMER, integer(q, "creatorId"));
        row.add("name1", asker == null ? null : asker.get("name"));
        row.add("telephone", asker == null ? null : asker.get("telephone"));
    }

    /** The question's answers, oldest first; fabulous: 1 when viewer praised that answer. */
    private JsonArray answers(Req req, JsonObject q, JsonObject viewer) {
        List<JsonObject> found = req.store().where(ANSWER, "consultativeId", integer(q, "id"));
        found.sort(Comparator.comparing((JsonObject a) -> text(a, "creatorTime")));
        JsonArray list = new JsonArray();
        for (JsonObject a : found) {
            JsonObject row = pick(a, "id", "customerId", "content", "streamUrl", "creatorTime");
            boolean praised = viewer != null && praised(req, q, integer(a, "customerId"), integer(viewer, "id"));
            row.addProperty("fabulous", praised ? 1 : 0);
            list.add(row);
        }
        return list;
    }

    private static JsonObject answerOf(Req req, JsonObject q, int vetId) {
        for (JsonObject a : req.store().where(ANSWER, "consultativeId", integer(q, "id"))) {
            if (integer(a, "customerId") == vetId) {
                return a;
            }
        }
        return null;
    }

    private static boolean praised(Req req, JsonObject q, int vetId, int userId) {
        for (JsonObject p : req.store().where(PRAISE, "consultativeId", integer(q, "id"))) {
            if (integer(p, "customerId") == vetId && integer(p, "creatorId") == userId) {
                return true;
            }
        }
        return false;
    }

    // 畜牧师主页上的问题：已回答的才能看
    private static JsonObject publicQuestion(Req req) throws Fail {
        JsonObject q = req.store().first(QUESTION, "id", req.tail());
        if (q == null || integer(q, "isAnswer") != 0) {
            throw new Fail("问题不存在");
        }
        return q;
    }

    // 提问人和所问畜牧师才能看
    private static JsonObject ownQuestion(Req req) throws Fail {
        int me = me(req);
        JsonObject q = req.store().first(QUESTION, "id", req.tail());
        if (q == null || integer(q, "creatorId") != me && integer(q, "customerId") != me) {
            throw new Fail("问题不存在");
        }
        return q;
    }

    // ---- helpers ----

    private static JsonObject vet(Req req, String id) throws Fail {
        JsonObject vet = req.store().first(LoginRoutes.CUSTOMER, "id", id);
        if (vet == null || integer(vet, "customerType") != 2) {
            throw new Fail("畜牧师不存在");
        }
        return vet;
    }

    private static int me(Req req) throws Fail {
        return integer(req.user(), "id");
    }

    private static List<JsonObject> newest(List<JsonObject> questions) {
        questions.sort(Comparator.comparing((JsonObject q) -> text(q, "creatorTime")).reversed());
        return questions;
    }



    private static JsonObject pick(JsonObject rec, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            o.add(f, rec.get(f));
        }
        return o;
    }

    private static int integer(JsonObject rec, String field) {
        JsonElement e = rec.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject page(Req req, JsonArray one) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : one) {
            all.add(e.getAsJsonObject());
        }
        return StubServer.page(req, all, 10);
    }
}
