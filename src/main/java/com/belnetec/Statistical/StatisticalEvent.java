/*
 * Turns game events into reports. Each method with a body takes the UserExtraData from
 * SDKUserData.getInstance().getUserExtraData(), sets a numeric data type and fields read by key
 * from a ParamsContainer, stamps the time, and passes the object to
 * U8User.getInstance().submitExtraData. Number parsing is strict, so a missing or non-numeric
 * required value throws before anything is submitted. Fields a method leaves unset keep whatever
 * the returned object already holds.
 */
package com.belnetec.Statistical;

import android.util.Log;

import com.belnetec.sdk.SDKUserData;
import com.thousandto.plugin.utils.ParamsContainer;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.plugin.U8User;

public class StatisticalEvent {
	/**
	 * 自定义事件上报
	 */
	public static void setCustomData(String customData, ParamsContainer container){
		// Type 0 report: the event name comes from the container key custom_event, while the
		// payload is the separate customData argument, which is also written to the debug log
		// under the tag StatisticalEvent.
		UserExtraData data = SDKUserData.getInstance().getUserExtraData();
		data.setDataType(0);
		data.setEventName(container.getString("custom_event"));
		data.setCustomData(customData);
		U8User.getInstance().submitExtraData(data);
		Log.d(StatisticalEvent.class.getSimpleName(), customData);
	}
	/**
	 * 自定义事件上报
	 */
	public static void customEvent(ParamsContainer container){
	}
	
	/**
	 * 用户注册上报
	 */
	public static void userRegisterDataSubmit(ParamsContainer container){
		// Uses data type 3 with an empty role ID and the current time. The container is not read,
		// so role and server fields are whatever the returned object already holds.
		UserExtraData data = SDKUserData.getInstance().getUserExtraData();
		data.setDataType(3);
		data.setRoleID("");
		data.setDataModifyTime(System.currentTimeMillis());
		U8User.getInstance().submitExtraData(data);
	}
	
	/**
	 * 用户登录上报
	 */
	public static void loginDataSubmit(ParamsContainer container){
	}
	
	/**
	 * 创角数据上报
	 */
	public static void createRoleDataSubmit(ParamsContainer container) {
		// enterGameDataSubmit, levelUpDataSubmit and rechargeDataEvent fill the same fields in the
		// same way, and only the data type differs (2 here), so a change to keys or parsing must
		// be made in all four.
		UserExtraData data = SDKUserData.getInstance().getUserExtraData();
		data.setDataType(2);
		
		data.setRoleID(container.getString("role_id"));
		data.setRoleName(container.getString("role_name"));
		data.setRoleLevel(container.getString("role_level"));
		// role_creat_time has no empty-string fallback: an empty or non-numeric value makes
		// Long.valueOf throw NumberFormatException, and nothing is submitted.
		data.setRoleCreateTime(Long.valueOf(container.getString("role_creat_time")));
		
		// Optional value: "" gives 0 and "1500" gives 1500, but a non-empty, non-numeric value
		// still throws.
		long roleLvTime = container.getString("role_upgrade_time").isEmpty() ? 0 : Long.valueOf(container.getString("role_upgrade_time"));
		data.setRoleLevelUpTime(roleLvTime);
		
		// Parsed as an int, so digits above 2147483647 throw NumberFormatException; an empty
		// string gives 0.
		int balance = container.getString("role_gamegold_balance").isEmpty() ? 0 : Integer.valueOf(container.getString("role_gamegold_balance"));
		data.setMoneyNum(balance);
		
		// serverno is required and must fit an int; an empty value throws.
		int serverCode = Integer.valueOf(container.getString("serverno"));
		data.setServerID(serverCode);
		data.setServerName(container.getString("server_name"));
		data.setVip(container.getString("role_vip_level"));
		
		data.setDataModifyTime(System.currentTimeMillis());
		
		data.setGameVersion(container.getString("gameVersion"));
		data.setRoleCombat(container.getString("roleCombat"));
		data.setRoleSex(container.getString("roleSex"));
		data.setMapId(container.getString("mapId"));
		data.setLoginType(container.getString("loginType"));
		U8User.getInstance().submitExtraData(data);
	}
	
	/**
	 * 游戏启动数据上报
	 */
	public static void serverRoleDataSubmit(ParamsContainer container){
	}
	
