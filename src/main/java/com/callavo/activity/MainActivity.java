/*
 * Demo activity that drives the McSdkManager singleton. onCreate initialises it with this
 * activity, wires the buttons to its calls and schedules a delayed order query. A purchased-item
 * counter, gooditemnum, is kept in memory and through SPUtil under the key "paytest". A successful
 * mcpay and a query result of 0 both increment the counter and refresh the same TextView. The
 * overridden lifecycle callbacks, onNewIntent and onActivityResult each call super and then
 * forward to a matching SDK method, and the back key is routed to the SDK's exit flow.
 */
package com.callavo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.eqjcrr.McSdkManager;
import com.eqjcrr.McUIManager;
import com.eqjcrr.iemaikhtk.ExitListener;
import com.eqjcrr.iemaikhtk.PayListener;
import com.eqjcrr.iemaikhtk.RunUICallback;
import com.eqjcrr.iemaikhtk.ewt;
import com.eqjcrr.util.SPUtil;
import com.callavo.ui.VivoGameCenterLayer;
import com.kwad.sdk.R;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

public class MainActivity extends Activity {
	EditText et;
	Context ma;
	/**
	 * Starts at 0 and is replaced by the stored value in initUi; every later increment is written
	 * back under "paytest".
	 */
	int gooditemnum = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ma = this;
		System.out.println("MainActivity==");
		System.out.println(R.attr.actionBarItemBackground);
		// The layout must be set before initUi, because its findViewById lookups would otherwise
		// return null and the following setText or setOnClickListener calls would throw.
		setContentView(com.example.demo.R.layout.activity_main_test); // 设置Demo页面

		// SDK initialisation comes before initUi and orderQuery, since both call into the same
		// singleton.
		McSdkManager.getInstance().activityInit(this);

		initUi();

		orderQuery();

		System.out.println("当前广告值:" + McSdkManager.getInstance().getGGValue());

		//签名测试
		System.out.println("==sign==");
		System.out.println(SignUtil.getSignature(this));


		// 编码示例
		String originalInput = "Hello, World!";
		// Base64.DEFAULT adds a trailing newline. The 13 bytes of "Hello, World!" become 20
		// characters (two '=' pads) plus that newline. Decoding with the same flag gives the bytes
		// back.
		String encodedString = Base64.encodeToString(originalInput.getBytes(), Base64.DEFAULT);
		System.out.println(encodedString);

		// 解码示例
		byte[] decodedBytes = Base64.decode(encodedString, Base64.DEFAULT);
		String originalString = new String(decodedBytes);
		System.out.println(originalString);

