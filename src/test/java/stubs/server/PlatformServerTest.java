package stubs.server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** The stand-in's sign-in and merchant rules, asked over HTTP as the app asks them. */
public class PlatformServerTest {
    private PlatformServer server;

    @Before
    public void setUp() throws IOException {
        server = new PlatformServer().start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject post(String path, String json, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        if (token != null) {
            connection.setRequestProperty(PlatformServer.TOKEN_HEADER, token);
        }
        if (json != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return JsonParser.parseString(scanner.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    private String token(JsonObject reply) {
        String json = new String(java.util.Base64.getDecoder().decode(reply.get("obj").getAsString()), StandardCharsets.UTF_8);
        return JsonParser.parseString(json).getAsJsonObject().get("UserToken").getAsString();
    }

    private JsonObject register(String phone, String code) throws IOException {
        return post("api/Register/RegisterUser", "{\"Phone\":\"" + phone + "\",\"Pwd\":\"p1\",\"VCode\":\"" + code + "\"}", null);
    }

    @Test
    public void signInRulesAndMerchantAuthorisation() throws IOException {
        String phone = "13900000001";
        post("api/Register/SendRegisterSms", "{\"SmsType\":2,\"phone\":\"" + phone + "\"}", null);
        assertEquals("验证码错误", register(phone, "000000x").get("ErrMsg").getAsString());
        assertEquals(0, register(phone, server.smsCode(phone)).get("ErrCode").getAsInt());
        assertEquals("该手机号已注册", post("api/Register/SendRegisterSms", "{\"SmsType\":2,\"phone\":\"" + phone + "\"}", null).get("ErrMsg").getAsString());
        assertEquals("账号或密码错误", post("api/Register/Login", "{\"Phone\":\"" + phone + "\",\"Pwd\":\"p2\"}", null).get("ErrMsg").getAsString());

        String token = token(post("api/Register/Login", "{\"Phone\":\"" + phone + "\",\"Pwd\":\"p1\"}", null));
        JsonObject merchant = post("api/Superior/SysManage/GetMerIdentityList", null, token).getAsJsonArray("obj").get(0).getAsJsonObject();
        assertEquals(0, merchant.get("FDAuthType").getAsInt());
        String merchantId = merchant.get("MerchantID").getAsString();
        server.setMerchantAuth(merchantId, 1, "2999-12-31");
        JsonObject amount = post("api/Merchant/InvoiceManage/GetInvoiceAmount", "{\"MerchantID\":\"" + merchantId + "\"}", token).getAsJsonObject("obj");
        assertEquals(false, amount.get("IsFullElecServiceExpire").getAsBoolean());

        server.expireTokens();
        assertEquals(PlatformServer.ERR_RELOGIN, post("api/Common/RefreshToken", null, token).get("ErrCode").getAsInt());
    }
}
