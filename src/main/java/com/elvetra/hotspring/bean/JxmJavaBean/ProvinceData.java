/*
 * Holds a province's code and name, set by the constructor; Lombok's @Data adds setters, equals,
 * hashCode and toString.
 */
package com.elvetra.hotspring.bean.JxmJavaBean;

import lombok.Data;

@Data
public class ProvinceData {
    private String p_code;
    private String name;

    public ProvinceData(String p_code, String name){
        this.p_code = p_code;
        this.name =name;
    }

    public String getP_code() {
        return p_code;
    }

    public String getName() {
        return name;
    }
}
