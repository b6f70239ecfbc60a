/*
 * Singleton for default color data: each call builds and returns a new mutable list of 36 zeros,
 * so callers may change it freely.
 */
package com.renlefen.data;

import java.util.ArrayList;

/**
 * @desc: 默认值
 */
public final class ColorPieceDefault {
    public static final ColorPieceDefault INSTANCE = new ColorPieceDefault();

    public final ArrayList<Integer> generateDefaultColor() {
        ArrayList<Integer> list = new ArrayList<>();
        while (list.size() < 36) {
            list.add(0);
        }
        return list;
    }

    private ColorPieceDefault() {
    }
}
