/*
 * Glide module that teaches Glide to load SVG images. It registers a decoder from InputStream to
 * SVG and a decoder from SVG to PictureDrawable, so an SVG source is drawn in two steps.
 */
package com.fenredex.paint.svg;

import kotlin.jvm.internal.Intrinsics;

import svg.SvgDrawableDecoder;
import svg.SvgStreamDecoderFactory;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.caverock.androidsvg.SVG;

import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

public final class SvgModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from reading modules declared in the manifest, so only the
        // registrations made in code apply.
        return false;
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(glide, "glide");
        Intrinsics.checkNotNullParameter(registry, "registry");
        // Two decoders are chained through SVG: the InputStream decoder must produce the type
        // the PictureDrawable decoder takes.
        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableDecoder()).append(InputStream.class, SVG.class, new SvgStreamDecoderFactory());
    }
}
