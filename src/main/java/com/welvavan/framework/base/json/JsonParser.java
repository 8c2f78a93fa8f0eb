package com.welvavan.framework.base.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Binds a JSON reply to a model class: each non-static field takes the value of the key with its
 * name (numbers, strings, booleans, nested objects and lists of them); keys that are absent or null
 * leave the field as the no-argument constructor set it.
 */
public final class JsonParser {

    private JsonParser() {
    }

    public static <T> T fromJson(String json, Class<T> type) throws JSONException {
        return type.cast(convert(new JSONTokener(json).nextValue(), type));
    }

    private static Object convert(Object value, Type type) throws JSONException {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        Class<?> c = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        if (c == String.class) {
            return value.toString();
        }
        if (c == boolean.class || c == Boolean.class) {
            return value instanceof Boolean ? value : Boolean.valueOf(value.toString());
        }
        if (c.isPrimitive() || Number.class.isAssignableFrom(c)) {
            BigDecimal n = new BigDecimal(value.toString());
            if (c == int.class || c == Integer.class) {
                return n.intValue();
            }
            if (c == long.class || c == Long.class) {
                return n.longValue();
            }
            if (c == float.class || c == Float.class) {
                return n.floatValue();
            }
            if (c == short.class || c == Short.class) {
                return n.shortValue();
            }
            if (c == byte.class || c == Byte.class) {
                return n.byteValue();
            }
            return n.doubleValue();
        }
        if (List.class.isAssignableFrom(c)) {
            JSONArray array = (JSONArray) value;
            Type item = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                list.add(convert(array.get(i), item));
            }
            return list;
        }
        if (c == Object.class) {
            return value;
        }
        JSONObject object = (JSONObject) value;
        try {
            Constructor<?> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object result = constructor.newInstance();
            for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
                for (Field field : k.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || !object.has(field.getName())) {
                        continue;
                    }
                    Object v = convert(object.get(field.getName()), field.getGenericType());
                    if (v != null) {
                        field.setAccessible(true);
                        field.set(result, v);
                    }
                }
            }
            return result;
        } catch (ReflectiveOperationException e) {
            throw new JSONException("cannot build " + c.getName() + ": " + e);
        }
    }
}
