/*
 * Defines the message classes for tax device actions, event reports, device-info queries and slot
 * power switching. The TaxDevHost-prefixed subclasses add group, board and slot ids, and sometimes
 * a device serial, to the base per-device messages. The same ActionId and ActionIdType pair is
 * declared on ExecuteTaxAction, ExecuteTaxActionAck, TaxActionResult and TaxActionResultAck. All
 * classes here are inner classes needing an enclosing TaxDevHost instance; the nested enums are
 * implicitly static and do not need one.
 */
package com.bellaza.netcomm.stru.func;

import java.util.List;

public class TaxDevHost {

    public enum ExecuteResultType {
        Finished, Aborted
    }

    public enum TaxEventType {
        SystemStartup, TaxDeviceInserted, TaxDeviceExtracted, UsbOperationAvailable, NetOperationAvailable,
        UsbOperationNotAvailable, NetOperationNotAvailable
    }

    /**
     * Each constant carries an explicit code rather than its ordinal: OtherError is the sixth
     * constant (ordinal 5), but value() gives 200.
     */
    public static enum TaxActionReceiveResult
    {
        Received(0),
        NoTaxDevice(1),
        TaxDeviceNotMatch(2),
        Initing(3),
        ExistActionPending(10),
        OtherError(200);

        private int _value;
        TaxActionReceiveResult(int value) { _value = value; }

        public int value() { return _value; }
    }

    /**
     * JspTaxLib接口动作请求响应消息
     */
    public class ExecuteTaxActionAck
    {
        public int TaxDeviceId;
        /**
         * 动作执行ID。
         */
        public long ActionId;

        public int ActionIdType = 0;

        public TaxActionReceiveResult RecvResult;
    }

    public class TaxEventReportAck
    {
        public Integer TaxDeviceId;
    }

    /**
     * JspTaxLib接口动作结果上报
     */
    public class TaxActionResult
    {
        public int TaxDeviceId;
        public int OperationType;

        /**
         * 动作执行ID。
         */
        public long ActionId;

        public int ActionIdType = 0;

        public String ActionResult;
        public ExecuteResultType ResultType;
        public String FinishedTime;
    }

    /**
     * Inherits every base result field and adds the slot position plus the device serial.
     */
    public class TaxDevHostActionResult extends  TaxActionResult
    {
        public int GroupId;
        public int BoardId;
        public int SlotId;
        public String TaxDeviceSn;
    }

    /**
     * It is declared above its parent TaxActionResultAck, which Java allows among nested classes,
     * and it adds no fields of its own.
     */
    public class TaxDevHostActionResultAck extends TaxActionResultAck
    {
    }

    public class TaxActionResultAck
    {
        public int TaxDeviceId;
        public int OperationType;

        /**
         * 动作执行ID。
         */
        public long ActionId;

        public int ActionIdType = 0;
    }

    public class TaxDevHostDeviceInfoReq  {
        public int SlotId;
        public int BoardId;
        public int GroupId;
    }

    /**
     * Gets GroupId, BoardId and SlotId from HostSlotId, matching the three ids that
     * TaxDevHostDeviceInfoReq declares itself.
     */
    public class TaxDevHostDeviceInfoAck extends  HostSlotId {
        public Boolean IsSucceeded = false;
        public String ErrMsg;
        public Boolean IsInstalled = false;
        public String TaxDeviceSn;
        /**
         * Boxed so an unknown type stays null, whereas TaxEventReport.TaxDeviceType is an int
         * defaulting to 0.
         */
        public Integer TaxDeviceType = null;

        /**
         * A String here while ExecuteTaxAction.IdInGroup is an int, so copying between them needs
         * a parse or format step.
         */
        public String IdInGroup;
        public String DistrictCode;
        public String MerchantTaxID;
        public String MerchantName;
    }

    public class TaxEventReport
    {
        public String Time;
        public String SystemVersion;
        public String DriverVersion;
        /**
         * 事件代码，例如SystemStartup，TaxDeviceInserted等。
         */
        public TaxEventType Event;
        public String TaxDeviceSn;
        public int TaxDeviceType = 0;
    }

