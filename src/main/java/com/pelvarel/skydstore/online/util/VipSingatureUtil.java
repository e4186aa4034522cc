/*
 * Builds signed request data from login fields held as static values on MainActivity. Both
 * getSingature and getSignJson hash a salted string of epid, timestamp, accesskey and accid into
 * an upper-case MD5 hex signature. getSingature returns it as URL query parameters and also stores
 * it in static fields; getSignJson returns it as JSON. getData and getPicData derive an AES key
 * from that JSON, encrypt the message with AESUtil, and return the ciphertext together with the
 * Base64-encoded JSON; getPicData also adds a JSON wrapper around the picture data.
 */
package com.pelvarel.skydstore.online.util;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.pelvarel.skydstore.activity.MainActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class VipSingatureUtil {
	/**
	 * These static fields hold the results of the last getSingature call and are shared by every
	 * caller and instance.
	 */
	public static String signature;
	public static String time;

	/**
	 * These instance accessors read and write the static time field, so every instance sees the
	 * same value.
	 */
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		VipSingatureUtil.time = time;
	}

	public VipSingatureUtil() {

	}

	public static String getSingature() {
		String accesskey = MainActivity.accesskey;
		String qxpublic = MainActivity.qxpublic;
		String epid = MainActivity.epid;
		String accid = MainActivity.accid;
		String levelid = MainActivity.levelid;
		String accdate = MainActivity.accdate;
		String epname = MainActivity.epname;

		String msignature = null;

		// The yyMMddHHmmss pattern gives twelve digits, from a two-digit year down to seconds.
		SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss");
		time = sdf.format(new Date());
		// The parts are joined in a fixed order: salt, epid, time, accesskey, accid. A null field
		// is joined as the text null.
		String sin = "<SIGN_SALT>" + epid + time + accesskey + accid;
		try {
			msignature = getSingatureMD5(sin);
			signature = msignature;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The leading & lets the result be appended to an existing query. A null value, such as
		// msignature after a failed hash, is joined as the text null because encodeParam returns
		// null for it.
		String signature = "&username=" + encodeParam(epname) + "&accdate=" + encodeParam(accdate)
				+ "&mlevelid=" + encodeParam(levelid) + "&userid=" + encodeParam(epid) + "&maccid="
				+ encodeParam(accid) + "&timestamp=" + encodeParam(time) + "&signature=" + encodeParam(msignature)
				+ "&qxpublic=" + encodeParam(qxpublic);
		return signature;
	}

	private static String encodeParam(String value) {
		if (value == null)
			return null;
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// If UTF-8 is reported unsupported, the raw value is used unencoded.
			return value;
		}
	}

	public static String getSingatureMD5(String text)
			throws NoSuchAlgorithmException, UnsupportedEncodingException {
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		md5.update(text.getBytes("utf-8"));
		byte[] m = md5.digest();// 摘要
		// The 16 digest bytes become 32 upper-case hex characters.
		return getString(m).toUpperCase();
	}

	public static String getString(byte[] b) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			// Masking with 0xff maps the byte to 0..255, and values below 16 get a leading zero so
			// each byte gives two digits: 0x0a becomes 0a.
			int a = b[i] & 0xff;
			if (a < 16)
				sb.append("0");
			sb.append(Integer.toHexString(a));
		}
		return sb.toString();
	}

	/*
	 * AES加密数据，签名Base64编码
	 */
	public static String[] getData(String enpMsg) {
		String aesKey = "";
		String data = null;
		String signKey = getSignJson();

		Log.v("info", String.valueOf(enpMsg));

		if (!TextUtils.isEmpty(enpMsg)) {
			if (signKey != null) {
				try {

					// The key is the upper-case MD5 hex of the sign JSON with spaces removed,
					// wrapped in a fixed prefix and suffix; the JSON holds the current timestamp,
					// so the key changes with each call.
					aesKey = getSingatureMD5("<AES_KEY_PREFIX>" + signKey.trim().replace(" ", "").toUpperCase() + "<AES_KEY_SUFFIX>");
					data = AESUtil.encode(enpMsg, aesKey);
					// The JSON itself goes into the result Base64-encoded, using the platform
					// default charset and including line breaks.
					signKey = Base64.encodeToString(signKey.getBytes(), Base64.DEFAULT);

				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// Result is {ciphertext, Base64 JSON}; it is null for an empty message, a null
				// JSON or a failed hash.
				if (data != null && signKey != null) {
					String str[] = { data, signKey };
					return str;
				} else {
					return null;
				}
			}
		}
		return null;
	}

	public static String getSignJson() {
		String accesskey = MainActivity.accesskey;
		String qxpublic = MainActivity.qxpublic;
		String epid = MainActivity.epid;
		String accid = MainActivity.accid;
		// This reads gLevelid, while getSingature reads levelid.
		String levelid = MainActivity.gLevelid;
		String accdate = MainActivity.accdate;
		String epname = MainActivity.epname;
		String msignature = "";
		String jsondata = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss");
		// The timestamp is kept local and does not update the static time field.
		String currentTime = sdf.format(new Date());
		String sin = "<SIGN_SALT>" + epid + currentTime + accesskey + accid;
		try {
			msignature = getSingatureMD5(sin);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("maccid", accid);
			jsonObject.put("userid", epid);
			jsonObject.put("username", epname);
			jsonObject.put("mlevelid", levelid);
			jsonObject.put("timestamp", currentTime);
			jsonObject.put("signature", msignature);
			jsonObject.put("qxpublic", qxpublic);
			jsondata = jsonObject.toString();
			// The JSON is returned from inside the try; if any step throws, the method falls
			// through and returns null.
			return jsondata;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/*
	 * 把图片base64数据包装成JSON
	 */
	public static String getpicSingature(String picBase64) {

		String pic = null;

		JSONObject jsonObject = new JSONObject();
		try {
			// If put throws, the exception is only printed and the method returns the empty object
			// {}.
			jsonObject.put("base64string", picBase64);
		} catch (Exception e) {
			e.printStackTrace();
		}
		pic = jsonObject.toString();
		return pic;
	}

	/*
	 * AES加密数据，并附带图片数据
	 */
	public static String[] getPicData(String enpMsg, String picBase64) {
		String aesKey = "";
		String data = null;
		String signKey = getSignJson();
		String picData = null;

		// The picture JSON is built before the message is checked, so it is built even when the
		// method returns null.
		picData = getpicSingature(picBase64);

		Log.v("info", String.valueOf(enpMsg));

		if (!TextUtils.isEmpty(enpMsg)) {

			try {

				// Derives the key the same way as getData.
				aesKey = getSingatureMD5("<AES_KEY_PREFIX>" + signKey.trim().replace(" ", "").toUpperCase() + "<AES_KEY_SUFFIX>");
				data = AESUtil.encode(enpMsg, aesKey);
				signKey = Base64.encodeToString(signKey.getBytes(), Base64.DEFAULT);

			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Result is a three-element array: ciphertext, Base64 sign JSON and picture JSON.
			if (data != null && signKey != null && picData != null) {
				String str[] = { data, signKey, picData };
				return str;
			} else {
				return null;
			}
		} else {

			return null;
		}
	}
}
