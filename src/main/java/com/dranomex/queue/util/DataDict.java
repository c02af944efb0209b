/*
 * Configuration constants; the first three are read from the core resource bundle during class
 * initialization, so a missing bundle or key makes class loading fail.
 */
package com.dranomex.queue.util;

/**
 * 数据字典 数据字典类 用于静态化，获得配置文件中的参数
 */
public class DataDict {
    /*	JNDI属性	*/
    public static final String CONTEXT_FACTORY = Tools.getPropertiesString("com/dranomex/queue/util/core", "contextFactory");	//	JNDI上下文工厂
    public static final String CONTEXT_URL = Tools.getPropertiesString("com/dranomex/queue/util/core", "contextUrl");	//JNDI服务地址
    public static final String TUXEDO_CONNECTION = Tools.getPropertiesString("com/dranomex/queue/util/core", "tuxedoConnection"); //TuxedoConnectionFactory的JNDI名

    public static final String WTC_SERVICE = "PAY2SERVICE";
    public static final String CALL_BACK_URL = "";
}
