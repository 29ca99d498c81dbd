/*
 * Pairs a download result (file ID, name and an int success flag) with the local File, and both
 * stay null until set.
 */
package com.bellaza.netcomm.stru.func;

import java.io.File;

public class FileDownLoadAck {
   public class DownloadAck{
       public long FileId;
       public String FileName;
       public int IsSucceeded;

   }
   public DownloadAck downLoadAck;
   public File file;


}
