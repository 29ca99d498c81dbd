package net.solvonix;

/** What TcpClient hands each batch of received bytes to (null once its loop ends). */
public interface ReceiveCallback {
    void onReceive(byte[] data);
}
