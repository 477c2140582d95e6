/*
 * Plain holder pairing a type name with a typeUrl string; both are null until their setters run,
 * and nothing checks the URL's format.
 */
package com.braleren.xhm.bean;

public class GoodsType {
    private String typeName;
    private String typeUrl;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeUrl() {
        return typeUrl;
    }

    public void setTypeUrl(String typeUrl) {
        this.typeUrl = typeUrl;
    }
}
