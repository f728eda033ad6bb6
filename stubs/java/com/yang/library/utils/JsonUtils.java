// Stand-in for the outside utility library: JSON to bean.
package com.yang.library.utils;

import com.google.gson.Gson;

public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T gson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
