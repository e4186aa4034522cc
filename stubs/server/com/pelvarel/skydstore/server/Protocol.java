package com.pelvarel.skydstore.server;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The online protocol's encoding (online.util.AESUtil and VipSingatureUtil.getData), read back. */
public class Protocol {

    /** The JSON text in "data", under the key made from the signature JSON in "sign". */
    public static String decode(String data, String sign) throws Exception {
        String signJson = new String(Base64.getMimeDecoder().decode(sign), "UTF-8");
        String key = md5("<AES_KEY_PREFIX>" + signJson.trim().replace(" ", "").toUpperCase() + "<AES_KEY_SUFFIX>");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(data)), "UTF-8");
    }

    /** Who signed: the "sign" JSON (maccid, userid, …). */
    public static JSONObject signer(String sign) throws Exception {
        return new JSONObject(new String(Base64.getMimeDecoder().decode(sign), "UTF-8"));
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02X", b & 0xff));
        }
        return hex.toString();
    }
}
