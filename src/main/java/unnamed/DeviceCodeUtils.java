/*
 * Checks scanned device short codes against a fixed set of model fragments, and computes MD5
 * checksums of files. Both checkSearch overloads reject empty text and the literal "NULL". They
 * then accept a code that contains any listed fragment, and three fragments also need a given
 * character at index 7. The overloads differ in the length rule and in an optional MD001-only
 * filter.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class DeviceCodeUtils {

    public static boolean checkSearch(String shortCode) {
        if (TextUtils.isEmpty(shortCode)) {
            return false;
        }

        if (shortCode.equals("NULL")) {
            return false;
        }

        // Only codes whose trimmed length is exactly 13 are accepted. A code with surrounding
        // spaces still passes, and it is searched as given.
        if (shortCode.trim().length() != 13) {
            return false;
        }

        // charAt(7) stays in bounds because the untrimmed string is at least as long as the
        // trimmed one, which has 13 characters.
        if (shortCode.contains("AD090") && shortCode.charAt(7) == '8') {
            return true;
        }

        if (shortCode.contains("PD016") && shortCode.charAt(7) == '7') {
            return true;
        }

        if (shortCode.contains("PDR16") && shortCode.charAt(7) == '7') {
            return true;
        }

        if (shortCode.contains("MD001")) {
            return true;
        }

        if (shortCode.contains("HD185")) {
            return true;
        }

        if (shortCode.contains("PDG16")) {
            return true;
        }

        if (shortCode.contains("SD055")) {
            return true;
        }

        if (shortCode.contains("ZM063")) {
            return true;
        }

        if (shortCode.contains("ZM090")) {
            return true;
        }

        if (shortCode.contains("SD01")) {
            return true;
        }

        if (shortCode.contains("SD056")) {
            return true;
        }

        if (shortCode.contains("MD002")) {
            return true;
        }

        return false;
    }

    /**
     * Returns null when the path is not a regular file or when reading fails. The file is read in
     * 1024-byte chunks, so its size does not bound memory use.
     */
    public static String getFileMD5(File file) {
        if (!file.isFile()) {
            return null;
        }

        MessageDigest digest;
        FileInputStream in;

        byte buffer[] = new byte[1024];
        int len;

        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);

            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }

            in.close();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // Signum 1 reads the digest as a positive number. toString drops leading zero digits, so a
        // hash whose first byte is 0x0A yields 31 hex characters instead of 32.
        BigInteger bigInt = new BigInteger(1, digest.digest());

        return bigInt.toString(16).toUpperCase();
    }

    public static boolean checkSearch(String shortCode, boolean isMD001) {
        if (TextUtils.isEmpty(shortCode)) {
            return false;
        }

        if (shortCode.equals("NULL")) {
            return false;
        }

        // Unlike the one-argument overload, this one allows codes longer than 13 characters.
        if (shortCode.trim().length() < 13) {
            return false;
        }

        // With isMD001 set, any code without MD001 is rejected here, so every later true result
        // comes from a code that contains it.
        if (isMD001 && !shortCode.contains("MD001")) {
            return false;
        }

        if (shortCode.contains("AD090") && shortCode.charAt(7) == '8') {
            return true;
        }

        if (shortCode.contains("PD016") && shortCode.charAt(7) == '7') {
            return true;
        }

        if (shortCode.contains("PDR16") && shortCode.charAt(7) == '7') {
            return true;
        }

        if (shortCode.contains("MD001")) {
            return true;
        }

        if (shortCode.contains("HD185")) {
            return true;
        }

        if (shortCode.contains("PDG16")) {
            return true;
        }

        if (shortCode.contains("SD055")) {
            return true;
        }

        if (shortCode.contains("ZM063")) {
            return true;
        }

        if (shortCode.contains("ZM090")) {
            return true;
        }

        if (shortCode.contains("SD01")) {
            return true;
        }

        if (shortCode.contains("SD056")) {
            return true;
        }

        if (shortCode.contains("MD002")) {
            return true;
        }

        return false;
    }
}
