package app.print;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.IBinder;
import android.os.Parcelable;

import com.bellaza.einvoice.net.bean.InvoiceRequestParam;
import com.bellaza.einvoice.net.bean.OrderItemBean;
import com.bellaza.einvoice.net.bean.TradeResultBean;
import com.bellaza.einvoice.ui.IssueJobsTest;
import com.bellaza.einvoice.ui.PlatformJobsTestBase;
import com.bellaza.einvoice.ui.activity.MerchantSelectActivity;
import com.bellaza.einvoice.ui.activity.login.LoginActivity;
import com.bellaza.einvoice.ui.activity.order.OrderDetailActivity;
import com.bellaza.einvoice.ui.activity.order.ShowTradeResultActivity;
import com.bellaza.printer.SerialPort;
import com.brirara.apiservice.aidl.printer.OnPrintListener;
import com.brirara.apiservice.aidl.printer.UPrinter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import app.chinese.FileUtil;
import app.dialog.ConfirmDialog;
import app.dialog.IssuedQrCodeDialog;
import app.invoice.SessionState;
import app.invoice.issue.InvoiceIssueFragment;
import binding.IssueFormBaseBinding;
import app.net.SnApi;
import app.printer.ArgChecker;
import app.printer.CsnUsbPrinter;
import app.printer.Pos58UsbPrinter;
import app.rxadapter.AppUtils;
import app.sdk.SdkManager;
import app.session.LoginStorage;
import app.state.AppState;
import app.usb.comm.DriverManager;
import stubs.server.PlatformOrders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Printing an issued invoice from the trade-result screen (it prints on open): the printer that
 * AppUtils.findPrinter picks for the device setup is the one the print goes to, and a printer's
 * failure is reported as the print path does (a toast). The app picks its printer at its start from
 * the device's name: tests named onPos run on the POS hardware (built-in printer), the others elsewhere
 * (the Bluetooth printer chosen). The devices are stand-ins: the vendor
 * printer service (UPrinter), an RFCOMM socket that records the links opened, a USB printer whose
 * connection records what is sent and answers the reads, and the serial port stand-in.
 * The first commit's byte printers carry placeholder command bytes and charset (getBytes("")), so
 * their receipt text stops before any byte is sent; the tests show the pick by the device touched.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PrintingTest.RecordingBluetoothSocket.class, PrintingTest.PrinterUsbLink.class})
@LazyApplication(LazyApplication.LazyLoad.ON) // started after the device's name is set
public class PrintingTest extends PlatformJobsTestBase {
    private static final String MAC = "00:11:22:33:44:55";
    @Rule public final TestName test = new TestName();

    /** The RFCOMM side of a Bluetooth printer: records the address of every link opened. */
    @Implements(BluetoothSocket.class)
    public static class RecordingBluetoothSocket extends ShadowBluetoothSocket {
        static final List<String> links = new CopyOnWriteArrayList<>();
        static volatile int refusals;
        @RealObject BluetoothSocket socket;

        @Override
        @Implementation
        protected void connect() throws IOException {
            if (refusals > 0) {
                refusals--;
                throw new IOException("refused");
            }
            super.connect();
            links.add(socket.getRemoteDevice().getAddress());
        }
    }

    /** The USB printer's side of the link: keeps what is sent out, answers reads from a queue. */
    @Implements(UsbDeviceConnection.class)
    public static class PrinterUsbLink extends ShadowUsbDeviceConnection {
        static final ByteArrayOutputStream sent = new ByteArrayOutputStream();
        static final ConcurrentLinkedQueue<byte[]> answers = new ConcurrentLinkedQueue<>();

