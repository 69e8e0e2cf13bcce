/*
 * Wraps a single Gson instance. fromJson turns null text, or text Gson cannot parse, into null
 * instead of an exception.
 */
package com.ads;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/** Objects to and from JSON (Gson). A null or invalid text reads as null. */
public class JsonHelper {
    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> type) {
        if (json == null) return null;
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
