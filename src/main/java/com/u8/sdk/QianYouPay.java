/*
 * IPay plugin that forwards each payment to the shared QianYouSdk singleton and reports every
 * method as supported. It does no setup of its own; the initialization comes from QianYouUser's
 * constructor.
 */
package com.u8.sdk;

import android.app.Activity;

public class QianYouPay implements IPay {

    public QianYouPay(Activity context) {
    }

    @Override
    public void pay(PayParams data) {
        QianYouSdk.getInstance().pay(data);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }
}
