/*
 * Fills the editor's bottom toolbar for each editing state and animates the switch from one edit
 * mode to another. On tablets, buttons go into a horizontal row, and a tap opens or closes a plane
 * menu for that mode. On phones, features go into an expandable tools view, and a tap runs the
 * animated switch. That switch slides the view, fades the current work frame, shows or hides the
 * back button, and only then sets the activity's mode. A static switching flag marks when a switch
 * is in progress, and several states only clear the toolbar and show a fixed message.
 */
package app.paint.floatcontrol;

import app.functional.Function;

import app.paint.layer.AppPaths;

import app.common.PofiUtils;

import drawable.DividerDrawable;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenredex.paint.R;
import com.fenredex.paint.ui.paint.PlaneMenuHelper;
import com.fenredex.paint.ui.paint.TopToolbarsKt;
import com.fenredex.paint.unity.UnityActivity;
import com.renlefen.ui.widget.BasicToolsBigExpandView;
import com.renlefen.ui.widget.ToolsExpandBackView;

import kotlin.Unit;

import kotlin.collections.ArraysKt;

import app.view.ViewUtilsKt;

import app.ui.binding.EditorBinding;

/**
 * Every member is static and works through the editor binding of the UnityActivity passed in, so
 * the class keeps no per-activity state apart from the switching flag.
 */
public abstract class BottomToolbarHelper {
    /**
     * Set to true when a switch animation starts and set back to false only once the new mode has
     * been applied. When the view actually had to move, that is 50 ms after the animation ends.
     * Callers can read it through isSwitching() to tell that a transition is still running.
     */
    private static boolean switching = false;

    /**
     * Modes that never show the back view during a switch. For these, the update step fades the
     * back view out and shrinks it instead of growing it, even when needVisibleBack is true.
     */
    private static final EditMode[] noExpandActions = {
            EditMode.SearchActor,
            EditMode.Overview,
            EditMode.Outline,
            EditMode.Layer,
            EditMode.ActorControlPlane,
    };

