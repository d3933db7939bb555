/*
 * Reads and writes a register id and a user token in the default MMKV store, which needs
 * MMKV.initialize to run first; missing values read back as -1 and "".
 */
package com.elvetra.hotspring.base;

import com.tencent.mmkv.MMKV;

public class MMKVUtils {

    public static void saveRegisterId(int registerId){
        MMKV.defaultMMKV().encode("register_id", registerId);
    }

    public static int getRegisterId() {
        return MMKV.defaultMMKV().decodeInt("register_id",-1);
    }


    public static void saveUserToken(String userToken){
        MMKV.defaultMMKV().encode("user_token", userToken);
    }

    public static String getUserToken() {
      return MMKV.defaultMMKV().decodeString("user_token","");
    }

}
