/*
 * Gson factory that hands back a StringNullAdapter for String values and declines every other
 * type, so Gson falls through to its other factories.
 */
package com.quabeNor.zhuxinIntelligence.entity;

import com.quabeNor.zhuxinIntelligence.adapter.StringNullAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class NullStringToEmptyAdapterFactory<T> implements TypeAdapterFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<T> rawType = (Class<T>) type.getRawType();
        // Only the exact String class matches, and returning null tells Gson this factory does not
        // handle the type.
        if (rawType != String.class) {
            return null;
        }
        //noinspection unchecked
        return (TypeAdapter<T>) new StringNullAdapter();
    }

}