    /**
     * Builds the toolbar for the top-level state, with five entries: add doll, add props, add
     * scene, camera and preference settings. Tablet and phone use separate containers, and only
     * one of them is filled per call.
     */
    public static void buildDefaultBottomToolbar(UnityActivity activity) {
        ((EditorBinding) activity.getBinding()).titleText.setText("");
        if (PofiUtils.isTablet()) {
            View scrollHorizontal = ((EditorBinding) activity.getBinding()).scrollHorizontal;
            if (scrollHorizontal != null) {
                // On tablets, the scroll row gets a 64 dp left padding. The other padding values
                // are read back so that they stay as they are.
                int padding = ViewUtilsKt.dpToPxInt(64f, activity.getActivity());
                scrollHorizontal.setPadding(padding, scrollHorizontal.getPaddingTop(), scrollHorizontal.getPaddingRight(),
                        scrollHorizontal.getPaddingBottom());
            }
            LinearLayout linearSecond = ((EditorBinding) activity.getBinding()).linearSecond;
            if (linearSecond != null) {
                float toolSpace = PofiUtils.isTablet() ? 8f : 14f;
                linearSecond.setDividerDrawable(new DividerDrawable(TopToolbarsKt.dpToPx(toolSpace), null, 2, null));
                // The row is emptied before the buttons are added, so calling this again does not
                // add the buttons twice.
                linearSecond.removeAllViews();
                // Each button takes two callbacks. The first styles the ImageView once it is
                // created. The second runs on a tap and opens or closes the plane menu for that
                // mode.
                linearSecond.addView(ToolbarSetupKt.createToolbarButton(activity, R.drawable.add_doll, it -> {
                    styleAddDollIcon(activity, (ImageView) it);
                    return Unit.INSTANCE;
                }, it -> {
                    return selectAddDoll(activity, (View) it);
                }));
                linearSecond.addView(ToolbarSetupKt.createToolbarButton(activity, R.drawable.add_props, it -> {
                    styleAddPropsIcon(activity, (ImageView) it);
                    return Unit.INSTANCE;
                }, it -> {
                    return selectAddProps(activity, (View) it);
                }));
                linearSecond.addView(ToolbarSetupKt.createToolbarButton(activity, R.drawable.add_scene, it -> {
                    styleAddSceneIcon(activity, (ImageView) it);
                    return Unit.INSTANCE;
                }, it -> {
                    return selectAddScene(activity, (View) it);
                }));
                linearSecond.addView(ToolbarSetupKt.createToolbarButton(activity, R.drawable.camera, it -> {
                    styleCameraIcon(activity, (ImageView) it);
                    return Unit.INSTANCE;
                }, it -> {
                    return selectCamera(activity, (View) it);
                }));
                linearSecond.addView(ToolbarSetupKt.createToolbarButton(activity, R.drawable.preference_setting, it -> {
                    stylePreferenceIcon(activity, (ImageView) it);
                    return Unit.INSTANCE;
                }, it -> {
                    return selectPreference(activity, (View) it);
                }));
            }
        } else {
            ((EditorBinding) activity.getBinding()).toolsExpandView.setCanScrollLevelEnable(0);
            ((EditorBinding) activity.getBinding()).toolsExpandView.clearFeatures();
            // On phones, each feature shows a localized label, and a tap runs the animated switch
            // to its mode rather than opening a plane menu.
            BasicToolsBigExpandView.addFeature(((EditorBinding) activity.getBinding()).toolsExpandView, R.drawable.add_doll, PofiUtils.getLocalizedString(R.string.tools_add_doll_text), false, it -> {
                return switchToAddDoll(activity, (View) it);
            }, 4, null);
            BasicToolsBigExpandView.addFeature(((EditorBinding) activity.getBinding()).toolsExpandView, R.drawable.add_props, PofiUtils.getLocalizedString(R.string.tools_add_props_text), false, it -> {
                return switchToAddProps(activity, (View) it);
            }, 4, null);
            BasicToolsBigExpandView.addFeature(((EditorBinding) activity.getBinding()).toolsExpandView, R.drawable.add_scene, PofiUtils.getLocalizedString(R.string.tools_add_scene_text), false, it -> {
                return switchToAddScene(activity, (View) it);
            }, 4, null);
            BasicToolsBigExpandView.addFeature(((EditorBinding) activity.getBinding()).toolsExpandView, R.drawable.camera, PofiUtils.getLocalizedString(R.string.tools_camera_text), false, it -> {
                return switchToCamera(activity, (View) it);
            }, 4, null);
            BasicToolsBigExpandView.addFeature(((EditorBinding) activity.getBinding()).toolsExpandView, R.drawable.preference_setting, PofiUtils.getLocalizedString(R.string.preference_settings_title), false, it -> {
                return switchToPreference(activity, (View) it);
            }, 4, null);
            ((EditorBinding) activity.getBinding()).toolsExpandView.refreshClipLayout();
        }
    }

    /**
     * The lighting state has no tools yet. The row or feature list is emptied and the title shows
     * a fixed message in its place.
     */
    public static void buildLightingBottomToolbar(UnityActivity activity) {
        if (PofiUtils.isTablet()) {
            LinearLayout linearSecond = ((EditorBinding) activity.getBinding()).linearSecond;
            if (linearSecond != null) {
                linearSecond.setDividerDrawable(new DividerDrawable(TopToolbarsKt.dpToPx(Float.valueOf(PofiUtils.isTablet() ? 8f : 14f)), null, 2, null));
                linearSecond.removeAllViews();
            }
        } else {
            ((EditorBinding) activity.getBinding()).toolsExpandView.setCanScrollLevelEnable(0);
            ((EditorBinding) activity.getBinding()).toolsExpandView.clearFeatures();
            ((EditorBinding) activity.getBinding()).toolsExpandView.refreshClipLayout();
        }
        // On phones, the title copies the feature list's current alpha, so the message is only as
        // visible as the list it replaces.
        if (!PofiUtils.isTablet()) {
            ((EditorBinding) activity.getBinding()).titleText.setAlpha(((EditorBinding) activity.getBinding()).toolsExpandView.getFeatureRecyclerView().getAlpha());
        }
        ((EditorBinding) activity.getBinding()).titleText.setText("灯光功能暂不可用");
    }

