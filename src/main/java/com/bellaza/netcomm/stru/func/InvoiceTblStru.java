/*
 * Message carrying a type, version, description and a ConnectTask for the file, created fresh for
 * each instance.
 */
package com.bellaza.netcomm.stru.func;

import app.protocol.BaseMessage;
import app.protocol.ConnectTask;

public class InvoiceTblStru extends BaseMessage {
   //类型
    public int Type;
    //版本
    public int Ver;
    //描述
    public String Des;
   //文件
    public  ConnectTask fileStru=new ConnectTask();
}
