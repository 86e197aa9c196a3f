/*
 * Captures the generic argument of its anonymous subclass at construction so callers can parse a
 * body into T, then receives either the parsed T or a RespondBean on failure.
 */
package com.jalnelix.suzhou.library.network;

import com.jalnelix.suzhou.library.model.RespondBean;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback of NetworkUtils, always created as an anonymous subclass with a concrete type argument,
 * e.g. new SuccessCallBack<LoginBean>() {...}; mType is that argument, the type the body is
 * parsed into.
 */
public abstract class SuccessCallBack<T> {

    public Type mType;

    public SuccessCallBack() {
        // A raw subclass has a plain Class as its generic superclass, so the cast throws
        // ClassCastException; the subclass must name T concretely.
        Type superclass = getClass().getGenericSuperclass();
        mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public abstract void onSuccess(T response);

    public abstract void onFailure(RespondBean response);
}