    /**
     * Builds the actor-selected toolbar with pose, gesture and face entries. It follows the same
     * tablet and phone split as the default toolbar.
     */
    public static void buildSelectActorBottomToolbar(UnityActivity activity) {
        ((EditorBinding) activity.getBinding()).titleText.setText("");
        if (PofiUtils.isTablet()) {
            LinearLayout linearSecond = ((EditorBinding) activity.getBinding()).linearSecond;
            if (linearSecond != null) {
                float toolSpace = PofiUtils.isTablet() ? 8f : 14f;
                linearSecond.setDividerDrawable(new DividerDrawable(TopToolbarsKt.dpToPx(Float.valueOf(toolSpace)), null, 2, null));
                linearSecond.removeAllViews();
                linearSecond.addView(ToolbarSetupKt.createToolbarButton(activity, R.drawable.pose, it -> {
                    stylePoseIcon(activity, (ImageView) it);
                    return Unit.INSTANCE;
                }, it -> {
                    return selectPose(activity, (View) it);
                }));
                linearSecond.addView(ToolbarSetupKt.createToolbarButton(activity, R.drawable.gesture, it -> {
                    styleGestureIcon(activity, (ImageView) it);
                    return Unit.INSTANCE;
                }, it -> {
                    return selectGesture(activity, (View) it);
                }));
                linearSecond.addView(ToolbarSetupKt.createToolbarButton(activity, R.drawable.face, it -> {
                    styleFaceIcon(activity, (ImageView) it);
                    return Unit.INSTANCE;
                }, it -> {
                    return selectFace(activity, (View) it);
                }));
            }
        } else {
            ((EditorBinding) activity.getBinding()).toolsExpandView.setCanScrollLevelEnable(0);
            ((EditorBinding) activity.getBinding()).toolsExpandView.clearFeatures();
            BasicToolsBigExpandView.addFeature(((EditorBinding) activity.getBinding()).toolsExpandView, R.drawable.pose, PofiUtils.getLocalizedString(R.string.tools_pose_text), false, it -> {
                return switchToPose(activity, (View) it);
            }, 4, null);
            BasicToolsBigExpandView.addFeature(((EditorBinding) activity.getBinding()).toolsExpandView, R.drawable.gesture, PofiUtils.getLocalizedString(R.string.tools_gesture_text), false, it -> {
                return switchToGesture(activity, (View) it);
            }, 4, null);
            BasicToolsBigExpandView.addFeature(((EditorBinding) activity.getBinding()).toolsExpandView, R.drawable.face, PofiUtils.getLocalizedString(R.string.tools_face_text), false, it -> {
                return switchToFace(activity, (View) it);
            }, 4, null);
            ((EditorBinding) activity.getBinding()).toolsExpandView.refreshClipLayout();
        }
    }

    /**
     * Same pattern as the lighting state: the toolbar is emptied and a fixed message is shown in
     * the title.
     */
    public static void buildObjectSelectedBottomToolbar(UnityActivity activity) {
        if (PofiUtils.isTablet()) {
            LinearLayout linearSecond = ((EditorBinding) activity.getBinding()).linearSecond;
            if (linearSecond != null) {
                linearSecond.setDividerDrawable(new DividerDrawable(TopToolbarsKt.dpToPx(Float.valueOf(PofiUtils.isTablet() ? 8f : 14f)), null, 2, null));
                linearSecond.removeAllViews();
            }
        } else {
            ((EditorBinding) activity.getBinding()).toolsExpandView.setCanScrollLevelEnable(0);
            ((EditorBinding) activity.getBinding()).toolsExpandView.clearFeatures();
            ((EditorBinding) activity.getBinding()).toolsExpandView.refreshClipLayout();
        }
        if (!PofiUtils.isTablet()) {
            ((EditorBinding) activity.getBinding()).titleText.setAlpha(((EditorBinding) activity.getBinding()).toolsExpandView.getFeatureRecyclerView().getAlpha());
        }
        ((EditorBinding) activity.getBinding()).titleText.setText("多选功能暂不可用");
    }

