/*
 * Log entry for connection messages, whose type comes from the caller, normally one of the three
 * constants, together with free text content.
 */
package com.bellaza.logger;

public class CommManageText extends BaseModule {
    //类型常量
    public static final String LocalComm = "LocalComm";//本地连接
    public static final String RemoteComm = "RemoteComm";//远程连接
    public static final String BW = "BW";

    private String content;//内容

    public CommManageText(String type, String content) {
        super();
        this.type = type;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the inherited type field.
     */
    public String getLogType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
