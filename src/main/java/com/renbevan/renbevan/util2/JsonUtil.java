package com.renbevan.renbevan.util2;

import com.google.gson.Gson;

/**
 * JSON 변환 (Gson): responses kept in preferences, the offline ticket store and screen arguments.
 */
public class JsonUtil {

    private static final Gson gson = new Gson();

    public static String toJson(Object value) {
        return gson.toJson(value);
    }

    /**
     * Throws JsonSyntaxException when json does not fit type.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