    /**
     * Same clearing pattern, with a fixed message for the props-selected state.
     */
    public static void buildPropsSelectedBottomToolbar(UnityActivity activity) {
        if (PofiUtils.isTablet()) {
            LinearLayout linearSecond = ((EditorBinding) activity.getBinding()).linearSecond;
            if (linearSecond != null) {
                linearSecond.setDividerDrawable(new DividerDrawable(TopToolbarsKt.dpToPx(Float.valueOf(PofiUtils.isTablet() ? 8f : 14f)), null, 2, null));
                linearSecond.removeAllViews();
            }
        } else {
            ((EditorBinding) activity.getBinding()).toolsExpandView.setCanScrollLevelEnable(0);
            ((EditorBinding) activity.getBinding()).toolsExpandView.clearFeatures();
            ((EditorBinding) activity.getBinding()).toolsExpandView.refreshClipLayout();
        }
        if (!PofiUtils.isTablet()) {
            ((EditorBinding) activity.getBinding()).titleText.setAlpha(((EditorBinding) activity.getBinding()).toolsExpandView.getFeatureRecyclerView().getAlpha());
        }
        ((EditorBinding) activity.getBinding()).titleText.setText("道具功能暂不可用");
    }

    /**
     * Same clearing pattern, with a fixed message for the scene-selected state.
     */
    public static void buildSceneSelectedBottomToolbar(UnityActivity activity) {
        if (PofiUtils.isTablet()) {
            LinearLayout linearSecond = ((EditorBinding) activity.getBinding()).linearSecond;
            if (linearSecond != null) {
                linearSecond.setDividerDrawable(new DividerDrawable(TopToolbarsKt.dpToPx(Float.valueOf(PofiUtils.isTablet() ? 8f : 14f)), null, 2, null));
                linearSecond.removeAllViews();
            }
        } else {
            ((EditorBinding) activity.getBinding()).toolsExpandView.setCanScrollLevelEnable(0);
            ((EditorBinding) activity.getBinding()).toolsExpandView.clearFeatures();
            ((EditorBinding) activity.getBinding()).toolsExpandView.refreshClipLayout();
        }
        if (!PofiUtils.isTablet()) {
            ((EditorBinding) activity.getBinding()).titleText.setAlpha(((EditorBinding) activity.getBinding()).toolsExpandView.getFeatureRecyclerView().getAlpha());
        }
        ((EditorBinding) activity.getBinding()).titleText.setText("场景功能暂不可用");
    }

    public static boolean isSwitching() {
        return BottomToolbarHelper.switching;
    }

    /**
     * Returns the shared array itself, so any change a caller makes to it also changes the checks
     * made during switching.
     */
    public static EditMode[] getNoExpandActions() {
        return noExpandActions;
    }

    /**
     * Writes the same flag that the switch animation sets and clears, so setting it from outside
     * can change what isSwitching() reports while an animation is running.
     */
    public static void setSwitching(boolean switching) {
        BottomToolbarHelper.switching = switching;
    }

