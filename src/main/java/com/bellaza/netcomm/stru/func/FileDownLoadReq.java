/*
 * Names a file to download by ID and URL.
 */
package com.bellaza.netcomm.stru.func;

public class FileDownLoadReq{
    public long FileId;
    public String FileUrl;
}
