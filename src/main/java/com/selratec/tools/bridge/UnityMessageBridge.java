/*
 * Relays byte-array messages both ways between Unity and the mobile side through one shared
 * instance, with Unity-bound messages going to a registered UnityListener and mobile-bound ones to
 * a MessageCallback.
 */
package com.selratec.tools.bridge;

import com.renlefen.create.unity.UnityListener;

import java.util.Arrays;

/**
 * 桥接类，作为u3d和m底层的桥梁
 */
public class UnityMessageBridge {

    private static UnityMessageBridge instance = null;

    public interface MessageCallback {
        void u3d2m(byte[] message);
    }

    MessageCallback messageCallback;

    /**
     * 单例获取
     * @return 单例
     */
    public static UnityMessageBridge getInstance() {
        // Created on first call; every later call returns that same object.
        if (instance == null)
            instance = new UnityMessageBridge();

        return instance;
    }

    /**
     * 注册u端到m端信息方法
     * @param messageCallback 信息接口
     */
    public static void setBridgeMessageCallback(MessageCallback messageCallback){
        // Stored on the shared instance, so u3d2m on any getInstance() result reaches it.
        UnityMessageBridge.getInstance().messageCallback = messageCallback;
    }

    private UnityListener m2u3dListener;

    /**
     * 注册模板接口
     * @param listener 模板接口
     */
    public void registerCallback(UnityListener listener) {
        System.out.println("Register Unity m2u3d listener!!!");
        // Replaces any earlier listener; only the latest one receives messages.
        m2u3dListener = listener;
    }

    /**
     * 直接发送到Unity
     * @param message byte数组
     */
    public void sendToUnity(byte[] message) {
        // Until registerCallback is called, messages are silently dropped.
        if(m2u3dListener != null)
            m2u3dListener.m2u3d(message);
    }

    /**
     * 发送u端消息至m端
     * @param message byte数组
     */
    public void u3d2m(byte[] message) {

        System.out.println("Get Unity To Mobile Message:" + Arrays.toString(message) + "!!!");

        // Without a registered callback the message is only logged.
        if(messageCallback != null)
            messageCallback.u3d2m(message);
    }
}
