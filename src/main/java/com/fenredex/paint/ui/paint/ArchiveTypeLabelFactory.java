/*
 * Builds a small label view naming an archive's type, through the single shared INSTANCE. It
 * inflates the overview binding from the given context. When an archive is passed, it fills
 * titleText with a localized heading joined to a localized name for the archive's type.
 */
package com.fenredex.paint.ui.paint;

import com.fenredex.paint.R;
import kotlin.jvm.internal.Intrinsics;

import app.common.PofiUtils;
import app.ui.binding.UnityOverviewPlaneBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import dalledor.PofiCreateArchiveOuterClass;

public final class ArchiveTypeLabelFactory {
    public static final ArchiveTypeLabelFactory INSTANCE = new ArchiveTypeLabelFactory();

    private ArchiveTypeLabelFactory() {
    }

    /**
     * The context must be non-null, because checkNotNullParameter throws on null. pofiArchive may
     * be null, in which case the binding comes back with titleText as the layout inflated it.
     */
    public final UnityOverviewPlaneBinding createLabel(Context context, PofiCreateArchiveOuterClass.PofiCreateArchive pofiArchive) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The binding is inflated with no parent, so the caller must attach its root before it
        // shows.
        UnityOverviewPlaneBinding inflate = UnityOverviewPlaneBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        if (pofiArchive != null) {
            TextView textView = inflate.titleText;
            String localizedString = PofiUtils.getLocalizedString(R.string.archive_type_title);
            PofiCreateArchiveOuterClass.PofiCreateArchive.ArchiveType archiveType = pofiArchive.getArchiveType();
            // str starts empty, so a null type or any constant not listed below gives the heading
            // and separator with nothing after them.
            String str = "";
            if (archiveType != null) {
                switch (archiveType) {
                    case Paint2D:
                        str = PofiUtils.getLocalizedString(R.string.archive_type_2d);
                        break;
                    case InteractiveAnime:
                        str = PofiUtils.getLocalizedString(R.string.archive_type_interactive_anime);
                        break;
                    case InteractiveComic:
                        str = PofiUtils.getLocalizedString(R.string.archive_type_interactive_comic);
                        break;
                    case NormalAnime:
                        str = PofiUtils.getLocalizedString(R.string.archive_type_anime);
                        break;
                    case NormalComic:
                        str = PofiUtils.getLocalizedString(R.string.archive_type_comic);
                        break;
                    case Unity3D:
                        str = PofiUtils.getLocalizedString(R.string.archive_type_3d);
                        break;
                    default:
                        break;
                }
            }
            // For example, Unity3D gives the archive_type_title text, a full-width colon, then the
            // archive_type_3d text.
            textView.setText(localizedString + "：" + str);
        }
        return inflate;
    }
}
