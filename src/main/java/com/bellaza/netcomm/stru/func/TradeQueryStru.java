/*
 * Defines the trade query exchange: a TradeQueryReq with merchant, store and device IDs plus
 * optional filters and paging, and a TradeQueryAck carrying totals and a page of Trade records.
 * The enums give integer codes for payment, detail and invoice states, payment methods and invoice
 * strategies, each read through value() rather than ordinal(). The request, reply and record
 * classes are non-static inner classes, so they are created through a TradeQueryStru instance.
 */
package com.bellaza.netcomm.stru.func;

import java.util.List;

public class TradeQueryStru {
    /// 交易查询请求---------------------------------------------------------------------------------------------
    public class TradeQueryReq {
        public Integer MerchantId;            // [必填] 商户Id
        public Integer MerchantStoreId;        // [必填] 门店Id
        public Integer DeviceId;            // [必填] 交易设备Id
        public Boolean IsNeedDetails = true;                // [必填] 是否需要返回交易明细
        /**
         * FromIndex and ReturnLimit page through results. With the defaults 0 and 100 the first
         * request covers records 0 to 99, and the next page sets FromIndex to 100.
         */
        public int FromIndex = 0;                           // [选填] 返回列表的起始序号，默认0，从第一条开始返回
        public int ReturnLimit = 100;                        // [必填] 返回列表的长度最大值，默认100
        public String CreateTimeFrom = null;                // [选填] 交易开始时间
        public String CreateTimeTo = null;                // [选填] 交易结束时间
        public String OrderId = null;                        // [选填] 交易号，唯一标识
        public String PurchaserName = null;                // [选填] 购方抬头
        /**
         * AmountMin and AmountMax are boxed so null can leave a bound unset, which a primitive
         * double could not express.
         */
        public Double AmountMin = null;                    // [选填] 交易金额下限
        public Double AmountMax = null;                    // [选填] 交易金额上限
        public Integer TradeState = null;                    // [选填] 交易状态
        public String InvoiceCode = null;                    // [选填] 发票代码
        /**
         * These bounds are Integers while Trade.InvoiceNumber is a String, so comparing against a
         * returned trade needs a conversion.
         */
        public Integer InvoiceNumberLower = null;            // [选填] 发票号码区间下限
        public Integer InvoiceNumberUpper = null;            // [选填] 发票号码区间上限
    }

    /// 交易查询应答---------------------------------------------------------------------------------------------
    public class TradeQueryAck {
        /**
         * When StartIndex plus the size of Trades reaches TotalCount, no further records remain;
         * for example, 200 + 50 = 250 with TotalCount 250.
         */
        public int StartIndex;                            // [必填] 本次交易信息列表中，第一条记录的序号
        public int TotalCount;                            // [必填] 符合条件的交易总数
        public int InvoiceCount;                        // [必填] 符合条件的发票总数
        public Double TotalAmount;                        // [必填] 符合条件的交易总金额
        public Double TotalInvoiceAmount;                // [必填] 符合条件的发票总金额
        public Double OnlinePaymentAmount;                // [必填] 符合条件的线上交易总金额
        public List<Trade> Trades;                        // [必填] 本次交易信息列表
    }

    /// 交易信息子项---------------------------------------------------------------------------------------------
    public class Trade {
        /**
         * OwnOrderID, DeviceOrderID, Amount and CreateTime have no initializer and start null. The
         * capability flags start false, so a Trade reports no capability until they are set.
         */
        public String OwnOrderID;                        // [必填] 交易号，唯一标识
        public String DeviceOrderID;                    // [必填] 门店交易号（序号）
        public Double Amount;                            // [必填] 交易金额
        public String CreateTime;                        // [必填] 交易时间
        public String PayMethodStr = null;                // [选填] 交易的支付方式
        public String PayStateStr = null;                // [选填] 交易的在线支付状态
        public String InvoiceStateStr = null;                // [选填] 交易的在线发票状态
        public Boolean CanRevoke = false;                        // [必填] 是否可以冲红
        public Boolean CanGrant = false;                        // [必填] 是否可申请线上开票
        public Boolean CanMercIssue = false;                    // [必填] 是否可申请线下商户开具纸质发票
        public Boolean CanDebit = false;                        // [必填] 是否可以冲账
        public Boolean HasInvoiceFile = false;                    // [必填] 是否有发票存档
        public String InvoiceCode = null;              // [选填] 发票代码
        public String InvoiceNumber = null;            // [选填] 发票号码
        public String PurchaserName = null;            // [选填] 购方抬头
        public String ErrMsg = null;                    // [选填] 错误信息
        public Integer RetryMode = null;               // [选填] 触发发票刷新的方式
    }

