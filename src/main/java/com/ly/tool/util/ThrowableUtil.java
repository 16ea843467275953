/*
 * Turns a throwable's stack trace into a string, and joins values with a separator.
 */
package com.ly.tool.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ThrowableUtil {

    /**
     * 异常的完整堆栈文本
     */
    public static String getStackTrace(Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // printStackTrace also writes any causes and suppressed exceptions into the same text.
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return writer.toString();
    }

    /**
     * 用分隔符连接各项，如 join("##", 1, "a") 得到 "1##a"
     */
    public static String join(String separator, Object... items) {
        StringBuilder builder = new StringBuilder();
        // No items give an empty string, and a null item appears as "null".
        for (int i = 0; i < items.length; i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(items[i]);
        }
        return builder.toString();
    }
}