		System.out.println("==222==");

	}

	// 获取设备ID
	public static String[] getTestDeviceInfo(Context context) {
		// Index 0 holds the general device ID and index 1 the MAC address from DeviceConfig. A
		// null context returns both entries as null. If the first call throws, getMac is never
		// reached, so index 1 also stays null.
		String[] DeviceInfo = new String[2];
		if (context != null) {
			try {
				DeviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
				DeviceInfo[1] = DeviceConfig.getMac(context);
			} catch (Exception e) {
			}
		}
		return DeviceInfo;
	}


	public void printlog(String str){
        System.out.println("diao yong fanshe");
    }

	public void initUi(){
		// Reads the saved count, which defaults to 0 on first run, so the label keeps its value
		// across restarts.
		gooditemnum = SPUtil.getValue(this,"paytest",0);
		TextView tv = findViewById(R.string.abc_action_bar_up_description);
		tv.setText(""+gooditemnum);
		//点击按钮，发起支付
		Button bt = findViewById(com.h.y.R.string.app_name);
		bt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//发放道具
				McSdkManager.getInstance().mcpay(0,1.f, "500金币", new PayListener() {
					@Override
					public void onSuccess(int arg0) {
						McUIManager.getInstance().toastShow("支付成功发放道具");
						System.out.println("支付成功发放道具");
						// Increments, persists, then refreshes. For example, 4 becomes 5, 5 is
						// stored under "paytest", and the label is set to "5" inside a runUiThead
						// callback rather than directly.
						gooditemnum++;
						SPUtil.putValue(MainActivity.this,"paytest",gooditemnum);
						McUIManager.getInstance().runUiThead(new RunUICallback() {
							@Override
							public void uiCallBack() {
								TextView tv = findViewById(R.string.abc_action_bar_up_description);
								tv.setText(""+gooditemnum);
							}
						});
					}
					@Override
					public void onFalse(int arg0) {
						McUIManager.getInstance().toastShow("支付失败");
						System.out.println("支付失败");
					}
					@Override
					public void onCancel(int arg0) {
						McUIManager.getInstance().toastShow("支付取消");
						System.out.println("支付取消");
					}
				});
			}
		});

		Button bt2 = findViewById(com.h.y.R.string.done);
		bt2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				McSdkManager.getInstance().wbap(null);
			}
		});


		Button bt3 = findViewById(com.h.y.R.string.go);
		bt3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				McSdkManager.getInstance().nsob(null);
			}
		});

		Button bt3_1 = findViewById(com.h.y.R.string.next);
		bt3_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("==nco==");
				McSdkManager.getInstance().nativeCpingObg(50,10,20,null);
			}
		});

		Button bt3_2 = findViewById(com.h.y.R.string.search);
		bt3_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("==hide==");
				McSdkManager.getInstance().hideNativeCpingObg();
			}
		});

		Button button3_5 = findViewById(com.example.demo.R.id.button3_5);
		button3_5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("==fsSpingObj==");
				McSdkManager.getInstance().fsSpingObj(null);
			}
		});





		Button bt4 = findViewById(com.example.demo.R.id.button4);
		bt4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			// A new layer is built on each click from this activity and the value 0, then handed
			// to showDialogView.
			VivoGameCenterLayer gameCenterLayer = new VivoGameCenterLayer(MainActivity.this,0);
			McUIManager.getInstance().showDialogView(gameCenterLayer);

			}
		});
		
		Button ys = findViewById(com.example.demo.R.id.buttonyi);
		ys.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				McSdkManager.getInstance().ysxy(MainActivity.this);


			}
		});
		
		Button bt5 = findViewById(com.example.demo.R.id.button5);
		bt5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
					// These ewt callbacks only log and show toasts. No counter or storage changes
					// here, whether onCompleteAward fires or onClose reports hasfinish as false.
					McSdkManager.getInstance().ktupgxmep(new ewt() {
						@Override
						public void onGgShow() {
							Toast.makeText(MainActivity.this,"观看完整视频获得奖励。。",Toast.LENGTH_LONG).show();
						}

						@Override
						public void onFailed(String arg0) {
							System.out.println("视频失败");
							Toast.makeText(MainActivity.this,"暂时没有视频。。",Toast.LENGTH_LONG).show();
						}

						@Override
						public void onCompleteAward() {
							System.out.println("一般在这里播放完毕发放道具");
							Toast.makeText(MainActivity.this,"看完视频发放道具",Toast.LENGTH_LONG).show();
						}

						@Override
						public void onClick() {

						}

						@Override
						public void onClose(boolean hasfinish) {
							System.out.println("视频关闭");
							System.out.println("hasfinish表示，视频是否已经播放完成");
							// A false hasfinish adds the no-reward toast; a true one closes
							// without a message.
							if(!hasfinish){
								Toast.makeText(MainActivity.this,"没看完整广告，无法获得奖励。。",Toast.LENGTH_LONG).show();
							}
						}
					});
			}
		});
		

		
		Button bt6 = findViewById(com.example.demo.R.id.button6);
		bt6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				System.out.println("push--");
				McSdkManager.getInstance().more();
			}
		});

		Button bt7 = findViewById(com.h.y.R.string.send);
		bt7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				System.out.println("enent--");
				// Four calls in fixed order: two through onEvent and two through onEventValue,
				// each passing only a literal name.
				McSdkManager.getInstance().onEvent("test");
				McSdkManager.getInstance().onEvent("TEST");
				McSdkManager.getInstance().onEventValue("test3");
				McSdkManager.getInstance().onEventValue("test4");
			}
		});
		//好评
		Button bt8 = findViewById(com.example.demo.R.id.button3_slts);
		bt8.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				System.out.println("haoping--");
				// The command is sent as one comma-separated string of key:value fields with a
				// null second argument. This button uses getMessage, while the next two use
				// sendMessage.
				McSdkManager.getInstance().getMessage("what:qd,msg:haoping,canshu:0",null);
			}
		});

		Button bt9 = findViewById(com.example.demo.R.id.button4_slts);
		bt9.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				System.out.println("enent--");
				McSdkManager.getInstance().sendMessage("what:ad,msg:hideImage,canshu:0",null);
			}
		});

		Button bt10 = findViewById(com.example.demo.R.id.button5_slts);
		bt10.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				System.out.println("enent--");
				McSdkManager.getInstance().sendMessage("what:ad,msg:clickAd,canshu:0",null);
			}
		});

	}

	//订单查询奖励方法，i值是根据计费点不同而不同
	public void orderQueryAward(int i)  {
		// i is the value delivered by the query's onSuccess. Only 0 changes the count, 1 to 3 only
		// show a toast, and any other value is ignored.
		switch (i) {
		case 0:
			// The pre-increment stores the new value. With gooditemnum at 2, the field becomes 3
			// and 3 is written, which matches what the label then shows.
			SPUtil.putValue(MainActivity.this,"paytest",++gooditemnum);
			McUIManager.getInstance().runUiThead(new RunUICallback() {
				@Override
				public void uiCallBack() {
					TextView tv = findViewById(R.string.abc_action_bar_up_description);
					tv.setText(""+gooditemnum);
				}
			});
			break;
		case 1:
			Toast.makeText(MainActivity.this, "发放道具b", Toast.LENGTH_LONG).show();
			break;
		case 2:
			Toast.makeText(MainActivity.this, "发放道具c", Toast.LENGTH_LONG).show();
			break;
		case 3:
			Toast.makeText(MainActivity.this, "发放道具d", Toast.LENGTH_LONG).show();
			break;

		default:
			break;
		}
	}

	//订单查询功能
	public void orderQuery() {
		System.err.println("订单查询功能");
		// new Handler() binds to the calling thread's Looper, which is the main thread when called
		// from onCreate, and runs the query after 2000 ms.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				System.err.println("订单查询功能1");

				// Only onSuccess acts; failure and cancel are ignored, so a query that does not
				// succeed grants nothing.
				McSdkManager.getInstance().doQuery(new PayListener() {

					@Override
					public void onSuccess(int i) {
						orderQueryAward(i);
					}
					@Override
					public void onFalse(int arg0) {
					}
					@Override
					public void onCancel(int arg0) {

					}
				});

			}
		}, 2000);

	}
	@Override
	public void onResume() {
		super.onResume();
		System.out.println("onResume");
		McSdkManager.getInstance().onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		McSdkManager.getInstance().onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
		McSdkManager.getInstance().onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		System.out.println("onStop");
		McSdkManager.getInstance().onStop();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		McSdkManager.getInstance().onNewIntentInvoked(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("onDestroy");
		McSdkManager.getInstance().onDestroy();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		McSdkManager.getInstance().onRestart();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		McSdkManager.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//判断按下的是否为"返回键"
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// onExit and onCancel here only log; this activity never calls finish itself in either
			// callback.
			McSdkManager.getInstance().exit(new ExitListener() {
				@Override
				public void onExit() {
					System.out.println("exit====");

				}
				@Override
				public void onCancel() {
					System.out.println("cancel====");
				}
			});
			// Returning false without calling super means the activity's default back handling
			// does not start from this press.
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
