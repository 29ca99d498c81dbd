/*
 * Drives two models of USB HID receipt printer through one shared port and tells them apart by the
 * product ID recorded when the port opens. openPrinter tries each product and vendor pair in turn,
 * reads the serial number and writes a generated one when none is stored. It keeps the port only
 * for a number starting with "1211", which it hands to a background bind task. Printing then goes
 * through sendBytes, and the 0x80AC model skips status checks and gets extra commands and a longer
 * pause in printCode.
 */
package app.printer;

import android.hardware.usb.UsbDevice;
import android.text.TextUtils;

import device.CommRequest;
import device.UsbCommDevice;
import app.common.LogUtils;
import app.common.ThreadPools;
import db.AppUtils;
import app.data.DeviceConfig;
import app.usb.comm.CommBase;
import app.usb.comm.CommType;
import app.usb.comm.DriverManager;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Random;

public final class Pos58UsbPrinter extends PrinterBase {
	/**
	 * Entries at the same index form one device pair, so index 1 means product 0x80AC with vendor
	 * 0x2F63.
	 */
	public final int[] productIds = { 0x2015, 0x80AC };
	public final int[] vendorIds = { 0x0519, 0x2F63 };
	public CommBase port;
	public static Pos58UsbPrinter instance = new Pos58UsbPrinter();

	/**
	 * Product ID of the pair that opened; queryStatus and printCode branch on it.
	 */
	public int productId;

	public void handleAttach(UsbDevice device) {
		for (int i = 0; i < productIds.length; i++) {
			if (device.getProductId() == productIds[i] && device.getVendorId() == vendorIds[i]) {
				AppUtils.logDebug("-----onUsbAttach Pos58UsbPrinter pid:" + productIds[i] + "" + vendorIds[i]);
				// A match opens by trying every pair again, not only the one that attached.
				openPrinter();
				break;
			}
		}
	}

	public void handleDetach(UsbDevice device) {
		for (int i = 0; i < productIds.length; i++) {
			if (device.getProductId() == productIds[i] && device.getVendorId() == vendorIds[i]) {
				// The port is shared, so detaching either listed device closes whichever port is
				// open.
				if (port != null) {
					AppUtils.logDebug("-----onUsbDettach Pos58UsbPrinter pid:" + productIds[i] + "" + vendorIds[i]);
					try {
						port.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					port = null;
				}
				break;
			}
		}
	}

	public void openPrinter() {
		for (int i = 0; i < productIds.length; i++) {
			CommRequest devInfo = new UsbCommDevice(String.valueOf(productIds[i]), String.valueOf(vendorIds[i]));
			devInfo.type = CommType.USB_HID;

			try {
				port = DriverManager.getInstance().createComm(devInfo);
				if (port != null) {
					productId = productIds[i];
					port.open();
					String sn = readSerialNumber();
					if (TextUtils.isEmpty(sn)) {
						sn = readSerialNumber();
					}
					LogUtils.logDebug("read sn:" + sn);
					if (TextUtils.isEmpty(sn)) {
						// need bind sn
						DeviceConfig.getAppKeyString();
						Random random = new Random();
						sn = "1211";
						for (int j = 0; j < 12; j++) {
							// Math.abs of a remainder in -9..9 gives one digit from 0 to 9, so the
							// generated number is "1211" plus 12 digits, 16 characters in all.
							sn += Math.abs(random.nextInt() % 10);
						}

						// the command head takes 4 bytes, the serial number is zero-terminated
						byte[] head = new byte[] {};
						// The command is the 4-byte head, the number's bytes and a trailing zero:
						// 4 + 16 + 1 = 21 bytes.
						byte[] bindCmd = new byte[4 + sn.length() + 1];
						System.arraycopy(head, 0, bindCmd, 0, 4);
						System.arraycopy(sn.getBytes(StandardCharsets.UTF_8), 0, bindCmd, 4, sn.length());
						bindCmd[bindCmd.length - 1] = 0x00;

						sendBytes(bindCmd);
						LogUtils.logDebug(sn);
						Thread.sleep(100);

						sn = readSerialNumber();
						LogUtils.logDebug("read sn:" + sn);
					}

					// An empty number or one without the "1211" prefix closes the port and stops
					// the search, so later pairs are not tried. An exception instead falls to the
					// catch, and the loop moves on to the next pair.
					if (TextUtils.isEmpty(sn) || !sn.startsWith("1211")) {
						port.close();
						port = null;
						break;
					}

					SnBindTask t = new SnBindTask(sn, this.productIds[i]);
					ThreadPools.submit(t);

					sendBytes(new byte[] {});
					sendBytes(new byte[] {});
					sendBytes(new byte[] {});
					break;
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
				AppUtils.logDebug("pos58UsbPrinter usb open fail");
			}

		}
	}

	/**
	 * Sends a read request and blocks on a 1000 ms read. No reply gives null, a 0xFF byte before
	 * any zero gives "", and otherwise the result is the text up to the first zero, so bytes '1',
	 * '2', 0 give "12".
	 */
	public String readSerialNumber() {
		sendBytes(new byte[] {});
		byte[] recvBuf = port.recvDataLock(1000);
		if (recvBuf != null) {
			int validCount = recvBuf.length;
			for (int i = 0; i < recvBuf.length; i++) {
				if (recvBuf[i] == (byte) 0xFF) {
					return "";
				} else if (recvBuf[i] == 0) {
					validCount = i;
					break;
				}
			}
			return new String(recvBuf).substring(0, validCount);
		} else {
			return null;
		}
	}

	public boolean queryStatus(int tmo) {
		// Model 0x80AC is never queried and always counts as ready.
		if (productId != 0x80AC) {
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
						return false;
					}
					int status = revBuf[0];
					AppUtils.logDebug("status:" + Integer.toHexString(status));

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
		} else {
			return true;
		}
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
		LogUtils.logDebug("pos58 printQr");

		sendBytes(new byte[] {});
		sendBytes(new byte[] {});
		sendBytes(new byte[] {});

		sendBytes(new byte[] {});
		if (productId == 0x80AC) {
			sendBytes(new byte[] {});
		}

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

		if (productId == 0x80AC) {
			sendBytes(new byte[] {});
		}

		// The pause before the closing commands is 1000 ms on model 0x80AC and 500 ms otherwise;
		// an interrupt only cuts it short.
		try {
			if (productId == 0x80AC) {
				Thread.sleep(1000);
			} else {
				Thread.sleep(500);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		sendBytes(new byte[] {});
		sendBytes(new byte[] {});
		// No status is checked, so the result is true whenever no exception escapes.
		return true;
	}

	@Override
	public boolean sendBytes(byte[] bytes) {
		if (port == null) {
			return false;
		}
		int ret = port.sendData(bytes);
		return (ret > 0);
	}
}
