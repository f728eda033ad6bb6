// Stand-in of the app's server: what the home tab and the main screen read (banners, notice, news, latest app version).
package com.syderen.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.syderen.server.Store.text;
import static com.syderen.server.StubServer.number;

/**
 * Banners are "cbAdGraph" records {id, type (1 = home), picUrl, hrefUrl, sort}; notices "cbAd" {id, title, link,
 * creatorTime}; news are the "cbConsultation" records whose type ("cbConsultationType") has the asked code;
 * versions are "cbBaseAppVersion" records {appVersion, type2, content, filePath}.
 */
public class HomeRoutes implements StubServer.Area {

    @Override
    public void register(StubServer s) {
        s.on("cbIndex/nlg/cbCustomer/queryAdGraph/*", req -> {
            List<JsonObject> banners = req.store().where("cbAdGraph", "type", req.tail());
            banners.sort(Comparator.comparingInt((JsonObject b) -> b.get("sort").getAsInt()));
            return banners;
        });
        s.on("cbIndex/nlg/cbAd/queryNew", req -> {
            List<JsonObject> notices = newestFirst(req.store().all("cbAd"));
            if (notices.isEmpty()) {
                throw new Fail("暂无公告");
            }
            return notices.get(0);
        });
        s.on("cbIndex/nlg/cbConsultation/queryNews", this::news);
        s.on("cbBaseAppVersion/nlg/queryLastVersionApp", req -> {
            JsonObject last = null;
            for (JsonObject v : req.store().where("cbBaseAppVersion", "type2", req.param("type2"))) {
                if (last == null || compare(text(v, "appVersion"), text(last, "appVersion")) > 0) {
                    last = v;
                }
            }
            if (last == null) {
                throw new Fail("暂无版本信息");
            }
            return last;
        });
    }

    // 资讯：类别编码为 code 的资讯，新的在前，分页
    private Object news(Req req) {
        List<JsonObject> news = new ArrayList<>();
        for (JsonObject type : req.store().where("cbConsultationType", "code", req.param("code"))) {
            news.addAll(req.store().where("cbConsultation", "typeId", type.get("id").getAsInt()));
        }
        return StubServer.page(req, newestFirst(news), 10);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> records) {
        records.sort(Comparator.comparing((JsonObject n) -> text(n, "creatorTime")).reversed());
        return records;
    }

    /** Version names by their number parts: 1.10.0 > 1.9.3. */
    private static int compare(String a, String b) {
        String[] pa = a.split("\\."), pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int na = i < pa.length ? number(pa[i], 0) : 0, nb = i < pb.length ? number(pb[i], 0) : 0;
            if (na != nb) {
                return Integer.compare(na, nb);
            }
        }
        return 0;
    }
}
