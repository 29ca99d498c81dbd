package com.bellaza.netcomm.stru.func;

public class UserRegInfoStru {
    public String TaxId = null;                        // [必填] 填入的销方抬头的税号
    public String TaxName = null;                    // [必填] 销方抬头
    public String UdiskSn = null;                    // [必填] 金税U盘编号
    public String LoginAccName = null;                // [必填] 客户账号，例如手机号码
    public String RealName = null;                    // [必填] 客户的真实名称
    public int Gender = 0;                            // [必填] 性别
    public String Mobile = null;                        // [必填] 客户联系方式的手机号码
    public String Role = null;                        // [必填] 客户角色
    public Boolean UsePassword = false;            // [必填] 是否设定登录密码用于验证
    public String InitialPassword = null;            // [选填] 密码，如果UsePassword参数为true，则该字段不能为空
    public int AutoLockAfterSec = 0;                // [选填] 登录失败后锁定，缺省为0
    public String StoreSign = null;                    // [必填] 门店的标识
    public String StoreAddress = null;                // [必填] 门店的地址
    public String StorePhone = null;                    // [必填] 门店的电话号码
    /**
     * Stores the int code of StoreTypes, not the constant. The default is Generic, value 0.
     */
    public int StoreType = StoreTypes.Generic.value();    // [选填] 门店类型，见枚举 StoreTypes
    /**
     * Primitive long, so an unassigned Id reads as 0.
     */
    public long Id = 0L;            //客户id

    public enum StoreTypes {
        Generic(0),
        Restaurant(1),
        Hostel(2),
        Hotel(3),
        GasStation(4),
        ParkingLot(5),
        /**
         * Codes jump from 5 to 200, so look constants up by value(), not by ordinal().
         */
        Unknown(200);

        private int _value;

        StoreTypes(int Value) {
            this._value = Value;
        }

        public int value() {
            return this._value;
        }
    }
}
