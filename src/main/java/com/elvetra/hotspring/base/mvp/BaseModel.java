package com.elvetra.hotspring.base.mvp;

import java.io.Serializable;

import lombok.Data;

/**
 * The envelope of every server reply: code equal to BaseUrl.basecode means success, data holds
 * the payload and msg the server's message.
 */
@Data
public class BaseModel<T> implements Serializable {
    private int code;
    private String msg;
    private T data;
}
