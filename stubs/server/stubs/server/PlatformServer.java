package stubs.server;

// Stands in for the e-invoice platform (InvoiceApi's https://webapp.service.example/ and
// PurchaserApi's https://app-ihs.service.example): a small HTTP server on this machine that keeps
// accounts, SMS codes, tokens, merchants, devices and purchasers in memory and computes every reply
// from the request, in the platform's JSON shape {ErrCode, ErrMsg, obj}. Point the app at it with
// the system property network.AppContext.PLATFORM_URL_PROPERTY ("einvoice.platform.url").

import com.bellaza.einvoice.net.bean.InvoiceAmountBean;
import com.bellaza.einvoice.net.bean.InvoiceTypeBean;
import com.bellaza.einvoice.net.bean.LoginParam;
import com.bellaza.einvoice.net.bean.MerchantParam;
import com.bellaza.einvoice.net.bean.MerchantsBean;
import com.bellaza.einvoice.net.bean.PurchaseInfoResBean;
import com.bellaza.einvoice.net.bean.RegisterParam;
import com.bellaza.einvoice.net.bean.SendSmsParam;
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
        final List<InvoiceTypeBean> invoiceTypes = new ArrayList<>();
        final List<String> loginRecords = new ArrayList<>();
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
    private int nextMerchantId = 1000;
    private HttpServer server;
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
        purchaser.buyerBankNum = bank;
        purchaser.buyerBankAcc = bankAccount;
        purchasers.add(purchaser);
    }

    /** Records an issued invoice (for the issue endpoints that later stand-ins add). */
    public synchronized void addInvoice(Invoice invoice) {
        invoices.add(invoice);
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

    private <T> T parse(String body, Class<T> type) throws ApiError {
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
        state.invoiceTypes.add(invoiceType("82", "数电普票"));
        state.invoiceTypes.add(invoiceType("81", "数电专票"));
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
    private Account signedIn(HttpExchange exchange) throws ApiError {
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

    private MerchantsBean merchantOf(Account account, MerchantParam param) throws ApiError {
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

    /** Starts the stand-in on the port given (default 8090; 0 picks a free one) and prints its URL. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        PlatformServer server = new PlatformServer().start(port);
        System.out.println("e-invoice platform stand-in on " + server.url()
                + " (run the app with -Deinvoice.platform.url=" + server.url() + ")");
    }
}
