// Stand-in for the game SDK (com.eqjcrr), which is not served by any registry; see README.
package com.eqjcrr.iemaikhtk;

public interface PayListener {
	void onSuccess(int id);

	void onFalse(int id);

	void onCancel(int id);
}
