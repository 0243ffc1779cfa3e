/*
 * Reads the running package's signing certificates from the package manager and reduces the first
 * one to a printable digest. Any exception along the way is printed and also yields an empty
 * string.
 */
package com.callavo.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * 应用签名工具
 */
public class SignUtil {

	/**
	 * The app's signing certificate as an upper-case SHA-1 hex digest, or "" when the package
	 * manager gives no signature.
	 */
	public static String getSignature(Context context) {
		try {
			Signature[] signatures = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
			if (signatures == null || signatures.length == 0) {
				return "";
			}
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray());
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// %02X keeps leading zeros, so the 20 SHA-1 bytes always make 40 characters; a
				// byte 0x0A gives "0A".
				sb.append(String.format("%02X", b));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
