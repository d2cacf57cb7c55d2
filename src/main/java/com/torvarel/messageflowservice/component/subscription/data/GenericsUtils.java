package com.torvarel.messageflowservice.component.subscription.data;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 泛型工具类
 */
public class GenericsUtils {

    /**
     * Returns the first type argument that clazz gives its generic superclass, as a Class: for
     * {@code new RequestObserverCallback<MessageListResult<T>>(){}} that is MessageListResult. Returns
     * null when the superclass is not parameterized or the argument is a type variable.
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> getSuperClassGenricType(Class clazz, ClassTypeEntity classTypeEntity) {
        Type genType = clazz.getGenericSuperclass();
        if (!(genType instanceof ParameterizedType)) {
            return null;
        }
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        if (params.length == 0) {
            return null;
        }
        Type param = params[0];
        if (param instanceof ParameterizedType) {
            param = ((ParameterizedType) param).getRawType();
        }
        return param instanceof Class ? (Class<T>) param : null;
    }
}