        @Override
        @Implementation
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
            if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                byte[] answer = answers.poll();
                if (answer == null) {
                    return -1;
                }
                System.arraycopy(answer, 0, buffer, offset, answer.length);
                return answer.length;
            }
            sent.write(buffer, offset, length);
            return length;
        }

        @Override
        @Implementation
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
            return bulkTransfer(endpoint, buffer, 0, length, timeout);
        }
    }

    /** The POS vendor's built-in printer service: keeps the lines and QR codes, answers from its own thread
     * (an error of -1: never answers). */
    static final class BuiltInPrinter implements UPrinter {
        final List<String> texts = new ArrayList<>();
        final List<String> codes = new ArrayList<>();
        final int error;
        volatile boolean started;

        BuiltInPrinter(int error) {
            this.error = error;
        }

        @Override public void clear() { texts.clear(); codes.clear(); }
        @Override public void setAscScale(int scale) { }
        @Override public void setAscSize(int size) { }
        @Override public void setHzScale(int scale) { }
        @Override public void setHzSize(int size) { }
        @Override public void setPrintFormat(int key, int value) { }
        @Override public void addText(int align, String text) { texts.add(text); }
        @Override public void addQrCode(int align, int size, int level, String code) { codes.add(code); }
        @Override public IBinder asBinder() { return null; }

        @Override
        public void startPrint(OnPrintListener listener) {
            new Thread(() -> {
                try {
                    if (error == -1) {
                        return;
                    } else if (error == 0) {
                        listener.onFinish();
                    } else {
                        listener.onError(error);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                } finally {
                    started = true;
                }
            }).start();
        }
    }

    @Before
    @After // the printers are process-wide: leave none to the classes after this one
    public void noPrinter() {
        if (test.getMethodName().startsWith("onPos")) {
            ShadowBuild.setDevice("A8"); // the POS hardware's name
        }
        RuntimeEnvironment.getApplication(); // the app starts on the device named so
        AppState.loggedIn = false;
        AppUtils.printer = null;
        SdkManager.INSTANCE.printer = null;
        CsnUsbPrinter.instance.port = null;
        Pos58UsbPrinter.instance.port = null;
        ArgChecker.printerMac = "";
        LoginStorage.put("blu_printer_mac", "");
        SerialPort.written.reset();
        SerialPort.pending.clear();
        SnApi.bound.clear();
        RecordingBluetoothSocket.links.clear();
        RecordingBluetoothSocket.refusals = 0;
        PrinterUsbLink.sent.reset();
        PrinterUsbLink.answers.clear();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // each test starts the application again, while the driver manager is process-wide: keep
        // the printers' listener of this start only
        List<?> listeners = DriverManager.getInstance().delegates;
        while (listeners.size() > 1) {
            listeners.remove(0);
        }
    }

    /** Opens the trade-result screen of an issued order; it prints on open. */
    private static void printIssuedOrder() {
        TradeResultBean trade = new TradeResultBean();
        trade.OwnOrderID = "T20260101001";
        trade.QrCode = "https://invoice.example/q/T20260101001";
        trade.QRValidDate = "7";
        InvoiceRequestParam param = new InvoiceRequestParam();
        param.PurchaserName = "Buyer Co";
        OrderItemBean item = new OrderItemBean();
        item.CatalogShortName = "餐饮服务";
        item.ItemName = "Lunch";
        item.Quantity = "2";
        item.UnitPrice = "25.00";
        item.Amount = "50.00";
        param.ItemList = new ArrayList<>();
        param.ItemList.add(item);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowTradeResultActivity.class)
                .putExtra("TradeResultBean", trade).putExtra("InvoiceRequestParam", param).putExtra("money", "50.00");
        Robolectric.buildActivity(ShowTradeResultActivity.class, intent).setup();
    }

    private static void awaitToast(String prefix) throws InterruptedException {
        await("toast " + prefix, () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith(prefix));
    }

    @Test
    public void withoutAnyPrinterThePrintReportsNoneFound() throws Exception {
        printIssuedOrder();
        awaitToast("未找到打印机");
        assertEquals(0, SerialPort.written.size());
        assertTrue(RecordingBluetoothSocket.links.isEmpty());
    }

    @Test
    public void onPosBuiltInPrinterGetsTheReceiptAndQr() throws Exception {
        BuiltInPrinter device = new BuiltInPrinter(0);
        SdkManager.INSTANCE.printer = device;
        printIssuedOrder();
        await("the print started", () -> device.started);
        String text = String.join("\n", device.texts);
        assertTrue(text, text.contains("Lunch") && text.contains("50.00") && text.contains("T20260101001"));
        assertEquals("https://invoice.example/q/T20260101001", device.codes.get(0));
        assertTrue(RecordingBluetoothSocket.links.isEmpty());
        assertEquals(0, SerialPort.written.size());
    }

    /** A print the built-in printer never answers, after one it finished, is reported failed. */
    @Test
    public void onPosBuiltInPrinterThatNeverAnswersIsReportedFailed() throws Exception {
        BuiltInPrinter device = new BuiltInPrinter(0);
        SdkManager.INSTANCE.printer = device;
        printIssuedOrder();
        await("the first print", () -> device.started);
        BuiltInPrinter silent = new BuiltInPrinter(-1);
        SdkManager.INSTANCE.printer = silent;
        printIssuedOrder();
        await("the second print", () -> silent.started);
        awaitToast("打印失败");
    }

    @Test
    public void onPosBuiltInPrinterFailureIsReported() throws Exception {
        SdkManager.INSTANCE.printer = new BuiltInPrinter(238);
        printIssuedOrder();
        awaitToast("打印失败 ERROR_PAPERJAM");
    }

    @Test
    public void storedBluetoothAddressPrintsOnThatPrinter() throws Exception {
        LoginStorage.put("blu_printer_mac", MAC);
        printIssuedOrder();
        // the link goes to the stored printer; its text then stops at the placeholder charset
        awaitToast("打印失败");
        assertEquals(MAC, RecordingBluetoothSocket.links.get(0));
        assertEquals(0, SerialPort.written.size());
    }

    @Test
    public void bluetoothPrinterThatRefusesTheFirstLinkIsReachedOnTheRetry() throws Exception {
        LoginStorage.put("blu_printer_mac", MAC);
        RecordingBluetoothSocket.refusals = 1;
        printIssuedOrder();
        awaitToast("打印失败");
        assertEquals(MAC, RecordingBluetoothSocket.links.get(0));
    }

    @Test
    public void bluetoothPrinterThatCannotBeReachedIsReported() throws Exception {
        LoginStorage.put("blu_printer_mac", MAC);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // the app turns Bluetooth on and tries again; the printer does not answer that link either
        RecordingBluetoothSocket.refusals = 1;
        printIssuedOrder();
        awaitToast("打印机打开失败");
        assertTrue(RecordingBluetoothSocket.links.isEmpty());
    }

    @Test
    public void onPosIssuedInvoiceFromItsOrderPrintsItsPreviewCode() throws Exception {
        post("api/Register/SendRegisterSms", "{\"phone\":\"13700001201\",\"SmsType\":1}");
        String p = FileUtil.encodePassword("secret1");
        post("api/Register/RegisterUser", "{\"Phone\":\"13700001201\",\"RealName\":\"Qian\",\"VCode\":\""
                + platform.smsCode("13700001201") + "\",\"Pwd\":\"" + p + "\",\"ConfirmPwd\":\"" + p + "\"}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.accountEdit.inputField.setText("13700001201");
        login.binding.passwordEdit.inputField.setText("secret1");
        login.binding.btnLogin.performClick();
        await("the main screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Robolectric.buildActivity(MerchantSelectActivity.class).setup();
        await("the merchant", SessionState::isMerchantSelected);
        PlatformOrders.Order order = platform.orders().addOrder(SessionState.merchantId, SessionState.storeId, "u",
                PlatformOrders.ISSUED_DELIVERED, "Buyer Q", "88.00", new Date());
        OrderItemBean item = new OrderItemBean();
        item.ItemName = "Dinner";
        item.Amount = "88.00";
        order.items.add(item);

        BuiltInPrinter device = new BuiltInPrinter(0);
        SdkManager.INSTANCE.printer = device;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("tradeIssueId", order.tradeIssueId).putExtra("orderNo", order.tradeIssueId);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        await("the order detail", () -> detail.orderDetail != null && detail.orderDetail.PreviewUrl != null);
        detail.binding.qrButton.performClick();
        ((IssuedQrCodeDialog) ShadowDialog.getLatestDialog()).okButton.performClick();
        await("the print started", () -> device.started);
        String text = String.join("\n", device.texts);
        assertTrue(text, text.startsWith("电子发票") && text.contains("Dinner") && text.contains("88.00"));
        assertEquals(detail.orderDetail.PreviewUrl, device.codes.get(0));
    }

    @Test
    public void onPosTheIssuedInvoicesQrOpensAndPrintsOnTheBuiltInPrinter() throws Exception {
        BuiltInPrinter device = new BuiltInPrinter(0);
        SdkManager.INSTANCE.printer = device;
        IssueJobsTest issuing = new IssueJobsTest();
        issuing.deviceSerial();
        InvoiceIssueFragment issue = issuing.issueTab(); // the merchant authorised (setMerchantAuth)
        IssueFormBaseBinding form = issue.getBinding().lMulty;
        issue.getBinding().multGoodsText.performClick();
        form.issueDrRadio.performClick();
        issuing.pickGoods(form.addButton, 0);
        await("the goods row", () -> form.goodsList.getAdapter().getItemCount() == 1);
        IssueJobsTest.row(form.goodsList, 0).priceView.setText("10");
        IssueJobsTest.row(form.goodsList, 0).countView.setText("3");
        form.buyerNameEdit.setText("Buyer Co");
        form.buyerTaxIdEdit.setText("91110000123456789X");
        Thread.sleep(1000); // the screen ignores a tap within a second of the last
        form.generateQrButton.performClick();
        IssueJobsTest.awaitLong("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        IssueJobsTest.confirm();

        IssueJobsTest.awaitLong("the issued invoice's QR", () -> ShadowDialog.getLatestDialog() instanceof IssuedQrCodeDialog);
        IssuedQrCodeDialog qr = (IssuedQrCodeDialog) ShadowDialog.getLatestDialog();
        assertTrue(ShadowToast.showedToast("开具成功"));
        qr.okButton.performClick();
        await("the print started", () -> device.started);
        String text = String.join("\n", device.texts);
        assertTrue(text, text.startsWith("电子发票") && text.contains("咖啡") && text.contains("合计: 30.00"));
        assertEquals(qr.orderDetail.PreviewUrl, device.codes.get(0));
    }

    @Test
    public void pluggedUsbPrinterIsBound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UsbEndpoint out = new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbEndpoint in = new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbInterface iface = new UsbInterface(0, 0, "printer", 7, 1, 2);
        iface.setEndpoints(new Parcelable[]{out, in});
        UsbConfiguration config = new UsbConfiguration(1, "printer", 0, 50);
        config.setInterfaces(new Parcelable[]{iface});
        UsbDevice printer = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0fe6, 0x811E, 0, 0, 0, "csn", "printer",
                "1.0", new UsbConfiguration[]{config}, "", false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "";
                    }
                });
        shadowOf(app.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(printer, true);
        // the printer answers the serial-number query with its number
        PrinterUsbLink.answers.add("1211000000000042".getBytes());

        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, printer));
        await("the printer opened", () -> CsnUsbPrinter.instance.port != null);
        await("the serial number bound", () -> !SnApi.bound.isEmpty());
        assertTrue(SnApi.bound.get(0), SnApi.bound.get(0).endsWith("1211000000000042"));
        assertNotNull(DriverManager.getInstance().context);

        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, printer));
        await("the printer closed", () -> CsnUsbPrinter.instance.port == null);
    }
}
