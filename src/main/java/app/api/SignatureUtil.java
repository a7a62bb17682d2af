/*
 * Signs a request parameter map. It joins each key and value in the TreeMap's sorted key order,
 * appends a fixed secret, takes the MD5 digest and stores it as lowercase hex under "signature".
 * The same map is modified and returned. If MD5 is unavailable, the error is printed and the
 * stored signature is the initial value of s.
 */
package app.api;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

/**
 * 接口签名
 */
public final class SignatureUtil {
    /**
     * 使用单向加密对参数列表进行加密,生成签名
     */
    @NotNull
    public static final Map<String, String> sign(@NotNull TreeMap<String, String> map) {
        StringBuilder strBuilder = new StringBuilder();
        // The TreeMap iterates in key order, so {b=2, a=1} always yields "a1b2" whatever the
        // insertion order. No separator is placed between keys and values.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            strBuilder.append(entry.getKey());
            strBuilder.append(entry.getValue());
        }
        strBuilder.append("YOUR_SIGNATURE_SECRET");
        // 将参数列表各参数名和参数值串联后再串联上一个秘钥字符串
        String s = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            String str2 = strBuilder.toString();
            Charset charset = r2.n.a.a;
            byte[] bytes = str2.getBytes(charset);
            md.update(bytes);
            byte[] b = md.digest();
            StringBuffer stringBuffer = new StringBuffer("");
            for (byte anB : b) {
                // Java bytes are signed, so adding 256 maps -1 to 255, which gives "ff". Values
                // below 16 get a leading zero, so 10 gives "0a" and each byte is always two hex
                // digits, for 32 in total.
                int i = anB;
                if (i < 0) {
                    i += 256;
                }
                if (i < 16) {
                    stringBuffer.append("0");
                }
                stringBuffer.append(Integer.toHexString(i));
            }
            s = stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            System.out.println(e);
        }
        // Any "signature" entry already in the map is included in the hashed string at its sorted
        // position and is then overwritten.
        map.put("signature", s);
        return map;
    }
}
