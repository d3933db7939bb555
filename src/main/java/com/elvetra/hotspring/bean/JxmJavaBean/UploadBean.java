/*
 * Describes an uploaded file by the path it was saved under and a separate name value, both kept
 * as strings.
 */
package com.elvetra.hotspring.bean.JxmJavaBean;

import lombok.Data;

@Data
public class UploadBean {
    /**
     * save_name : img/test/201904151436501433.png
     * name : 493685
     */

    private String save_name;
    private String name;

    public String getSave_name() {
        return save_name;
    }

    public String getName() {
        return name;
    }
}