	/**
	 * 进入游戏数据上报
	 */
	public static void enterGameDataSubmit(ParamsContainer container) {
		// Same field mapping as createRoleDataSubmit but with data type 3, the value
		// userRegisterDataSubmit also uses.
		UserExtraData data = SDKUserData.getInstance().getUserExtraData();
		data.setDataType(3);
		
		data.setRoleID(container.getString("role_id"));
		data.setRoleName(container.getString("role_name"));
		data.setRoleLevel(container.getString("role_level"));
		data.setRoleCreateTime(Long.valueOf(container.getString("role_creat_time")));
		
		long roleLvTime = container.getString("role_upgrade_time").isEmpty() ? 0 : Long.valueOf(container.getString("role_upgrade_time"));
		data.setRoleLevelUpTime(roleLvTime);
		
		int balance = container.getString("role_gamegold_balance").isEmpty() ? 0 : Integer.valueOf(container.getString("role_gamegold_balance"));
		data.setMoneyNum(balance);
		
		int serverCode = Integer.valueOf(container.getString("serverno"));
		data.setServerID(serverCode);
		data.setServerName(container.getString("server_name"));
		data.setVip(container.getString("role_vip_level"));
		
		data.setDataModifyTime(System.currentTimeMillis());
		
		data.setGameVersion(container.getString("gameVersion"));
		data.setRoleCombat(container.getString("roleCombat"));
		data.setRoleSex(container.getString("roleSex"));
		data.setMapId(container.getString("mapId"));
		data.setLoginType(container.getString("loginType"));
		U8User.getInstance().submitExtraData(data);
	}
	
	
	/**
	 * 升级数据上报
	 */
	public static void levelUpDataSubmit(ParamsContainer container) {
		// Same field mapping as createRoleDataSubmit, with data type 4.
		UserExtraData data = SDKUserData.getInstance().getUserExtraData();
		data.setDataType(4);
		
		data.setRoleID(container.getString("role_id"));
		data.setRoleName(container.getString("role_name"));
		data.setRoleLevel(container.getString("role_level"));
		data.setRoleCreateTime(Long.valueOf(container.getString("role_creat_time")));
		
		long roleLvTime = container.getString("role_upgrade_time").isEmpty() ? 0 : Long.valueOf(container.getString("role_upgrade_time"));
		data.setRoleLevelUpTime(roleLvTime);
		
		int balance = container.getString("role_gamegold_balance").isEmpty() ? 0 : Integer.valueOf(container.getString("role_gamegold_balance"));
		data.setMoneyNum(balance);
		
		int serverCode = Integer.valueOf(container.getString("serverno"));
		data.setServerID(serverCode);
		data.setServerName(container.getString("server_name"));
		data.setVip(container.getString("role_vip_level"));
		
		data.setDataModifyTime(System.currentTimeMillis());
		
		data.setGameVersion(container.getString("gameVersion"));
		data.setRoleCombat(container.getString("roleCombat"));
		data.setRoleSex(container.getString("roleSex"));
		data.setMapId(container.getString("mapId"));
		data.setLoginType(container.getString("loginType"));
		U8User.getInstance().submitExtraData(data);
	}
	
	
	/**
	 * 充值数据上报
	 */
	public static void rechargeDataEvent(ParamsContainer container) {
		// Same field mapping as createRoleDataSubmit, with data type 11.
		UserExtraData data = SDKUserData.getInstance().getUserExtraData();
		data.setDataType(11);
		
		data.setRoleID(container.getString("role_id"));
		data.setRoleName(container.getString("role_name"));
		data.setRoleLevel(container.getString("role_level"));
		data.setRoleCreateTime(Long.valueOf(container.getString("role_creat_time")));
		
		long roleLvTime = container.getString("role_upgrade_time").isEmpty() ? 0 : Long.valueOf(container.getString("role_upgrade_time"));
		data.setRoleLevelUpTime(roleLvTime);
		
		int balance = container.getString("role_gamegold_balance").isEmpty() ? 0 : Integer.valueOf(container.getString("role_gamegold_balance"));
		data.setMoneyNum(balance);
		
		int serverCode = Integer.valueOf(container.getString("serverno"));
		data.setServerID(serverCode);
		data.setServerName(container.getString("server_name"));
		data.setVip(container.getString("role_vip_level"));
		
		data.setDataModifyTime(System.currentTimeMillis());
		
		data.setGameVersion(container.getString("gameVersion"));
		data.setRoleCombat(container.getString("roleCombat"));
		data.setRoleSex(container.getString("roleSex"));
		data.setMapId(container.getString("mapId"));
		data.setLoginType(container.getString("loginType"));
		U8User.getInstance().submitExtraData(data);
	}
	
	
	/**
	 * 退出游戏上报
	 */
	public static void exitGameEvent(ParamsContainer container) {
		// Type 5 report with only the role ID, name and level and the server. Creation time,
		// level-up time, balance, VIP and the other extra fields are not touched, and only
		// serverno is parsed, so it alone can throw.
		UserExtraData data = SDKUserData.getInstance().getUserExtraData();
		data.setDataType(5);
		
		data.setRoleID(container.getString("role_id"));
		data.setRoleName(container.getString("role_name"));
		data.setRoleLevel(container.getString("role_level"));
		
		int serverCode = Integer.valueOf(container.getString("serverno"));
		data.setServerID(serverCode);
		data.setServerName(container.getString("server_name"));
		data.setDataModifyTime(System.currentTimeMillis());
		U8User.getInstance().submitExtraData(data);
	}
	
	/**
	 * 退出游戏通过之前收集的数据
	 */
	public static void ExitGameEventByCacheData(){
		// Type 5 report that reads no input: apart from the type and the current time, it submits
		// whatever the object from getUserExtraData already holds.
		UserExtraData data = SDKUserData.getInstance().getUserExtraData();
		data.setDataType(5);
		data.setDataModifyTime(System.currentTimeMillis());
		U8User.getInstance().submitExtraData(data);
	}
	/**
	 * 新手引导数据上报
	 */
	public static void tutorialDataSubmit(ParamsContainer container){
	}
	/**
	 * 资源下载事件
	 */
	public static void resDownLoadEvent(ParamsContainer container){
	}

}
