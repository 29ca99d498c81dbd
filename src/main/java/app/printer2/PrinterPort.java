/*
 * Drives a printer over a serial device through one shared instance. A session runs open, which
 * takes the reentrant lock and opens the streams on first use, then write and readUntil, then
 * close, which shuts the streams and releases the lock. The lock therefore serializes whole
 * sessions across threads. readUntil gathers reply bytes in a fixed buffer and uses indexOf to
 * find markers.
 */
package app.printer2;

import com.bellaza.printer.SerialPort;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.locks.ReentrantLock;

public final class PrinterPort {
  public static PrinterPort instance = new PrinterPort();
  /**
   * Command and marker byte sequences kept for callers; no method in this class references them.
   */
  public final byte[] idQueryCmd = {(byte) 29, (byte) 73, (byte) 17};
  public final byte[] idPrefix = {(byte) 73, (byte) 68, (byte) 58};
  public final byte[] statusQueryCmd = {(byte) 29, (byte) 73, (byte) 33};
  public final byte[] serialPrefix = {(byte) 83, (byte) 78, (byte) 58};
  public final byte[] paperQueryCmd = {(byte) 29, (byte) 73, (byte) 34};
  public final byte[] paperPrefix = {(byte) 80, (byte) 78, (byte) 58};
  public final byte[] cutQueryCmd = {(byte) 29, (byte) 73, (byte) 50};
  public final byte[] cutPrefix = {(byte) 29, (byte) 73, (byte) 50};
  public final byte[] lineEnding = {(byte) 13, (byte) 10};
  public final byte[] nullReply = {(byte) 78, (byte) 85, (byte) 76, (byte) 76};
  public byte[] readBuffer = new byte[2048];

  public int readLength = 0;

  public SerialPort port = null;
  public InputStream input = null;
  public OutputStream output = null;

  public ReentrantLock lock = new ReentrantLock();

  /**
   * Returns false and writes nothing when the port is closed or the array is null or empty; a
   * stream exception also yields false.
   */
  public final boolean write(byte[] bytes) {
    if (output == null || bytes == null || bytes.length <= 0) {
      return false;
    }
    try {
      output.write(bytes, 0, bytes.length);
      return true;
    } catch (Exception e) {
      String str = "";

      for (int i = 0; i < bytes.length; i++) {
        String hexString = Integer.toHexString(bytes[i] & 0xFF);

        if (hexString.length() == 1) {
          hexString = '0' + hexString;
        }

        str += hexString;
      }

      e.toString();
      e.printStackTrace();
    }

    return false;
  }

  public final void close() {
    // When no port is open, nothing is closed and the lock is not released.
    if (port == null) {
      return;
    }
    try {
      input.close();
      output.close();
      port.close();

      input = null;
      output = null;
      port = null;
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // releases the lock taken in open()
      lock.unlock();
    }
  }

  /**
   * Returns the first i from offset up to length minus the target length where target matches, or
   * -1 if there is none; length counts valid bytes from index 0. Example: bytes 1,2,3,4 with
   * length 4 and target 3,4 give 2.
   */
  public final int indexOf(byte[] buffer, int offset, int length, byte[] target) {
    if (buffer == null
        || target == null
        || offset < 0
        || length <= 0
        || buffer.length <= 0
        || target.length <= 0
        || length > buffer.length) {
      return -1;
    } else if (length < target.length + offset) {
      return -1;
    } else {
      for (int i = offset; i <= length - target.length; i++) {
        for (int j = 0; j < target.length; j++) {
          if (buffer[i + j] != target[j]) {
            break;
          }

          if (j == target.length - 1) {
            return i;
          }
        }
      }
    }

    return -1;
  }

  /**
   * An already open port is reused but the lock is taken again, so each successful open needs its
   * own close.
   */
  public final boolean open() {
    // the lock stays held until close(), unless opening fails
    lock.lock();

    if (port == null) {
      try {
        port = new SerialPort(new File("/dev/ttyS1"), 115200, 0);
      } catch (SecurityException e) {
        e.printStackTrace();
        e.toString();
        lock.unlock();
        return false;
      } catch (IOException e) {

        e.printStackTrace();
        e.toString();
        lock.unlock();
        return false;
      }

      output = port.getOutputStream();
      input = port.getInputStream();
    }
    return true;
  }

  /**
   * Polls once per millisecond for up to maxMillis rounds and returns the bytes between the start
   * marker and the next end marker. It returns null on timeout, interruption or I/O error. A null
   * or empty marker stands for the start or the end of the buffered data.
   */
  public final byte[] readUntil(byte[] start, byte[] end, int maxMillis) {
    readLength = 0;
    if (input == null) return null;

    while (maxMillis-- > 0) {
      try {
        Thread.sleep(1);
      } catch (InterruptedException ie) {
        ie.printStackTrace();
        return null;
      }

      try {
        int available = input.available();
        // Reads are clamped to the free space, so a full buffer stops reading and the search runs
        // on what is held.
        if (readBuffer.length - readLength < available) {
          available = readBuffer.length - readLength;
        }
        // the buffer is only searched once no more data is pending
        if (available > 0) {
          readLength += input.read(readBuffer, readLength, available);
          continue;
        }
      } catch (IOException ioe) {
        ioe.printStackTrace();
        return null;
      }

      int startIndex = 0;
      int endIndex = readLength;

      if (start != null && start.length != 0) {
        startIndex = indexOf(readBuffer, 0, readLength, start);
        if (startIndex < 0) {
          continue;
        } else {
          startIndex += start.length;
        }
      }

      if (end != null && end.length != 0) {
        endIndex = indexOf(readBuffer, startIndex, readLength, end);

        if (endIndex < 0) {
          continue;
        }
      }

      if (endIndex < startIndex || startIndex < 0) {
        continue;
      }

      // Example: with the start marker at 0 to 2, the payload at 3 and 4 and the end marker from
      // 5, startIndex is 3, endIndex is 5 and two bytes are returned.
      byte[] ret = new byte[endIndex - startIndex];

      for (int i = 0; i < ret.length; i++) {
        ret[i] = readBuffer[startIndex + i];
      }

      return ret;
    }

    return null;
  }

}
