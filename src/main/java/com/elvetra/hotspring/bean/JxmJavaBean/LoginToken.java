/*
 * Login reply payload that holds only the token string.
 */
package com.elvetra.hotspring.bean.JxmJavaBean;

import lombok.Data;

@Data
public class LoginToken {
    // 登录凭证
    private String token;
}
