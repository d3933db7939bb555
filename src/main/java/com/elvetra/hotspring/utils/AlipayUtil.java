/*
 * Starts an Alipay payment from an order string and hands the parsed outcome back to the caller.
 * pay runs PayTask.payV2 on a new thread and sends the returned map to a Handler created on the
 * calling thread. That Handler wraps the map in a PayResult and invokes the AlipayCallBack. A
 * single shared instance is reached through getInstance.
 */
package com.elvetra.hotspring.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayUtil {
    /**
     * Message code that marks a payment result; the Handler ignores any other what value.
     */
    private static final int SDK_PAY_FLAG = 1;


    /**
     * The JVM initializes this nested class, and so creates INSTANCE, once, on the first
     * getInstance call.
     */
    private static class SingletonHolder {
        private static final AlipayUtil INSTANCE = new AlipayUtil();
    }
    public static AlipayUtil getInstance(){
         return  SingletonHolder.INSTANCE;
    }
    private AlipayUtil(){

    }


    public void pay(final Activity activity,final String orderInfo, final boolean isShowPayLoading, final AlipayCallBack callBack) {
        // The no-argument Handler binds to the Looper of the thread that calls pay, so pay must be
        // called on a thread with a Looper, such as the main thread, and the callback runs on that
        // thread.
        @SuppressLint("HandlerLeak")
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        @SuppressWarnings("unchecked")
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        callBack.callBack(payResult);
                        break;
                    }
                    default:
                        break;
                }
            }
        };
        // The payment call blocks, so it runs off the calling thread and posts its result back
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, isShowPayLoading);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public class PayResult {
        private String resultStatus;
        private String result;
        private String memo;

        /**
         * A null map leaves resultStatus, result and memo all null; keys other than resultStatus,
         * data and memo are ignored, and the value under data is stored in result.
         */
        public PayResult(Map<String, String> rawResult) {
            if (rawResult == null) {
                return;
            }

            for (String key : rawResult.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = rawResult.get(key);
                } else if (TextUtils.equals(key, "data")) {
                    result = rawResult.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    memo = rawResult.get(key);
                }
            }
        }

        @Override
        public String toString() {
            return "resultStatus={" + resultStatus + "};memo={"
                    + memo + "};data={" + result + "}";
        }

        public String getResultStatus() {
            return resultStatus;
        }

        public String getMemo() {
            return memo;
        }

        public String getResult() {
            return result;
        }
    }

    public interface AlipayCallBack {
        void callBack(PayResult result);
    }
}
