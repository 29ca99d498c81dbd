/*
 * Models purchaser lookup. A PurchaserInfoRequest carries the fields already filled, the field
 * being edited, the trigger type and a token. PurchaserInfoResult and PurchaserRecommendation
 * carry lists of PurchaserInfo candidates, each with its own RequestToken. Each PurchaserInfo maps
 * field names to a content plus an origin code. Enum-typed settings are stored as the ints from
 * value(), so the int fields hold those explicit numbers and not ordinals.
 */
package com.bellaza.netcomm.stru.func;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class PurchaserInfoStru {
    public class PurchaserInfo
    {
        public int Index=0;
        /**
         * Hashtable rejects null keys and values, so an absent field must be left out rather than
         * put as null.
         */
        public Hashtable<String,PurchaserInfoFieldContent> PurchaserInfoFields=new Hashtable<>();
    }

    public class PurchaserInfoFieldContent
    {
        public String Content=null;
        /**
         * Stores FieldOriginate's number, 0 for UserInput, rather than the enum itself.
         */
        public int Originate = FieldOriginate.UserInput.value();
    }

    public class PurchaserRecommendation {
        public long RecId = 0;
        public int RequestToken = 0;
        public boolean AutoFill = false;
        public List<PurchaserInfo> PurchaserInfoList = new ArrayList<>();
        public int SpecifiedField = PurchaserInfoFieldType.NotSpecified.value();
    }

    public class PurchaserInfoRequest {
        /**
         * Keyed by the enum itself, unlike CurrentlyEditingField, which holds the int from
         * value().
         */
        public Hashtable<PurchaserInfoFieldType, PurchaserInfoFieldContent> ExistFields = new Hashtable<>();
        public int CurrentlyEditingField = PurchaserInfoFieldType.NotSpecified.value();
        public int TriggerType = RequestTriggerTypes.Unknown.value();
        public int RequestToken = 0;
    }

    public class PurchaserInfoResult {
        public List<PurchaserInfo> PurchaserInfoList = new ArrayList<>();
        public int RecId;
        public int SpecifiedField;
        public int RequestToken;
    }

    public class PurchaserDetailInfo
    {
        public String TaxId;
        public String TaxName;
        public String Address;
        public String Phone;
        public String BankName;
        public String BankAccount;
    }

    public enum PurchaserInfoFieldType
    {
        NotSpecified(0),
        TaxId(1),
        TaxName(2),
        Address(3),
        Phone(4),
        BankName(5),
        BankAccount(6),
        /**
         * The numbers skip gaps, so value() differs from ordinal(): QrCode has ordinal 7 but value
         * 8, and Mobile has ordinal 10 but value 22.
         */
        QrCode(8),
        AddressAndPhone(11),
        BankAndAccount(12),
        Email(21),
        Mobile(22);

        private int _value;
        PurchaserInfoFieldType(int value){ _value = value; }

        public int value(){ return _value; }
    }

    public enum RequestTriggerTypes
    {
        /**
         * Here each value() equals its ordinal, 0 to 8, but only the explicit number stays fixed
         * if constants are reordered.
         */
        Unknown(0),
        UserEdit(1),
        SelectFromLocalList(2),
        LostForcus(3),
        GotForcus(4),
        RecviedLocalInvoicingRequest(5),
        //6位客户代码
        SixCharPurchaserName(6),
        ImeInput(7),
        QrCodeScan(8);

        private int _value;
        RequestTriggerTypes(int value){ _value = value; }
        public int value(){ return _value; }

    }

    public enum FieldOriginate{
        UserInput(0),
        UserSelectFromLocalRecList(1),
        UserSelectFromServerRecList(2),
        ByOuterRequest(3);

        private int _value;
        FieldOriginate(int value) {
            _value = value;
        }
        public  int value() {
            return _value;
        }
    }
}
