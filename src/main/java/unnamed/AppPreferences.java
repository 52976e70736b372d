package unnamed;

/**
 * The settings kept on the device (UserPreferences stores them with SpUtils).
 */
public interface AppPreferences {
    String getLanguage();

    void saveLanguage(String language);

    String getToken();

    void saveToken(String token);

    int getMemberId();

    void saveMemberId(int memberId);

    String getMobilePhone();

    void saveMobilePhone(String mobilePhone);

    boolean getPrivacyChecked();

    void savePrivacyChecked(boolean isChecked);

    Integer getNowFamilyId();

    void saveNowFamilyId(Integer nowFamilyId);

    String getWifiName();

    void saveWifiName(String wifiName);

    String getWifiPasswd();

    void saveWifiPasswd(String wifiPasswd);
}
