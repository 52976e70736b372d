package unnamed;

import java.util.HashMap;
import java.util.Map;

public class CallApprovalTracker {

    public Map<String, Integer> approvedBitsByKey = new HashMap<>();

    /**
     * Returns true only the first time a bit is seen for a key; later calls with it return false.
     */
    public boolean approveCall(String key, int bit) {
        Integer approvedBits = approvedBitsByKey.get(key);
        if (approvedBits == null) {
            approvedBits = 0;
        }
        boolean isApproved = (approvedBits & bit) != 0;
        approvedBitsByKey.put(key, approvedBits | bit);
        return !isApproved;
    }
}
