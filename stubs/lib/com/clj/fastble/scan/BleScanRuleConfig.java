// Stand-in for FastBle (com.clj.fastble), which no registry serves: scan rule (timeout 0 = scan until cancelled).
package com.clj.fastble.scan;

public class BleScanRuleConfig {
    private boolean mAutoConnect;
    private long mScanTimeOut = 10000;

    public boolean isAutoConnect() {
        return mAutoConnect;
    }

    public long getScanTimeOut() {
        return mScanTimeOut;
    }

    /**
     * This builder sets only auto-connect and the timeout; FastBle's builder also sets UUID, name
     * and MAC filters.
     */
    public static class Builder {
        private boolean autoConnect;
        private long timeOut = 10000;

        public Builder setAutoConnect(boolean autoConnect) {
            this.autoConnect = autoConnect;
            return this;
        }

        public Builder setScanTimeOut(long timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            BleScanRuleConfig config = new BleScanRuleConfig();
            config.mAutoConnect = autoConnect;
            config.mScanTimeOut = timeOut;
            return config;
        }
    }
}
