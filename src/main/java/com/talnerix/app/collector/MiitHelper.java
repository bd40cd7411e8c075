package com.talnerix.app.collector;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.u8.sdk.utils.LogUtils;

/**
 * Asks the device-id SDK (MSA) for the OAID and hands it to the AppIdsUpdater. A device that the
 * SDK does not support gives no callback.
 */
public class MiitHelper implements IIdentifierListener {

    private final AppIdsUpdater listener;

    public MiitHelper(AppIdsUpdater callback) {
        this.listener = callback;
    }

    /**
     * JLibrary.InitEntry must have run first.
     */
    public void getDeviceIds(Context context) {
        int code = MdidSdkHelper.InitSdk(context, true, this);
        LogUtils.d("MiitHelper", "InitSdk return code " + code);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        if (!isSupport || supplier == null) {
            LogUtils.d("MiitHelper", "device ids not supported");
            return;
        }
        if (listener != null) {
            listener.OnIdsAvailable(supplier.getOAID());
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvailable(String ids);
    }
}
