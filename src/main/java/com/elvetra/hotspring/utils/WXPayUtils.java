/*
 * Collects the fields of a WeChat pay request through a builder, then hands that request to the
 * WeChat SDK. The builder fills one PayReq in place, build wraps that same object without copying
 * it, and toWXPayNotSign registers the app id and sends the request. Nothing here computes or
 * checks the signature.
 */
package com.elvetra.hotspring.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat pay with a request the server has already signed.
 */
public class WXPayUtils {
    private final PayReq req;

    private WXPayUtils(PayReq req) {
        this.req = req;
    }

    /**
     * Hands the signed request to the WeChat app; without the app nothing is paid.
     */
    public void toWXPayNotSign(Context context) {
        // No app id is given at creation; the next line registers the one taken from the request,
        // so the value given to setAppId is the one used.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(req.appId);
        api.sendReq(req);
    }

    public static class WXPayBuilder {
        /**
         * One request per builder: each setter writes straight into it, and every build call
         * shares it.
         */
        private final PayReq req = new PayReq();

        public WXPayBuilder setAppId(String appId) {
            req.appId = appId;
            return this;
        }

        public WXPayBuilder setPartnerId(String partnerId) {
            req.partnerId = partnerId;
            return this;
        }

        public WXPayBuilder setPrepayId(String prepayId) {
            req.prepayId = prepayId;
            return this;
        }

        public WXPayBuilder setPackageValue(String packageValue) {
            req.packageValue = packageValue;
            return this;
        }

        public WXPayBuilder setNonceStr(String nonceStr) {
            req.nonceStr = nonceStr;
            return this;
        }

        public WXPayBuilder setTimeStamp(String timeStamp) {
            req.timeStamp = timeStamp;
            return this;
        }

        public WXPayBuilder setSign(String sign) {
            req.sign = sign;
            return this;
        }

        public WXPayUtils build() {
            return new WXPayUtils(req);
        }
    }
}
