/*
 * Posts the app ID, the current channel and, for a logged-in user, the user ID to the server-list
 * endpoint, and returns the response text or an empty string on any exception.
 */
package com.u8.sdk.serverlist;

import com.u8.sdk.U8SDK;
import com.u8.sdk.utils.DevelopConfigUtils;
import com.u8.sdk.utils.U8HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class ServerListGet {
	public static String getServerList(){
		String retString = "";
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("app_id", U8SDK.getInstance().getAppID() + "");
			params.put("chn_id", U8SDK.getInstance().getCurrChannel()+"");
			
			// Checks for null before reading the token, and leaves user_id out when there is no
			// token or its ID is zero or below.
			if(U8SDK.getInstance().getUToken() != null && U8SDK.getInstance().getUToken().getUserID() > 0){
				params.put("user_id", U8SDK.getInstance().getUToken().getUserID()+"");
			}

			retString = U8HttpUtils.httpPost(DevelopConfigUtils.getInstance().getIwX8ServerUrl()+"/api/svr/list.do", params);
			
		} catch (Exception e) {
			e.printStackTrace();
			retString = "";
		}
		return retString;
	}
}
