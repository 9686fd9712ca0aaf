// Stand-in: a licence library that always refuses.
package com.google.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {
	public LicenseChecker(Context context, ServerManagedPolicy policy, String encodedPublicKey) {
	}

	public void checkAccess(LicenseCheckerCallback callback) {
		// This always refuses at once with reason 0, while the library asks the licensing service
		// and calls back later.
		callback.dontAllow(0);
	}
}
