/*
 * Converts between objects and JSON through one shared Gson instance, optionally serializing an
 * object to JSON first so it can be re-read as another type.
 */
package com.fenvanor.newxy;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class MyJsonObject {


	/**
	 * i == 0 传递String 数据
	 * 其他值 传递对象数据
	 */
	public static <T> T fromJson(Object what, Class<T> classOfT, int i) throws JsonSyntaxException {
		String s = "";
		if (i == 0) {
			s = what.toString();
		} else {
			// Any other i serializes the object first, so a map-like value can be re-parsed into
			// classOfT.
			s = jsonObject(what);
		}
		return getInstance().fromJson(s, classOfT);
	}

	/**
	 * i == 0 传递String 数据
	 * 其他值 传递对象数据
	 */
	public static <T> ArrayList<T> fromJsonList(Object json, Class<T> a, int i) throws JsonSyntaxException {
		ArrayList<T> list = null;
		String s = "";
		if (i == 0) {
			s = json.toString();
		} else {
			s = MyJsonObject.jsonObject(json);
		}

		// The parameterized type tells Gson the element class; a raw ArrayList would give generic
		// maps as elements.
		list = getInstance().fromJson(s, TypeToken.getParameterized(ArrayList.class, a).getType());

		return list;
	}

	public static String jsonObject(Object object) {
		return getInstance().toJson(object);
	}

	public static Gson getInstance() {
		return GsonHolder.instance;
	}

	private static class GsonHolder {
		public static final Gson instance = new Gson();
	}
}
