/*
 * Fans internal analytics events out to the plugins loaded from the plugin factory. getInstance
 * lazily creates one shared instance and init fills its plugin list. Every event method returns at
 * once when the list is empty; otherwise it passes the same arguments to each plugin in load
 * order. A plugin that throws has its exception printed and the loop moves on, so one failing
 * plugin does not stop the others from getting the event.
 */
package com.u8.sdk.plugin;

import com.u8.sdk.GooglePayParams;
import com.u8.sdk.IAnalyticsForInner;
import com.u8.sdk.PayParams;
import com.u8.sdk.PluginFactory;
import com.u8.sdk.UserExtraData;

import java.util.ArrayList;
import java.util.List;

public class U8AnalyticsForInner {

    /**
     * Filled only by init; before init runs, every event method does nothing.
     */
    private List<IAnalyticsForInner> analyticsPlugins;

    private static U8AnalyticsForInner instance = null;

    private U8AnalyticsForInner(){
        analyticsPlugins = new ArrayList<IAnalyticsForInner>();
    }

    public static U8AnalyticsForInner getInstance(){
        if(null == instance){
            instance = new U8AnalyticsForInner();
        }
        return instance;
    }

    public void init(){
        // Tries plugin keys 7, 8 and 9 in that order and keeps only those the factory returns as
        // non-null. The list is never cleared, so each call to init appends again.
        for(int key=7; key <= 9; key++){
            IAnalyticsForInner analytics = (IAnalyticsForInner) PluginFactory.getInstance().initPlugin(key);
            if(null != analytics){
                analyticsPlugins.add(analytics);
            }
        }
    }

    public void submitExtraData(UserExtraData userExtraData){
        if(analyticsPlugins.size() == 0){
            return;
        }
        for (IAnalyticsForInner analytics: analyticsPlugins){
            try {
                analytics.submitExtraData(userExtraData);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void setRegister(String method, boolean is_success){
        if(analyticsPlugins.size() == 0){
            return;
        }
        for (IAnalyticsForInner analytics: analyticsPlugins){
            try {
                analytics.setRegister(method, is_success);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * With a user ID, each plugin gets both the three-argument and the two-argument register call.
     * If the first call throws, the second is skipped for that plugin.
     */
    public void setRegister(String method, String userId, boolean is_success){
        if(analyticsPlugins.size() == 0){
            return;
        }
        for (IAnalyticsForInner analytics: analyticsPlugins){
            try {
                analytics.setRegister(method, userId, is_success);
                analytics.setRegister(method, is_success);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Purchase fields are passed through unchanged; no conversion or validation happens here.
     */
    public void setPurchase(String content_type, String content_name,  String content_id, int content_num, String payment_channel, String currency, boolean is_success, int currency_amount){
        if(analyticsPlugins.size() == 0){
            return;
        }
        for (IAnalyticsForInner analytics: analyticsPlugins){
            try {
                analytics.setPurchase(content_type, content_name, content_id, content_num, payment_channel, currency, is_success, currency_amount);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void setPurchase(PayParams payParams, boolean isSuccess){
        if(analyticsPlugins.size() == 0){
            return;
        }
        for (IAnalyticsForInner analytics: analyticsPlugins){
            try {
                analytics.setPurchase(payParams, isSuccess);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void setLogin(String userId){
        if(analyticsPlugins.size() == 0){
            return;
        }
        for (IAnalyticsForInner analytics: analyticsPlugins){
            try {
                analytics.setLogin(userId);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * U8Pay calls this right before handing an order to the pay plugin.
     */
    public void onOrder(PayParams data){
        if(analyticsPlugins.size() == 0){
            return;
        }
        for (IAnalyticsForInner analytics: analyticsPlugins){
            try {
                analytics.onOrder(data);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void addToCart(GooglePayParams data){
        if(analyticsPlugins.size() == 0){
            return;
        }
        for (IAnalyticsForInner analytics: analyticsPlugins){
            try {
                analytics.addToCart(data);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void googlePurchase(GooglePayParams data){
        if(analyticsPlugins.size() == 0){
            return;
        }
        for (IAnalyticsForInner analytics: analyticsPlugins){
            try {
                analytics.googlePurchase(data);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
