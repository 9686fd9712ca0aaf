// Stand-in: a licence library that always refuses.
package com.google.android.vending.licensing;

import android.content.Context;

public class ServerManagedPolicy {
	/**
	 * Both arguments are ignored; the library's policy stores licence responses through them.
	 */
	public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
	}
}
