/*
 * Resource id constants in nested classes: Layout2.layoutId and Drawable2.drawableId are non-final
 * static ints, and Attr is empty.
 */
package com.newland.res;

/**
 * 资源 id 定义。
 */
public final class AppResources {

    public static final class Attr {
    }

    /** 布局资源（res/layout） */
    public static final class Layout2 {
        public static int layoutId = 0x7F030000;
    }

    /** 可绘制对象资源（res/drawable） */
    public static final class Drawable2 {
        public static int drawableId = 0x7F020000;
    }
}
