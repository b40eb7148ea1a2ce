// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.utils.gson;

import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.Gson;

public class JSONObjectUtil {
    private static final Gson gson = new Gson();

    public static String toJsonString(Object obj) {
        return gson.toJson(obj);
    }

    public static <T> List<T> toList(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