    /**
     * Animates the tools view to a target offset and applies actionType when the animation ends.
     * toY is a bottom offset, changed into a translation Y by the view. When it ends, scaleModifyY
     * becomes the view's dynamic feature height. onStart, onUpdate and onEnd may be null and run
     * before this method's own work at each stage. EditMode.None skips all back-level and
     * back-view handling, but None is still set as the current mode at the end.
     */
    public static void switchToTargetBottomAction(UnityActivity activity, int toY, int scaleModifyY, EditMode actionType, boolean needBackLevel, boolean needVisibleBack, Function onStart,
                                                  Function onUpdate, Function onEnd) {
        int targetY;
        {
            // targetY is in the same coordinates as getCurrTranslateY(), so the two can be
            // compared directly.
            targetY = ((EditorBinding) activity.getBinding()).toolsExpandView.convertBottomOffsetToY(toY);
            BasicToolsBigExpandView toolsExpandView = ((EditorBinding) activity.getBinding()).toolsExpandView;
            // Long moves get more time. With a root height of 2000 px, a move from 1500 to 300
            // covers 1200 px, which is more than 1000, so it takes 350 ms. A move from 500 to 300
            // takes 150 ms. The halving is integer division on the measured height.
            long animDuration = Math.abs(toolsExpandView.getCurrTranslateY() - targetY) > ((EditorBinding) activity.getBinding()).getRoot().getMeasuredHeight() / 2 ? 350L : 150L;
            int fromY = ((EditorBinding) activity.getBinding()).toolsExpandView.getCurrTranslateY();
            int animTargetY;
            // When the feature flag is on, the animation target is the current position, so the
            // view does not move. targetY is still used to decide how the end step behaves.
            if (BottomToolbarKt.isFeatureFlagEnabled()) {
                animTargetY = toolsExpandView.getCurrTranslateY();
            } else {
                animTargetY = targetY;
            }
            // True when the view will not move, either because of the flag or because it is
            // already at targetY. In that case the work frame is not faded.
            boolean skipAlpha = animTargetY == fromY;
            BasicToolsBigExpandView.animateToTranslateY(((EditorBinding) activity.getBinding()).toolsExpandView, animTargetY, animDuration, actionType == EditMode.None ? 1f : 0f, null, it -> {
                if (onStart != null) onStart.apply(Unit.INSTANCE);
                // The flag is raised at animation start, even for EditMode.None, and it is cleared
                // only in the end step.
                switching = true;
                if (actionType == EditMode.None) return Unit.INSTANCE;
                // Raises the activity's back level by one, so a later back action can return to
                // this level.
                if (needBackLevel) {
                    activity.setBackLevel(activity.getBackLevel() + 1);
                }
                // The back view is shown only when it was asked for and the mode is not in
                // noExpandActions. Any running animation on it is cancelled first, so a fade-out
                // that is still going cannot hide it again.
                if (needVisibleBack && !ArraysKt.contains(noExpandActions, actionType)) {
                    final ToolsExpandBackView expandBack = ((EditorBinding) activity.getBinding()).toolsBackView;
                    ViewUtilsKt.cancelAnimation(expandBack);
                    // A hidden back view starts at alpha 0 before animateVisible runs, so the
                    // update step can then fade it in from 0 to 1.
                    if (expandBack.getVisibility() != View.VISIBLE) {
                        ((EditorBinding) activity.getBinding()).toolsBackView.setAlpha(0f);
                        ViewUtilsKt.animateVisible(expandBack, 0L, null, false, null);
                    }
                }
                return Unit.INSTANCE;
            }, it -> {
                        // fraction is the animation progress from 0 to 1. Each visual value below
                        // is derived from it.
                        float fraction = (Float) it;
                        if (onUpdate != null) onUpdate.apply(fraction);
                        if (!skipAlpha) {
                            // The current work frame fades from 1 to 0 as the view slides, so the
                            // old panel is gone by the time its views are removed at the end.
                            activity.getCurrWorkFrameLayout().setAlpha(AppPaths.getFloatEvaluator().evaluate(fraction, 1f, 0f));
                        }
                        // From here on, only the back view is handled, and EditMode.None leaves it
                        // untouched.
                        if (actionType == EditMode.None) return Unit.INSTANCE;
                        if (ArraysKt.contains(noExpandActions, actionType) || !needVisibleBack) {
                            // Hides the back view only if it is still showing. Alpha fades from 1
                            // to 0 as the width shrinks from the icon size. With a 48 px icon at
                            // fraction 0.25, the width is 36 px. The width never goes below 1.
                            if (activity.getBinding().toolsBackView.getAlpha() > 0) {
                                ((EditorBinding) activity.getBinding()).toolsBackView.setAlpha(AppPaths.getFloatEvaluator().evaluate(fraction, 1f, 0f));
                                ViewGroup.LayoutParams layoutParams = ((EditorBinding) activity.getBinding()).toolsBackView.getLayoutParams();
                                layoutParams.width = Math.max(1, (int) ((1 - fraction) * activity.getToolbarIconSize()));
                                ((EditorBinding) activity.getBinding()).toolsBackView.setLayoutParams(layoutParams);
                            }
                        } else {
                            // A back view that is already fully opaque is pinned at full alpha and
                            // at the full icon width, so it does not grow in again.
                            if (((EditorBinding) activity.getBinding()).toolsBackView.getAlpha() == 1) {
                                ((EditorBinding) activity.getBinding()).toolsBackView.setAlpha(1f);
                                ViewGroup.LayoutParams layoutParams = ((EditorBinding) activity.getBinding()).toolsBackView.getLayoutParams();
                                layoutParams.width = (int) activity.getToolbarIconSize();
                                ((EditorBinding) activity.getBinding()).toolsBackView.setLayoutParams(layoutParams);
                            } else {
                                ((EditorBinding) activity.getBinding()).toolsBackView.setAlpha(AppPaths.getFloatEvaluator().evaluate(fraction, 0f, 1f));
                                ViewGroup.LayoutParams layoutParams = ((EditorBinding) activity.getBinding()).toolsBackView.getLayoutParams();
                                // The back view grows in as the alpha rises from 0 to 1. With a 48
                                // px icon at fraction 0.5, the width is 24 px. At fraction 0 the
                                // width is clamped to 1 px, not 0.
                                layoutParams.width = Math.max(1, (int) (fraction * activity.getToolbarIconSize()));
                                ((EditorBinding) activity.getBinding()).toolsBackView.setLayoutParams(layoutParams);
                            }
                        }
                        return Unit.INSTANCE;
                    }, it -> {
                        if (onEnd != null) onEnd.apply(Unit.INSTANCE);
                        // This compares the start position with the computed targetY, not with
                        // animTargetY. With the feature flag on, the work frame is cleared and the
                        // mode is delayed even though the view did not move.
                        if (fromY != targetY) {
                            activity.getCurrWorkFrameLayout().removeAllViews();
                            // The mode change and the reset of the flag are posted 50 ms after the
                            // work frame's views are removed. Until then isSwitching() still
                            // returns true.
                            activity.getHandler().postDelayed(() -> {
                                activity.setCurrentMode(actionType, needBackLevel);
                                switching = false;
                            }, 50L);
                        } else {
                            activity.setCurrentMode(actionType, needBackLevel);
                            switching = false;
                        }
                        ((EditorBinding) activity.getBinding()).toolsExpandView.setDynamicFeatureHeight(scaleModifyY);
                        return Unit.INSTANCE;
                    },
                    8, null);
        }
    }

