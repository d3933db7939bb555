/*
 * The user's id, nickname and avatar, all kept as Strings.
 */
package com.elvetra.hotspring.bean.JxmJavaBean;

import lombok.Data;

@Data
public class UserInfo {
    // 用户ID
    private String user_id;
    // 昵称
    private String nickname;
    // 头像
    private String avatar;
}
