package com.alipay.sdk.app;

/** Test-only switch of the PayTask stand-in's answer: paid ("9000") or cancelled ("6001"). */
public class AlipayAnswer {
    public static void paid(boolean paid) {
        PayTask.resultStatus = paid ? "9000" : "6001";
    }
}
