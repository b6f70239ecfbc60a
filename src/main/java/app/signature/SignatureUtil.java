/*
 * Builds a signature by joining map entries in sorted key order, appending a key and hashing the
 * whole string with MD5 into lowercase hex.
 */
package app.signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class SignatureUtil {

    public static String md5(String key) {
        String cacheKey = null;
        try {
            MessageDigest mDigest = MessageDigest.getInstance("MD5");
            byte[] bs = mDigest.digest(key.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : bs) {
                int digit = b & 0xFF;
                if (digit < 16) {
                    // Pads bytes below 16 so each byte gives exactly two hex characters and the
                    // result is 32 characters; for example 0x0A becomes "0a".
                    sb.append(0);
                }
                sb.append(Integer.toHexString(digit));
            }
            cacheKey = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Stays null if the platform has no MD5 implementation.
        return cacheKey;
    }

    public static String sign(Map map, String key) {
        TreeMap treeMap = new TreeMap(map);
        Set set = treeMap.entrySet();
        StringBuilder stringBuilder = new StringBuilder();
        for (Object o : set) {
            Map.Entry entry = (Map.Entry) o;
            stringBuilder.append(entry.getKey()).append("=").append(entry.getValue());
        }
        // Pairs are joined with no separator; for example {b=2, a=1} with key "k" hashes the
        // string "a=1b=2k".
        String md5 = md5(stringBuilder.append(key).toString());
        return md5;
    }
}
