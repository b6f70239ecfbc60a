/*
 * Callback with a no-argument item request and a delivery of raw image bytes.
 */
package app.view;

public interface DataCallback {
    void getItems();
    void onData(byte[] imageData);
}
