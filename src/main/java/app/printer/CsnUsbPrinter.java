/*
 * Drives one USB HID receipt printer through a single port. openUsbPrinter opens the port and
 * keeps it only when the reply to its opening commands starts with "1211", and it hands that reply
 * to a background bind task. printText and printCode write through sendBytes and check the printer
 * with queryStatus, while open only reports whether a port is held.
 */
package app.printer;

import device.CommRequest;
import device.UsbCommDevice;
import app.common.LogUtils;
import app.common.ThreadPools;
import db.AppUtils;
import app.usb.comm.CommBase;
import app.usb.comm.CommType;
import app.usb.comm.DriverManager;

import java.io.IOException;

public final class CsnUsbPrinter extends PrinterBase {
	public CommBase port;
	public static CsnUsbPrinter instance = new CsnUsbPrinter();

	public String response;

	public void openUsbPrinter() {
		CommRequest devInfo = new UsbCommDevice(String.valueOf(0x811E), String.valueOf(0x0fe6));
		devInfo.type = CommType.USB_HID;
		try {
			port = DriverManager.getInstance().createComm(devInfo);
			AppUtils.logDebug("--------csnUsbPrinter:" + port);
			if (port != null){
				port.open();

				sendBytes(new byte[] {});
				sendBytes(new byte[] {});
				sendBytes(new byte[] {});

				byte[] data = port.recvDataLock(1000);
				if (data != null) {
					response = new String(data);

					// Keeping the port skips the close below, and the bind runs on the thread pool
					// so opening does not wait for its retries.
					if (response.startsWith("1211")) {
						SnBindTask t = new SnBindTask(response, 0x811E);
						ThreadPools.submit(t);
						return;
					}
				}
				port.close();
				port = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				if (port != null) {
					port.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			} finally {
				port = null;
			}
			AppUtils.logDebug("csnUsbPrinter usb open fail");
		}
	}
	
	/**
	 * Fails on a send failure, on no reply within 5000 ms or on an empty reply, and otherwise
	 * judges only the first byte.
	 */
	public boolean queryStatus(int tmo) {
		boolean res = sendBytes(new byte[] {});
		AppUtils.logDebug("queryStatus res:" + res);
		if (res) {
			byte[] revBuf = port.recvDataLock(5000);
			if (revBuf != null) {
				if (revBuf.length == 0) {
					return false;
				}
				AppUtils.logDebug("" + app.encoding.HexUtils.bytesToHex(revBuf));
				if (revBuf.length < 1) {
					return true;
				}
				int status = revBuf[0];
				AppUtils.logDebug("status:" + Integer.toHexString(status));

				// Any set bit in the low nibble is a fault: 0x12 fails because 0x12 & 0xf is 2,
				// while 0x20 passes.
				if ((status & 0xf) != 0) {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}

		return true;
	}

	@Override
	public boolean open() {
		return (port != null);
	}

	@Override
	public boolean printText(String text) {
		boolean res = false;
		if (port == null) {
			return res;
		}
		try {
			CharSequence charsequence = text.subSequence(0, text.length());
			int i = 0;
			do {
				StringBuilder sb = new StringBuilder();
				// A character joins the chunk only if it leaves at least one byte of the 32, so 40
				// one-byte characters go out as 31 then 9.
				int restLineChars = 32;
				// 获取拆分每行的字符串
				while (i < text.length()) {
					int byteNum = String.valueOf(charsequence.charAt(i)).getBytes("").length;
					int len = restLineChars - byteNum;
					if (len > 0) {
						sb.append(String.valueOf(charsequence.charAt(i)));
						i++;
						restLineChars -= byteNum;
					} else {
						break;
					}

				}
				byte[] sbyte = sb.toString().getBytes("");
				if (sbyte == null) {
					return true;
				}

				// The first failed status check after a chunk ends printing with false, and an
				// empty text still sends one empty chunk.
				res = sendBytes(sbyte);
				if (!queryStatus(5000)) {
					return false;
				}
			} while (i < text.length());

			res = true;
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		return res;
	}

	@Override
	public boolean printCode(String code) {
		boolean res = false;
		LogUtils.logDebug("");

		sendBytes(new byte[] {});
		sendBytes(new byte[] {});
		sendBytes(new byte[] {});

		// the command head takes 8 bytes
		byte[] cmdHead = {};
		int len = code.getBytes().length;
		byte[] dataBuf = new byte[len];
		System.arraycopy(code.getBytes(), 0, dataBuf, 0, len);
		int totalLen = 8 + len;
		byte[] mbuf = new byte[totalLen];

		// Packet Length is 16 bits
		cmdHead[3] = (byte) (((byte) (len & 0x00ff)) + 3);
		cmdHead[4] = (byte) ((len >> 8) & 0x00ff);

		System.arraycopy(cmdHead, 0, mbuf, 0, 8);
		System.arraycopy(dataBuf, 0, mbuf, 8, dataBuf.length);

		sendBytes(mbuf);

		sendBytes(new byte[] {});
		sendBytes(new byte[] {});
		// This status check is the only outcome that can make the method fail.
		if (!queryStatus(5000))
			return false;
		
		sendBytes(new byte[] {});
		sendBytes(new byte[] {});
		sendBytes(new byte[] {});
		res = true;
		return res;
	}

	@Override
	public boolean sendBytes(byte[] bytes) {
		if (port == null) {
			return false;
		}
		// No port gives false without writing; otherwise success means more than zero bytes were
		// written.
		int ret = port.sendData(bytes);
		return (ret > 0);
	}
}
