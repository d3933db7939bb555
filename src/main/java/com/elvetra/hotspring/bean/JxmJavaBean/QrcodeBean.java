/*
 * Carries one QR code image path; Lombok's @Data supplies its setter, equals, hashCode and
 * toString.
 */
package com.elvetra.hotspring.bean.JxmJavaBean;

import lombok.Data;

@Data
public class QrcodeBean {

    /**
     * qrcode : img/makeqrcode/qrcode_2000.png
     */

    private String qrcode;

    public String getQrcode() {
        return qrcode;
    }
}
