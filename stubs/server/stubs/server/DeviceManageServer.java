package stubs.server;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import util.AppUtils;
import convert.AesUtils;

/**
 * Stand-in for the device-management server (UDP) on this machine. It speaks the terminal's packet
 * format (0x56 header, flow number, encrypt type, ids, AES body with the command id first) with
 * the app's own AesUtils. It answers what the terminal waits for: the heartbeat (11) with the
 * generic ack 9, the config request (0x0003000B) with 0x4003000B and the stored ConfigSets, the id
 * requests (12 and DeviceRegReq 20) with an id, and it keeps the random the terminal returns for
 * its random request (13). On a test's call it sends the random request, then a reset
 * (0x00040001/2) or DeviceCtrl (0x00030001: reboot 10, app restart 20, force-stop 30, config sync
 * 50, ...) carrying that random. It can also send a command split in two frames (with a right or
 * wrong checksum), address a packet to another id, and leave requests unanswered so the terminal
 * resends them. A test can set an invoice template: it answers InvoiceTplReq (0x00030003) and
 * serves the template's parts (17); and the files of an update: the terminal's ASM info report
 * (15, acked) or its passive report (0x4000000E, after the server's 14) gets the update notify (16)
 * listing them, their parts served by id (17). It keeps the reports (PaymentReport, TradeReport,
 * NegInvoiceReportReq) and answers each. Every packet the terminal sends is kept in {@link #received} for tests.
 */
public final class DeviceManageServer {
    public static final int CMD_GENERIC_ACK = 9;
    public static final int CMD_HEARTBEAT = 11;
    public static final int CMD_ID_REQ = 12;
    public static final int CMD_RANDOM_REQ = 13;
    public static final int CMD_DEVICE_REG_REQ = 20;
    public static final int CMD_DEVICE_CTRL = 0x00030001;
    public static final int CMD_CONFIG_REQ = 0x0003000B;
    public static final int CMD_RESET_ADMIN_PWD = 0x00040001;
    public static final int CMD_RESET_APK = 0x00040002;
    public static final int CMD_RANDOM_REPLY = 0x4000000D;

    /** One packet from the terminal: header fields, the command and the data after it. */
    public static final class Received {
        public int flowNum;
        public int encryptType;
        public int deviceId;
        public int cmdId;
        public byte[] data;

        /** For a generic ack: the acknowledged command and its result. */
        public int ackedCmd() {
            return AppUtils.bytesToInt(data[0], data[1], data[2], data[3]);
        }

        public int ackResult() {
            return AppUtils.bytesToInt(data[4], data[5], data[6], data[7]);
        }
    }

    public final byte[] aesKey;
    /** The ConfigSets answered to the config request: at first the terminal's assembly type. */
    public final Map<String, String> configSets = new LinkedHashMap<>(Map.of("AssemblyTypeId", "7"));
    public final BlockingQueue<Received> received = new LinkedBlockingQueue<>();
    /** Every packet from the terminal, in order (await never takes from it). */
    public final java.util.List<Received> all = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The id given to an id request. */
    public volatile int assignedId = 1001;
    /**
     * The id written in the header of what the server sends (the terminal checks it): 0 writes the
     * id the server gave the terminal (0 before it gave one); a test sets another to send a wrong id.
     */
    public volatile int deviceId;
    /** The id given to the terminal's last id request. */
    private volatile int givenId;
    private final Map<Integer, Integer> ignoreCounts = new java.util.concurrent.ConcurrentHashMap<>();
    /** The last random the terminal returned, as ASCII. */
    public volatile String lastRandom;
    public volatile int heartbeats;

    private final DatagramSocket socket;
    /** The server's own flow numbers run on from one stand-in to the next, as one server's would (the terminal drops a repeated one). */
    private static final AtomicInteger serverFlow = new AtomicInteger(40000);
    private volatile SocketAddress client;
    private volatile boolean running = true;
    private final Thread loop;

