/*
 * Stores the view passed at construction in mView for subclasses to call back.
 */
package com.belbeza.kznews.base;

/**
 * 所有presenter的基类, 持有其view
 */
public class BasePresenter<V> {

    protected V mView;

    public BasePresenter(V view) {
        mView = view;
    }
}
