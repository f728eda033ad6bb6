// Stand-in of the app's server: the user's collection lists (products and merchants) with a name search.
package com.syderen.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.syderen.server.Store.text;

/**
 * Reads the collections ShopRoutes keeps ("cbCollectionProduct" {customerId, productId}, "cbCollectionCustomer"
 * {customerId, collectionCustomerId}), newest first. A row's id is the collected product's (merchant's) id, the id
 * ShopRoutes' NoCollection takes, as the product and merchant pages send it.
 */
public class CollectionRoutes implements StubServer.Area {

    @Override
    public void register(StubServer s) {
        s.on(ShopRoutes.COLLECT_PRODUCT + "/queryCollection", this::products);
        s.on(ShopRoutes.COLLECT_COMPANY + "/queryCollection", this::companies);
    }

    // 收藏的商品：名称包含 productName；图片取第一张
    private Object products(Req req) throws Fail {
        String key = req.text("productName");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : mine(req, ShopRoutes.COLLECT_PRODUCT)) {
            JsonObject p = req.store().byId(OrderRoutes.PRODUCT, c.get("productId").getAsInt());
            if (p != null && text(p, "name").contains(key)) {
                JsonObject row = new JsonObject();
                row.add("id", p.get("id"));
                row.add("productId", p.get("id"));
                row.addProperty("productName", text(p, "name"));
                row.addProperty("imageUrl", text(p, "imageUrl").split(",")[0]);
                row.add("singlePrice", p.get("singlePrice"));
                found.add(row);
            }
        }
        return StubServer.page(req, found, 10);
    }

    // 收藏的商家：名称包含 name
    private Object companies(Req req) throws Fail {
        String key = req.text("name");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : mine(req, ShopRoutes.COLLECT_COMPANY)) {
            JsonObject company = req.store().byId(LoginRoutes.CUSTOMER, c.get("collectionCustomerId").getAsInt());
            if (company != null && text(company, "name").contains(key)) {
                JsonObject profile = ImproveRoutes.profile(req, company);
                JsonObject row = new JsonObject();
                row.add("id", company.get("id"));
                row.add("collectionCustomerId", company.get("id"));
                row.addProperty("customerName", text(company, "name"));
                row.addProperty("logoImage", text(company, "logoImage"));
                for (String f : new String[]{"grade1Name", "grade2Name", "grade3Name", "majorBusiness"}) {
                    row.add(f, profile.get(f));
                }
                found.add(row);
            }
        }
        return StubServer.page(req, found, 10);
    }

    /** The session user's collections, newest first. */
    private static List<JsonObject> mine(Req req, String entity) throws Fail {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : req.store().where(entity, "customerId", StubServer.customerId(req.user()))) {
            found.add(0, c);
        }
        return found;
    }
}
