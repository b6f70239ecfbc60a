/*
 * Hosts a HomeFragment inside a full slide panel. Once the panel is shown, the fragment is created
 * with isAddExperience set to true and the given materialId, then added into the panel's frame
 * under the tag createFragment. When the panel's translation is reset, the same tag is used to
 * find and remove that fragment.
 */
package com.fenredex.paint.ui.slideview;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.home.HomeFragment;

import app.ui.binding.CommonViewFrameBinding;

import com.fenredex.paint.R;
import com.fenredex.paint.ui.base.BaseActivity;

import java.util.Objects;

import ui.slide.PaintSlideView;

public final class CreateFragmentDialog extends PaintSlideView {

    private final BaseActivity activity;
    /**
     * Forwarded to the fragment as its materialId argument.
     */
    private final int materialId;

    public CreateFragmentDialog(BaseActivity activity, int materialId) {
        super(activity, PaintSlideView.SlideType.ACTIVITY, -1, true, false);
        this.activity = activity;
        this.materialId = materialId;
    }

    @Override
    public void onLayoutReady() {
        applyTypeStyle();
    }

    @Override
    public void resetTranslateY() {
        super.resetTranslateY();
        // The lookup must find the fragment added in onShown; if nothing carries the tag,
        // requireNonNull throws NullPointerException before any removal.
        Fragment fragment = getBaseActivity().getSupportFragmentManager().findFragmentByTag("createFragment");
        getBaseActivity().getSupportFragmentManager().beginTransaction().remove(Objects.requireNonNull(fragment)).commit();
    }

    // 展示后添加 Fragment
    @Override
    public void onShown() {
        super.onShown();
        Fragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAddExperience", true);
        bundle.putInt("materialId", materialId);
        fragment.setArguments(bundle);

        // The panel's own frame gets an id of its own: R.id.container is also the create tab's group
        // container, which the activity finds first.
        android.view.View frame = ((CommonViewFrameBinding) getBinding()).frameContainer;
        frame.setId(android.view.View.generateViewId());
        // This tag is the one resetTranslateY looks up, so the two strings must stay equal.
        getBaseActivity().getSupportFragmentManager().beginTransaction()
                .add(frame.getId(), fragment, "createFragment")
                .commit();
    }


    @Override
    protected CommonViewFrameBinding getViewBinding() {
        return CommonViewFrameBinding.inflate(LayoutInflater.from(getContext()));
    }
}
