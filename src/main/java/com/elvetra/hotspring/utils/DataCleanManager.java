package com.elvetra.hotspring.utils;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

public class DataCleanManager {

    /**
     * Total size of the files under the directory, e.g. "1.250MB".
     */
    public static String getCacheSize(File file) throws Exception {
        return FileUtils.getSize(file);
    }
}
