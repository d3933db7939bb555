/*
 * Payment reply: the payment order id, and is_ok "0" when payment is still due.
 */
package com.elvetra.hotspring.bean.JxmJavaBean;

import lombok.Data;

@Data
public class OpIdInfo {
    // 支付单索引
    private String op_id;
    // "0" 表示还需支付
    private String is_ok;
}
