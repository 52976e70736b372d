// Stand-in for the YModem-over-BLE library the app's firmware update uses (not served by any registry):
// what the sender reports to its caller.
package unnamed;

public interface YmodemCallback {
    void onDataReady(byte[] data);

    void onProgress(int current, int total);

    void onSuccess();

    void onFailed(String reason);
}
