/*
 * Drives a payment. init picks the pay plugin, and pay applies anti-addiction checks from the user
 * token. pay then either places a server order, when the params carry no order ID, or hands the
 * params straight to the plugin. OrderTask shows a shared progress dialog, calls
 * X8OrderHelper.clientOrder off the main thread, copies the returned order number and extension
 * into the params, and ends in innerPay. innerPay sets the notify URL, reports the order to
 * analytics and calls the plugin, or shows an error toast when ordering failed.
 */
package com.u8.sdk.plugin;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;

import com.u8.sdk.AuthorizedCallbackWithToken;
import com.u8.sdk.IPay;
import com.u8.sdk.PayParams;
import com.u8.sdk.PluginFactory;
import com.u8.sdk.U8SDK;
import com.u8.sdk.ext.X8OrderHelper;
import com.u8.sdk.impl.SimpleDefaultPay;
import com.u8.sdk.utils.LogUtils;
import com.u8.sdk.utils.ResUtils;
import com.u8.sdk.utils.UIUtil;
import com.u8.sdk.verify.UToken;

import org.json.JSONObject;

public class U8Pay {

	private IPay payPlugin;
	
	private static U8Pay instance = null;

	private static ProgressDialog loadingDialog;
	
	private U8Pay(){
		
	}
	
	public static U8Pay getInstance(){
		if(null == instance){
			instance = new U8Pay();
		}
		return instance;
	}
	
	public void init(){
		// Key 2 is loaded as an IPay; without one the default plugin is used, so after init
		// payPlugin is never null.
		this.payPlugin = (IPay)PluginFactory.getInstance().initPlugin(2);
		if(this.payPlugin == null){
			this.payPlugin = new SimpleDefaultPay();
		}
	}

	public boolean isSupport(String methodName){
		
		if(payPlugin == null){
			return false;
		}
		
		return payPlugin.isSupportMethod(methodName);
	}
	
	public void pay(final PayParams data){

		// A call before init, with null params, or with no user token returns silently without any
		// result callback.
		if(payPlugin == null || data == null)
			return;

		UToken token = U8SDK.getInstance().getUToken();

		if(token == null){
			return;
		}

		/// 防沉迷
		if(token.getFcm() == 1){

			/// 拦截未实名用户
			final int age = token.getAge();
			// These checks run only when the token's fcm flag is 1. Age 0 blocks payment and
			// offers real-name verification or an account switch; any other age below 8 blocks it
			// with a notice. For example, age 5 shows the notice and then reports result 33, while
			// age 20 passes on.
			if(age == 0){

				String msg = "您目前处于游客模式下，无法充值和付费，请完成实名注册方可继续";

				UIUtil.showDialog(U8SDK.getInstance().getContext(), "提示", msg, "去实名", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						U8User.getInstance().realNameAuthority(new AuthorizedCallbackWithToken() {
							@Override
							public void updateUserToken(String jwt) {

							}

							@Override
							public void onFinished(int fcm, final int age) {
								if(fcm == 1){
									// After verification with fcm 1, the new age is stored in the
									// token and pay runs again after 300 ms, so the age check is
									// made again with the verified age. Any other fcm reports
									// result 33.
									Handler handler = new Handler();
									handler.postDelayed(new Runnable() {
										@Override
										public void run() {
											U8SDK.getInstance().getUToken().setAge(age);
											U8Pay.this.pay(data);
										}
									}, 300);
								}else{
									U8SDK.getInstance().onResult(33, "iwsdk支付退出");
								}
							}
						});
					}
				}, "切换账号", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						U8SDK.getInstance().onSwitchAccount();
					}
				});

				return;
			}else if(age < 8){

				String msg = "根据国家规定，您当前的年龄阶段无法进行付费操作";

				UIUtil.showDialog(U8SDK.getInstance().getContext(), "提示", msg, "确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						U8SDK.getInstance().onResult(33, "iwsdk支付退出");
					}
				});

				return;
			}
		}

		// A null or empty order ID means no server order exists yet, so one is placed first;
		// otherwise the given ID is used as is.
		if(data.getOrderID() == null || data.getOrderID().length() == 0){
			OrderTask orderTask = new OrderTask();
			orderTask.execute(data);
		}else{
			// 上报支付下订单
			U8AnalyticsForInner.getInstance().onOrder(data);
			data.setPayNotifyUrl(U8SDK.getInstance().getPayNotifyURL());
			this.payPlugin.pay(data);
		}
	}

	public void innerPay(final PayParams data){
		// A null data here means the order step failed, since OrderTask passes null on any error.
		if(payPlugin == null || data == null || data.getOrderID() == null){
			U8SDK.getInstance().runOnMainThread(new Runnable() {
				@Override
				public void run() {
					UIUtil.toastShort(U8SDK.getInstance().getContext(), ResUtils.getResString(U8SDK.getInstance().getContext(), "x8_order_exception"));
				}
			});
			return;
		}

		data.setPayNotifyUrl(U8SDK.getInstance().getPayNotifyURL());

		// 上报支付下订单
		U8AnalyticsForInner.getInstance().onOrder(data);

		this.payPlugin.pay(data);
	}

	//显示dialog
	private void showProgressDialog(String msg) {
		// The dialog is static and is created only when none exists, so a repeated call keeps the
		// first message. hideProgressDialog clears it, so the next call makes a new one.
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(U8SDK.getInstance().getContext());
			loadingDialog.setIndeterminate(true);
			loadingDialog.setCancelable(false);
			loadingDialog.setMessage(msg);
			loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {

				}
			});
			loadingDialog.show();
		}
	}

	//隐藏dialog
	private void hideProgressDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	class OrderTask extends AsyncTask<PayParams, Void, PayParams>{

		@Override
		protected void onPreExecute() {
			U8SDK.getInstance().runOnMainThread(new Runnable() {
				@Override
				public void run() {
					showProgressDialog(ResUtils.getResString(U8SDK.getInstance().getContext(), "x8_placing_order"));
				}
			});
		}

		@Override
		protected PayParams doInBackground(PayParams... params) {
			PayParams data = params[0];
			LogUtils.d("U8SDK", "begin to order..." + data.toString());
			String orderResult = X8OrderHelper.clientOrder(data);

			LogUtils.d("U8SDK", "order result=" + orderResult);

			if(orderResult == null){
				data = null;
			}else{
				try {
					JSONObject json = new JSONObject(orderResult);

					// Only a state of 1 counts as success. A missing data object or order_no
					// throws, and that is also turned into null.
					if(json.getInt("state") != 1){
						data = null;
					}else{

						JSONObject djson = json.getJSONObject("data");

						data.setOrderID(djson.getString("order_no"));
						data.setExtension(djson.optString("extension"));
					}
				} catch (Exception e) {
					e.printStackTrace();
					data = null;
				}
			}

			return data;
		}

		@Override
		protected void onPostExecute(PayParams data) {
			U8SDK.getInstance().runOnMainThread(new Runnable() {
				@Override
				public void run() {
					hideProgressDialog();
				}
			});
			U8Pay.getInstance().innerPay(data);
		}
	}
}
