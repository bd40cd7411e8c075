/*
 * Connects the U8 SDK to Unity. onCreate registers one listener on U8SDK and then calls init and
 * onCreate on the SDK. The listener turns each SDK callback into a small JSON string and passes it
 * to SDKBridge.sendMsg2Unity with a callback type and a result code. Listener callbacks share
 * state: IsSDKInitSuccess and the static InitResultJson are set by the init result codes, and
 * _cpUserName is written by onLoginResult and read by onAuthResult. The static methods forward
 * Activity lifecycle events to U8SDK unchanged.
 */
package com.belnetec.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.belnetec.sdk.SDKDefines.CallbackType;
import com.belnetec.sdk.SDKDefines.ResultCode;
import com.u8.sdk.IU8SDKListener;
import com.u8.sdk.InitResult;
import com.u8.sdk.PayParams;
import com.u8.sdk.PayResult;
import com.u8.sdk.U8SDK;
import com.u8.sdk.verify.UToken;

import org.json.JSONException;
import org.json.JSONObject;

public class U8SdkProxy {
	private final String TAG = "U8SdkProxy";
	/**
	 * Static, so it is shared across instances. Only result code 1 writes it, with the same JSON
	 * sent to Unity; it stays empty until then, and code 2 does not clear a value stored earlier.
	 */
	public static String InitResultJson = "";
	/**
	 * Filled from the "name" field in onLoginResult and sent as cpUserName by onAuthResult; if
	 * onLoginResult has not succeeded, the empty string or the previous login's name is sent.
	 */
	private String _cpUserName = "";
	
	/**
	 * Only result codes 1 and 2 change this flag; every other code leaves it as it was.
	 */
	public boolean IsSDKInitSuccess = false;
	
	// 单例
	private static U8SdkProxy _instance;
	
	/**
	 * Builds the instance on the first call and returns that same object on every later call.
	 */
	public static U8SdkProxy getInstance() {
		if (_instance == null) {
			_instance = new U8SdkProxy();
		}
		return _instance;
		
	}
	
