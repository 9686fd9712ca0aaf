// Stand-in: a licence library that always refuses.
package com.google.android.vending.licensing;

public interface LicenseCheckerCallback {
	void allow(int policyReason);

	void dontAllow(int policyReason);

	void applicationError(int errorCode);
}
