/*
 * Turns a drawable file name into its resource id in the context's own package, returning 0 when
 * the name is empty or no such drawable exists.
 */
package com.pelrelio.lib.sdk.tool;

import android.content.Context;
import android.text.TextUtils;

/**
 * Res资源文件获取id
 */
public class ResUtils {

    /**
     * 根据名称获取到res目录下drawable文件夹中的id值
     *
     * @param cont      上下文环境
     * @param imageName 图片名称
     * @return int 返回图片的id
     */
    public static int getResIdByName(Context cont, String imageName) {

        if (!TextUtils.isEmpty(imageName)) {

            int dotIndex = imageName.indexOf(".");  // 查看是否含有后缀名

            // Cuts at the first dot, so "icon.png" becomes "icon" and "a.b.png" becomes "a". A
            // name starting with a dot (index 0) is looked up unchanged.
            if (dotIndex > 0) {
                // 去除后缀名
                imageName = imageName.substring(0, dotIndex);
            }

            int id = cont.getResources().getIdentifier(imageName, "drawable",
                    cont.getPackageName());

            return id;

        }

        return 0;

    }
}