    // Each set bit of mask makes the matching argument take its default value
    public static void switchToTargetBottomActionDefault(UnityActivity activity, int toY, int scaleModifyY, EditMode actionType, boolean needBackLevel, boolean needVisibleBack, Function onStart,
                                                         Function onUpdate, Function onEnd, int mask, Object marker) {
        // Mask bits choose defaults: 1 is toY, 2 is scaleModifyY, 4 is actionType, 8 is
        // needBackLevel, 0x10 is needVisibleBack, and 0x20, 0x40 and 0x80 are the three callbacks.
        // With bit 1 set, toY becomes the view's current dynamic feature height.
        if ((mask & 1) != 0) {
            toY = ((EditorBinding) activity.getBinding()).toolsExpandView.getDynamicFeatureHeight();
        }
        // Bit 2 copies toY after bit 1 may already have replaced it. With mask 251 (0xFB), every
        // bit is set except 4. That gives toY = scaleModifyY = the dynamic height, the given
        // actionType, needBackLevel and needVisibleBack both true, and all three callbacks null.
        switchToTargetBottomAction(activity, toY, (mask & 2) != 0 ? toY : scaleModifyY, (mask & 4) != 0 ? EditMode.None : actionType,
                (mask & 8) != 0 ? true : needBackLevel, (mask & 0x10) == 0 ? needVisibleBack : true, (mask & 0x20) != 0 ? null : onStart,
                (mask & 0x40) != 0 ? null : onUpdate, (mask & 0x80) == 0 ? onEnd : null);
    }

    /**
     * The beat state shows the same toolbar as the default state.
     */
    public static void buildBeatBottomToolbar(UnityActivity activity) {
        buildDefaultBottomToolbar(activity);
    }

