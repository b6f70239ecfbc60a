package app.home;

import androidx.fragment.app.Fragment;

/**
 * One page of the draw-target dialog's pager (DrawTypeAdapter); its "type" argument names the tab
 * it stands for. The pager's callers only create it and hand it the argument.
 */
public final class ViewportSettingBinding extends Fragment {
}
