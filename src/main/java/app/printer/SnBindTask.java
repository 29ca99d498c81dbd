/*
 * Tries up to six times to register a printer serial number, prefixed by product ID, through the
 * shared SnApi instance. It stops at the first reply whose error code is "000000" and pauses 15
 * seconds after each failure.
 */
package app.printer;

import app.common.LogUtils;
import app.net.SnApi;

public final class SnBindTask implements Runnable {

	public final String sn;
	public final int productId;
	public final PrinterHolder holder;

	public SnBindTask(String sn, int productId) {
		holder = PrinterHolder.instance;
		this.sn = sn;
		this.productId = productId;
	}

	@Override
	public void run() {
		for (int i = 0; i < 6; i++) {
			try {
				String snHeader = "";
				switch (productId) {
				case 0x2015:
					snHeader += "";
					break;
				case 0x811E:
					snHeader += "";
					break;
				case 0x80AC:
					snHeader += "";
					break;
				}
				String bindSn = snHeader + sn;
				// Checks again under the class lock so tasks starting together do not each create
				// one.
				if (SnApi.instance == null) {
					synchronized (SnApi.class) {
						if (SnApi.instance == null) {
							SnApi.instance = new SnApi();
						}
					}
				}
				if (SnApi.instance.bindSn(bindSn).errorCode.equals("000000")) {
					LogUtils.logDebug("bind sn:" + sn + "");
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// a failed or refused bind waits before the next attempt
			try {
				Thread.sleep(15000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
