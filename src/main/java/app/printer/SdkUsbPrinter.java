/*
 * Prints through a printer object obtained from the SDK manager. isReady fetches and formats it,
 * printText and printCode only queue content on it, and startPrintAndWait starts the job and
 * blocks until a listener callback reports the outcome or 5 seconds pass. The lock and condition
 * are shared between the waiting caller and the callbacks, and isReady must succeed before the add
 * methods, which use the stored printer.
 */
package app.printer;

import android.os.RemoteException;

import app.common.LogUtils;
import app.sdk.SdkManager;

import com.brirara.apiservice.aidl.printer.OnPrintListener;
import com.brirara.apiservice.aidl.printer.UPrinter;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class SdkUsbPrinter extends PrinterBase {

	public static SdkUsbPrinter instance = new SdkUsbPrinter();

	/**
	 * Replaced on each isReady call and null until one succeeds.
	 */
	public UPrinter printer;
	public boolean printSuccess = false;
	public String errorMessage;

	@Override
	public void close() {

	}

	@Override
	public String getStatusMessage() {
		return errorMessage;
	}

	@Override
	public boolean isReady() {
		// Returns true only when a printer is obtained and clearing and formatting it throw
		// nothing.
		try {
			printer = SdkManager.INSTANCE.getPrinter();
			if (printer != null) {
				printer.clear();
				printer.setAscScale(1);
				printer.setAscSize(4);
				printer.setHzScale(1);
				printer.setHzSize(2);
				printer.setPrintFormat(0x0800, 0x4801);
				printer.setPrintFormat(0x4000, 0);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean open() {
		return isReady();
	}

	public Condition printDone;
	public ReentrantLock lock = new ReentrantLock();

	public SdkUsbPrinter() {
		printDone = lock.newCondition();
	}

	@Override
	public boolean printText(String text) {
		try {
			// One trailing newline is dropped before the text is queued, so "abc\n" becomes "abc".
			if (!text.isEmpty() && text.charAt(text.length() - 1) == '\n') {
				text = text.substring(0, text.length() - 1);
				printer.addText(0, text);
			} else {
				printer.addText(0, text);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	public boolean printCode(String code) {
		try {
			printer.addQrCode(1, 240, 1, code);
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	public boolean sendBytes(byte[] bytes) {
		// Writes nothing and always reports success.
		return true;
	}

	/**
	 * Unknown codes map to an empty message.
	 */
	public String errorCodeToMessage(int error) {
		String message = "";
		switch (error) {
		case 224:
			message = "ERROR_LIFTHEAD";
			break;
		case 225:
			message = "ERROR_LOWVOL";
			break;
		case 243:
			message = "ERROR_OVERHEAT";
			break;
		case 247:
			message = "ERROR_BUSY";
			break;
		case 238:
			message = "ERROR_PAPERJAM";
			break;
		case 226:
			message = "ERROR_CUTPOSITIONERR";
			break;
		case 227:
			message = "ERROR_LOWTEMP";
			break;
		case 242:
			message = "ERROR_HARDERR";
			break;
		case 40962:
			message = "ERROR_PARAM";
			break;
		case 248:
			message = "ERROR_BMBLACK";
			break;
		case 229:
			message = "ERROR_COMMERR";
			break;
		case 230:
			message = "ERROR_WORKON";
			break;
		case 251:
			message = "ERROR_MOTORERR";
			break;
		case 252:
			message = "ERROR_PENOFOUND";
			break;
		case 245:
			message = "ERROR_BUFOVERFLOW";
			break;

		default:
			message = "";
			break;
		}
		return message;
	}

	public boolean startPrintAndWait() {
		try {
			// The lock is held before the print starts, so a callback on another thread blocks
			// until await releases it. A callback on this same thread passes the reentrant lock,
			// and its result is still in the field after the wait.
			lock.lock();
			// no answer within the wait, or a failure before it, is no success
			printSuccess = false;

			printer.startPrint(new OnPrintListener.Stub() {

				@Override
				public void onFinish() {
					try {
						lock.lock();
						printSuccess = true;
						errorMessage = "";
						printDone.signal();
						LogUtils.logDebug("-----startPrint onFinish");
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						lock.unlock();
					}
				}

				@Override
				public void onError(int error) {
					try {
						lock.lock();
						errorMessage = errorCodeToMessage(error);
						printSuccess = false;
						printDone.signal();
						LogUtils.logDebug("-----startPrint onError:" + error + " printerErrMsg:" + errorMessage);
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						lock.unlock();
					}
				}

			});
			// await releases the lock so the callbacks can run; on a timeout with no callback,
			// printSuccess stays false and errorMessage keeps its earlier value.
			printDone.await(5000, TimeUnit.MILLISECONDS);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (Throwable e) {
			// any other failure returns the cleared printSuccess
		} finally {
			lock.unlock();
		}
		return printSuccess;
	}
}
