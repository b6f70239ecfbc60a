/*
 * Callback contract for receiving data as byte arrays through onData, with a separate completion
 * signal through onDone.
 */
package app.common;

public interface DataCallback {
    void onData(byte[] p0);

    void onDone();
}
