// Stand-in for the outside network library: parses replies into BaseResponse with a typed payload.
package com.yang.library.netutils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;

public class GsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * The type BaseResponse&lt;T&gt; where T is the type argument of the callback's anonymous class.
     */
    public static Type getTypeClass(Object netDataBack) {
        Type superType = netDataBack.getClass().getGenericSuperclass();
        Type payload = superType instanceof ParameterizedType
                ? ((ParameterizedType) superType).getActualTypeArguments()[0] : Object.class;
        return new ResponseType(payload);
    }

    /**
     * Parses a reply. For a BaseResponse type the payload is data.rs read as its type argument.
     */
    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String json, Type type) {
        if (type instanceof ResponseType) {
            return (T) parse(json, ((ResponseType) type).mPayload, false);
        }
        return GSON.fromJson(json, type);
    }

    /**
     * Reads the envelope. A list payload asked for from a page reply gets the page's records; a
     * String payload asked for from a non-string reply gets its JSON text.
     */
    public static BaseResponse<Object> parse(String json, Type payload, boolean queryPage) {
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        int code = root.has("code") && !root.get("code").isJsonNull() ? root.get("code").getAsInt() : -1;
        String message = root.has("message") && !root.get("message").isJsonNull()
                ? root.get("message").getAsString() : "";
        JsonElement rs = null;
        JsonElement data = root.get("data");
        if (data != null && data.isJsonObject() && data.getAsJsonObject().has("rs")) {
            rs = data.getAsJsonObject().get("rs");
        }
        Object value = null;
        if (code == 200 && rs != null && !rs.isJsonNull()) {
            if (rs.isJsonObject() && rs.getAsJsonObject().has("records") && (queryPage || isList(payload))) {
                rs = rs.getAsJsonObject().get("records");
            }
            if (payload == String.class) {
                value = rs.isJsonPrimitive() ? rs.getAsString() : rs.toString();
            } else {
                value = GSON.fromJson(rs, payload);
            }
        }
        return new BaseResponse<>(code, message, value, json);
    }

    private static boolean isList(Type type) {
        if (type instanceof GenericArrayType || (type instanceof Class && ((Class<?>) type).isArray())) {
            return true;
        }
        Type raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
        return raw instanceof Class && Collection.class.isAssignableFrom((Class<?>) raw);
    }

    /**
     * BaseResponse&lt;payload&gt;.
     */
    private static class ResponseType implements ParameterizedType {
        private final Type mPayload;

        ResponseType(Type payload) {
            mPayload = payload;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{mPayload};
        }

        @Override
        public Type getRawType() {
            return BaseResponse.class;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }
}
