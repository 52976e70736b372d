// Stand-in for FastBle (com.clj.fastble), which no registry serves: the scan states its callers compare with.
package com.clj.fastble.data;

public enum BleScanState {
    STATE_IDLE,
    STATE_SCANNING
}
