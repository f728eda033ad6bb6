// Stand-in of the app's server: the payment pages (wallet, pay password, market payment): plain pages that show what they were asked and take no payment.
package com.syderen.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.syderen.server.Store.text;

public class PayRoutes implements StubServer.Area {

    @Override
    public void register(StubServer s) {
        s.on("cbCustomer/updateForResetPassword", this::payPassword);
        s.on("nxmOrder/HXPay", this::marketPay);
    }

    // 支付密码页: 账户 1 余额账户 / 2 快贷账户, 须已开户
    private Object payPassword(Req req) throws Fail {
        JsonObject user = req.user();
        String account = req.param("accountType");
        if (!"1".equals(account) && !"2".equals(account)) {
            throw new Fail("请选择账户");
        }
        if (!user.has("openAccount") || user.get("openAccount").getAsInt() != 1) {
            throw new Fail("请先开通账户");
        }
        Map<String, String> asked = new LinkedHashMap<>();
        asked.put("用户", text(user, "name"));
        asked.put("账户", "1".equals(account) ? "余额账户" : "快贷账户");
        return walletPage(req.server(), "支付密码", asked);
    }

    // 活畜市场支付页: 扫到的市场订单
    private Object marketPay(Req req) throws Fail {
        JsonObject user = req.user();
        String hxdd = req.param("hxdd");
        if (hxdd == null || hxdd.trim().isEmpty()) {
            throw new Fail("二维码无效");
        }
        Map<String, String> asked = new LinkedHashMap<>();
        asked.put("订单", hxdd);
        asked.put("付款人", text(user, "name"));
        return walletPage(req.server(), "活畜市场支付", asked);
    }

    /**
     * A page listing what it was asked (title and fields), kept and served by the server; answers its URL.
     * The payment routes of other areas (orders) answer such a URL as the wallet page.
     */
    public static String walletPage(StubServer server, String title, Map<String, String> asked) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(title)).append("</title></head><body><h3>").append(escape(title)).append("</h3><table>");
        for (Map.Entry<String, String> field : asked.entrySet()) {
            html.append("<tr><td>").append(escape(field.getKey())).append("</td><td>")
                    .append(escape(field.getValue())).append("</td></tr>");
        }
        html.append("</table><p>演示页面：只显示收到的请求，不收款。</p><p id=\"reply\"></p>")
                .append("<script>function functionInJs(m){document.getElementById('reply').textContent=m;}</script>")
                .append("</body></html>");
        return server.keepFile("wallet.html", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
