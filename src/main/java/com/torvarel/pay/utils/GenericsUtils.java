package com.torvarel.pay.utils;

import com.torvarel.pay.db.ClassTypeEntity;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;

/**
 * Reads the generic argument a subclass gives its superclass.
 */
public class GenericsUtils {

    /**
     * Walks up from clazz to the first parameterized superclass and returns the raw class of its
     * first type argument (Object when there is none). The entity receives the full type and, for
     * a collection, its item class.
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> getSuperClassGenricType(Class<?> clazz, ClassTypeEntity entity) {
        Type superType = clazz.getGenericSuperclass();
        while (!(superType instanceof ParameterizedType) && superType instanceof Class && superType != Object.class) {
            superType = ((Class<?>) superType).getGenericSuperclass();
        }
        Class<?> rawClass = Object.class;
        if (superType instanceof ParameterizedType) {
            Type[] params = ((ParameterizedType) superType).getActualTypeArguments();
            if (params.length > 0) {
                Type type = params[0];
                rawClass = getRawClass(type);
                if (entity != null) {
                    entity.setType(type);
                    if (Collection.class.isAssignableFrom(rawClass) && type instanceof ParameterizedType) {
                        entity.setItemClass(getRawClass(((ParameterizedType) type).getActualTypeArguments()[0]));
                    }
                }
            }
        }
        if (entity != null) {
            entity.setRawClass(rawClass);
        }
        return (Class<T>) rawClass;
    }

    /**
     * True when data is a collection whose items all belong to the entity's item class.
     */
    public static boolean classTypeCompare(Object data, ClassTypeEntity entity) {
        if (!(data instanceof Collection) || entity == null || entity.getItemClass() == null) {
            return false;
        }
        for (Object item : (Collection<?>) data) {
            if (item != null && !entity.getItemClass().isInstance(item)) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> getRawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            return getRawClass(((ParameterizedType) type).getRawType());
        } else if (type instanceof GenericArrayType) {
            return Object[].class;
        } else if (type instanceof WildcardType) {
            return getRawClass(((WildcardType) type).getUpperBounds()[0]);
        }
        return Object.class;
    }
}