    /// 交易状态---------------------------------------------------------------------------------------------
    public enum PaymentStates {
        // 0交易初状态，100付款成功
        New(0),                    // 交易待处理
        GotPrepayOrderId(20),        // 获取了PrepayOrderId
        UserCancelled(80),        // 交易用户关闭
        UserFailed(81),        // 交易用户扫码失败
        UserPaid(100),    // 交易用户支付成功
        CallbackReceived(110),        // 收到了支付回调
        RefundReqSubmitted(150),    // 退款请求已提交
        RefundSucceeded(160),        // 交易退款成功
        OtherError(200),        // 交易其它错误
        AmountOrAccNotMatch(201),    // 交易金额或帐号不正确
        Unknown(255),
        NoPayment(999);            // 无支付

        /**
         * Holds the code sent or stored, which differs from ordinal(): UserPaid has ordinal 4 but
         * value() 100, so using ordinal() would give the wrong code.
         */
        private int _value;

        PaymentStates(int Value) {
            this._value = Value;
        }

        /**
         * No method maps an int back to a constant; a lookup must scan values() and compare
         * value().
         */
        public int value() {
            return this._value;
        }
    }

    /// <summary>
    /// 交易详情状态---------------------------------------------------------------------------------------------
    /// 0 未获取详情，10 已有商品信息，20 已有购方信息，30 商品信息和购方信息均齐备，100 发票完整
    /// </summary>
    public enum DetailStates {
        /**
         * ItemsAndPurchaseInfo's 30 equals Items 10 plus PurchaseInfo 20. TradeReport.DetailState
         * carries one of these value() codes as an int.
         */
        None(0),
        Items(10),
        PurchaseInfo(20),
        ItemsAndPurchaseInfo(30),
        ComplateInvoice(100);

        private int _value;

        DetailStates(int Value) {
            this._value = Value;
        }

        public int value() {
            return this._value;
        }
    }

    /// <summary>
    /// 交易支付方式---------------------------------------------------------------------------------------------
    /// </summary>
    public enum PaymentMethods {
        NoSet(0),            // 无支付方式
        WeChat(1),
        Alipay(2),
        QQ(3),
        UnionPay(4),
        Baidu(5),
        Jd(6),
        JdOnline(7),
        Cash(100),        // 现金
        BankTransfer(101);        // 银行转帐

        private int _value;

        PaymentMethods(int Value) {
            this._value = Value;
        }

        public int value() {
            return this._value;
        }
    }

    /// 发票状态---------------------------------------------------------------------------------------------
    public enum InvoiceStates {
        NotIssued(0),                // 发票未生成
        IssueProcessing(50),    // 发票生成中
        ElecInvIssued(100),            // 电子发票已生成
        ElecInvFileGenerating(105),    // 电子发票文件生成中
        ElecInvFileReceived(110),        // 收到了电子发票文件
        PaperInvIssued(120),        // 纸质发票已生成
        CommonError(200),            // 发票错误
        CheckDetailsFailed(201),
        Invalidated(220),    // 已冲红
        DebitIssued(230);    // 已冲账

        private int _value;

        InvoiceStates(int Value) {
            this._value = Value;
        }

        public int value() {
            return this._value;
        }
    }

    /// 发票策略---------------------------------------------------------------------------------------------
    public enum InvoiceStrategies {
        /**
         * No constant has code 0, so an int strategy left at its default 0, such as
         * TradeReport.InvoiceStrategy, matches none of them.
         */
        NotAllowed(1),
        AllowedElec(10),
        AllowedElecNorm(20),
        AllowedElecNormSpec(30);

        private int _value;

        InvoiceStrategies(int Value) {
            this._value = Value;
        }

        public int value() {
            return this._value;
        }
    }
}