	// 在Activity的onCreate中调用, 注册SDK回调并初始化SDK
	public void onCreate(final Activity activity) {
		Log.e(TAG,"------"+ TAG +" onCreate");
		
		// The anonymous listener keeps a reference to activity, which result code 1 needs to read
		// the device id.
		U8SDK.getInstance().setSDKListener(new IU8SDKListener() {
							
				@Override
				public void onInitResult(InitResult initResult) {
					// Only logs; the init outcome reaches Unity through onResult codes 1 and 2.
					Log.e(TAG, "------" +"onInitResult");
				}
				
				@Override
				public void onSwitchAccount(String args) {
					// Both onSwitchAccount overloads send the same fixed payload; the args string
					// is not forwarded to Unity.
					Log.e(TAG, "------" +"onSwitchAccount");
					
					JSONObject jsonObj = new JSONObject();
		            try {
		            	jsonObj.put("SwitchAccount", "onSwitchAccount");
					} catch (JSONException e) {
						e.printStackTrace();
					}
		            SDKBridge.sendMsg2Unity(CallbackType.SwitchAccountCallback, ResultCode.Success.toString(), jsonObj.toString());
				}
				
				@Override
				public void onSwitchAccount() {
					Log.e(TAG, "------" +"onSwitchAccount");
					
					JSONObject jsonObj = new JSONObject();
		            try {
		            	jsonObj.put("SwitchAccount", "onSwitchAccount");
					} catch (JSONException e) {
						e.printStackTrace();
					}
		            SDKBridge.sendMsg2Unity(CallbackType.SwitchAccountCallback, ResultCode.Success.toString(), jsonObj.toString());
				}
				
				@Override
				public void onResult(int code, String msg) {
					// Codes 1, 2, 5, 6, 7, 11, 33 and 34 send a message to Unity; code 10 only
					// logs, and 23, 24 and any code not listed send nothing.
					switch (code) {
					// 1.初始化成功
					case 1: {
						IsSDKInitSuccess = true;
						Log.e(TAG, "------" +"onInitSuccess");
						
						String serverUrl = U8SDK.getInstance().getServerUrl();
						String sceneID = U8SDK.getInstance().getSceneID();
						String sourceID = U8SDK.getInstance().getSourceID();
						String deviceID = U8SDK.getInstance().getDeviceId(activity);
						// The return value is discarded; notice text reaches Unity through
						// onLoadNotice.
						U8SDK.getInstance().getNotice();
						String channelExtData = U8SDK.getInstance().getChannelExtdata();
						
						JSONObject jsonObj = new JSONObject();
			            try {
			            	jsonObj.put("Init", "onInitSuccess");
			            	
			            	Log.e(TAG, "CODE_INIT_SUCCESS serverUrl = " + serverUrl);
			            	
			            	jsonObj.put("url", serverUrl);
			            	jsonObj.put("secId", sceneID);
			            	jsonObj.put("sourceId", sourceID);
			            	jsonObj.put("deviceId", deviceID);
			            	jsonObj.put("cpExtJson", channelExtData);
						} catch (JSONException e) {
							e.printStackTrace();
						}
			            // Stored before sending, so readers of InitResultJson see the same text
			            // Unity received; if a put fails, the fields added before it are still
			            // stored.
			            InitResultJson = jsonObj.toString();
			            SDKBridge.getInstance().sendMsg2Unity(CallbackType.InitCallback, ResultCode.Success.toString(), jsonObj.toString());
					}
						break;
					
					// 2.初始化失败
					case 2: {
						// An init failure sends only the "Init" marker with ResultCode.Fail; no
						// server or device data is included.
						IsSDKInitSuccess = false;
						Log.e(TAG, "-------" + "onInitFailure");
						JSONObject jsonObj = new JSONObject();
			            try {
			            	jsonObj.put("Init", "onInitFailure");
						} catch (JSONException e) {
							e.printStackTrace();
						}
			            SDKBridge.getInstance().sendMsg2Unity(CallbackType.InitCallback, ResultCode.Fail.toString(), jsonObj.toString());
					}
						break;
					
					// 7.登录取消
					case 7: {
						
						Log.e(TAG, "------" + "onLoginCancel");
						JSONObject jsonObj = new JSONObject();
			            try {
			            	jsonObj.put("Login", "onLoginCancel");
						} catch (JSONException e) {
							e.printStackTrace();
						}
			            // A cancelled login is the only login case here that uses
			            // ResultCode.Cancel rather than Fail.
			            SDKBridge.sendMsg2Unity(CallbackType.LoginCallback, ResultCode.Cancel.toString(), jsonObj.toString());
					}
						break;
					
					// 11.充值失败
					case 11: {
						// The SDK message is logged but not forwarded; Unity receives only
						// "pay":"onFail".
						Log.e(TAG, "CODE_PAY_FAIL, 错误码:" + msg + " ,支付失败!");
						
						JSONObject jsonObj = new JSONObject();
			            try {
			            	jsonObj.put("pay", "onFail");
						} catch (JSONException e) {
							e.printStackTrace();
						}
			            
			            SDKBridge.sendMsg2Unity(CallbackType.PayCallback, ResultCode.Fail.toString(), jsonObj.toString());
						break;
					}
					
					// 5.登录失败
					case 5: {
						// Codes 5 and 6 both send ResultCode.Fail on LoginCallback; Unity can tell
						// them apart only by the "Login" value, "onLoginFail" or "onLoginTimeout".
						Log.e(TAG, "------" + "登录失败:" + msg);
						JSONObject jsonObj = new JSONObject();
			            try {
			            	jsonObj.put("Login", "onLoginFail");
						} catch (JSONException e) {
							e.printStackTrace();
						}
			            
			            SDKBridge.sendMsg2Unity(CallbackType.LoginCallback, ResultCode.Fail.toString(), jsonObj.toString());
					}
						break;
					
					// 6.登录超时
					case 6: {
						Log.e(TAG, "------" + "登录超时:" + msg);
						
						JSONObject jsonObj = new JSONObject();
			            try {
			            	jsonObj.put("Login", "onLoginTimeout");
						} catch (JSONException e) {
							e.printStackTrace();
						}
			            
			            SDKBridge.sendMsg2Unity(CallbackType.LoginCallback, ResultCode.Fail.toString(), jsonObj.toString());
						
					}
						break;
					
					// 10.充值成功
					case 10: {
						// Sends nothing; the payment success message is built in onPayResult
						// instead.
						Log.e(TAG, "CODE_PAY_SUCCESS: , 结果码:" + msg + " ,充值成功!");
					}
						break;
						
					// 33.支付取消
					case 33: {
						Log.e(TAG, "CODE_PAY_CANCEL, " + "错误码"+ msg + " ,支付取消!");
						
						JSONObject jsonObj = new JSONObject();
			            try {
			            	jsonObj.put("pay", "onCancel");
						} catch (JSONException e) {
							e.printStackTrace();
						}
			            
			            SDKBridge.sendMsg2Unity(CallbackType.PayCallback, ResultCode.Cancel.toString(), jsonObj.toString());
					}
						break;
					
					// 34.支付异常
					case 34: {
						// Code 34 is the only pay case that uses ResultCode.Unknown, with
						// "pay":"onClosePayPage".
						Log.e(TAG, "CODE_PAY_UNKNOWN, 错误码:" + msg + " ,支付异常!");
						
						JSONObject jsonObj = new JSONObject();
			            try {
			            	jsonObj.put("pay", "onClosePayPage");
						} catch (JSONException e) {
							e.printStackTrace();
						}
			            
			            SDKBridge.sendMsg2Unity(CallbackType.PayCallback, ResultCode.Unknown.toString(), jsonObj.toString());
					}
						break;
					
					// 23、24: 不处理
					case 23:
					case 24:
						break;

					}// end switch
				}// end onResult
				
				// 记录登录结果中的CP用户名
				@Override
				public void onLoginResult(String msg) {
					try {
						// If msg is not valid JSON, or if "uid" or "name" is missing, an exception
						// is caught and only logged; _cpUserName then keeps its old value and
						// Unity gets no message. For example, {"uid":"42","name":"abc"} sets it to
						// "abc".
						JSONObject json = new JSONObject(msg);
						// The value is discarded, but the call still throws when "uid" is absent,
						// so a message without a uid never updates the name.
						json.get("uid").toString();
						_cpUserName = json.get("name").toString();
						Log.e(TAG, "------" + "onLoginResult json : " + msg);
					}
					catch (Exception ex)
					{
						Log.e(TAG, "------" + "onLoginResult error: " + ex.getMessage());
					}
				}
				
				@Override
				public void onAuthResult(UToken token) {
					if (token.isSuc()) {
						Log.e(TAG, "-------" + "onLoginSuccess");

						// The token is stored in SDKBridge before Unity is told the login
						// succeeded.
						SDKBridge.getInstance().setSession(token);
						
						
						JSONObject jsonObj = new JSONObject();
			            try {
			            	Log.e(TAG,"onAuthResult UserID = " + token.getUserID() + " SDKUserID = " + token.getSdkUserID() + " UserName = " + token.getUsername() + " SdkUserName = " + token.getSdkUsername() + " Extension = " + token.getExtension());
			            	
			            	// Both "username" and "cpUserID" carry the SDK user id; the SDK user
			            	// name is only logged.
			            	jsonObj.put("username", token.getSdkUserID());
			            	jsonObj.put("userID", token.getUserID());

			            	jsonObj.put("cpUserID", token.getSdkUserID());
			            	jsonObj.put("cpUserName", _cpUserName);
			            	jsonObj.put("token", token.getToken());
			            	jsonObj.put("extension", token.getExtension());
			            	
			            	
			            	// appID and channelID are ints, so they go into the JSON as numbers,
			            	// not strings.
			            	int appID = U8SDK.getInstance().getAppID();
			            	int channelID = U8SDK.getInstance().getCurrChannel();
			            	
			            	jsonObj.put("appID", appID);
			            	jsonObj.put("channelID", channelID);

						} catch (JSONException e) {
							e.printStackTrace();
						}
			            SDKBridge.sendMsg2Unity(CallbackType.LoginCallback, ResultCode.Success.toString(), jsonObj.toString());
					} else {
						Log.e(TAG,"onAuthResult 获取Token失败");
						Log.e(TAG, "Extension:" + token.getExtension());
						
						Log.e(TAG, "------" + "onLoginFailed");
						// A failed token sends the same callback type and Fail code as login codes
						// 5 and 6, marked "onLoginFailed".
						JSONObject jsonObj = new JSONObject();
			            try {
			            	jsonObj.put("Login", "onLoginFailed");
						} catch (JSONException e) {
							e.printStackTrace();
						}
			            SDKBridge.sendMsg2Unity(CallbackType.LoginCallback, ResultCode.Fail.toString(), jsonObj.toString());
					}
				}
				
				@Override
				public void onPayResult(PayResult payResult) {
					// Reports success to Unity for every call; payResult is not checked for a
					// status.
					Log.e(TAG,"onPayResult onSuccess");
					
					Log.e(TAG,"cpOrder:" + payResult.getProductID());
					Log.e(TAG,"sdkOrder:" + payResult.getProductName());
					Log.e(TAG,"extrasParams:" + payResult.getExtension());
					
					// The goods, price and level fields come from the PayParams held by SDKBridge,
					// not from payResult; only purchase_order comes from payResult, as its product
					// id.
					PayParams payParams =SDKBridge.getInstance().getPayParams();
					
					JSONObject jsonObj = new JSONObject();
		            try {
		            	//支付成功
		            	jsonObj.put("result", "onSuccess");
		            	jsonObj.put("purchase_order", payResult.getProductID());
		            	jsonObj.put("purchase_type", "online");
		            	jsonObj.put("purchase_currency", SDKBridge.getInstance().getCurrency());
		            	jsonObj.put("purchase_revenue", SDKBridge.getInstance().getPayPrice());
		            	// Concatenating with "" sends the price as a string, so a price of 6 is
		            	// sent as "6".
		            	jsonObj.put("purchase_virtualCoinAmount", "" + payParams.getPrice());
		            	jsonObj.put("purchase_goodsName", payParams.getProductName());
		            	// The goods count is always sent as "1".
		            	jsonObj.put("purchase_goodsNum", "1");
		            	jsonObj.put("purchase_goodsId", payParams.getProductId());
		            	jsonObj.put("purchase_level", payParams.getRoleLevel());
		            	
		            	Log.e(TAG,"onPayResult CallBack Result: -- " + jsonObj.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
		             
		            SDKBridge.sendMsg2Unity(CallbackType.PayCallback, ResultCode.Success.toString(), jsonObj.toString());
				}
				
				@Override
				public void onLogout() {
					Log.e(TAG,"------"+"onLogout");
					
					JSONObject jsonObj = new JSONObject();
		            try {
		            	jsonObj.put("Logout", "onLogout");
					} catch (JSONException e) {
						e.printStackTrace();
					}
		            SDKBridge.sendMsg2Unity(CallbackType.LogoutCallback, ResultCode.Success.toString(), jsonObj.toString());
				}
				
				@Override
				public void onLoadServers(String servers) {
					Log.e(TAG, "onLoadServers: -- " + servers);
					
					JSONObject jsonObj = new JSONObject();
		            try {
		            	// The servers text is stored as one JSON string value without being
		            	// parsed, so Unity receives it escaped inside the payload.
		            	jsonObj.put("servers", servers);
					} catch (JSONException e) {
						e.printStackTrace();
					}
		            SDKBridge.sendMsg2Unity(CallbackType.ServersUrlCallback, ResultCode.Success.toString(), jsonObj.toString());
				}
				
				@Override
				public void onLoadNotice(String notices) {
					
					Log.e(TAG, "onLoadNotice: -- " + notices);
					
					JSONObject jsonObj = new JSONObject();
		            try {
		            	// As with servers, the notice text is passed through as a single string
		            	// value.
		            	jsonObj.put("notice", notices);
					} catch (JSONException e) {
						e.printStackTrace();
					}
		            
		            SDKBridge.sendMsg2Unity(CallbackType.NoticeCallback, ResultCode.Success.toString(), jsonObj.toString());
				}
			});
		
			//1.调用SDK的初始化方法                                      
			U8SDK.getInstance().init(activity);
			//2.调用SDK的onCreate方法
			U8SDK.getInstance().onCreate();
	}
	
	// ------------------------------------------------------------------------------------------------

	public static void onDestroy() {
		// Each static method below passes one Activity lifecycle event straight to U8SDK; call
		// each one from the matching Activity callback.
		U8SDK.getInstance().onDestroy();
	}

	public static void onResume() {
		U8SDK.getInstance().onResume();
	}

	public static void onPause() {
		U8SDK.getInstance().onPause();
	}

	public static void onStop() {
		U8SDK.getInstance().onStop();
	}

	public static void onRestart() {
		U8SDK.getInstance().onRestart();
	}

	public static void onStart() {
		U8SDK.getInstance().onStart();
	}

	// 在Activity里的OnSaveInstanceState中触发SDK的onSaveInstanceState ,
	// onSaveInstanceState方法接受的参数是 Bundle
	public static void onSaveInstanceState(Bundle bundle) {
		// The Bundle is passed through unchanged; this class keeps no saved state of its own.
		U8SDK.getInstance().onSaveInstanceState(bundle);
	}

	// 在Activity里的onRestoreInstanceState中触发SDK的onRestoreInstanceState ,
	// onRestoreInstanceState方法接受的参数是 Bundle
	public static void onRestoreInstanceState(Bundle bundle) {
		U8SDK.getInstance().onRestoreInstanceState(bundle);
	}

	// 在Activity里的onNewIntent中触发SDK的onNewIntent , onNewIntent方法接受的参数是 Intent
	public static void onNewIntent(Intent intent) {
		U8SDK.getInstance().onNewIntent(intent);
	}

	// 在Activity里的onActivityResult中触发SDK的onActivityResult ,
	// onActivityResult方法接受的参数是 requestCode, resultCode, data
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		// All three arguments are forwarded unchanged, so the SDK can match its own request codes.
		U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

}
