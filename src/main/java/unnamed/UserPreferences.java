/*
 * Keeps app-wide user settings in the SpUtils key-value store behind a lazily created singleton:
 * language, token, member id, phone, privacy flag, current family id and Wi-Fi credentials. Every
 * getter reads and every setter writes straight through, so the instance caches nothing.
 * getInstance uses double-checked locking on a volatile field.
 */
package unnamed;

import android.text.TextUtils;

public class UserPreferences implements AppPreferences {
    /**
     * volatile makes the fully built instance visible to threads that read it outside the lock in
     * getInstance.
     */
    public static volatile UserPreferences instance;

    public static UserPreferences getInstance() {
        if (instance == null) {
            synchronized (UserPreferences.class) {

                // Checked again under the lock so that two threads racing past the first check
                // create only one instance.
                if (instance == null) {
                    instance = new UserPreferences();
                }
            }
        }
        return instance;
    }

    private  UserPreferences() {

    }


    /**
     * The next getInstance call then builds a new instance; saved values survive because they live
     * in SpUtils.
     */
    public static void destroyInstance() {
        instance = null;
    }


    @Override
    public String getLanguage() {
        String language = SpUtils.getInstance().getString("language", "");
        // An empty or missing saved value falls back to the device locale's language, e.g. nothing
        // saved on a French device gives "fr".
        return TextUtils.isEmpty(language) ? AppContextHolder.getContext().getResources().getConfiguration().locale.getLanguage() : language;
    }

    @Override
    public void saveLanguage(String string) {
        SpUtils.getInstance().put("language", string);
    }

    @Override
    public String getToken() {
        // Unlike getLanguage this read passes no default, so the result for a missing key is
        // whatever SpUtils returns.
        return SpUtils.getInstance().getString("Token");
    }

    @Override
    public void saveToken(String token) {
        SpUtils.getInstance().put("Token", token);
    }

    @Override
    public int getMemberId() {
        return SpUtils.getInstance().getInt("memberId", 0);
    }

    @Override
    public void saveMemberId(int memberId) {
        SpUtils.getInstance().put("memberId", memberId);
    }

    @Override
    public String getMobilePhone() {
        return SpUtils.getInstance().getString("mobilePhone");
    }

    @Override
    public void saveMobilePhone(String mobilePhone) {
        SpUtils.getInstance().put("mobilePhone", mobilePhone);
    }

    @Override
    public boolean getPrivacyChecked() {
        return SpUtils.getInstance().getBoolean("isCheckedPrivacy", false);
    }

    @Override
    public void savePrivacyChecked(boolean isChecked) {
        SpUtils.getInstance().put("isCheckedPrivacy", isChecked);
    }

    @Override
    public Integer getNowFamilyId() {
        // A missing id reads as 0 and is boxed, so this never returns null.
        return SpUtils.getInstance().getInt("nowFamilyId", 0);
    }

    @Override
    public void saveNowFamilyId(Integer nowFamilyId) {
        // A null argument throws NullPointerException when intValue unboxes it.
        SpUtils.getInstance().put("nowFamilyId", nowFamilyId.intValue());
    }

    @Override
    public String getWifiName() {
        return SpUtils.getInstance().getString("wifiName", "");
    }

    @Override
    public void saveWifiName(String wifiName) {
        SpUtils.getInstance().put("wifiName", wifiName);
    }

    @Override
    public String getWifiPasswd() {
        return SpUtils.getInstance().getString("wifiPasswd", "");
    }

    @Override
    public void saveWifiPasswd(String wifiPasswd) {
        SpUtils.getInstance().put("wifiPasswd", wifiPasswd);
    }
}
