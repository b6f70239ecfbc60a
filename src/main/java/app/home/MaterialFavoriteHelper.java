/*
 * Toggles a material's favorite flag on the server and mirrors the result locally. Offline, it
 * shows a TabbedDialog and sends nothing. Online, it requests the opposite of the current
 * isCollect. The flag, the optional icon and the confirming toast change only in onSuccess, and a
 * failure just shows the returned message.
 */
package app.home;

import app.api.PaintApi;
import app.api.ResponseCallback;
import app.common.PofiUtils;
import app.common.ToastHelper;

import android.widget.ImageView;

import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.net.data.MaterialInfo;
import com.fenredex.paint.ui.base.BaseActivity;
import com.fenredex.paint.ui.slideview.TabbedDialog;

public abstract class MaterialFavoriteHelper {
    public static final void toggleMaterialFavorite(BaseActivity baseActivity, MaterialInfo materialInfo, ImageView favoriteIcon) {
        if (!PofiUtils.isNetworkAvailable(baseActivity)) {
            new TabbedDialog(baseActivity).showDialog();
            return;
        }
        // isCollect 1 sends 0; any other value sends 1.
        PaintApi.Companion.getInstance().collectMaterial(materialInfo.isCollect() == 1 ? 0 : 1, String.valueOf(materialInfo.getId()),
                new ResponseCallback(GlobalBean.class, false, 2, null) {
            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                ToastHelper.Companion.getInstance().showText(msg);
            }

            @Override
            public void onSuccess(GlobalBean response) {
                super.onSuccess(response);
                // Flipping only after success keeps the local flag in line with what the server
                // accepted.
                if (materialInfo.isCollect() == 1) {
                    materialInfo.setIsCollect(0);
                } else {
                    materialInfo.setIsCollect(1);
                }
                ImageView view = favoriteIcon;
                int icon = 2131231015;
                // The icon view is optional; the toast shows the same icon either way.
                if (view != null) {
                    view.setImageResource(materialInfo.isCollect() == 1 ? 2131231016 : 2131231015);
                }
                ToastHelper.Companion.getInstance().showIcon(materialInfo.isCollect() == 1 ? 2131231016 : icon,
                        PofiUtils.getLocalizedString(materialInfo.isCollect() == 1 ? 2131820621 : 2131821885), null);
            }
        });
    }
}
