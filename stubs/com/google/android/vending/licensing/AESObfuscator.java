// Stand-in: a licence library that always refuses.
package com.google.android.vending.licensing;

public class AESObfuscator {
	/**
	 * The arguments are ignored; the library's class derives an AES key from them.
	 */
	public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
	}
}
