/*
 * Holds one row of the RED_BILL_REQ_ITEM table as a plain entity: a nullable Long id plus
 * twenty-seven String fields, each with a getter and a setter. RedBillReqItemDao builds instances
 * through the full constructor when reading a cursor. It reads them back through the getters when
 * binding an insert or update. The constructor's argument order and the getter set must therefore
 * stay in step with the DAO's column ordinals.
 */
package com.bellaza.dbmg.dao;

public class RedBillReqItem {
	/**
	 * Leaves every field null, including id, so ReqBillNo, Date and ReqMemo must be set before the
	 * DAO binds this entity.
	 */
	public RedBillReqItem() {
	}

	/**
	 * Sets only the key; every other field stays null, so ReqBillNo, Date and ReqMemo still have
	 * to be set before this instance goes through the DAO's unconditional binds.
	 */
	public RedBillReqItem(Long id) {
		super();
		this.id = id;
	}

	/**
	 * Argument order is the column order 0 to 27 in which RedBillReqItemDao.readEntity passes
	 * values. Adding, removing or reordering a parameter means changing that call to match, or
	 * values land in the wrong fields. Because every argument but id is a String, the compiler
	 * cannot catch a swap.
	 */
	public RedBillReqItem(Long id, String reqBillNo, String date,
			String buyerName, String buyTaxCode, String sellerName,
			String sellTaxCode, String reqNsrsbh, String kpjh, String sbbh,
			String isMutiRate, String taxRate, String amount, String tax,
			String reqMemo, String redInvReqBillMx, String invNo,
			String typeCode, String resBillNo, String billType, String szlb,
			String slbz, String spbmbbh, String statusDM, String statusMC,
			String returnCode, String returnMsg, String redUsed) {
		super();
		this.id = id;
		ReqBillNo = reqBillNo;
		Date = date;
		BuyerName = buyerName;
		BuyTaxCode = buyTaxCode;
		SellerName = sellerName;
		SellTaxCode = sellTaxCode;
		ReqNsrsbh = reqNsrsbh;
		Kpjh = kpjh;
		Sbbh = sbbh;
		IsMutiRate = isMutiRate;
		TaxRate = taxRate;
		Amount = amount;
		Tax = tax;
		ReqMemo = reqMemo;
		RedInvReqBillMx = redInvReqBillMx;
		InvNo = invNo;
		TypeCode = typeCode;
		ResBillNo = resBillNo;
		BillType = billType;
		Szlb = szlb;
		SLBZ = slbz;
		SPBMBBH = spbmbbh;
		StatusDM = statusDM;
		StatusMC = statusMC;
		ReturnCode = returnCode;
		ReturnMsg = returnMsg;
		RedUsed = redUsed;
	}

	/**
	 * Null until the row is inserted; RedBillReqItemDao.updateKeyAfterInsert then stores the
	 * generated _id here, and the DAO's getKey returns it as this entity's key.
	 */
	private Long id;

	/**
	 * Maps to a NOT NULL UNIQUE column, so it must be non-null and distinct from the value in
	 * every other stored row.
	 */
	private String ReqBillNo;
	/**
	 * Maps to a NOT NULL column and is kept as text; nothing here parses it as a date.
	 */
	private String Date;
	private String BuyerName;
	private String BuyTaxCode;
	private String SellerName;
	private String SellTaxCode;
	private String ReqNsrsbh;
	private String Kpjh;
	private String Sbbh;
	private String IsMutiRate;
	/**
	 * Rate, amount and tax are held and stored as text; nothing in the entity or its DAO parses or
	 * checks them as numbers.
	 */
	private String TaxRate;
	private String Amount;
	private String Tax;
	/**
	 * Maps to a NOT NULL column and is bound without a null check, so it must be set before
	 * insert.
	 */
	private String  ReqMemo;
	private String RedInvReqBillMx;
	private String InvNo;
	private String TypeCode;
	private String ResBillNo;
	private String BillType;
	private String Szlb;
	private String SLBZ;
	private String SPBMBBH;
	private String StatusDM;
	private String StatusMC;
	private String ReturnCode;
	private String ReturnMsg;
	private String RedUsed;

