/*
 * Pairs a report (merchant, store, device, order, details and their state) with a
 * success-and-message acknowledgement, both inner classes that need an enclosing
 * NegInvoiceReportStru instance.
 */
package com.bellaza.netcomm.stru.func;

public class NegInvoiceReportStru {

	public class NegInvoiceReport{
		public Integer MerchantId;
		public Integer MerchantStoreId;
		public Integer DeviceId;
		public String OwnOrderID=null;
		public String Details;
		public int DetailState;

		public String MerchantEmail=null;
		public boolean IsSync=true;
	}
	
	public class NegInvoiceReportAck{
		public boolean IsSucceeded=false;
		public String ResultMsg=null;
	}
}
