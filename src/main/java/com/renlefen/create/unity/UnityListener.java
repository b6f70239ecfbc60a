/*
 * Callback contract with a single method that receives a raw byte array.
 */
package com.renlefen.create.unity;

public interface UnityListener {
    void m2u3d(byte[] data);
}