    public DeviceManageServer(int port, byte[] aesKey) throws IOException {
        this.aesKey = aesKey;
        this.socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        this.loop = new Thread(this::receiveLoop, "device-manage-server");
        this.loop.setDaemon(true);
        this.loop.start();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public void close() {
        running = false;
        socket.close();
    }

    /** Waits for the next packet of the command, dropping others. */
    public Received await(int cmdId, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return null;
            }
            Received r = received.poll(left, TimeUnit.MILLISECONDS);
            if (r != null && r.cmdId == cmdId) {
                return r;
            }
        }
    }

    private void receiveLoop() {
        byte[] buf = new byte[65535];
        while (running) {
            try {
                DatagramPacket dp = new DatagramPacket(buf, buf.length);
                socket.receive(dp);
                client = dp.getSocketAddress();
                handle(Arrays.copyOf(dp.getData(), dp.getLength()));
            } catch (IOException e) {
                if (!running) {
                    return;
                }
            } catch (RuntimeException e) {
                System.err.println("device-manage-server: " + e);
            }
        }
    }

    /** Header length from the id byte: 0 = 8 (phone header), 0x70 = 24 (temp id), 0x80|n = 8 + 4n, else 12. */
    private static int headerLength(byte idByte) {
        int b = idByte & 0xFF;
        if (b == 0) {
            return 8;
        }
        if (b == 0x70) {
            return 24;
        }
        if ((b & 0x80) != 0) {
            return 8 + 4 * (b & 0x1F);
        }
        return 12;
    }

    private void handle(byte[] pkt) {
        if (pkt.length < 8 || pkt[0] != 0x56 || AppUtils.bytesToShort(pkt[2], pkt[3]) != pkt.length) {
            return;
        }
        int offset = headerLength(pkt[7]);
        if ((pkt[1] & 0x80) != 0) {
            // multi-frame packets are not reassembled here
            return;
        }
        Received r = new Received();
        r.flowNum = AppUtils.bytesToShort(pkt[4], pkt[5]);
        r.encryptType = pkt[6];
        r.deviceId = offset >= 12 && (pkt[7] & 0xFF) != 0x70 ? AppUtils.bytesToInt(pkt[8], pkt[9], pkt[10], pkt[11]) : 0;
        byte[] body = Arrays.copyOfRange(pkt, offset, pkt.length);
        if (r.encryptType == 1 || r.encryptType == 2) {
            body = AesUtils.decrypt(body, aesKey);
            if (body == null) {
                return;
            }
        }
        if (body.length < 4) {
            return;
        }
        r.cmdId = AppUtils.bytesToInt(body[0], body[1], body[2], body[3]);
        r.data = Arrays.copyOfRange(body, 4, body.length);
        received.add(r);
        all.add(r);
        if (ignoreCounts.merge(r.cmdId, -1, Integer::sum) >= 0) {
            return;
        }
        ignoreCounts.remove(r.cmdId);
        switch (r.cmdId) {
            case CMD_HEARTBEAT:
                heartbeats++;
                send(r.flowNum, CMD_GENERIC_ACK, concat(AppUtils.intToBytes(CMD_HEARTBEAT, 4), AppUtils.intToBytes(0, 4)));
                break;
            case CMD_CONFIG_REQ:
                send(r.flowNum, 0x4003000B, tlv(9, configJson().getBytes(StandardCharsets.UTF_8)));
                break;
            case CMD_ID_REQ:
                givenId = assignedId;
                send(r.flowNum, 0x4000000C, AppUtils.intToBytes(assignedId, 4));
                break;
            case CMD_DEVICE_REG_REQ:
                send(r.flowNum, 0x40000016, AppUtils.intToBytes(assignedId, 4));
                break;
            case CMD_RANDOM_REPLY:
                if (r.data.length >= 24) {
                    lastRandom = new String(r.data, 8, 16, StandardCharsets.US_ASCII);
                }
                break;
            case 0x00030003:
                if (invoiceTemplate != null) {
                    send(r.flowNum, 0x40030003, invoiceTemplate);
                }
                break;
            case 17:
                serveFilePart(r);
                break;
            case 15:
                // the terminal's own FOTA run: its ASM info report is acked, then the held update notified
                send(r.flowNum, CMD_GENERIC_ACK, concat(AppUtils.intToBytes(15, 4), AppUtils.intToBytes(0, 4)));
                sendFotaNotify(r);
                break;
            case 0x4000000E:
                if (!fotaItems.isEmpty()) {
                    sendFotaNotify(r);
                }
                break;
            case 0x00130003:
            case 0x00140002:
            case 0x00140009:
                answerReport(r);
                break;
            default:
                handleFileUpload(r);
                break;
        }
    }

    private volatile byte[] invoiceTemplate;
    /** Files served by their 4-byte id to the part requests (17). */
    private final Map<Integer, byte[]> servedFiles = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Test setup: the invoice template answered to InvoiceTplReq (0x00030003) as 0x40030003
     * [type32][ver16] TLV(9 des) [fileId32][format16][size32][sha256 first 4 bytes], its file served by id.
     */
    public void setInvoiceTemplate(int type, int ver, String des, int fileId, byte[] content) throws Exception {
        byte[] d = java.security.MessageDigest.getInstance("SHA-256").digest(content);
        java.nio.ByteBuffer out = java.nio.ByteBuffer.allocate(64 + des.length() * 3);
        out.putInt(type).putShort((short) ver).put(tlv(9, des.getBytes(StandardCharsets.UTF_8)));
        out.putInt(fileId).putShort((short) 1).putInt(content.length).put(d, 0, 4);
        servedFiles.put(fileId, content);
        invoiceTemplate = Arrays.copyOf(out.array(), out.position());
    }

    /** A part request 17 [id32][off32][len32] of a served file: 0x40000011 [off][len][sum16] TLV(13 part). */
    private void serveFilePart(Received r) {
        java.nio.ByteBuffer in = java.nio.ByteBuffer.wrap(r.data);
        byte[] file = servedFiles.get(in.getInt());
        if (file == null) {
            return;
        }
        int off = in.getInt();
        int len = in.getInt();
        byte[] part = Arrays.copyOfRange(file, off, off + len);
        int sum = 0;
        for (byte b : part) {
            sum += b & 0xFF;
        }
        byte[] head = concat(AppUtils.intToBytes(off, 4), concat(AppUtils.intToBytes(len, 4), AppUtils.intToBytes(sum & 0xFFFF, 2)));
        send(r.flowNum, 0x40000011, concat(head, tlv(13, part)));
    }

    /** The files of the update held for the terminal, as the items of the update notify (16). */
    private final java.util.List<byte[]> fotaItems = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * Test setup: a file of the update the server holds: listed in the notify as TLV 1 [fileId32]
     * [size32][FileSha256: SHA-256 first 4 bytes][type16][ver16][format16][name] and TLV 9 url; with
     * no url its parts are served by id (17).
     */
    public void addFotaFile(int fileId, String name, int type, int ver, int format, byte[] content, String url) throws Exception {
        byte[] d = java.security.MessageDigest.getInstance("SHA-256").digest(content);
        java.nio.ByteBuffer item = java.nio.ByteBuffer.allocate(18 + name.length() * 3);
        item.putInt(fileId).putInt(content.length).put(d, 0, 4).putShort((short) type).putShort((short) ver)
                .putShort((short) format).put(name.getBytes(StandardCharsets.UTF_8));
        servedFiles.put(fileId, content);
        fotaItems.add(concat(tlv(1, Arrays.copyOf(item.array(), item.position())), tlv(9, url.getBytes(StandardCharsets.UTF_8))));
    }

    /** Starts a FOTA run of the server's (14); the terminal's passive ASM report gets the notify. */
    public void startFota() {
        send(serverFlow.incrementAndGet(), 14, new byte[0]);
    }

    /** The update notify 16: [asm type of the report][ver16 1][count16], the held items, profile TLV 8 and level 1. */
    private void sendFotaNotify(Received report) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"AsmTypeId\":(\\d+)").matcher(new String(report.data, StandardCharsets.UTF_8));
        byte[] body = concat(AppUtils.intToBytes(m.find() ? Integer.parseInt(m.group(1)) : 0, 4), concat(AppUtils.intToBytes(1, 2), AppUtils.intToBytes(fotaItems.size(), 2)));
        for (byte[] item : fotaItems) {
            body = concat(body, item);
        }
        send(serverFlow.incrementAndGet(), 16, concat(concat(body, tlv(8, "update".getBytes(StandardCharsets.UTF_8))), new byte[]{1}));
    }

    /** Reports the terminal sent (PaymentReport, TradeReport, NegInvoiceReportReq), as their JSON. */
    public final java.util.List<String> reports = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * A report [cmd] TLV 9 JSON is kept; PaymentReport 0x00130003 gets the generic ack, TradeReport
     * 0x00140002 the TradeReportAck 0x40140002 of its OwnOrderID, NegInvoiceReportReq 0x00140009 the
     * NegInvoiceReportAck 0x40140009.
     */
    private void answerReport(Received r) {
        String json = new String(r.data, 4, r.data.length - 4, StandardCharsets.UTF_8);
        reports.add(json);
        if (r.cmdId == 0x00130003) {
            send(r.flowNum, CMD_GENERIC_ACK, concat(AppUtils.intToBytes(r.cmdId, 4), AppUtils.intToBytes(0, 4)));
            return;
        }
        com.google.gson.JsonObject req = com.google.gson.JsonParser.parseString(json).getAsJsonObject();
        com.google.gson.JsonObject ack = new com.google.gson.JsonObject();
        if (r.cmdId == 0x00140002) {
            ack.add("OwnOrderID", req.get("OwnOrderID"));
        } else {
            ack.addProperty("IsSucceeded", true);
            ack.addProperty("ResultMsg", "received " + req.get("OwnOrderID"));
        }
        send(r.flowNum, 0x40000000 | r.cmdId, tlv(9, ack.toString().getBytes(StandardCharsets.UTF_8)));
    }

    /** Leaves the next count packets of the command unanswered (they are still kept in received). */
    public void ignoreNext(int cmdId, int count) {
        ignoreCounts.put(cmdId, count);
    }

    private int headerId() {
        return deviceId != 0 ? deviceId : givenId;
    }

    /** Files the terminal uploaded (J15), by the file id the server gave; whole and checked. */
    public final Map<Long, byte[]> uploadedFiles = new java.util.concurrent.ConcurrentHashMap<>();
    /** Test setup: how many whole-file checks to refuse (answered as a file whose SHA-1 does not fit). */
    public volatile int refuseChecks;
    private final Map<Long, byte[][]> uploads = new java.util.concurrent.ConcurrentHashMap<>();
    private final AtomicInteger nextFileId = new AtomicInteger(5000);
    private final Map<Integer, Long> fileIdByFlow = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * The file upload commands: the fast upload 0x00010007 ([ver][enc][sha1 20][4] + gzip content) and
     * the start 0x00010001 ([ver][enc][len32][sha1 20][4]) get 0x40010001 with a new 8-byte file id;
     * a part 0x00010002 ([id64][off32][len32][sum16][data]) is acked 65538 with 0 when its 16-bit sum
     * fits; the check 0x00010003 ([id64]) is acked 65539 with 0 when the whole file has its SHA-1.
     */
    private void handleFileUpload(Received r) {
        java.nio.ByteBuffer in = java.nio.ByteBuffer.wrap(r.data);
        try {
            switch (r.cmdId) {
                case 0x00010007: {
                    in.getInt();
                    byte[] sha = new byte[20];
                    in.get(sha);
                    in.getInt();
                    byte[] zipped = Arrays.copyOfRange(r.data, in.position(), r.data.length);
                    byte[] content;
                    try (java.util.zip.GZIPInputStream gz = new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(zipped))) {
                        content = gz.readAllBytes();
                    }
                    if (!Arrays.equals(sha, sha1(content))) {
                        send(r.flowNum, CMD_GENERIC_ACK, concat(AppUtils.intToBytes(r.cmdId, 4), AppUtils.intToBytes(1, 4)));
                        return;
                    }
                    // a resent request (same flow) gets the same file id, the file is kept once
                    long id = fileIdByFlow.computeIfAbsent(r.flowNum, f -> (long) nextFileId.incrementAndGet());
                    uploadedFiles.put(id, content);
                    send(r.flowNum, 0x40010001, AppUtils.longToBytes(id));
                    return;
                }
                case 0x00010001: {
                    in.getInt();
                    int len = in.getInt();
                    byte[] sha = new byte[20];
                    in.get(sha);
                    long id = fileIdByFlow.computeIfAbsent(r.flowNum, f -> (long) nextFileId.incrementAndGet());
                    uploads.putIfAbsent(id, new byte[][]{new byte[len], sha});
                    send(r.flowNum, 0x40010001, AppUtils.longToBytes(id));
                    return;
                }
                case 0x00010002: {
                    long id = in.getLong();
                    int off = in.getInt();
                    int len = in.getInt();
                    int sum = in.getShort() & 0xFFFF;
                    byte[] part = Arrays.copyOfRange(r.data, in.position(), in.position() + len);
                    int own = 0;
                    for (byte b : part) {
                        own += b & 0xFF;
                    }
                    byte[][] upload = uploads.get(id);
                    boolean ok = upload != null && (own & 0xFFFF) == sum;
                    if (ok) {
                        System.arraycopy(part, 0, upload[0], off, len);
                    }
                    send(r.flowNum, CMD_GENERIC_ACK, concat(AppUtils.intToBytes(r.cmdId, 4), AppUtils.intToBytes(ok ? 0 : 1, 4)));
                    return;
                }
                case 0x00010003: {
                    long id = in.getLong();
                    byte[][] upload = uploads.remove(id);
                    boolean ok = upload != null && Arrays.equals(upload[1], sha1(upload[0])) && refuseChecks <= 0;
                    if (ok) {
                        uploadedFiles.put(id, upload[0]);
                    } else if (refuseChecks > 0) {
                        refuseChecks--;
                    }
                    send(r.flowNum, CMD_GENERIC_ACK, concat(AppUtils.intToBytes(r.cmdId, 4), AppUtils.intToBytes(ok ? 0 : 1, 4)));
                    return;
                }
                default:
                    return;
            }
        } catch (IOException | RuntimeException e) {
            System.err.println("device-manage-server upload: " + e);
        }
    }

    private static byte[] sha1(byte[] data) {
        try {
            return java.security.MessageDigest.getInstance("SHA-1").digest(data);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String configJson() {
        StringBuilder sb = new StringBuilder("{\"ConfigSets\":{");
        boolean first = true;
        for (Map.Entry<String, String> e : configSets.entrySet()) {
            if (!first) {
                sb.append(',');
            }
            first = false;
            sb.append('"').append(escape(e.getKey())).append("\":\"").append(escape(e.getValue())).append('"');
        }
        return sb.append("}}").toString();
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /** Sends the random request (13): [int64 serial][int32 valid seconds]. */
    public void sendRandomRequest(long serial, int validSecs) {
        send(serverFlow.incrementAndGet(), CMD_RANDOM_REQ, randomRequestData(serial, validSecs));
    }

    /** The data of a random request: [int64 serial][int32 valid seconds]. */
    public static byte[] randomRequestData(long serial, int validSecs) {
        return concat(AppUtils.longToBytes(serial), AppUtils.intToBytes(validSecs, 4));
    }

    /** Sends a reset (0x00040001 admin password, 0x00040002 apk) carrying the 16-byte random. */
    public void sendReset(int cmd, String random) {
        send(serverFlow.incrementAndGet(), cmd, random16(random));
    }

    /** Sends DeviceCtrl (0x00030001): [ctrl][16-byte random]. */
    public void sendDeviceCtrl(int ctrl, String random) {
        send(serverFlow.incrementAndGet(), CMD_DEVICE_CTRL, concat(new byte[]{(byte) ctrl}, random16(random)));
    }

    /** Random request, wait for the terminal's random, then the reset with it. */
    public boolean sendRandomThenReset(int cmd, long timeoutMs) throws InterruptedException {
        String random = requestRandom(timeoutMs);
        if (random == null) {
            return false;
        }
        sendReset(cmd, random);
        return true;
    }

    /** Random request, wait for the terminal's random, then DeviceCtrl with it. */
    public boolean sendRandomThenCtrl(int ctrl, long timeoutMs) throws InterruptedException {
        String random = requestRandom(timeoutMs);
        if (random == null) {
            return false;
        }
        sendDeviceCtrl(ctrl, random);
        return true;
    }

    private String requestRandom(long timeoutMs) throws InterruptedException {
        lastRandom = null;
        sendRandomRequest(System.currentTimeMillis(), 300);
        long end = System.currentTimeMillis() + timeoutMs;
        while (lastRandom == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return lastRandom;
    }

    private static byte[] random16(String random) {
        byte[] out = new byte[16];
        if (random != null) {
            byte[] b = random.getBytes(StandardCharsets.US_ASCII);
            System.arraycopy(b, 0, out, 0, Math.min(16, b.length));
        }
        return out;
    }

    /** A server packet: 12-byte header (id byte 0: one core id), AES body [cmd][data]. */
    public void send(int flowNum, int cmd, byte[] data) {
        SocketAddress to = client;
        if (to == null) {
            return;
        }
        byte[] body = AesUtils.encrypt(concat(AppUtils.intToBytes(cmd, 4), data), aesKey);
        byte[] pkt = new byte[12 + body.length];
        pkt[0] = 0x56;
        pkt[1] = 0x06;
        System.arraycopy(AppUtils.intToBytes(pkt.length, 2), 0, pkt, 2, 2);
        System.arraycopy(AppUtils.intToBytes(flowNum, 2), 0, pkt, 4, 2);
        pkt[6] = 1;
        pkt[7] = 0;
        System.arraycopy(AppUtils.intToBytes(headerId(), 4), 0, pkt, 8, 4);
        System.arraycopy(body, 0, pkt, 12, body.length);
        try {
            socket.send(new DatagramPacket(pkt, pkt.length, to));
        } catch (IOException e) {
            System.err.println("device-manage-server send: " + e);
        }
    }

    /**
     * Sends [cmd][data] as a two-frame packet: flag byte 0x86, extension [index][count][checksum16]
     * where the checksum is the 16-bit byte sum of the whole AES body; corrupt sends a wrong sum.
     */
    public void sendMultiFrame(int cmd, byte[] data, boolean corrupt) {
        byte[] body = AesUtils.encrypt(concat(AppUtils.intToBytes(cmd, 4), data), aesKey);
        int sum = 0;
        for (byte b : body) {
            sum += b & 0xFF;
        }
        if (corrupt) {
            sum += 1;
        }
        int flow = serverFlow.incrementAndGet();
        int half = body.length / 2;
        byte[][] parts = {Arrays.copyOfRange(body, 0, half), Arrays.copyOfRange(body, half, body.length)};
        for (int i = 0; i < 2; i++) {
            byte[] pkt = new byte[16 + parts[i].length];
            pkt[0] = 0x56;
            pkt[1] = (byte) 0x86;
            System.arraycopy(AppUtils.intToBytes(pkt.length, 2), 0, pkt, 2, 2);
            System.arraycopy(AppUtils.intToBytes(flow, 2), 0, pkt, 4, 2);
            pkt[6] = 1;
            pkt[7] = 0;
            System.arraycopy(AppUtils.intToBytes(headerId(), 4), 0, pkt, 8, 4);
            pkt[12] = (byte) (i + 1);
            pkt[13] = 2;
            System.arraycopy(AppUtils.intToBytes(sum, 2), 0, pkt, 14, 2);
            System.arraycopy(parts[i], 0, pkt, 16, parts[i].length);
            sendRaw(pkt);
        }
    }

    /** Sends bytes as they are to the terminal's last address. */
    public void sendRaw(byte[] pkt) {
        SocketAddress to = client;
        if (to == null) {
            return;
        }
        try {
            socket.send(new DatagramPacket(pkt, pkt.length, to));
        } catch (IOException e) {
            System.err.println("device-manage-server send: " + e);
        }
    }

    private static byte[] tlv(int tag, byte[] value) {
        return concat(concat(AppUtils.intToBytes(tag, 2), AppUtils.intToBytes(value.length, 2)), value);
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    /** Starts on the port given (default 32292) with a key given in hex (default the stand-in device's, IHandyman.Stub.KEY). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 32292;
        byte[] key = args.length > 1 ? AppUtils.hexStringToBytes(args[1]) : android.os.IHandyman.Stub.KEY;
        DeviceManageServer server = new DeviceManageServer(port, key);
        System.out.println("device-manage-server on udp 127.0.0.1:" + server.getPort()
                + " (point the app at it with -Deinvoice.device.server=127.0.0.1:" + server.getPort() + ")");
        Thread.currentThread().join();
    }
}
