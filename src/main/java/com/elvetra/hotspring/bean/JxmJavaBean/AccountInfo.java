package com.elvetra.hotspring.bean.JxmJavaBean;

import lombok.Data;

/**
 * Reply type of getAccountInfo; no caller reads a field of it.
 */
@Data
public class AccountInfo {
}