    /**
     * Runs when the add-doll button is created. It sets the button's alpha through
     * resolveActionAlpha for that mode and adds 2 dp of padding on all sides.
     */
    private static Unit styleAddDollIcon(UnityActivity activity, ImageView imageView) {
        EditMode editMode = EditMode.AddDoll;
        // The button's tag holds its EditMode, so code that has only the view can tell which mode
        // it belongs to.
        imageView.setTag(editMode);
        imageView.setAlpha(ToolbarSetupKt.resolveActionAlpha(activity, editMode));
        int p = ViewUtilsKt.dpToPxInt(2f, activity.getActivity());
        imageView.setPadding(p, p, p, p);
        return Unit.INSTANCE;
    }

    /**
     * A tablet tap does not animate. It passes the mode to PlaneMenuHelper.showOrRemovePlane,
     * which opens or closes that mode's plane. The tapped view is not used.
     */
    private static Unit selectAddDoll(UnityActivity activity, View view) {
        PlaneMenuHelper.showOrRemovePlane(activity, EditMode.AddDoll);
        return Unit.INSTANCE;
    }

    /**
     * Same styling as the add-doll icon, with the AddProps mode in the tag and in the alpha
     * lookup.
     */
    private static Unit styleAddPropsIcon(UnityActivity activity, ImageView imageView) {
        EditMode editMode = EditMode.AddProps;
        imageView.setTag(editMode);
        imageView.setAlpha(ToolbarSetupKt.resolveActionAlpha(activity, editMode));
        int p = ViewUtilsKt.dpToPxInt(2f, activity.getActivity());
        imageView.setPadding(p, p, p, p);
        return Unit.INSTANCE;
    }

    private static Unit selectAddProps(UnityActivity activity, View view) {
        PlaneMenuHelper.showOrRemovePlane(activity, EditMode.AddProps);
        return Unit.INSTANCE;
    }

    /**
     * Same styling, for AddScene.
     */
    private static Unit styleAddSceneIcon(UnityActivity activity, ImageView imageView) {
        EditMode editMode = EditMode.AddScene;
        imageView.setTag(editMode);
        imageView.setAlpha(ToolbarSetupKt.resolveActionAlpha(activity, editMode));
        int p = ViewUtilsKt.dpToPxInt(2f, activity.getActivity());
        imageView.setPadding(p, p, p, p);
        return Unit.INSTANCE;
    }

    private static Unit selectAddScene(UnityActivity activity, View view) {
        PlaneMenuHelper.showOrRemovePlane(activity, EditMode.AddScene);
        return Unit.INSTANCE;
    }

    /**
     * Same styling, for Camera.
     */
    private static Unit styleCameraIcon(UnityActivity activity, ImageView imageView) {
        EditMode editMode = EditMode.Camera;
        imageView.setTag(editMode);
        imageView.setAlpha(ToolbarSetupKt.resolveActionAlpha(activity, editMode));
        int p = ViewUtilsKt.dpToPxInt(2f, activity.getActivity());
        imageView.setPadding(p, p, p, p);
        return Unit.INSTANCE;
    }

    private static Unit selectCamera(UnityActivity activity, View view) {
        PlaneMenuHelper.showOrRemovePlane(activity, EditMode.Camera);
        return Unit.INSTANCE;
    }

    /**
     * Same styling, for PreferenceSetting.
     */
    private static Unit stylePreferenceIcon(UnityActivity activity, ImageView imageView) {
        EditMode editMode = EditMode.PreferenceSetting;
        imageView.setTag(editMode);
        imageView.setAlpha(ToolbarSetupKt.resolveActionAlpha(activity, editMode));
        int p = ViewUtilsKt.dpToPxInt(2f, activity.getActivity());
        imageView.setPadding(p, p, p, p);
        return Unit.INSTANCE;
    }

    private static Unit selectPreference(UnityActivity activity, View view) {
        PlaneMenuHelper.showOrRemovePlane(activity, EditMode.PreferenceSetting);
        return Unit.INSTANCE;
    }

    /**
     * The phone tap handler for add doll. Mask 251 keeps only the mode, so the view animates to
     * its current dynamic feature height with back-level and back-view handling on and no extra
     * callbacks.
     */
    private static Unit switchToAddDoll(UnityActivity activity, View view) {
        switchToTargetBottomActionDefault(activity, 0, 0, EditMode.AddDoll, false, false, null, null, null, 251, null);
        return Unit.INSTANCE;
    }