	public String getAmount() {
		return Amount;
	}
	public String getBillType() {
		return BillType;
	}
	public String getBuyTaxCode() {
		return BuyTaxCode;
	}
	public String getBuyerName() {
		return BuyerName;
	}
	public String getDate() {
		return Date;
	}
	public Long getId() {
		return id;
	}
	public String getInvNo() {
		return InvNo;
	}
	public String getIsMutiRate() {
		return IsMutiRate;
	}
	public String getKpjh() {
		return Kpjh;
	}
	public String getRedInvReqBillMx() {
		return RedInvReqBillMx;
	}
	public String getRedUsed() {
		return RedUsed;
	}
	public String getReqBillNo() {
		return ReqBillNo;
	}
	public String getReqMemo() {
		return ReqMemo;
	}
	public String getReqNsrsbh() {
		return ReqNsrsbh;
	}
	public String getResBillNo() {
		return ResBillNo;
	}
	public String getReturnCode() {
		return ReturnCode;
	}
	public String getReturnMsg() {
		return ReturnMsg;
	}
	public String getSLBZ() {
		return SLBZ;
	}
	public String getSPBMBBH() {
		return SPBMBBH;
	}
	public String getSbbh() {
		return Sbbh;
	}
	public String getSellTaxCode() {
		return SellTaxCode;
	}
	public String getSellerName() {
		return SellerName;
	}
	public String getStatusDM() {
		return StatusDM;
	}
	public String getStatusMC() {
		return StatusMC;
	}
	public String getSzlb() {
		return Szlb;
	}
	public String getTax() {
		return Tax;
	}
	public String getTaxRate() {
		return TaxRate;
	}
	public String getTypeCode() {
		return TypeCode;
	}
	public void setAmount(String amount) {
		Amount = amount;
	}
	public void setBillType(String billType) {
		BillType = billType;
	}
	public void setBuyTaxCode(String buyTaxCode) {
		BuyTaxCode = buyTaxCode;
	}
	public void setBuyerName(String buyerName) {
		BuyerName = buyerName;
	}
	public void setDate(String date) {
		Date = date;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public void setInvNo(String invNo) {
		InvNo = invNo;
	}
	public void setIsMutiRate(String isMutiRate) {
		IsMutiRate = isMutiRate;
	}
	public void setKpjh(String kpjh) {
		Kpjh = kpjh;
	}
	public void setRedInvReqBillMx(String redInvReqBillMx) {
		RedInvReqBillMx = redInvReqBillMx;
	}
	public void setRedUsed(String redUsed) {
		RedUsed = redUsed;
	}
	public void setReqBillNo(String reqBillNo) {
		ReqBillNo = reqBillNo;
	}
	public void setReqMemo(String reqMemo) {
		ReqMemo = reqMemo;
	}
	public void setReqNsrsbh(String reqNsrsbh) {
		ReqNsrsbh = reqNsrsbh;
	}
	public void setResBillNo(String resBillNo) {
		ResBillNo = resBillNo;
	}
	public void setReturnCode(String returnCode) {
		ReturnCode = returnCode;
	}
	public void setReturnMsg(String returnMsg) {
		ReturnMsg = returnMsg;
	}
	public void setSLBZ(String sLBZ) {
		SLBZ = sLBZ;
	}
	public void setSPBMBBH(String sPBMBBH) {
		SPBMBBH = sPBMBBH;
	}
	public void setSbbh(String sbbh) {
		Sbbh = sbbh;
	}
	public void setSellTaxCode(String sellTaxCode) {
		SellTaxCode = sellTaxCode;
	}
	public void setSellerName(String sellerName) {
		SellerName = sellerName;
	}
	public void setStatusDM(String statusDM) {
		StatusDM = statusDM;
	}
	public void setStatusMC(String statusMC) {
		StatusMC = statusMC;
	}
	public void setSzlb(String szlb) {
		Szlb = szlb;
	}
	public void setTax(String tax) {
		Tax = tax;
	}
	public void setTaxRate(String taxRate) {
		TaxRate = taxRate;
	}
	public void setTypeCode(String typeCode) {
		TypeCode = typeCode;
	}
	

}
