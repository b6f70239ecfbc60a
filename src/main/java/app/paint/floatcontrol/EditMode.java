package app.paint.floatcontrol;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EditMode {
    None,           //无选项
    AddDoll,        //添加角色
    AddProps,       //添加道具
    AddScene,       //添加场景
    Pose,           //动作调整
    Gesture,        //手部调整
    Face,           //表情调整
    Camera,         //摄像头调整
    SearchActor,     //角色查找界面
    Outline,     //外围线条参数
    Overview,       //概述
    Layer,          //图层
    ActorControlPlane, // 控制盘
    PreferenceSetting, // 偏好设置
    SelectCamera;   // 选择相机

    /**
     * Built once from values(), so it holds every constant in declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
