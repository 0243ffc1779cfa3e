// Stand-in for the game SDK (com.eqjcrr), which is not served by any registry; see README.
package com.eqjcrr.iemaikhtk;

public interface RunUICallback {
	void uiCallBack();
}
