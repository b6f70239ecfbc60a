/*
 * Receives WeChat SDK payment callbacks: onCreate and onNewIntent hand the incoming intent to the
 * application's shared WeChat API, which dispatches back to onReq or onResp on this activity.
 * onResp reacts only to pay responses, and only a success code triggers app-wide notification,
 * delayed two seconds on the main thread and skipped when the application reports no current
 * activity. Every response ends the activity.
 */
package com.rn.pofi.drawing.wxapi;

import app.camera.event.LogoutEvent;
import app.camera.event.PayResultEvent;

import app.common.PofiUtils;
import app.common.ToastHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fenredex.paint.app.PofiApplication;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("onResp", "wxpayactivity--->onactivityresult");
        Log.d("onResp", "requestCode = " + requestCode);
        Log.d("onResp", "resultCode = " + resultCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PofiApplication.Companion.getInstance().getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // When the activity receives a new intent instead of being recreated, this forwards it to
        // handleIntent the same way onCreate does, so its callback is not lost.
        super.onNewIntent(intent);
        PofiApplication.Companion.getInstance().getWxApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.d("onReq", "onReq" + req.openId + " ");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("onResp", "baseResp" + baseResp.errCode + " " + baseResp.errStr + " " + baseResp.transaction + " " + baseResp.openId + " ");
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Log.d("onResp", "onResp = " + baseResp.errCode);
            int payCode = baseResp.errCode;
            switch (payCode) {
                case 0:
                    Log.d("onResp", "支付成功" + payCode);
                    if (PofiApplication.Companion.getInstance().getCurrentActivity() != null) {
                        // The delayed task runs after finish() below has already closed this
                        // activity; it uses only the captured payCode and static code.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            notifyPayResult(payCode);
                        }, 2000);

                    }
                    break;
                case -1:
                    Log.e("onResp", "支付失败" + payCode);
                    break;
                case -2:
                    Log.d("onResp", "支付取消" + payCode);
                    break;
                default:
                    Log.d("onResp", "支付失败" + payCode);
                    break;
            }
        }
        // Reached for every response type and code, including non-pay responses.
        finish();
    }

    /**
     * Posts the pay result, then a LogoutEvent, to the default EventBus, and shows a localized
     * toast looked up by resource id.
     */
    private static void notifyPayResult(int payCode) {
        EventBus.getDefault().post(new PayResultEvent(payCode));
        EventBus.getDefault().post(new LogoutEvent());
        ToastHelper.Companion.getInstance().showText(PofiUtils.getLocalizedString(2131821821));
    }

}
