package com.elvetra.hotspring.bean.JxmJavaBean;

import lombok.Data;

/**
 * Item type of getJifenList; no caller reads a field of it.
 */
@Data
public class JifenGoodBean {
}
