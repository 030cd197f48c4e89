/*
 * Gson helpers that turn a value into a bean or into an ArrayList of beans.
 */
package com.fenvanor.shop.net;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class MyJsonObject {
    /**
     * Type 0 parses json.toString() as JSON text. Any other type first serializes json with Gson,
     * which turns an already parsed value, such as a map, into the requested class.
     */
    public static <T> T fromJson(Object json, Class<T> classOfT, int type) throws JsonSyntaxException {
        Gson gModle = new Gson();
        if (type == 0) {
            return gModle.fromJson(json.toString(), classOfT);
        } else {

            return (T) gModle.fromJson(jsonObject(json), classOfT);
        }

    }

    /**
     * TypeToken.getParameterized builds ArrayList<T> at runtime, because generic erasure would
     * otherwise leave the element type unknown.
     */
    public static <T> ArrayList<T> fromJsonList(Object json, Class<T> classOfT,
                                                int type) throws JsonSyntaxException {
        ArrayList<T> mList = null;
        Gson gMJosn = new Gson();
        if (type == 0) {
            mList = gMJosn.fromJson(
                    json.toString(),
                    TypeToken.getParameterized(ArrayList.class, classOfT).getType());

        } else {
            mList = gMJosn.fromJson(jsonObject(json),
                    TypeToken.getParameterized(ArrayList.class, classOfT).getType());
        }

        return mList;
    }

    public static String jsonObject(Object json) {
        return new Gson().toJson(json);
    }
}
