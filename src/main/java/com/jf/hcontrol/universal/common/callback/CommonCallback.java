/*
 * Single-method generic interface that receives one value of type V.
 */
package com.jf.hcontrol.universal.common.callback;

public interface CommonCallback<V> {
    void callback(V value);
}
