package com.renbevan.renbevan.util2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Bean and query string to a String map (payment parameters, app URLs in web pages).
 */
public class BeanToMapConverter {

    /**
     * One entry per public no-argument getter: getH_rcvd_amt() gives the key "h_rcvd_amt". Null
     * values are left out, others are put as their toString.
     */
    public static Map<String, String> toMap(Object bean)
            throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        Map<String, String> map = new HashMap<String, String>();

        for (Method method : bean.getClass().getMethods()) {
            String name = method.getName();
            if (name.length() > 3 && name.startsWith("get") && method.getParameterTypes().length == 0
                    && !Modifier.isStatic(method.getModifiers()) && method.getDeclaringClass() != Object.class) {
                // the bean may be a package-private inner class of a response
                method.setAccessible(true);
                Object value = method.invoke(bean);
                if (value != null) {
                    map.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), value.toString());
                }
            }
        }

        return map;
    }

    /**
     * Splits a query that Uri.getQuery has already decoded: "a=1&b=x=y" gives {a=1, b=x=y}; a null
     * or empty query gives an empty map.
     */
    public static Map<String, String> parseQuery(String query) {
        Map<String, String> map = new HashMap<String, String>();

        if (query == null || query.length() == 0) {
            return map;
        }

        for (String pair : query.split("&")) {
            int index = pair.indexOf('=');
            if (index < 0) {
                map.put(pair, "");
            } else {
                map.put(pair.substring(0, index), pair.substring(index + 1));
            }
        }

        return map;
    }
}
