// Stand-in for the game SDK (com.eqjcrr), which is not served by any registry; see README.
package com.eqjcrr.iemaikhtk;

/** Ad callbacks of the game SDK. */
public interface ewt {
	void onGgShow();

	void onFailed(String msg);

	void onCompleteAward();

	void onClick();

	void onClose(boolean hasfinish);
}
