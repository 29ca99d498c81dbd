/*
 * Base for log entries; type tells which kind of entry it is.
 */
package com.bellaza.logger;

/*
日志基类
 */
public class BaseModule {
    public String type;//类型
}
