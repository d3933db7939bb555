/*
 * Pairs a string key with up to two untyped payloads, with Lombok adding accessors and the empty
 * and full constructors.
 */
package com.elvetra.hotspring.bean.JxmJavaBean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PostMessage {
    private String key;
    private Object object;
    private Object object2;

    /**
     * Both payloads stay null.
     */
    public PostMessage(String key) {
        this.key = key;
    }

    /**
     * object2 stays null.
     */
    public PostMessage(String key, Object object) {
        this.key = key;
        this.object = object;
    }
}
