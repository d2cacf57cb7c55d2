package com.torvarel.pay.db;

import java.lang.reflect.Type;

/**
 * The generic argument of a request callback: the full type, its raw class and, for a collection,
 * the class of its items.
 */
public class ClassTypeEntity {
    private Type type;
    private Class<?> rawClass;
    private Class<?> itemClass;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Class<?> getRawClass() {
        return rawClass;
    }

    public void setRawClass(Class<?> rawClass) {
        this.rawClass = rawClass;
    }

    public Class<?> getItemClass() {
        return itemClass;
    }

    public void setItemClass(Class<?> itemClass) {
        this.itemClass = itemClass;
    }
}
