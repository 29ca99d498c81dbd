package stubs.server;

// Stands in for the e-invoice platform (InvoiceApi's https://webapp.service.example/ and
// PurchaserApi's https://app-ihs.service.example): a small HTTP server on this machine that keeps
// accounts, SMS codes, tokens, merchants, devices and purchasers in memory and computes every reply
// from the request, in the platform's JSON shape {ErrCode, ErrMsg, obj}. Point the app at it with
// the system property network.AppContext.PLATFORM_URL_PROPERTY ("einvoice.platform.url").

import com.bellaza.einvoice.net.bean.AddFullEleAccountBean;
import com.bellaza.einvoice.net.bean.AddFullEleAccountParam;
import com.bellaza.einvoice.net.bean.AddOperBean;
import com.bellaza.einvoice.net.bean.BindCipUserAuthForKdParam;
import com.bellaza.einvoice.net.bean.BindCipUserAuthParam;
import com.bellaza.einvoice.net.bean.CipUserAuthsBean;
import com.bellaza.einvoice.net.bean.DelFullEleAccountParam;
import com.bellaza.einvoice.net.bean.FullEleAccountBean;
import com.bellaza.einvoice.net.bean.FullEleAccountVerifyParam;
import com.bellaza.einvoice.net.bean.FullEleAuthBean;
import com.bellaza.einvoice.net.bean.FullEleAuthParam;
import com.bellaza.einvoice.net.bean.GetFullEleAccountParam;
import com.bellaza.einvoice.net.bean.InvoiceAmountBean;
import com.bellaza.einvoice.net.bean.InvoiceProductStatisBean;
import com.bellaza.einvoice.net.bean.InvoiceProductStatisParam;
import com.bellaza.einvoice.net.bean.InvoiceSettingBean;
import com.bellaza.einvoice.net.bean.InvoiceSettingParam;
import com.bellaza.einvoice.net.bean.MerchantBankAndAccountBean;
import com.bellaza.einvoice.net.bean.MerchantSetParam;
import com.bellaza.einvoice.net.bean.OilCatalogAuthsBean;
import com.bellaza.einvoice.net.bean.ProductStatisInfo;
import com.bellaza.einvoice.net.bean.QueryOilInfoParam;
import com.bellaza.einvoice.net.bean.RefinedOilStatisticsInfosBean;
import com.bellaza.einvoice.net.bean.SetFullEleOperParam;
import com.bellaza.einvoice.net.bean.InvoiceTypeBean;
import com.bellaza.einvoice.net.bean.LoginParam;
import com.bellaza.einvoice.net.bean.MerchantGoodsBean;
import com.bellaza.einvoice.net.bean.MerchantGoodsItemBean;
import com.bellaza.einvoice.net.bean.MerchantGoodsParam;
import com.bellaza.einvoice.net.bean.MerchantParam;
import com.bellaza.einvoice.net.bean.MerchantsBean;
import com.bellaza.einvoice.net.bean.PurchaseInfoResBean;
import com.bellaza.einvoice.net.bean.RegisterParam;
import com.bellaza.einvoice.net.bean.SendSmsParam;
import com.bellaza.einvoice.net.bean.SpbmBean;
import com.bellaza.einvoice.net.bean.SpbmQueryParam;
import com.bellaza.einvoice.net.bean.TokenBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class PlatformServer {
    /** ErrCode and message text that make the app log in again (ResponseCallbacks). */
    public static final int ERR_RELOGIN = 2;
    public static final String MSG_RELOGIN = "登录已过期，请重新登录";
    /** The header that carries the token (network.AppContext.TOKEN_HEADER). */
    public static final String TOKEN_HEADER = "token";
    public static final long TOKEN_LIFETIME_MS = 30 * 60 * 1000L;
    public static final int SUPERIOR_ID = 1;

    static final class Account {
        String phone, pwd, realName, userId, deviceSn;
        final List<MerchantsBean> merchants = new ArrayList<>();
    }

    static final class Session {
        String phone;
        long expiresAt;
    }

    /** An issued invoice, counted by GetInvoiceAmount. */
    public static final class Invoice {
        public String merchantId;
        public BigDecimal amount;
        public Date issuedAt;
    }

    /** Per-merchant state that the merchant beans do not hold. */
    static final class MerchantState {
        String authEndDate;
        /** The credit the merchant may issue in all (RemainCreditLimit is what is left of it). */
        BigDecimal creditLimit = new BigDecimal("10000.00");
        final List<InvoiceTypeBean> invoiceTypes = new ArrayList<>();
        final List<String> loginRecords = new ArrayList<>();
        /** The merchant's goods, in the order they were first saved. */
        final List<MerchantGoodsItemBean> goods = new ArrayList<>();
        /** Special invoice types the merchant may issue (GetFullEleInvoiceInfo's SpecialInvoiceTypes). */
        final List<Integer> specialInvoiceTypes = new ArrayList<>();
    }

    interface Handler {
        Object handle(HttpExchange exchange, String body, Map<String, String> query) throws ApiError;
    }

    static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, MerchantState> merchantStates = new HashMap<>();
    private final Map<String, String> deviceMerchants = new HashMap<>();
    private final List<PurchaseInfoResBean.PurchaseInfoBean> purchasers = new ArrayList<>();
    private final List<Invoice> invoices = new ArrayList<>();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final List<String> requestLog = new ArrayList<>();
    /** Tax classification codes the platform knows, matched by name (MatchItemName). */
    private final List<SpbmBean> taxCodes = new ArrayList<>();
    private int nextMerchantId = 1000;
    private long nextGoodsId = 1;
    private HttpServer server;
    private final PlatformOrders orders;
    /** Log zips received by the log upload, per serial number, in arrival order. */
    private final Map<String, List<byte[]>> uploadedLogs = new LinkedHashMap<>();
    /** Files served to the FOTA HTTP download, by name. */
    private final Map<String, byte[]> fotaFiles = new HashMap<>();
    /** Key of the log upload's check value v = enc(r) (the device's stand-in key). */
    static final String LOG_UPLOAD_KEY = "ENC_KEY_PLACEHOLDER";

    public PlatformServer() {
        route("/api/Register/SendRegisterSms", this::sendRegisterSms);
        route("/api/Register/RegisterUser", this::registerUser);
        route("/api/Register/Login", this::login);
        route("/api/Register/ForgetPwd", this::forgetPwd);
        route("/api/Common/RefreshToken", this::refreshToken);
        route("/api/Superior/SysManage/GetMerIdentityList", this::getMerIdentityList);
        route("/api/Superior/Device/GetKdBelongSuperior", this::getKdBelongSuperior);
        route("/api/Superior/device/SDBLoginRecord", this::sdbLoginRecord);
        route("/api/Merchant/InvoiceManage/GetInvoiceAmount", this::getInvoiceAmount);
        route("/api/Merchant/TaxManage/GetAllInvoiceTypeList", this::getAllInvoiceTypeList);
        route("/api/merchant/commonsetting/GetMerchantGoodList", this::getMerchantGoodList);
        route("/api/merchant/commonsetting/SaveMerchantGoodItem", this::saveMerchantGoodItem);
        route("/api/merchant/commonsetting/DelMerchantGoodItem", this::delMerchantGoodItem);
        route("/api/merchant/commonsetting/MatchItemName", this::matchItemName);
        route("/api/Merchant/CommonSetting/GetMerchantItemDefine", this::getMerchantItemDefine);
        settingsRoutes();
        orders = new PlatformOrders(this);
    }

    /** The order side (ReportTrade and the order queries). */
    public PlatformOrders orders() {
        return orders;
    }

    /** Adds an endpoint; the path is matched without regard to case, as the platform does. */
    public void route(String path, Handler handler) {
        routes.put(path.toLowerCase(Locale.ROOT), handler);
    }

    public synchronized PlatformServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL to give the app, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    // ---- calls for tests (and the start's log): nothing in the app calls these ----

    /** Sets a merchant's service authorisation (FDAuthType 1 and an end date "yyyy-MM-dd"). Tests only. */
    public synchronized void setMerchantAuth(String merchantId, int fdAuthType, String authEndDate) {
        for (Account account : accounts.values()) {
            for (MerchantsBean merchant : account.merchants) {
                if (merchant.MerchantID.equals(merchantId)) {
                    merchant.FDAuthType = fdAuthType;
                }
            }
        }
        state(merchantId).authEndDate = authEndDate;
    }

    /** Sets a merchant's credit limit ("12345.00"). Tests only. */
    public synchronized void setCreditLimit(String merchantId, String limit) {
        state(merchantId).creditLimit = new BigDecimal(limit);
    }

    /** Sets the signed-in user's role at a merchant: "8" administrator, "32" invoicing clerk. Tests only. */
    public synchronized void setAuthorityTemplate(String merchantId, String templateId) {
        for (Account account : accounts.values()) {
            for (MerchantsBean merchant : account.merchants) {
                if (merchant.MerchantID.equals(merchantId)) {
                    merchant.AuthorityTemplateId = templateId;
                }
            }
        }
    }

    /** Makes every token issued so far expired, as if their lifetime had passed. Tests only. */
    public synchronized void expireTokens() {
        for (Session session : sessions.values()) {
            session.expiresAt = 0;
        }
    }

    /** The last SMS code sent to a phone (the SMS gateway's side). */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Stores a purchaser that the purchaser lookup can find. */
    public synchronized void addPurchaser(String name, String taxNo, String address, String telephone,
                                          String bank, String bankAccount) {
        PurchaseInfoResBean.PurchaseInfoBean purchaser = new PurchaseInfoResBean.PurchaseInfoBean();
        purchaser.name = name;
        purchaser.code = taxNo;
        purchaser.taxNo = taxNo;
        purchaser.address = address;
        purchaser.telephone = telephone;
        // The lookup's buyerBankNum is the account number, buyerBankAcc the bank (PurchaserInfoCallback).
        purchaser.buyerBankNum = bankAccount;
        purchaser.buyerBankAcc = bank;
        purchasers.add(purchaser);
    }

    /** Stores an account with one merchant per name, as registration and the platform's admin
     * would leave it; pwd is what the app's login sends. Returns the merchants' MerchantIDs. Tests only. */
    public synchronized List<String> addAccount(String phone, String pwd, String... merchantNames) {
        Account account = new Account();
        account.phone = phone;
        account.pwd = pwd;
        account.userId = UUID.randomUUID().toString();
        List<String> ids = new ArrayList<>();
        for (String name : merchantNames) {
            MerchantsBean merchant = newMerchant(account, name);
            account.merchants.add(merchant);
            ids.add(merchant.MerchantID);
        }
        accounts.put(phone, account);
        return ids;
    }

    /** Binds a device serial to a merchant, as a login record from that device does. Tests only. */
    public synchronized void bindDevice(String sn, String merchantId) {
        deviceMerchants.put(sn, merchantId);
    }

    /** Records an issued invoice (for the issue endpoints that later stand-ins add). */
    public synchronized void addInvoice(Invoice invoice) {
        invoices.add(invoice);
    }

    /** Adds a tax classification code that MatchItemName can find by its name or short name. */
    public synchronized void addTaxCode(String catalogCode, String catalogName, String catalogShortName) {
        SpbmBean bean = new SpbmBean();
        bean.CatalogCode = catalogCode;
        bean.CatalogName = catalogName;
        bean.CatalogShortName = catalogShortName;
        taxCodes.add(bean);
    }

    /** The goods the merchant has saved, as the platform holds them. */
    public synchronized List<MerchantGoodsItemBean> goods(String merchantId) {
        return new ArrayList<>(state(merchantId).goods);
    }

    /** The paths received so far, in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requestLog);
    }

    /** The log zips that a device (sn) has uploaded so far. */
    public synchronized List<byte[]> uploadedLogs(String sn) {
        List<byte[]> list = uploadedLogs.get(sn);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Holds a file for the FOTA HTTP download and returns its URL. */
    public synchronized String putFotaFile(String name, byte[] data) {
        fotaFiles.put(name, data);
        return url() + "fota/" + name;
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equalsIgnoreCase("/api/DeviceService/UploadLog")) {
            uploadLog(exchange);
            return;
        }
        if (path.startsWith("/fota/")) {
            serveFotaFile(exchange, path.substring("/fota/".length()));
            return;
        }
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String body = readBody(exchange.getRequestBody());
        Object reply;
        synchronized (this) {
            requestLog.add(path);
            if (path.equalsIgnoreCase("/api/purchaserinfoquery")) {
                reply = queryPurchasers(query.get("term"));
            } else {
                Handler handler = routes.get(path.toLowerCase(Locale.ROOT));
                if (handler == null) {
                    send(exchange, 404, "{\"Message\":\"No HTTP resource was found that matches the request URI\"}");
                    return;
                }
                JsonObject envelope = new JsonObject();
                try {
                    Object obj = handler.handle(exchange, body, query);
                    envelope.addProperty("ErrCode", 0);
                    envelope.addProperty("ErrMsg", "成功");
                    envelope.add("obj", gson.toJsonTree(obj));
                } catch (ApiError e) {
                    envelope.addProperty("ErrCode", e.code);
                    envelope.addProperty("ErrMsg", e.getMessage());
                    envelope.add("obj", null);
                }
                reply = envelope;
            }
        }
        send(exchange, 200, reply instanceof JsonElement ? reply.toString() : gson.toJson(reply));
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- device service: log upload (multipart sn, r, v, file) ----

    private void uploadLog(HttpExchange exchange) throws IOException {
        byte[] body = readBytes(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> parts = type == null ? new HashMap<>() : parseMultipart(body, type);
        JsonObject reply = new JsonObject();
        String sn = text(parts.get("sn"));
        String r = text(parts.get("r"));
        String v = text(parts.get("v"));
        byte[] file = parts.get("file");
        synchronized (this) {
            requestLog.add(exchange.getRequestURI().getPath());
            if (isEmpty(sn) || isEmpty(r) || file == null) {
                reply.addProperty("ErrCode", 1);
                reply.addProperty("ErrMsg", "参数错误");
            } else if (!encRand(r).equals(v)) {
                reply.addProperty("ErrCode", 2);
                reply.addProperty("ErrMsg", "校验失败");
            } else {
                uploadedLogs.computeIfAbsent(sn, k -> new ArrayList<>()).add(file);
                reply.addProperty("ErrCode", 0);
                reply.addProperty("ErrMsg", "");
            }
        }
        send(exchange, 200, reply.toString());
    }

    /** The check value of r: each byte XORed with the key byte picked by the running byte sum, in hex. */
    static String encRand(String rand) {
        byte[] key = LOG_UPLOAD_KEY.getBytes(StandardCharsets.UTF_8);
        byte[] data = rand.getBytes(StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        int count = 0;
        for (int i = 0; i < data.length; i++) {
            count += data[i];
            data[i] ^= key[count % key.length];
            sb.append(String.format("%02x", data[i] & 0xFF));
        }
        return sb.toString();
    }

    private static String text(byte[] value) {
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    /** The parts of a multipart/form-data body by field name. */
    static Map<String, byte[]> parseMultipart(byte[] body, String contentType) {
        Map<String, byte[]> parts = new HashMap<>();
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = all.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            if (all.startsWith("--", start)) {
                break;
            }
            int headersEnd = all.indexOf("\r\n\r\n", start);
            int next = all.indexOf("\r\n" + delimiter, start);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = all.substring(start, headersEnd);
            int n = headers.indexOf("name=\"");
            if (n >= 0) {
                String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                parts.put(name, all.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1));
            }
            pos = next + 2;
        }
        return parts;
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---- FOTA file download (H6), with Range for a resumed download ----

    private void serveFotaFile(HttpExchange exchange, String name) throws IOException {
        byte[] data;
        synchronized (this) {
            requestLog.add(exchange.getRequestURI().getPath());
            data = fotaFiles.get(name);
        }
        if (data == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        int from = 0;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            if (from >= data.length) {
                exchange.sendResponseHeaders(416, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, data.length - from);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data, from, data.length - from);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return query;
    }

    <T> T parse(String body, Class<T> type) throws ApiError {
        T value = body.isEmpty() ? null : gson.fromJson(body, type);
        if (value == null) {
            throw new ApiError(1, "参数错误");
        }
        return value;
    }

    // ---- sign-in ----

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private Object sendRegisterSms(HttpExchange exchange, String body, Map<String, String> query) throws ApiError {
        SendSmsParam param = parse(body, SendSmsParam.class);
        if (isEmpty(param.phone) || !param.phone.matches("1\\d{10}")) {
            throw new ApiError(1, "手机号格式不正确");
        }
        boolean registered = accounts.containsKey(param.phone);
        if (param.SmsType == 2 && registered) {
            throw new ApiError(1, "该手机号已注册");
        }
        if ((param.SmsType == 3 || param.SmsType == 4) && !registered) {
            throw new ApiError(1, "该手机号未注册");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(param.phone, code);
        System.out.println("[platform stand-in] SMS code for " + param.phone + ": " + code);
        return null;
    }

    private void checkCode(String phone, String code) throws ApiError {
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            throw new ApiError(1, "验证码错误");
        }
        smsCodes.remove(phone);
    }

    private static void checkPassword(RegisterParam param) throws ApiError {
        if (isEmpty(param.Pwd)) {
            throw new ApiError(1, "请输入密码");
        }
        if (param.ConfirmPwd != null && !param.ConfirmPwd.equals(param.Pwd)) {
            throw new ApiError(1, "两次输入的密码不一致");
        }
    }

    private Object registerUser(HttpExchange exchange, String body, Map<String, String> query) throws ApiError {
        RegisterParam param = parse(body, RegisterParam.class);
        if (isEmpty(param.Phone)) {
            throw new ApiError(1, "请输入手机号");
        }
        if (accounts.containsKey(param.Phone)) {
            throw new ApiError(1, "该手机号已注册");
        }
        checkCode(param.Phone, param.VCode);
        checkPassword(param);
        Account account = new Account();
        account.phone = param.Phone;
        account.pwd = param.Pwd;
        account.realName = param.RealName;
        account.userId = UUID.randomUUID().toString();
        account.deviceSn = param.DeviceSN;
        account.merchants.add(newMerchant(account, isEmpty(param.RealName) ? param.Phone : param.RealName));
        accounts.put(account.phone, account);
        if (!isEmpty(param.DeviceSN)) {
            deviceMerchants.put(param.DeviceSN, account.merchants.get(0).MerchantID);
        }
        return issueToken(account, param.Source);
    }

    private MerchantsBean newMerchant(Account account, String name) {
        int id = nextMerchantId++;
        MerchantsBean merchant = new MerchantsBean();
        merchant.Id = id;
        merchant.Name = name;
        merchant.Type = "0";
        merchant.CipMerchantId = id;
        merchant.BelongSuperiorId = SUPERIOR_ID;
        merchant.UserId = account.userId;
        merchant.CipOrgType = 610;
        merchant.MerchantID = "M" + id;
        merchant.MerchantStoreID = "S" + id;
        merchant.VatPayerType = "2";
        merchant.AuthorityTemplateId = "8";
        merchant.FDAuthType = 0;
        merchant.StoreList = new ArrayList<>();
        MerchantState state = state(merchant.MerchantID);
        state.invoiceTypes.add(invoiceType("12", "数电普票"));
        state.invoiceTypes.add(invoiceType("11", "数电专票"));
        return merchant;
    }

    private static InvoiceTypeBean invoiceType(String id, String name) {
        InvoiceTypeBean type = new InvoiceTypeBean();
        type.Id = id;
        type.TaxdeviceType = "FullEle";
        type.Name = name;
        return type;
    }

    private MerchantState state(String merchantId) {
        return merchantStates.computeIfAbsent(merchantId, k -> new MerchantState());
    }

    private Object login(HttpExchange exchange, String body, Map<String, String> query) throws ApiError {
        LoginParam param = parse(body, LoginParam.class);
        Account account = param.Phone == null ? null : accounts.get(param.Phone);
        if (account == null) {
            throw new ApiError(1, "账号不存在");
        }
        if (!account.pwd.equals(param.Pwd)) {
            throw new ApiError(1, "账号或密码错误");
        }
        return issueToken(account, param.Source);
    }

    private Object forgetPwd(HttpExchange exchange, String body, Map<String, String> query) throws ApiError {
        RegisterParam param = parse(body, RegisterParam.class);
        Account account = param.Phone == null ? null : accounts.get(param.Phone);
        if (account == null) {
            throw new ApiError(1, "该手机号未注册");
        }
        checkCode(param.Phone, param.VCode);
        checkPassword(param);
        account.pwd = param.Pwd;
        // A new password ends the sessions opened with the old one.
        sessions.values().removeIf(session -> session.phone.equals(account.phone));
        return issueToken(account, param.Source);
    }

    /** Opens a session; obj is the TokenBean's JSON, Base64-encoded (the app decodes it with FileUtil.decode). */
    private String issueToken(Account account, int source) {
        TokenBean token = new TokenBean();
        token.Source = source;
        token.UserID = account.userId;
        token.UserToken = UUID.randomUUID().toString().replace("-", "");
        token.Timestamp = System.currentTimeMillis();
        token.ServiceApp = 1;
        token.sign = Integer.toHexString((token.UserID + token.UserToken + token.Timestamp).hashCode());
        Session session = new Session();
        session.phone = account.phone;
        session.expiresAt = token.Timestamp + TOKEN_LIFETIME_MS;
        sessions.put(token.UserToken, session);
        return Base64.getEncoder().encodeToString(gson.toJson(token).getBytes(StandardCharsets.UTF_8));
    }

    /** The signed-in account, or the error that makes the app log in again. */
    Account signedIn(HttpExchange exchange) throws ApiError {
        String token = exchange.getRequestHeaders().getFirst(TOKEN_HEADER);
        Session session = token == null ? null : sessions.get(token);
        if (session == null || session.expiresAt < System.currentTimeMillis()) {
            throw new ApiError(ERR_RELOGIN, MSG_RELOGIN);
        }
        return accounts.get(session.phone);
    }

    private Object refreshToken(HttpExchange exchange, String body, Map<String, String> query) throws ApiError {
        Account account = signedIn(exchange);
        sessions.remove(exchange.getRequestHeaders().getFirst(TOKEN_HEADER));
        return issueToken(account, 4);
    }

    // ---- merchant and home ----

    private Object getMerIdentityList(HttpExchange exchange, String body, Map<String, String> query) throws ApiError {
        return signedIn(exchange).merchants;
    }

    MerchantsBean merchantOf(Account account, MerchantParam param) throws ApiError {
        for (MerchantsBean merchant : account.merchants) {
            if (merchant.MerchantID.equals(param.MerchantID)) {
                return merchant;
            }
        }
        throw new ApiError(1, "商户不存在");
    }

    private Object getKdBelongSuperior(HttpExchange exchange, String body, Map<String, String> query) throws ApiError {
        String merchantId = deviceMerchants.get(query.get("deviceSn"));
        if (merchantId == null) {
            throw new ApiError(1, "设备未绑定");
        }
        for (Account account : accounts.values()) {
            for (MerchantsBean merchant : account.merchants) {
                if (merchant.MerchantID.equals(merchantId)) {
                    return merchant.BelongSuperiorId;
                }
            }
        }
        throw new ApiError(1, "设备未绑定");
    }

    private Object sdbLoginRecord(HttpExchange exchange, String body, Map<String, String> query) throws ApiError {
        Account account = signedIn(exchange);
        MerchantParam param = parse(body, MerchantParam.class);
        MerchantsBean merchant = merchantOf(account, param);
        if (!isEmpty(param.SN)) {
            deviceMerchants.put(param.SN, merchant.MerchantID);
        }
        List<String> records = state(merchant.MerchantID).loginRecords;
        records.add(account.phone + "@" + (param.SN == null ? "" : param.SN));
        return records.size();
    }

    /** Refuses a merchant without the service authorisation (FDAuthType 0) or past its end date. */
    void checkAuthorised(Account account, String merchantId) throws ApiError {
        String end = state(merchantId).authEndDate;
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        if (merchantOf(account, merchantId).FDAuthType == 0 || end == null || end.compareTo(today) < 0) {
            throw new ApiError(1, "未授权，不支持该操作");
        }
    }

    private Object getInvoiceAmount(HttpExchange exchange, String body, Map<String, String> query) throws ApiError {
        MerchantsBean merchant = merchantOf(signedIn(exchange), parse(body, MerchantParam.class));
        Calendar now = Calendar.getInstance();
        BigDecimal month = BigDecimal.ZERO, season = BigDecimal.ZERO, year = BigDecimal.ZERO;
        for (Invoice invoice : invoices) {
            if (!invoice.merchantId.equals(merchant.MerchantID)) {
                continue;
            }
            Calendar at = Calendar.getInstance();
            at.setTime(invoice.issuedAt);
            if (at.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
                continue;
            }
            year = year.add(invoice.amount);
            if (at.get(Calendar.MONTH) / 3 == now.get(Calendar.MONTH) / 3) {
                season = season.add(invoice.amount);
            }
            if (at.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
                month = month.add(invoice.amount);
            }
        }
        InvoiceAmountBean amount = new InvoiceAmountBean();
        amount.MonthTotalAmount = month.setScale(2).toPlainString();
        amount.SeasonTotalAmount = season.setScale(2).toPlainString();
        amount.YearTotalAmount = year.setScale(2).toPlainString();
        String end = state(merchant.MerchantID).authEndDate;
        amount.FullElecServiceEndTime = end;
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        amount.IsFullElecServiceExpire = merchant.FDAuthType == 0 || end == null || end.compareTo(today) < 0;
        return amount;
    }

    private Object getAllInvoiceTypeList(HttpExchange exchange, String body, Map<String, String> query) throws ApiError {
        MerchantsBean merchant = merchantOf(signedIn(exchange), parse(body, MerchantParam.class));
        return state(merchant.MerchantID).invoiceTypes;
    }

    // ---- purchaser lookup (a bare array, no envelope) ----

    // ---- merchant goods ----

    private MerchantsBean merchantOf(Account account, String merchantId) throws ApiError {
        MerchantParam param = new MerchantParam();
        param.MerchantID = merchantId;
        return merchantOf(account, param);
    }

    /** One page (offset, limit) of the goods whose name contains ItemName; total counts them all. */
    private Object getMerchantGoodList(HttpExchange exchange, String body, Map<String, String> query) throws ApiError {
        MerchantGoodsParam param = parse(body, MerchantGoodsParam.class);
        MerchantsBean merchant = merchantOf(signedIn(exchange), param.MerchantID);
        List<MerchantGoodsItemBean> found = new ArrayList<>();
        for (MerchantGoodsItemBean item : state(merchant.MerchantID).goods) {
            if (isEmpty(param.ItemName) || (item.ItemName != null && item.ItemName.contains(param.ItemName))) {
                found.add(item);
            }
        }
        if (param.offset < 0 || param.limit < 0) {
            throw new ApiError(1, "分页参数错误");
        }
        MerchantGoodsBean page = new MerchantGoodsBean();
        page.total = found.size();
        int from = Math.min(param.offset, found.size());
        int to = param.limit == 0 ? found.size() : Math.min(found.size(), from + param.limit);
        page.rows = new ArrayList<>(found.subList(from, to));
        return page;
    }

    /** The goods the issue form starts with (IsDefaultGood), their saved count, price and amount as Quantity, UnitPrice, Amount. */
    private Object getMerchantItemDefine(HttpExchange exchange, String body, Map<String, String> query) throws ApiError {
        MerchantsBean merchant = merchantOf(signedIn(exchange), parse(body, MerchantGoodsParam.class).MerchantID);
        List<MerchantGoodsItemBean> found = new ArrayList<>();
        for (MerchantGoodsItemBean item : state(merchant.MerchantID).goods) {
            if (item.IsDefaultGood) {
                MerchantGoodsItemBean define = gson.fromJson(gson.toJson(item), MerchantGoodsItemBean.class);
                define.Quantity = item.GoodNum;
                define.UnitPrice = item.GoodUnitPrice;
                define.Amount = item.GoodAmount;
                found.add(define);
            }
        }
        return found;
    }

    /** Adds (no ItemId) or replaces (known ItemId) a goods item and answers its id. */
    private Object saveMerchantGoodItem(HttpExchange exchange, String body, Map<String, String> query) throws ApiError {
        MerchantGoodsItemBean item = parse(body, MerchantGoodsItemBean.class);
        MerchantsBean merchant = merchantOf(signedIn(exchange), item.MerchantID);
        if (isEmpty(item.ItemName)) {
            throw new ApiError(1, "商品名称不能为空");
        }
        if (isEmpty(item.CatalogCode)) {
            throw new ApiError(1, "商品编码不能为空");
        }
        List<MerchantGoodsItemBean> goods = state(merchant.MerchantID).goods;
        int index = -1;
        if (item.ItemId != null) {
            for (int i = 0; i < goods.size(); i++) {
                if (item.ItemId.equals(goods.get(i).ItemId)) {
                    index = i;
                }
            }
            if (index < 0) {
                throw new ApiError(1, "商品不存在");
            }
        } else {
            item.ItemId = nextGoodsId++;
        }
        if (item.IsDefaultGood) {
            for (MerchantGoodsItemBean other : goods) {
                other.IsDefaultGood = false;
            }
        }
        if (index < 0) {
            goods.add(item);
        } else {
            goods.set(index, item);
        }
        return item.ItemId;
    }

    /** Removes the goods item with ItemId; answers whether one was removed. */
    private Object delMerchantGoodItem(HttpExchange exchange, String body, Map<String, String> query) throws ApiError {
        MerchantGoodsItemBean item = parse(body, MerchantGoodsItemBean.class);
        MerchantsBean merchant = merchantOf(signedIn(exchange), item.MerchantID);
        if (item.ItemId == null) {
            throw new ApiError(1, "商品编号不能为空");
        }
        return state(merchant.MerchantID).goods.removeIf(goods -> item.ItemId.equals(goods.ItemId));
    }

    /**
     * The tax classification code for a goods name: a known code whose name or short name is in
     * the goods name or contains it, else the code of the merchant's goods with that name.
     */
    private Object matchItemName(HttpExchange exchange, String body, Map<String, String> query) throws ApiError {
        SpbmQueryParam param = parse(body, SpbmQueryParam.class);
        MerchantsBean merchant = merchantOf(signedIn(exchange), param.MerchantID);
        String name = param.ItemName;
        if (isEmpty(name)) {
            throw new ApiError(1, "商品名称不能为空");
        }
        for (SpbmBean code : taxCodes) {
            if (matches(name, code.CatalogName) || matches(name, code.CatalogShortName)) {
                SpbmBean found = new SpbmBean();
                found.ItemName = name;
                found.CatalogCode = code.CatalogCode;
                found.CatalogName = code.CatalogName;
                found.CatalogShortName = code.CatalogShortName;
                return found;
            }
        }
        for (MerchantGoodsItemBean goods : state(merchant.MerchantID).goods) {
            if (name.equals(goods.ItemName) && !isEmpty(goods.CatalogCode)) {
                SpbmBean found = new SpbmBean();
                found.ItemName = name;
                found.CatalogCode = goods.CatalogCode;
                found.CatalogName = goods.CatalogName;
                found.CatalogShortName = goods.CatalogShortName;
                return found;
            }
        }
        throw new ApiError(1, "未匹配到商品编码");
    }

    private static boolean matches(String name, String codeName) {
        return !isEmpty(codeName) && (name.contains(codeName) || codeName.contains(name));
    }

    private List<PurchaseInfoResBean> queryPurchasers(String term) {
        List<PurchaseInfoResBean> result = new ArrayList<>();
        if (isEmpty(term)) {
            return result;
        }
        for (PurchaseInfoResBean.PurchaseInfoBean purchaser : purchasers) {
            if (purchaser.name.contains(term) || (purchaser.taxNo != null && purchaser.taxNo.startsWith(term))) {
                PurchaseInfoResBean item = new PurchaseInfoResBean();
                item.label = purchaser.name;
                item.value = purchaser;
                result.add(item);
            }
        }
        return result;
    }

    // ---- settings: full-electronic accounts, operators, seller bank details, invoice settings ----
    // ---- refined oil: catalogue, stock movements and sales per merchant ----

    /** What a merchant keeps for the settings pages and the refined-oil screens. */
    static final class SettingsState {
        final List<FullEleAccountBean> fullEleAccounts = new ArrayList<>();
        final List<CipUserAuthsBean> operators = new ArrayList<>();
        final MerchantBankAndAccountBean seller = new MerchantBankAndAccountBean();
        final InvoiceSettingBean invoiceSetting = new InvoiceSettingBean();
        final List<OilCatalogAuthsBean.OilCatalogAuthBean> oilCatalog = new ArrayList<>();
        final List<OilMovement> oilMovements = new ArrayList<>();
        String oilUpdateTime;
    }

    /** A change of an oil's stock on a day ("yyyy-MM-dd"): stock in (quantity > 0) or a sale on an invoice. */
    public static final class OilMovement {
        public String catalogCode;
        public String day;
        public BigDecimal quantity = BigDecimal.ZERO;
        public BigDecimal amount = BigDecimal.ZERO;
        public BigDecimal tax = BigDecimal.ZERO;
        public String invoiceNumber;
        public String unit;
    }

    private final Map<String, SettingsState> settingsStates = new HashMap<>();
    private int nextUserId = 5000;

    private void settingsRoutes() {
        route("/api/Superior/FullEle/GetFullEleAccountListForKD", this::getFullEleAccountList);
        route("/api/Superior/FullEle/GetFullEleInvoiceInfo", this::getFullEleInvoiceInfo);
        route("/api/Superior/FullEle/AddFullEleAccountForKD", this::addFullEleAccount);
        route("/api/Superior/FullEle/DelFullEleAccountForKD", this::delFullEleAccount);
        route("/api/Superior/FullEle/GetFullEleMerchantAuthStateForKD", this::getFullEleAuthState);
        route("/api/Superior/FullEle/GetFullEleMerchantAuthVerifyForKD", this::fullEleAuthVerify);
        route("/api/Superior/FullEle/GetSuperiorId", this::getSuperiorId);
        route("/api/Superior/FullEle/SendFullEleAccountVerifyForKD", this::sendFullEleAccountVerify);
        route("/api/Superior/MerchantManage/BindCipUserAuthForKD", this::bindCipUserAuthForKd);
        route("/api/Superior/MerchantManage/GetCipUserAuthListForKD", this::getCipUserAuthList);
        route("/api/Superior/MerchantManage/OpratorBindCipUser", this::operatorBindCipUser);
        route("/api/Superior/FullEle/SetMerFullEleOpratorConfig", this::setOperatorConfig);
        route("/api/Superior/MerchantManage/DelCipUserAuthForKD", this::delCipUserAuth);
        route("/api/Merchant/CommonSetting/SellerInfo", this::sellerInfo);
        route("/api/Merchant/CommonSetting/SetSingleSellerInfo", this::setSingleSellerInfo);
        route("/api/Merchant/CommonSetting/GetInvoiceSetting", this::getInvoiceSetting);
        route("/api/Merchant/CommonSetting/SaveInvoiceSetting", this::saveInvoiceSetting);
        route("/api/Superior/FullEle/QueryRefinedOilInfo", this::queryRefinedOilInfo);
        route("/api/Superior/FullEle/UpdateRefinedOilInfoSync", this::updateRefinedOilInfoSync);
        route("/api/Superior/FullEle/QueryRefinedOilStatistics", this::queryRefinedOilStatistics);
        route("/api/Merchant/Query/GetStaticsInfoByProduct", this::getStaticsInfoByProduct);
    }

    private SettingsState settings(String merchantId) {
        return settingsStates.computeIfAbsent(merchantId, k -> new SettingsState());
    }

    private MerchantsBean merchantById(Account account, String merchantId) throws ApiError {
        MerchantParam param = new MerchantParam();
        param.MerchantID = merchantId;
        return merchantOf(account, param);
    }

    /** The signed-in account's merchant with this CIP organisation id. */
    private MerchantsBean merchantByOrg(Account account, int cipOrgId) throws ApiError {
        for (MerchantsBean merchant : account.merchants) {
            if (merchant.CipMerchantId == cipOrgId) {
                return merchant;
            }
        }
        // Else the id of the superior organisation the account's merchant belongs to.
        for (MerchantsBean merchant : account.merchants) {
            if (merchant.BelongSuperiorId == cipOrgId) {
                return merchant;
            }
        }
        throw new ApiError(1, "商户不存在");
    }

    // Calls for tests and the start: the oil goods a merchant carries, the stock it takes in and sells.

    /** Adds an oil to a merchant's refined-oil catalogue. */
    public synchronized void addOilCatalog(String merchantId, String catalogCode, String catalogName, boolean authorised) {
        OilCatalogAuthsBean.OilCatalogAuthBean oil = new OilCatalogAuthsBean.OilCatalogAuthBean();
        oil.CatalogCode = catalogCode;
        oil.CatalogName = catalogName;
        oil.CatalogShortName = catalogName;
        oil.CategoryName = "成品油";
        oil.IsAuthorised = authorised ? "1" : "0";
        settings(merchantId).oilCatalog.add(oil);
    }

    /** Stock taken in on a day ("yyyy-MM-dd"), in tonnes. */
    public synchronized void addOilStock(String merchantId, String catalogCode, String day, String tonnes) {
        OilMovement movement = new OilMovement();
        movement.catalogCode = catalogCode;
        movement.day = day;
        movement.quantity = new BigDecimal(tonnes);
        settings(merchantId).oilMovements.add(movement);
    }

    /** An oil sold on an issued invoice: the quantity leaves the stock and counts in the sales statistics. */
    public synchronized void addOilSale(String merchantId, String catalogCode, String day, String tonnes,
                                        String amount, String tax, String invoiceNumber) {
        OilMovement movement = new OilMovement();
        movement.catalogCode = catalogCode;
        movement.day = day;
        movement.quantity = new BigDecimal(tonnes).negate();
        movement.amount = new BigDecimal(amount);
        movement.tax = new BigDecimal(tax);
        movement.invoiceNumber = invoiceNumber;
        movement.unit = "吨";
        settings(merchantId).oilMovements.add(movement);
    }

    /** The seller's registered address and phone, as the tax bureau holds them. Tests only. */
    public synchronized void setSellerAddress(String merchantId, String address, String phone) {
        settings(merchantId).seller.MerchantAddress = address;
        settings(merchantId).seller.MerchantPhone = phone;
    }

    /** Grants the merchant a special invoice type (e.g. 106, real-estate lease). Tests only. */
    public synchronized void addSpecialInvoiceType(String merchantId, int type) {
        state(merchantId).specialInvoiceTypes.add(type);
    }

    /** Whether the account is one of the merchant's full-electronic issuing accounts. */
    synchronized boolean hasFullEleAccount(String merchantId, String account) {
        for (FullEleAccountBean bean : settings(merchantId).fullEleAccounts) {
            if (bean.Account.equals(account)) {
                return true;
            }
        }
        return false;
    }

    /** The stored invoice settings of a merchant (what the settings pages saved). */
    public synchronized InvoiceSettingBean invoiceSetting(String merchantId) {
        return settings(merchantId).invoiceSetting;
    }

    // ---- full-electronic accounts ----

    private Object getFullEleAccountList(HttpExchange exchange, String body, Map<String, String> query) throws ApiError {
        GetFullEleAccountParam param = parse(body, GetFullEleAccountParam.class);
        Account account = signedIn(exchange);
        // The home page asks by the merchant's tax id alone (no MerchantID) once it knows it.
        if (isEmpty(param.MerchantID) && !isEmpty(param.TaxId)) {
            for (MerchantsBean merchant : account.merchants) {
                if (param.TaxId.equals("91000000" + merchant.CipMerchantId)) {
                    return settings(merchant.MerchantID).fullEleAccounts;
                }
            }
        }
        MerchantsBean merchant = merchantById(account, param.MerchantID);
        return settings(merchant.MerchantID).fullEleAccounts;
    }

    /** The merchant's full-electronic invoice info: its tax id (from the merchant id), the remaining
     * credit limit (its limit less what it has issued), the full-electronic accounts it holds and 101
     * among its special invoice types when it carries refined oil. */
    private Object getFullEleInvoiceInfo(HttpExchange exchange, String body, Map<String, String> query) throws ApiError {
        MerchantsBean merchant = merchantOf(signedIn(exchange), parse(body, MerchantParam.class));
        com.bellaza.einvoice.net.bean.FullEleInfoBean info = new com.bellaza.einvoice.net.bean.FullEleInfoBean();
        info.MerBeloCipOrgId = merchant.BelongSuperiorId;
        info.TaxId = "91000000" + merchant.CipMerchantId;
        info.RemainCreditLimit = state(merchant.MerchantID).creditLimit.subtract(orders.issuedAmount(merchant.MerchantID))
                .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        info.SpecialInvoiceTypes = new ArrayList<>(state(merchant.MerchantID).specialInvoiceTypes);
        if (!settings(merchant.MerchantID).oilCatalog.isEmpty() && !info.SpecialInvoiceTypes.contains(101)) {
            info.SpecialInvoiceTypes.add(101); // refined oil
        }
        info.AccountList = new ArrayList<>();
        SettingsState settings = settings(merchant.MerchantID);
        info.MerchantAddressAndPhoneList = new ArrayList<>();
        if (!isEmpty(settings.seller.MerchantAddress)) {
            com.bellaza.einvoice.net.bean.MerchantAddressAndPhoneBean address = new com.bellaza.einvoice.net.bean.MerchantAddressAndPhoneBean();
            address.MerchantAddress = settings.seller.MerchantAddress;
            address.MerchantPhone = settings.seller.MerchantPhone;
            info.MerchantAddressAndPhoneList.add(address);
        }
        info.MerchantBankAndAccountList = new ArrayList<>();
        if (!isEmpty(settings.seller.MerchantBank) && !isEmpty(settings.seller.MerchantBankAccount)) {
            info.MerchantBankAndAccountList.add(settings.seller);
        }
        return info;
    }

    private Object getSuperiorId(HttpExchange exchange, String body, Map<String, String> query) throws ApiError {
        Account account = signedIn(exchange);
        String pid = query.get("pid");
        for (MerchantsBean merchant : account.merchants) {
            if (merchant.MerchantID.equals(pid) || String.valueOf(merchant.CipMerchantId).equals(pid)) {
                return merchant.BelongSuperiorId;
            }
        }
        throw new ApiError(1, "商户不存在");
    }

    /** Savestate 1 signs the account in (adds it, or replaces OldAccount); 0 only renames a known one.
     * Without a password the sign-in waits for the SMS code sent to the account (State 2, VerifyState 50). */
    private Object addFullEleAccount(HttpExchange exchange, String body, Map<String, String> query) throws ApiError {
        AddFullEleAccountParam param = parse(body, AddFullEleAccountParam.class);
        MerchantsBean merchant = merchantByOrg(signedIn(exchange), param.CipOrgId);
        List<FullEleAccountBean> accounts = settings(merchant.MerchantID).fullEleAccounts;
        if (isEmpty(param.Account)) {
            throw new ApiError(1, "请输入开票账号");
        }
        String key = isEmpty(param.OldAccount) ? param.Account : param.OldAccount;
        FullEleAccountBean known = null;
        for (FullEleAccountBean bean : accounts) {
            if (bean.Account.equals(key)) {
                known = bean;
            }
        }
        AddFullEleAccountBean result = new AddFullEleAccountBean();
        if (param.Savestate == 0) {
            if (known == null) {
                throw new ApiError(1, "开票账号不存在");
            }
            known.NickName = param.AccountName;
            known.AccountNickname = param.AccountName;
            result.State = 0;
            result.ErrMsg = "保存成功";
            return result;
        }
        if (known == null) {
            known = new FullEleAccountBean();
            known.AccountId = String.valueOf(nextUserId++);
            known.IsDefaultAccount = accounts.isEmpty() ? 1 : 0;
            accounts.add(known);
        }
        known.Account = param.Account;
        known.CipOrgId = String.valueOf(merchant.BelongSuperiorId);
        known.NickName = param.AccountName;
        known.AccountNickname = param.AccountName;
        known.TaxId = param.TaxId;
        known.MerchantNickname = param.MerchantNickName;
        known.LoginAuth = param.LoginAuth;
        if (isEmpty(param.Password)) {
            known.VerifyState = 50;
            sendAccountCode(known.Account);
            result.State = 2;
            result.ErrMsg = "验证码已发送至开票账号" + known.Account;
            return result;
        }
        known.VerifyState = 100;
        known.LatestSucceededLoginTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date());
        result.State = 0;
        return result;
    }

    /** The SMS code of a full-electronic account goes to the account (its phone); smsCode(account) reads it. */
    private void sendAccountCode(String account) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(account, code);
        System.out.println("[platform stand-in] SMS code for " + account + ": " + code);
    }

    // ---- the tax bureau's sign-in of a full-electronic account: SMS code, then a face or scan check ----

    /** Stores a full-electronic account of a merchant, not yet signed in at the tax bureau. Tests only. */
    public synchronized void addFullEleAccount(String merchantId, String account) {
        MerchantsBean merchant = null;
        for (Account owner : accounts.values()) {
            for (MerchantsBean m : owner.merchants) {
                if (m.MerchantID.equals(merchantId)) {
                    merchant = m;
                }
            }
        }
        List<FullEleAccountBean> list = settings(merchantId).fullEleAccounts;
        FullEleAccountBean bean = new FullEleAccountBean();
        bean.AccountId = String.valueOf(nextUserId++);
        bean.Account = account;
        bean.NickName = account;
        bean.AccountNickname = account;
        // Held under the merchant's superior organisation, in the added state (VerifyState 100) the app lists.
        bean.CipOrgId = String.valueOf(merchant.BelongSuperiorId);
        bean.VerifyState = 100;
        bean.TaxId = "91000000" + merchant.CipMerchantId;
        bean.IsDefaultAccount = list.isEmpty() ? 1 : 0;
        list.add(bean);
    }

    /** The taxpayer scans the QR code of a face or scan check with the tax app. Tests only. */
    public synchronized void confirmFaceVerify(String account) {
        for (SettingsState state : settingsStates.values()) {
            for (FullEleAccountBean bean : state.fullEleAccounts) {
                if (bean.Account.equals(account)) {
                    bean.LatestSucceededFaceVerifyTime = now();
                }
            }
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /** The signed-in user's full-electronic account with this name (and tax id, when sent). */
    private FullEleAccountBean fullEleAccount(Account owner, String account, String taxId) throws ApiError {
        for (MerchantsBean merchant : owner.merchants) {
            for (FullEleAccountBean bean : settings(merchant.MerchantID).fullEleAccounts) {
                if (bean.Account.equals(account) && (isEmpty(taxId) || taxId.equals(bean.TaxId))) {
                    return bean;
                }
            }
        }
        throw new ApiError(1, "开票账号不存在");
    }

    /** The SMS code sent when the account was added signs it in. */
    private Object sendFullEleAccountVerify(HttpExchange exchange, String body, Map<String, String> query) throws ApiError {
        FullEleAccountVerifyParam param = parse(body, FullEleAccountVerifyParam.class);
        FullEleAccountBean bean = fullEleAccount(signedIn(exchange), param.Account, null);
        checkCode(bean.Account, param.VerifyCode);
        bean.VerifyState = 100;
        bean.LatestSucceededLoginTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date());
        AddFullEleAccountBean result = new AddFullEleAccountBean();
        result.State = 0;
        return result;
    }

    /** State "1": no sign-in yet (SMS code needed); "2": no face or scan check in the last 24 hours; "0": ready. */
    private static String authState(FullEleAccountBean bean) throws ApiError {
        if (isEmpty(bean.LatestSucceededLoginTime)) {
            return "1";
        }
        if (isEmpty(bean.LatestSucceededFaceVerifyTime)) {
            return "2";
        }
        try {
            long at = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).parse(bean.LatestSucceededFaceVerifyTime).getTime();
            return System.currentTimeMillis() - at > 24 * 3600 * 1000L ? "2" : "0";
        } catch (java.text.ParseException e) {
            throw new ApiError(1, "核验时间格式错误");
        }
    }

    private FullEleAuthBean authBean(FullEleAccountBean bean) throws ApiError {
        FullEleAuthBean auth = new FullEleAuthBean();
        auth.Account = bean.Account;
        auth.State = authState(bean);
        auth.LatestSucceededLoginTime = bean.LatestSucceededLoginTime;
        auth.LatestSucceededFaceVerifyTime = bean.LatestSucceededFaceVerifyTime;
        return auth;
    }

    private Object getFullEleAuthState(HttpExchange exchange, String body, Map<String, String> query) throws ApiError {
        MerchantParam param = parse(body, MerchantParam.class);
        return authBean(fullEleAccount(signedIn(exchange), param.Account, param.TaxId));
    }

    /** AuthState 1 sends the SMS code to the account, 2 checks it and signs in, 3 (scan) and 4 (face) answer a check's QR code. */
    private Object fullEleAuthVerify(HttpExchange exchange, String body, Map<String, String> query) throws ApiError {
        FullEleAuthParam param = parse(body, FullEleAuthParam.class);
        FullEleAccountBean bean = fullEleAccount(signedIn(exchange), param.Account, param.TaxId);
        if (param.AuthState == 1) {
            sendAccountCode(bean.Account);
            FullEleAuthBean auth = authBean(bean);
            String a = bean.Account;
            auth.Msg = "验证码已发送至" + (a.length() == 11 ? a.substring(0, 3) + "****" + a.substring(7) : a);
            return auth;
        }
        if (param.AuthState == 2) {
            checkCode(bean.Account, param.VerifyCode);
            bean.LatestSucceededLoginTime = now();
            bean.VerifyState = 100;
            FullEleAuthBean auth = authBean(bean);
            auth.Msg = "验证成功";
            return auth;
        }
        if (param.AuthState == 3 || param.AuthState == 4) {
            if (isEmpty(bean.LatestSucceededLoginTime)) {
                throw new ApiError(1, "请先进行短信验证");
            }
            FullEleAuthBean auth = authBean(bean);
            auth.QrcodeUrl = url() + "fullele/" + (param.AuthState == 3 ? "scan" : "face") + "?account=" + bean.Account;
            return auth;
        }
        throw new ApiError(1, "参数错误");
    }

    private Object delFullEleAccount(HttpExchange exchange, String body, Map<String, String> query) throws ApiError {
        DelFullEleAccountParam param = parse(body, DelFullEleAccountParam.class);
        MerchantsBean merchant = merchantById(signedIn(exchange), param.MerchantID);
        boolean removed = settings(merchant.MerchantID).fullEleAccounts.removeIf(bean -> bean.Account.equals(param.Account));
        if (!removed) {
            throw new ApiError(1, "开票账号不存在");
        }
        // Operators appointed to the account lose it.
        for (CipUserAuthsBean operator : settings(merchant.MerchantID).operators) {
            if (param.Account.equals(operator.FullEleAccount)) {
                operator.FullEleAccount = null;
                operator.AppointFEAccountId = null;
            }
        }
        return true;
    }

    // ---- operators ----

    private CipUserAuthsBean operator(String phone, String realName, String templateId) {
        CipUserAuthsBean operator = new CipUserAuthsBean();
        operator.UserId = nextUserId++;
        operator.UserPublicID = String.valueOf(operator.UserId);
        operator.MobilePhone = phone;
        operator.RealName = realName;
        operator.AuthorityTemplateId = templateId;
        operator.State = 1;
        operator.BoundTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date());
        return operator;
    }

    /** Makes the signed-in user an administrator (8) or operator (32) of the merchant with that tax id. */
    private Object bindCipUserAuthForKd(HttpExchange exchange, String body, Map<String, String> query) throws ApiError {
        Account account = signedIn(exchange);
        BindCipUserAuthForKdParam param = parse(body, BindCipUserAuthForKdParam.class);
        for (MerchantsBean merchant : account.merchants) {
            for (FullEleAccountBean bean : settings(merchant.MerchantID).fullEleAccounts) {
                if (bean.TaxId != null && bean.TaxId.equals(param.MerchantTaxId)) {
                    List<CipUserAuthsBean> operators = settings(merchant.MerchantID).operators;
                    operators.removeIf(operator -> account.phone.equals(operator.MobilePhone));
                    operators.add(operator(account.phone, account.realName, String.valueOf(param.AuthorityTemplateId)));
                    return true;
                }
            }
        }
        throw new ApiError(1, "未找到该税号的商户");
    }

    private Object getCipUserAuthList(HttpExchange exchange, String body, Map<String, String> query) throws ApiError {
        int cipOrgId;
        try {
            cipOrgId = Integer.parseInt(query.get("CipOrgId"));
        } catch (NumberFormatException e) {
            throw new ApiError(1, "参数错误");
        }
        return settings(merchantByOrg(signedIn(exchange), cipOrgId).MerchantID).operators;
    }

    /** A new operator by phone (Id empty), or a change of a known one's name and role (Id set). */
    private Object operatorBindCipUser(HttpExchange exchange, String body, Map<String, String> query) throws ApiError {
        BindCipUserAuthParam param = parse(body, BindCipUserAuthParam.class);
        List<CipUserAuthsBean> operators = settings(merchantByOrg(signedIn(exchange), param.CipOrgId).MerchantID).operators;
        AddOperBean result = new AddOperBean();
        for (CipUserAuthsBean operator : operators) {
            boolean same = param.Id != null ? operator.UserId == param.Id : operator.MobilePhone.equals(param.MobilePhone);
            if (same) {
                if (param.Id == null) {
                    throw new ApiError(1, "该手机号已绑定");
                }
                operator.RealName = param.RealName;
                operator.AuthorityTemplateId = param.AuthorityTemplateId;
                operator.State = param.State;
                result.UserId = String.valueOf(operator.UserId);
                return result;
            }
        }
        if (param.Id != null) {
            throw new ApiError(1, "用户不存在");
        }
        if (isEmpty(param.MobilePhone) || !param.MobilePhone.matches("1\\d{10}")) {
            throw new ApiError(1, "手机号格式不正确");
        }
        CipUserAuthsBean operator = operator(param.MobilePhone, param.RealName, param.AuthorityTemplateId);
        operators.add(operator);
        result.UserId = String.valueOf(operator.UserId);
        return result;
    }

    /** Appoints a full-electronic account of the merchant to an operator. */
    private Object setOperatorConfig(HttpExchange exchange, String body, Map<String, String> query) throws ApiError {
        SetFullEleOperParam param = parse(body, SetFullEleOperParam.class);
        SettingsState state = settings(merchantById(signedIn(exchange), param.MerchantID).MerchantID);
        FullEleAccountBean account = null;
        for (FullEleAccountBean bean : state.fullEleAccounts) {
            if (bean.AccountId.equals(param.FullEleAccId)) {
                account = bean;
            }
        }
        if (account == null) {
            throw new ApiError(1, "开票账号不存在");
        }
        for (CipUserAuthsBean operator : state.operators) {
            if (String.valueOf(operator.UserId).equals(param.OpratorUserId)) {
                operator.AppointFEAccountId = account.AccountId;
                operator.FullEleAccount = account.Account;
                operator.AuthorityTemplateId = String.valueOf(param.OpratorAuthLevel);
                return true;
            }
        }
        throw new ApiError(1, "用户不存在");
    }

    private Object delCipUserAuth(HttpExchange exchange, String body, Map<String, String> query) throws ApiError {
        BindCipUserAuthParam param = parse(body, BindCipUserAuthParam.class);
        List<CipUserAuthsBean> operators = settings(merchantByOrg(signedIn(exchange), param.CipOrgId).MerchantID).operators;
        if (param.Id == null || !operators.removeIf(operator -> operator.UserId == param.Id)) {
            throw new ApiError(1, "用户不存在");
        }
        return true;
    }

    // ---- seller bank details ----

    private Object sellerInfo(HttpExchange exchange, String body, Map<String, String> query) throws ApiError {
        MerchantSetParam param = parse(body, MerchantSetParam.class);
        return settings(merchantById(signedIn(exchange), param.MerchantID).MerchantID).seller;
    }

    private Object setSingleSellerInfo(HttpExchange exchange, String body, Map<String, String> query) throws ApiError {
        MerchantSetParam param = parse(body, MerchantSetParam.class);
        MerchantBankAndAccountBean seller = settings(merchantById(signedIn(exchange), param.MerchantID).MerchantID).seller;
        if ("MerchantBank".equals(param.Type)) {
            seller.MerchantBank = param.Values;
        } else if ("MerchantBankAccount".equals(param.Type)) {
            seller.MerchantBankAccount = param.Values;
        } else {
            throw new ApiError(1, "不支持的设置类型");
        }
        return true;
    }

    // ---- invoice settings ----

    private Object getInvoiceSetting(HttpExchange exchange, String body, Map<String, String> query) throws ApiError {
        MerchantParam param = parse(body, MerchantParam.class);
        return settings(merchantOf(signedIn(exchange), param).MerchantID).invoiceSetting;
    }

    private static void checkMoney(String value, String name) throws ApiError {
        if (isEmpty(value)) {
            return;
        }
        try {
            if (new BigDecimal(value).signum() < 0) {
                throw new ApiError(1, name + "不能为负数");
            }
        } catch (NumberFormatException e) {
            throw new ApiError(1, name + "必须为数字");
        }
    }

    private Object saveInvoiceSetting(HttpExchange exchange, String body, Map<String, String> query) throws ApiError {
        InvoiceSettingParam param = parse(body, InvoiceSettingParam.class);
        MerchantsBean merchant = merchantById(signedIn(exchange), param.MerchantID);
        checkMoney(param.monthInvoiceWarningMoney, "月开票限额");
        checkMoney(param.quarterInvoiceWarningMoney, "季开票限额");
        checkMoney(param.yearInvoiceWarningMoney, "年开票限额");
        if (!isEmpty(param.receiptsQrValidDate) && !param.receiptsQrValidDate.matches("\\d+")) {
            throw new ApiError(1, "二维码有效天数必须为数字");
        }
        InvoiceSettingBean setting = settings(merchant.MerchantID).invoiceSetting;
        setting.printReceiptsTitle = param.printReceiptsTitle;
        setting.PrintRemarks = param.PrintRemarks;
        setting.redInvoiceEmail = param.redInvoiceEmail;
        setting.receiptsQrValidDate = param.receiptsQrValidDate;
        setting.monthInvoiceWarningMoney = param.monthInvoiceWarningMoney;
        setting.quarterInvoiceWarningMoney = param.quarterInvoiceWarningMoney;
        setting.yearInvoiceWarningMoney = param.yearInvoiceWarningMoney;
        return true;
    }

    // ---- refined oil ----

    private Object queryRefinedOilInfo(HttpExchange exchange, String body, Map<String, String> query) throws ApiError {
        MerchantParam param = parse(body, MerchantParam.class);
        OilCatalogAuthsBean catalog = new OilCatalogAuthsBean();
        catalog.rows = settings(merchantOf(signedIn(exchange), param).MerchantID).oilCatalog;
        catalog.total = catalog.rows.size();
        return catalog;
    }

    private Object updateRefinedOilInfoSync(HttpExchange exchange, String body, Map<String, String> query) throws ApiError {
        QueryOilInfoParam param = parse(body, QueryOilInfoParam.class);
        SettingsState state = settings(merchantById(signedIn(exchange), param.MerchantID).MerchantID);
        state.oilUpdateTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date());
        return oilStock(state, param);
    }

    private Object queryRefinedOilStatistics(HttpExchange exchange, String body, Map<String, String> query) throws ApiError {
        QueryOilInfoParam param = parse(body, QueryOilInfoParam.class);
        return oilStock(settings(merchantById(signedIn(exchange), param.MerchantID).MerchantID), param);
    }

    private static String tonnes(BigDecimal value) {
        return value.stripTrailingZeros().toPlainString();
    }

    /** Each oil's stock over the months MonthStart..MonthEnd ("yyyy-MM"): before, in and after them. */
    private RefinedOilStatisticsInfosBean oilStock(SettingsState state, QueryOilInfoParam param) throws ApiError {
        if (isEmpty(param.MonthStart) || !param.MonthStart.matches("\\d{4}-\\d{2}")) {
            throw new ApiError(1, "请选择月份");
        }
        String end = isEmpty(param.MonthEnd) ? param.MonthStart : param.MonthEnd;
        if (end.compareTo(param.MonthStart) < 0) {
            throw new ApiError(1, "结束月份不能早于开始月份");
        }
        RefinedOilStatisticsInfosBean result = new RefinedOilStatisticsInfosBean();
        result.State = 0;
        result.LatestUpdateTime = state.oilUpdateTime;
        result.rows = new ArrayList<>();
        for (OilCatalogAuthsBean.OilCatalogAuthBean oil : state.oilCatalog) {
            if (!isEmpty(param.InputKey) && !oil.CatalogName.contains(param.InputKey)) {
                continue;
            }
            BigDecimal initial = BigDecimal.ZERO, increased = BigDecimal.ZERO, decreased = BigDecimal.ZERO;
            for (OilMovement movement : state.oilMovements) {
                if (!movement.catalogCode.equals(oil.CatalogCode)) {
                    continue;
                }
                String month = movement.day.substring(0, 7);
                if (month.compareTo(param.MonthStart) < 0) {
                    initial = initial.add(movement.quantity);
                } else if (month.compareTo(end) <= 0) {
                    if (movement.quantity.signum() > 0) {
                        increased = increased.add(movement.quantity);
                    } else {
                        decreased = decreased.add(movement.quantity.negate());
                    }
                }
            }
            RefinedOilStatisticsInfosBean.RefinedOilStatisticsInfoBean row = result.new RefinedOilStatisticsInfoBean();
            row.Year = param.MonthStart.substring(0, 4);
            row.Month = param.MonthStart.substring(5, 7);
            row.CatalogCode = oil.CatalogCode;
            row.CatalogName = oil.CatalogName;
            row.InitialQuantity = tonnes(initial);
            row.InitialLockedQuantity = "0";
            row.PeriodIncreasedQuantity = tonnes(increased);
            row.PeriodDecreasedQuantity = tonnes(decreased);
            row.PeriodLockedQuantity = "0";
            row.PeriodUnlockedQuantity = "0";
            row.EndingQuantity = tonnes(initial.add(increased).subtract(decreased));
            row.EndingLockedQuantity = "0";
            result.rows.add(row);
        }
        return result;
    }

    /** Sales of the chosen oils between StartTime and EndTime ("yyyy-MM-dd"), per oil with its invoices. */
    private Object getStaticsInfoByProduct(HttpExchange exchange, String body, Map<String, String> query) throws ApiError {
        InvoiceProductStatisParam param = parse(body, InvoiceProductStatisParam.class);
        SettingsState state = settings(merchantById(signedIn(exchange), param.MerchantID).MerchantID);
        if (isEmpty(param.StartTime) || isEmpty(param.EndTime)) {
            throw new ApiError(1, "请选择日期");
        }
        String start = param.StartTime.substring(0, Math.min(10, param.StartTime.length()));
        String end = param.EndTime.substring(0, Math.min(10, param.EndTime.length()));
        if (end.compareTo(start) < 0) {
            throw new ApiError(1, "结束日期不能早于开始日期");
        }
        List<InvoiceProductStatisBean> result = new ArrayList<>();
        for (OilCatalogAuthsBean.OilCatalogAuthBean oil : state.oilCatalog) {
            if (param.productCatalogCode != null && !param.productCatalogCode.contains(oil.CatalogCode)) {
                continue;
            }
            BigDecimal quantity = BigDecimal.ZERO, amount = BigDecimal.ZERO, tax = BigDecimal.ZERO;
            List<ProductStatisInfo> infos = new ArrayList<>();
            for (OilMovement movement : state.oilMovements) {
                if (!movement.catalogCode.equals(oil.CatalogCode) || movement.invoiceNumber == null
                        || movement.day.compareTo(start) < 0 || movement.day.compareTo(end) > 0) {
                    continue;
                }
                ProductStatisInfo info = new ProductStatisInfo();
                info.CatalogCode = oil.CatalogCode;
                info.InvoiceNumber = movement.invoiceNumber;
                info.Unit = movement.unit;
                info.Quantity = tonnes(movement.quantity.negate());
                info.AmountTaxExcluded = movement.amount.setScale(2).toPlainString();
                info.Tax = movement.tax.setScale(2).toPlainString();
                infos.add(info);
                quantity = quantity.add(movement.quantity.negate());
                amount = amount.add(movement.amount);
                tax = tax.add(movement.tax);
            }
            if (infos.isEmpty()) {
                continue;
            }
            InvoiceProductStatisBean row = new InvoiceProductStatisBean();
            row.CatalogCode = oil.CatalogCode;
            row.name = oil.CatalogName;
            row.Quantity = tonnes(quantity);
            row.AmountTaxExcluded = amount.setScale(2).toPlainString();
            row.Tax = tax.setScale(2).toPlainString();
            row.ProductInfos = infos;
            result.add(row);
        }
        return result;
    }

    /** Starts the stand-in on the port given (default 8090; 0 picks a free one) and prints its URL. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        PlatformServer server = new PlatformServer().start(port);
        System.out.println("e-invoice platform stand-in on " + server.url()
                + " (run the app with -Deinvoice.platform.url=" + server.url() + ")");
    }
}
