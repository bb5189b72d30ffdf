package com.bratalin.shangyou.ui.live;

/**
 * Directions and zoom actions. stop ends the current movement.
 */
enum Cloud {
    up,// 上
    down,// 下
    left,// 左
    right,// 右
    leftUp,// 左上
    rightUp,// 右上
    leftDown,// 左下
    RightDown,//右下,
    zoomin,//放大
    zoomout,//缩小
    stop;// 停止
}
