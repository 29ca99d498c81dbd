package stubs.server;

// Stands in for the platform's order side (ReportTrade, QueryOrder, QueryOrderDetail,
// BatchCancelTrade, TryIssueFullEleInvoice, InvoiceIssued, InvoiceRed, SendInvoiceEmail): it keeps
// the orders that ReportTrade reports and computes each reply from them; revoking, retrying and
// red-flushing change the stored order, so the next query shows the new state.

import com.bellaza.einvoice.net.bean.CancelTradeParam;
import com.bellaza.einvoice.net.bean.InvoiceRequestParam;
import com.bellaza.einvoice.net.bean.MerchantParam;
import com.bellaza.einvoice.net.bean.MerchantsBean;
import com.bellaza.einvoice.net.bean.OrderItemBean;
import com.bellaza.einvoice.net.bean.QueryOrderParam;
import com.bellaza.einvoice.net.bean.SendEmailParam;
import com.bellaza.einvoice.net.bean.TryIssueParam;
import com.sun.net.httpserver.HttpExchange;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class PlatformOrders {
    /** Order states as the app shows and filters them. */
    public static final String NOT_ISSUED = "未填开";
    public static final String ISSUED_DELIVERED = "已开已交付";
    public static final String ISSUED_UNDELIVERED = "已开未交付";
    public static final String ISSUE_FAILED = "开具异常";
    public static final String REVOKED = "已撤销";
    public static final String EXPIRED = "超期未开具";
    public static final String RED = "已冲红";
    /** InvoiceStrategy of a revoked order (QueryOrderBean.isCanceldTrade). */
    public static final int STRATEGY_REVOKED = 101;
    /** InvoiceCtrlState.TradeState of an order that can still be revoked. */
    public static final int TRADE_REVOCABLE = 3;

    /** One reported trade and what became of it. */
    public static final class Order {
        public String merchantId, storeId, createrId;
        public String tradeIssueId, ownOrderId;
        public Date createdAt;
        public String state = NOT_ISSUED;
        public int invoiceStrategy;
        /** InvoiceKind, the positive (0) or negative kind; invoiceType, the ticket type the report sent (11 专票, 12 普票). */
        public int invoiceKind;
        public int invoiceType = 12;
        public int retryMode;
        public String issueResultMsg = "";
        public String purchaserName, purchaserTaxId, email, mobile;
        public BigDecimal amount = BigDecimal.ZERO;
        public String invoiceNum, invoiceCode, issuedAt;
        public String qrCode;
        public int negInvReason;
        public List<OrderItemBean> items = new ArrayList<>();
        /** The sum of the lines' tax, and the request as it was reported (flags, buyer, lease data). */
        public BigDecimal tax = BigDecimal.ZERO;
        public InvoiceRequestParam request;
        /** The issuing account and retry type of the last TryIssueFullEleInvoice. */
        public String issueAccount, retryType;

        boolean isRevoked() {
            return invoiceStrategy == STRATEGY_REVOKED;
        }
    }

    /** Days a trade's QR can be scanned. */
    public static final int QR_VALID_DAYS = 30;

    private final PlatformServer server;
    private final List<Order> orders = new ArrayList<>();
    private int nextId = 1;
    private final java.util.Set<String> held = new java.util.HashSet<>();

    PlatformOrders(PlatformServer server) {
        this.server = server;
        server.route("/api/Merchant/InvoiceManage/ReportTrade", this::reportTrade);
        server.route("/api/Merchant/InvoiceManage/CheckInvoiceState", this::checkInvoiceState);
        server.route("/api/Merchant/query/QueryPrintInvoiceInfo", this::queryPrintInvoiceInfo);
        server.route("/api/Merchant/CommonSetting/GetPurchaserList", this::getPurchaserList);
        server.route("/api/Merchant/query/QueryOrder", this::queryOrder);
        server.route("/api/Merchant/query/QueryOrderDetail", this::queryOrderDetail);
        server.route("/api/Merchant/Query/BatchCancelTrade", this::batchCancelTrade);
        server.route("/api/Merchant/Query/TryIssueFullEleInvoice", this::tryIssue);
        server.route("/api/Merchant/Query/InvoiceIssued", this::invoiceIssued);
        server.route("/api/Merchant/InvoiceManage/InvoiceRed", this::invoiceRed);
        server.route("/api/Invoice/SendInvoiceEmail", this::sendInvoiceEmail);
    }

    // ---- calls for tests: nothing in the app calls these ----

    /** The stored orders (live list; hold the server's lock to change it). */
    public synchronized List<Order> orders() {
        return orders;
    }

    /** Stores an order as a reported trade would, for tests that start from a given state. */
    public synchronized Order addOrder(String merchantId, String storeId, String createrId, String state,
                                       String purchaserName, String amount, Date createdAt) {
        Order order = newOrder(merchantId, storeId, createrId, createdAt);
        order.state = state;
        order.purchaserName = purchaserName;
        order.amount = new BigDecimal(amount);
        if (ISSUE_FAILED.equals(state)) {
            order.retryMode = 1;
        }
        if (state.startsWith("已开")) {
            markIssued(order);
        }
        return order;
    }

    /** The merchant's direct issues stay waiting (Statecode 1), as while the tax office has not answered. */
    public synchronized void holdIssues(String merchantId) {
        held.add(merchantId);
    }

    /** Sets the message and retry mode of a failed order (RetryMode 5 asks the user first). */
    public synchronized void failOrder(String tradeIssueId, int retryMode, String message) {
        Order order = find(tradeIssueId);
        order.state = ISSUE_FAILED;
        order.retryMode = retryMode;
        order.issueResultMsg = message;
    }

    public synchronized Order find(String tradeIssueId) {
        for (Order order : orders) {
            if (order.tradeIssueId.equals(tradeIssueId)) {
                return order;
            }
        }
        return null;
    }

    /** The sum of the merchant's issued orders (the credit it has used). */
    synchronized BigDecimal issuedAmount(String merchantId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Order order : orders) {
            if (order.merchantId.equals(merchantId) && !order.isRevoked() && order.state.startsWith("已开")) {
                sum = sum.add(order.amount);
            }
        }
        return sum;
    }

    // ---- endpoints ----

    private Order newOrder(String merchantId, String storeId, String createrId, Date createdAt) {
        Order order = new Order();
        int id = nextId++;
        order.merchantId = merchantId;
        order.storeId = storeId;
        order.createrId = createrId;
        order.tradeIssueId = "T" + id;
        order.ownOrderId = String.format(Locale.ROOT, "%s%06d", new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(createdAt), id);
        order.createdAt = createdAt;
        order.qrCode = "https://invoice.service.example/q/" + order.tradeIssueId;
        orders.add(order);
        return order;
    }

    private void markIssued(Order order) {
        order.invoiceNum = String.format(Locale.ROOT, "%020d", 24000000000000000L + orders.indexOf(order) + 1);
        order.invoiceCode = "";
        order.issuedAt = stamp(new Date());
        order.retryMode = 0;
        order.issueResultMsg = "";
    }

    private static String stamp(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(date);
    }

    private Order owned(HttpExchange exchange, String merchantId, String tradeIssueId) throws PlatformServer.ApiError {
        MerchantParam param = new MerchantParam();
        param.MerchantID = merchantId;
        MerchantsBean merchant = server.merchantOf(server.signedIn(exchange), param);
        Order order = tradeIssueId == null ? null : find(tradeIssueId);
        if (order == null || !order.merchantId.equals(merchant.MerchantID)) {
            throw new PlatformServer.ApiError(1, "订单不存在");
        }
        return order;
    }

    private Object reportTrade(HttpExchange exchange, String body, Map<String, String> query) throws PlatformServer.ApiError {
        PlatformServer.Account account = server.signedIn(exchange);
        InvoiceRequestParam param = server.parse(body, InvoiceRequestParam.class);
        MerchantParam merchantParam = new MerchantParam();
        merchantParam.MerchantID = param.MerchantID;
        MerchantsBean merchant = server.merchantOf(account, merchantParam);
        server.checkAuthorised(account, merchant.MerchantID);
        if (param.ItemList == null || param.ItemList.isEmpty()) {
            throw new PlatformServer.ApiError(1, "请添加商品");
        }
        Order order = newOrder(merchant.MerchantID, param.MerchantStoreID, account.userId, new Date());
        order.items.addAll(param.ItemList);
        order.request = param;
        for (OrderItemBean item : param.ItemList) {
            if (item.Amount != null && !item.Amount.isEmpty()) {
                order.amount = order.amount.add(new BigDecimal(item.Amount));
            }
            if (item.Tax != null && !item.Tax.isEmpty()) {
                order.tax = order.tax.add(new BigDecimal(item.Tax));
            }
            // a discount line takes its amount and tax off the goods line's
            if (item.DiscountAmountWithTax != null && !item.DiscountAmountWithTax.isEmpty()) {
                order.amount = order.amount.subtract(new BigDecimal(item.DiscountAmountWithTax));
                order.tax = order.tax.subtract(new BigDecimal(item.DiscountTax));
            }
        }
        order.purchaserName = param.PurchaserName;
        order.purchaserTaxId = param.PurchaserTaxID;
        order.email = param.PurchaserEmail;
        order.mobile = param.PurchaserMobile;
        order.invoiceType = Integer.parseInt(param.InvoiceType);
        // A direct issue (the buyer's details given) is issued at once; else the buyer scans the QR.
        if (param.PurchaserInfoFlag == 1 && param.PurchaserName != null && !param.PurchaserName.isEmpty()
                && !held.contains(merchant.MerchantID)) {
            order.state = order.email == null || order.email.isEmpty() ? ISSUED_UNDELIVERED : ISSUED_DELIVERED;
            markIssued(order);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("QrCode", order.qrCode);
        // The QR's validity in days (the screen shows it as "N天"): the merchant's setting, else the default.
        String days = server.invoiceSetting(merchant.MerchantID).receiptsQrValidDate;
        result.put("QRValidDate", days == null || days.isEmpty() ? String.valueOf(QR_VALID_DAYS) : days);
        result.put("TradeIssueId", order.tradeIssueId);
        result.put("OwnOrderID", order.ownOrderId);
        return result;
    }

    /** The check before a report: the merchant, its issuing account, and each line's name and amount. */
    private Object checkInvoiceState(HttpExchange exchange, String body, Map<String, String> query) throws PlatformServer.ApiError {
        InvoiceRequestParam param = server.parse(body, InvoiceRequestParam.class);
        MerchantParam merchantParam = new MerchantParam();
        merchantParam.MerchantID = param.MerchantID;
        MerchantsBean merchant = server.merchantOf(server.signedIn(exchange), merchantParam);
        server.checkAuthorised(server.signedIn(exchange), merchant.MerchantID);
        if (!server.hasFullEleAccount(merchant.MerchantID, param.EtaxLoginName)) {
            throw new PlatformServer.ApiError(1, "开票账号不存在");
        }
        if (param.ItemList == null || param.ItemList.isEmpty()) {
            throw new PlatformServer.ApiError(1, "请添加商品");
        }
        for (OrderItemBean item : param.ItemList) {
            if (item.ItemName == null || item.ItemName.isEmpty()) {
                throw new PlatformServer.ApiError(1, "商品名称不能为空");
            }
            try {
                if (new BigDecimal(item.Amount).signum() <= 0) {
                    throw new PlatformServer.ApiError(1, "金额必须大于0");
                }
            } catch (NumberFormatException | NullPointerException e) {
                throw new PlatformServer.ApiError(1, "金额格式错误");
            }
        }
        if ("106".equals(param.SpecialInvoiceType) && (param.RealEstateInfo == null
                || param.RealEstateInfo.DetailedAddress == null || param.RealEstateInfo.DetailedAddress.isEmpty())) {
            throw new PlatformServer.ApiError(1, "请填写不动产信息");
        }
        return null;
    }

    /** Statecode 0 once the order is issued, 1 while it waits, 2 with the message when issuing failed. */
    private Object queryPrintInvoiceInfo(HttpExchange exchange, String body, Map<String, String> query) throws PlatformServer.ApiError {
        MerchantParam param = server.parse(body, MerchantParam.class);
        Order order = owned(exchange, param.MerchantID, param.TradeIssueId);
        Map<String, Object> result = new LinkedHashMap<>();
        if (order.state.startsWith("已开")) {
            result.put("Statecode", 0);
        } else if (ISSUE_FAILED.equals(order.state)) {
            result.put("Statecode", 2);
            result.put("errMsg", order.issueResultMsg);
        } else {
            result.put("Statecode", 1);
        }
        return result;
    }

    /** The buyers of the merchant's earlier orders whose name contains PurchaserName, one per name. */
    private Object getPurchaserList(HttpExchange exchange, String body, Map<String, String> query) throws PlatformServer.ApiError {
        com.bellaza.einvoice.net.bean.PurchaserNameParam param = server.parse(body, com.bellaza.einvoice.net.bean.PurchaserNameParam.class);
        MerchantParam merchantParam = new MerchantParam();
        merchantParam.MerchantID = param.MerchantID;
        MerchantsBean merchant = server.merchantOf(server.signedIn(exchange), merchantParam);
        Map<String, com.bellaza.einvoice.net.bean.PurchaserItemBean> found = new LinkedHashMap<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order order = orders.get(i);
            InvoiceRequestParam request = order.request;
            if (!order.merchantId.equals(merchant.MerchantID) || request == null || request.PurchaserName == null
                    || request.PurchaserName.isEmpty() || found.containsKey(request.PurchaserName)
                    || (param.PurchaserName != null && !request.PurchaserName.contains(param.PurchaserName))) {
                continue;
            }
            com.bellaza.einvoice.net.bean.PurchaserItemBean item = new com.bellaza.einvoice.net.bean.PurchaserItemBean();
            item.PurchaserName = request.PurchaserName;
            item.PurchaserTaxId = request.PurchaserTaxID;
            item.PurchaserAddr = request.PurchaserAddr;
            item.PurchaserPhone = request.PurchaserPhone;
            item.PurchaserBank = request.PurchaserBank;
            item.PurchaserAccount = request.PurchaserAccount;
            item.PurchaserEmail = request.PurchaserEmail;
            item.PurchaserMobile = request.PurchaserMobile;
            found.put(item.PurchaserName, item);
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("Key", param.PurchaserName);
        group.put("Value", new ArrayList<>(found.values()));
        List<Object> result = new ArrayList<>();
        result.add(group);
        return result;
    }

    private static Date day(String text, boolean end) throws PlatformServer.ApiError {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(text);
            return end ? new Date(date.getTime() + 24L * 3600 * 1000 - 1) : date;
        } catch (ParseException e) {
            throw new PlatformServer.ApiError(1, "日期格式错误");
        }
    }

    private boolean matches(Order order, QueryOrderParam param, Date begin, Date end) {
        if (!order.merchantId.equals(param.MerchantID)) {
            return false;
        }
        if (param.CreaterId != null && !param.CreaterId.isEmpty() && !param.CreaterId.equals(order.createrId)) {
            return false;
        }
        if ((begin != null && order.createdAt.before(begin)) || (end != null && order.createdAt.after(end))) {
            return false;
        }
        if (param.OrderState != null && !param.OrderState.isEmpty()) {
            boolean wanted = REVOKED.equals(param.OrderState) ? order.isRevoked()
                    : !order.isRevoked() && param.OrderState.equals(order.state);
            if (!wanted) {
                return false;
            }
        }
        if (param.InvoiceKind != null && !"99".equals(param.InvoiceKind)
                && !param.InvoiceKind.equals(String.valueOf(order.invoiceKind))) {
            return false;
        }
        if (param.PurName != null && !param.PurName.isEmpty()
                && (order.purchaserName == null || !order.purchaserName.contains(param.PurName))) {
            return false;
        }
        return param.OrderNum == null || param.OrderNum.isEmpty() || order.ownOrderId.contains(param.OrderNum)
                || (order.invoiceNum != null && order.invoiceNum.contains(param.OrderNum));
    }

    private Object queryOrder(HttpExchange exchange, String body, Map<String, String> query) throws PlatformServer.ApiError {
        QueryOrderParam param = server.parse(body, QueryOrderParam.class);
        MerchantParam merchantParam = new MerchantParam();
        merchantParam.MerchantID = param.MerchantID;
        server.merchantOf(server.signedIn(exchange), merchantParam);
        Date begin = day(param.BeginTime, false), end = day(param.EndTime, true);
        List<Order> found = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (matches(orders.get(i), param, begin, end)) {
                found.add(orders.get(i));
            }
        }
        int offset = param.offset == null ? 0 : Math.max(0, param.offset);
        int limit = param.limit == null ? found.size() : Math.max(0, param.limit);
        List<Object> rows = new ArrayList<>();
        for (int i = offset; i < found.size() && rows.size() < limit; i++) {
            rows.add(row(found.get(i)));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("total", found.size());
        result.put("rows", rows);
        return result;
    }

    private static Map<String, Object> ctrlState(Order order) {
        Map<String, Object> ctrl = new LinkedHashMap<>();
        ctrl.put("RetryMode", order.isRevoked() ? 0 : order.retryMode);
        ctrl.put("TradeState", !order.isRevoked() && NOT_ISSUED.equals(order.state) ? TRADE_REVOCABLE : 0);
        return ctrl;
    }

    private Map<String, Object> row(Order order) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("Invoicestate", order.state);
        row.put("InvoiceCtrlState", ctrlState(order));
        row.put("Createtime", stamp(order.createdAt));
        row.put("InvoiceStrategy", order.invoiceStrategy);
        row.put("InvoiceKind", order.invoiceKind);
        row.put("OrderInvType", order.invoiceType);
        row.put("Requestamount", order.amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        row.put("InvoiceNum", order.invoiceNum);
        row.put("InvoiceCode", order.invoiceCode);
        row.put("IssueResultMsg", order.issueResultMsg);
        row.put("OwnOrderid", order.ownOrderId);
        row.put("PurchaserName", order.purchaserName);
        row.put("TradeIssueId", order.tradeIssueId);
        row.put("OrderEmail", order.email);
        row.put("PurchaserMobile", order.mobile);
        return row;
    }

    private Object queryOrderDetail(HttpExchange exchange, String body, Map<String, String> query) throws PlatformServer.ApiError {
        MerchantParam param = server.parse(body, MerchantParam.class);
        Order order = owned(exchange, param.MerchantID, param.TradeIssueId);
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("Orderamount", order.amount.doubleValue());
        detail.put("OwnOrderid", order.ownOrderId);
        detail.put("InvoiceStrategy", order.invoiceStrategy);
        detail.put("Invoicestate", order.state);
        detail.put("InvoiceCtrlState", ctrlState(order));
        detail.put("Createtime", stamp(order.createdAt));
        detail.put("Issuetime", order.issuedAt);
        detail.put("QrCode", order.qrCode);
        detail.put("IssueRESMsg", order.issueResultMsg);
        detail.put("PreviewUrl", order.invoiceNum == null ? null : "https://invoice.service.example/p/" + order.invoiceNum);
        Map<String, Object> trade = new LinkedHashMap<>();
        trade.put("InvoiceType", order.invoiceType);
        trade.put("InvoiceNum", order.invoiceNum);
        trade.put("InvoiceCode", order.invoiceCode);
        trade.put("FullDigitalInvoiceNum", order.invoiceNum);
        trade.put("PurchaserName", order.purchaserName);
        trade.put("PurchaserTaxID", order.purchaserTaxId);
        trade.put("PurchaserEmail", order.email);
        trade.put("TotalAmount", order.amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        trade.put("ItemList", order.items);
        detail.put("Tradedetail", trade);
        return detail;
    }

    private Object batchCancelTrade(HttpExchange exchange, String body, Map<String, String> query) throws PlatformServer.ApiError {
        CancelTradeParam param = server.parse(body, CancelTradeParam.class);
        if (param.TradeIssueIds == null || param.TradeIssueIds.length == 0) {
            throw new PlatformServer.ApiError(1, "请选择订单");
        }
        List<Order> picked = new ArrayList<>();
        for (String id : param.TradeIssueIds) {
            Order order = owned(exchange, param.MerchantID, id);
            if (order.isRevoked() || !NOT_ISSUED.equals(order.state)) {
                throw new PlatformServer.ApiError(1, "订单" + order.ownOrderId + "不可撤销");
            }
            picked.add(order);
        }
        for (Order order : picked) {
            order.invoiceStrategy = STRATEGY_REVOKED;
        }
        return picked.size();
    }

    private Object tryIssue(HttpExchange exchange, String body, Map<String, String> query) throws PlatformServer.ApiError {
        TryIssueParam param = server.parse(body, TryIssueParam.class);
        Order order = owned(exchange, param.MerchantID, param.TradeIssueId);
        server.checkAuthorised(server.signedIn(exchange), order.merchantId);
        Map<String, Object> result = new LinkedHashMap<>();
        if (order.isRevoked() || order.state.startsWith("已开")) {
            throw new PlatformServer.ApiError(1, "订单状态不允许重试");
        }
        if (!server.hasFullEleAccount(order.merchantId, param.Account)) {
            throw new PlatformServer.ApiError(1, "开票账号不存在");
        }
        order.issueAccount = param.Account;
        order.retryType = param.RetryType;
        order.state = order.email == null || order.email.isEmpty() ? ISSUED_UNDELIVERED : ISSUED_DELIVERED;
        markIssued(order);
        result.put("Statecode", "0");
        result.put("errMsg", "");
        return result;
    }

    private Object invoiceIssued(HttpExchange exchange, String body, Map<String, String> query) throws PlatformServer.ApiError {
        TryIssueParam param = server.parse(body, TryIssueParam.class);
        Order order = owned(exchange, param.MerchantID, param.TradeIssueId);
        if (order.isRevoked() || !order.state.startsWith("已开")) {
            throw new PlatformServer.ApiError(1, "该订单未开具发票");
        }
        Map<String, Object> issued = new LinkedHashMap<>();
        issued.put("InvoiceCode", order.invoiceCode);
        issued.put("InvoiceNumber", order.invoiceNum);
        issued.put("PurchaserTaxId", order.purchaserTaxId);
        issued.put("PurchaserName", order.purchaserName);
        issued.put("InvoiceAmount", order.amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        issued.put("InvoiceTime", order.issuedAt);
        issued.put("InvoiceType", order.invoiceType);
        issued.put("Code", order.tradeIssueId);
        issued.put("InvoiceKind", order.invoiceKind);
        issued.put("QrCode", order.qrCode);
        issued.put("OrderNo", order.ownOrderId);
        return issued;
    }

    private Object invoiceRed(HttpExchange exchange, String body, Map<String, String> query) throws PlatformServer.ApiError {
        TryIssueParam param = server.parse(body, TryIssueParam.class);
        Order order = null;
        for (Order each : orders) {
            if (each.tradeIssueId.equals(param.Code) || each.tradeIssueId.equals(param.TradeIssueId)) {
                order = each;
            }
        }
        if (order == null) {
            throw new PlatformServer.ApiError(1, "订单不存在");
        }
        order = owned(exchange, param.MerchantID, order.tradeIssueId);
        server.checkAuthorised(server.signedIn(exchange), order.merchantId);
        if (order.isRevoked() || !order.state.startsWith("已开")) {
            throw new PlatformServer.ApiError(1, "该订单未开具发票，不能冲红");
        }
        order.state = RED;
        order.negInvReason = param.NegInvReason;
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("TradeIssueId", order.tradeIssueId);
        return result;
    }

    private Object sendInvoiceEmail(HttpExchange exchange, String body, Map<String, String> query) throws PlatformServer.ApiError {
        PlatformServer.Account account = server.signedIn(exchange);
        SendEmailParam param = server.parse(body, SendEmailParam.class);
        if (param.Email == null || !param.Email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new PlatformServer.ApiError(1, "邮箱格式不正确");
        }
        for (Order order : orders) {
            if (order.ownOrderId.equals(param.OwnOrderID)) {
                MerchantParam merchantParam = new MerchantParam();
                merchantParam.MerchantID = order.merchantId;
                server.merchantOf(account, merchantParam);
                if (!order.state.startsWith("已开")) {
                    throw new PlatformServer.ApiError(1, "该订单未开具发票");
                }
                order.email = param.Email;
                order.state = ISSUED_DELIVERED;
                return null;
            }
        }
        throw new PlatformServer.ApiError(1, "订单不存在");
    }
}
