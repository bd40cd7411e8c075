/*
 * Fallback pay plugin that reports every method as supported and, on pay, only shows a long toast
 * with integration instructions.
 */
package com.u8.sdk.impl;

import com.u8.sdk.IPay;
import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.utils.UIUtil;

public class SimpleDefaultPay implements IPay {

	@Override
	public boolean isSupportMethod(String methodName) {
		return true;
	}

	@Override
	public void pay(PayParams payParams) {
		UIUtil.toastLong(U8SDK.getInstance().getContext(), "调用[支付接口]接口成功，PayParams中的参数，除了extension，其他的请都赋值，最后还需要经过打包工具来打出最终的渠道包");
	}

}
