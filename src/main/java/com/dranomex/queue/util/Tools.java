/*
 * Logging helpers: getTrace renders a throwable's stack trace as a string, and getPropertiesString
 * reads one key from a resource bundle.
 */
package com.dranomex.queue.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * 工具类 方便工具方法的通用调用
 */
public class Tools {

    static Logger log = Logger.getLogger(Tools.class);

    /**
     * 获取异常信息
     * @param t Throwable
     */
    public static String getTrace(Throwable t) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter writer = new PrintWriter(stringWriter);
        t.printStackTrace(writer);
        return stringWriter.toString();
    }

    /**
     * 从配置文件获取字符串参数
     * @param fileName 配置文件名
     * @param valueName 参数名
     */
    public static String getPropertiesString(String fileName, String valueName) {
        log.debug("查询参数：" + valueName);
        // getBundle loads the bundle by base name and throws MissingResourceException when no
        // matching resource is found.
        ResourceBundle resource = ResourceBundle.getBundle(fileName);
        System.out.println("查询参数：" + valueName + "参数值：" + resource.getString(valueName));
        // Looks up the same key a second time; a missing key throws MissingResourceException.
        return resource.getString(valueName);
    }
}
