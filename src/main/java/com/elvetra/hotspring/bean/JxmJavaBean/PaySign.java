/*
 * Payment signature fields in a Lombok @Data bean; timestamp is a nullable Long, the rest strings.
 */
package com.elvetra.hotspring.bean.JxmJavaBean;

import lombok.Data;

@Data
public class PaySign {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private Long timestamp;
    private String sign;
}
