/*
 * Checks the app's bundled resources against a hash resource and, when that check returns a
 * positive value, runs a Play licensing check before unpacking the packed files resource.
 * CopyResources starts the check, then polls the volatile mAllow field that the inner callback
 * sets, and either unpacks or returns a code above 100.
 */
package syrilio.pixivisor;

import android.app.NativeActivity;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.ServerManagedPolicy;

import syrilio.androidlib.AndroidLib;

public class MyNativeActivity extends NativeActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	AndroidLib lib = new AndroidLib(this);

	public int CopyResources() {
		int rv = lib.CheckAppResources(getResources().openRawResource(R.raw.hash));
		// Only a positive result leads to the license check; zero or negative values are returned
		// unchanged.
		if (rv > 0) {

			String deviceId = Settings.Secure.getString(getContentResolver(),
					Settings.Secure.ANDROID_ID);

			mLicenseCheckerCallback = new MyLicenseCheckerCallback();

			// -1 means no answer yet; it is set before checkAccess so that an early callback is
			// not overwritten.
			mAllow = -1;

			// Construct the LicenseChecker with a policy.
			mChecker = new LicenseChecker(this, new ServerManagedPolicy(this,
					new AESObfuscator(SALT, getPackageName(), deviceId)),
					BASE64_PUBLIC_KEY);

			mChecker.checkAccess(mLicenseCheckerCallback);

			// Wait until the license callback sets a result
			while (mAllow == -1) {
				try {
					Thread.sleep(100);
				} catch (Exception e) {
					Log.e("mAllow Sleep", "Exception", e);
				}
			}

			if (mAllow == 1) {
			  rv = lib.UnpackAppResources(getResources().openRawResource(R.raw.files));
			} else {
			  // Denial gives 100, error code 3 maps to 4 and gives 104, and an unlisted error
			  // gives 110.
			  rv = 100 + mAllow;	
			}
		}

		return rv;
	}

	// LVL stuff

	private static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";

	// Placeholder salt
	private static final byte[] SALT = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	private LicenseChecker mChecker;
	private LicenseCheckerCallback mLicenseCheckerCallback;

	/**
	 * Written by the callback and read by the polling loop; volatile makes each write visible to
	 * the loop.
	 */
	private volatile int mAllow;

	private class MyLicenseCheckerCallback implements LicenseCheckerCallback {

		@Override
		public void allow(int policyReason) {
			mAllow = 1;
			Log.e("LVL", "ALLOW");

		}

		@Override
		public void dontAllow(int policyReason) {
			mAllow = 0;
			Log.e("LVL", "LVL DONT ALLOW");
		}

		@Override
		public void applicationError(int errorCode) {
			Log.e("LVL", "LVL ERROR");
			// Kept only for error codes outside 1 to 6; each listed code maps to code plus one.
			mAllow = 10;
			switch (errorCode) {
			case 1:
				mAllow = 2;
				break;
			case 2:
				mAllow = 3;
				break;
			case 3:
				mAllow = 4;
				break;
			case 4:
				mAllow = 5;
				break;
			case 5:
				mAllow = 6;
				break;
			case 6:
				mAllow = 7;
				break;
			}

		}

	}

}
