/*
 * Holds one message's id, level, presentation type, content type, title and text.
 */
package com.bellaza.netcomm.stru.func;

public class SendMessageStru {
	public Long ContentId=null;
	public int Level=1;
    public int PresentationType=1;
    public int ContentType=0;
    public String Content=null;
    public String Title=null;
}
