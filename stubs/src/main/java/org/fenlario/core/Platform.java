// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.core;

import java.util.UUID;
import java.util.function.Supplier;

import org.fenlario.header.errorcode.ErrorCode;

public class Platform {
    public static String getUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getUuidFromBytes(byte[] name) {
        return UUID.nameUUIDFromBytes(name).toString().replace("-", "");
    }

    /**
     * An operation error; the details are the format applied to the arguments, or the format as it
     * is when there are none.
     */
    public static ErrorCode operr(String fmt, Object... args) {
        String details = args == null || args.length == 0 ? fmt : String.format(fmt, args);
        return new ErrorCode("SYS.1006", "An operation failed", details);
    }

    public static <T> T New(Supplier<T> supplier) {
        return supplier.get();
    }
}