    public class TaxDevHostEventReport extends TaxEventReport
    {
        /**
         * Nesting runs board, then slot group, then slot, and each level's List starts null until
         * it is assigned.
         */
        public List<BoardInfo> Boards;
    }

    public class BoardInfo
    {
        public String BoardKey;
        public String BoardSn;
        public int BoardId;
        public List<SlotGroupInfo> SlotGroups;
    }

    public class SlotGroupInfo{
        public int SlotGroupId;
        public List<SlotInfo> Slots;
    }

    public class SlotInfo
    {
        public boolean IsInstalled;
        public int SlotId;
    }

    public class TaxDevHostEventReportAck extends TaxEventReportAck
    {
        public List<BoardVerifyResult> Boards;

        /**
         * An inner class of an inner class, so creating one needs a TaxDevHostEventReportAck
         * instance, which itself needs a TaxDevHost.
         */
        public class BoardVerifyResult
        {
            public int BoardId;
            public String BoardSn;
            public Boolean IsValid;
        }
    }

    /**
     * 动作数据提交到税盘
     */
    public class ExecuteTaxAction
    {
        public int TaxDeviceId;
        /**
         * 动作执行ID。
         */
        public long ActionId;

        public int ActionIdType = 0;
        public int OperationType;
        public String JspLibClientMac;
        public String JspLibClientIp;
        public String MerchantTaxID;
        public String JspOfflineLicenseData;
        public String JspLibPcSwVer;
        public String ActionContent;
        public int ClientAuthErrorRetryTimes;
        public int UseExistSslSession;
        public String NetOpServAddr;
        public String NetOpServPort;
        public String CaPassword;
        public String ServiceID;
        public int AccessServerFlag = 0;
        /**
         * 是否需要重载 JSPLIB ,1为要重载，0为不要重载。
         */
        public int IsNeedReloadJspLib = 0;
        /**
         * 是否需要删除 JspLibDb. ,1为要删除，0为不要删除。（默认为0）
         */
        public int IsNeedDeleteJspDatabase = 0;

        public int IdInGroup = 0;
    }

    public class TaxDevHostExecuteTaxAction extends ExecuteTaxAction
    {
        public String TaxDeviceSn;
        public int GroupId;
        public int BoardId;
        public int SlotId;
    }

    public class TaxDevHostExecuteTaxActionAck extends ExecuteTaxActionAck
    {
        public String TaxDeviceSn;
        public int GroupId;
        public int BoardId;
        public int SlotId;

        /**
         * Declared here because the parent ExecuteTaxActionAck has no OperationType field.
         */
        public int OperationType;
    }

    public class HostSlotId
    {
        public int GroupId;
        public int BoardId;
        public int SlotId;
    }

    public class TaxDevHostSlotSwitch
    {
        public List<Slot> SwitchSlots;
    }

    public class Slot
    {
        public int GroupId;
        public int BoardId;
        public int SlotId;
        /**
         * Starts at 1 for each new Slot unless the sender sets it.
         */
        public int SwitchPower = 1;
    }

    public class TaxDevHostSlotSwitchAck
    {
        public List<SlotResult> SwitchSlotsResult;
    }

    public class SlotResult
    {
        public int GroupId;
        public int BoardId;
        public int SlotId;

        /**
         * isSwitchSucceeded is a primitive that cannot be null, while IsSucceeded below is a boxed
         * Boolean that can.
         */
        public boolean isSwitchSucceeded = false;

        public Boolean IsSucceeded = false;

        public String ErrMsg;

        public Boolean IsInstalled = false;

        public String TaxDeviceSn;
        /**
         * From IsSucceeded through TaxDeviceType, the fields match TaxDevHostDeviceInfoAck in name
         * and type, so one can be copied into the other field by field.
         */
        public Integer TaxDeviceType = null;
    }


}