    private static Unit switchToAddProps(UnityActivity activity, View view) {
        switchToTargetBottomActionDefault(activity, 0, 0, EditMode.AddProps, false, false, null, null, null, 251, null);
        return Unit.INSTANCE;
    }

    private static Unit switchToAddScene(UnityActivity activity, View view) {
        switchToTargetBottomActionDefault(activity, 0, 0, EditMode.AddScene, false, false, null, null, null, 251, null);
        return Unit.INSTANCE;
    }

    private static Unit switchToCamera(UnityActivity activity, View view) {
        switchToTargetBottomActionDefault(activity, 0, 0, EditMode.Camera, false, false, null, null, null, 251, null);
        return Unit.INSTANCE;
    }

    private static Unit switchToPreference(UnityActivity activity, View view) {
        switchToTargetBottomActionDefault(activity, 0, 0, EditMode.PreferenceSetting, false, false, null, null, null, 251, null);
        return Unit.INSTANCE;
    }

    /**
     * Same styling as the other icons, for the Pose mode of the actor-selected toolbar.
     */
    private static Unit stylePoseIcon(UnityActivity activity, ImageView imageView) {
        EditMode editMode = EditMode.Pose;
        imageView.setTag(editMode);
        imageView.setAlpha(ToolbarSetupKt.resolveActionAlpha(activity, editMode));
        int p = ViewUtilsKt.dpToPxInt(2f, activity.getActivity());
        imageView.setPadding(p, p, p, p);
        return Unit.INSTANCE;
    }

    /**
     * On tablets, a tap opens or closes the Pose plane without any animation.
     */
    private static Unit selectPose(UnityActivity activity, View view) {
        PlaneMenuHelper.showOrRemovePlane(activity, EditMode.Pose);
        return Unit.INSTANCE;
    }

    /**
     * Same styling, for Gesture.
     */
    private static Unit styleGestureIcon(UnityActivity activity, ImageView imageView) {
        EditMode editMode = EditMode.Gesture;
        imageView.setTag(editMode);
        imageView.setAlpha(ToolbarSetupKt.resolveActionAlpha(activity, editMode));
        int p = ViewUtilsKt.dpToPxInt(2f, activity.getActivity());
        imageView.setPadding(p, p, p, p);
        return Unit.INSTANCE;
    }

    private static Unit selectGesture(UnityActivity activity, View view) {
        PlaneMenuHelper.showOrRemovePlane(activity, EditMode.Gesture);
        return Unit.INSTANCE;
    }

    /**
     * Same styling, for Face.
     */
    private static Unit styleFaceIcon(UnityActivity activity, ImageView imageView) {
        EditMode editMode = EditMode.Face;
        imageView.setTag(editMode);
        imageView.setAlpha(ToolbarSetupKt.resolveActionAlpha(activity, editMode));
        int p = ViewUtilsKt.dpToPxInt(2f, activity.getActivity());
        imageView.setPadding(p, p, p, p);
        return Unit.INSTANCE;
    }

    private static Unit selectFace(UnityActivity activity, View view) {
        PlaneMenuHelper.showOrRemovePlane(activity, EditMode.Face);
        return Unit.INSTANCE;
    }

    /**
     * The phone handlers for the actor-selected toolbar use the same mask 251 call as the default
     * toolbar, which differ only in the mode passed.
     */
    private static Unit switchToPose(UnityActivity activity, View view) {
        switchToTargetBottomActionDefault(activity, 0, 0, EditMode.Pose, false, false, null, null, null, 251, null);
        return Unit.INSTANCE;
    }

    private static Unit switchToGesture(UnityActivity activity, View view) {
        switchToTargetBottomActionDefault(activity, 0, 0, EditMode.Gesture, false, false, null, null, null, 251, null);
        return Unit.INSTANCE;
    }

    private static Unit switchToFace(UnityActivity activity, View view) {
        switchToTargetBottomActionDefault(activity, 0, 0, EditMode.Face, false, false, null, null, null, 251, null);
        return Unit.INSTANCE;
    }
}
