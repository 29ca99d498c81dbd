/*
 * Holds one page of order query results as a total count and a list of order rows. Each row
 * carries state codes, merchant and store references, invoice numbers, purchaser and operator
 * details, and the same two helper checks found on the order detail bean, which read RetryMode and
 * InvoiceStrategy. Every nested type is a non-static inner Serializable class, so each instance is
 * tied to an enclosing instance and is serialized with it.
 */
package com.bellaza.einvoice.net.bean;

import java.io.Serializable;
import java.util.List;

public class QueryOrdersBean implements Serializable {

    public int total;
    public List<QueryOrderBean> rows;

    public class QueryOrderBean implements Serializable{

        public String Invoicestate;
        public InvoiceCtrlStateModel InvoiceCtrlState;
        public String Createtime;
        public int InvoiceStrategy;
        public String InvoiceId;
        public int TradeDetailState;
        public int Invoicestate_int;
        public String Mer_Pid;
        public int OrderInvType;
        public int InvoiceKind;
        public String Sto_Pid;
        public String Iss_from;
        public String Belo_Mer;
        public String Belo_Sto;
        public String Requestamount;
        public String InvUpdatatime;
        public String InvoiceNum;
        public String InvoiceCode;
        public String SpecialInvoiceType;
        public String queryParam;
        public int InvoiceState;
        public String IsRevElectronicFile;
        /**
         * A primitive flag, so it starts as false for every row.
         */
        public boolean isCheched;
        public String IssueResultCode;
        public String EtaxLoginName;
        public String IsPurchaserNaturalPerson;
        public String IssueResultMsg;
        public String OwnOrderid;
        public String PurchaserName;
        public String TradeDetail;
        public String TradeIssueId;
        public OperatorModel Operator;
        public String OrderEmail;
        public String PurchaserMobile;

        /**
         * Returns true only for RetryMode 1, 4 or 5, and throws NullPointerException when
         * InvoiceCtrlState is null.
         */
        public boolean isEnableRetry(){
            return InvoiceCtrlState.RetryMode == 1 || InvoiceCtrlState.RetryMode == 4 || InvoiceCtrlState.RetryMode == 5;
        }

        /**
         * Returns true only for InvoiceStrategy 101, 102, 103 or 200. For example, 200 gives true
         * and 100 gives false.
         */
        public boolean isCanceldTrade(){
            return InvoiceStrategy == 101 || InvoiceStrategy == 102 || InvoiceStrategy == 103 ||InvoiceStrategy==200;
        }
    }
    public class InvoiceCtrlStateModel implements Serializable{
        public int RetryMode;
        public int TradeState;
    }

    public class OperatorModel implements Serializable{
        public String OperatorNationality;
        public String OperatorTaxID;
        public String OperatorIDType;
        public String Operator;
        public String OperatorIDNumber;
    }
}
