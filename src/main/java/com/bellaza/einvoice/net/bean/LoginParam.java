package com.bellaza.einvoice.net.bean;

public class LoginParam {
    public String Phone;
    public String Pwd;
     /**
      * Defaults to 4, the source this app logs in as.
      */
     public int Source = 4;//1 客户端平台    2 门店授权APP    3 旺印通APP(类似)    4 超轻松APP   5 智慧门店APP    ,
}
