/*
 * Renders an HTML string into a TextView with coloured clickable links, clickable images and
 * rounded pictures that load in the background. Video tags are rewritten as img tags, and parsing
 * then runs on the view's message queue. During parsing a tag callback fills a per-src map of
 * sizes and video covers, which the image code reads later. Each image starts as an empty
 * LevelListDrawable. Glide loads the real picture into level 2, and a delayed placeholder at level
 * 1 is skipped once level 2 is set.
 */
package app.common;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import app.view.FileUtilsKt;
import app.view.ViewUtilsKt;

public abstract class RichTextKt {
    public static void setRichText(final TextView textView, final String text, final int cornerRadius, final boolean yuvPreview, final ImageView keepYUVImage, final Function0 callback) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        String fixedText = null;
        if (text != null) {
            // Videos become img tags so that Html parsing emits an ImageSpan for them; the video
            // is recognised later by its file type. The replacements are case-sensitive.
            String replace$default1 = StringsKt.replace(text, "<video", "<img", false);
            if (replace$default1 != null) {
                String replace$default = StringsKt.replace(replace$default1, "video>", "img>", false);
                if (replace$default != null) {
                    // An extra break before an image that follows a break adds a blank line above
                    // it.
                    fixedText = StringsKt.replace(replace$default, "<br/><img", "<br/><br/><img", false);
                }
            }
        }
        final String finalText = fixedText;
        // Parsing and span setup run later on the view's message queue, not in the caller's frame.
        textView.post(() -> {
            applyRichText(textView, finalText, callback, cornerRadius, yuvPreview, keepYUVImage);
        });
    }

    /**
     * Each mask bit marks a parameter to replace with its default. Bit 2 sets the corner radius to
     * 22 dp in pixels, bit 4 sets the preview flag to false, and bits 8 and 16 set the image view
     * and the callback to null. No bit touches text.
     */
    public static void setRichText$default(TextView textView, String text, int cornerRadius, boolean downloadNotRemove, ImageView imageView, Function0 callback, int mask, Object marker) {
        if ((mask & 2) != 0) {
            cornerRadius = (int) ViewUtilsKt.dpToPxFloat(22.0f, textView.getContext());
        }

        if ((mask & 4) != 0) {
            downloadNotRemove = false;
        }

        if ((mask & 8) != 0) {
            imageView = null;
        }

        if ((mask & 16) != 0) {
            callback = null;
        }

        setRichText(textView, text, cornerRadius, downloadNotRemove, imageView, callback);
    }

    // The default-argument form under the plain name, as Java callers call it.
    public static void setRichText(TextView textView, String text, int cornerRadius, boolean downloadNotRemove, ImageView imageView, Function0 callback, int mask, Object marker) {
        setRichText$default(textView, text, cornerRadius, downloadNotRemove, imageView, callback, mask, marker);
    }

    private static final void applyRichText(TextView $this_richText, String $fixedText, Function0 $callback, int cornerRadius, boolean yuvPreview, ImageView imageView) {
        Intrinsics.checkNotNullParameter($this_richText, "$this_richText");
        // A highlight colour of 0 is fully transparent, so tapping a link shows no highlight.
        $this_richText.setHighlightColor(0);
        // Null or whitespace-only text clears the view and skips the callback.
        if ($fixedText == null || StringsKt.trim($fixedText).toString().length() == 0) {
            $this_richText.setText("");
        } else {
            $this_richText.setMovementMethod(LinkMovementMethod.getInstance());
            // Filled by ImageSourceCollector during parsing and read by the posted image-loading
            // and placeholder code, keyed by src.
            HashMap map = new HashMap();
            Html.ImageGetter imageGetter = (Html.ImageGetter) (new Html.ImageGetter() {
                public Drawable getDrawable(final String url) {
                    return createImageGetter($this_richText, map, cornerRadius, url);
                }
            });
            ImageTagHandler.ElementCallback elementCallback = new ImageSourceCollector(map);
            Spanned spanned = ImageTagHandler.Companion.parseHtml($fixedText, imageGetter, elementCallback);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
            // Both span arrays are taken before any span is replaced, so the spans added below are
            // not revisited.
            URLSpan[] urlSpans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), URLSpan.class);
            ImageSpan[] imageSpans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), ImageSpan.class);
            Iterator iterator = ArrayIteratorKt.iterator(urlSpans);

            while (iterator.hasNext()) {
                URLSpan urlcontacts = (URLSpan) iterator.next();
                URLSpan span = urlcontacts;
                String url = span.getURL();
                int start = spannableStringBuilder.getSpanStart(urlcontacts);
                int end = spannableStringBuilder.getSpanEnd(urlcontacts);
                spannableStringBuilder.removeSpan(urlcontacts);
                // Each URLSpan is replaced over the same range.
                spannableStringBuilder.setSpan(new UrlLinkSpan($this_richText.getContext(), Color.parseColor("#3983f6"), url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // One list is shared by every click span and grows as the loop runs. After the loop,
            // each span sees all image sources in the order getSpans returned them and knows its
            // own index.
            ArrayList list = new ArrayList();
            int index = 0;
            int count = imageSpans.length;

            for (int position = 0; position < count; ++position) {
                Object spanObject = imageSpans[position];
                int i = index++;
                ImageSpan imageSpans1 = (ImageSpan) spanObject;
                // A missing source is stored as an empty string so that the indices stay aligned
                // with the spans.
                list.add(imageSpans1.getSource() != null ? imageSpans1.getSource() : "");
                int start = spannableStringBuilder.getSpanStart(imageSpans1);
                int end = spannableStringBuilder.getSpanEnd(imageSpans1);
                spannableStringBuilder.setSpan(new ImageClickSpan($this_richText.getContext(), i, list, yuvPreview, imageView), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            $this_richText.setText((CharSequence) spannableStringBuilder);
            if ($callback != null) {
                // Called only after the text and all its spans are set.
                $callback.invoke();
            }
        }
    }

    /**
     * Returns an empty drawable at once so Html can place it; loading is posted to run after the
     * current parse.
     */
    private static final Drawable createImageGetter(final TextView $this_richText, final HashMap $map, final int $cornerRadius, final String source) {
        Intrinsics.checkNotNullParameter($this_richText, "$this_richText");
        Intrinsics.checkNotNullParameter($map, "$map");

        final LevelListDrawable levelListDrawable = new LevelListDrawable();
        $this_richText.post(() -> {
            loadImageIntoDrawable($this_richText, source, $map, levelListDrawable, $cornerRadius);
        } );
        return levelListDrawable;
    }

    private static final void loadImageIntoDrawable(final TextView $this_richText, final String source, final HashMap $map, final LevelListDrawable levelListDrawable, final int $cornerRadius) {
        Intrinsics.checkNotNullParameter($this_richText, "$this_richText");
        Intrinsics.checkNotNullParameter($map, "$map");
        Intrinsics.checkNotNullParameter(levelListDrawable, "$levelListDrawable");
        // The placeholder waits one second; if the real image has set level 2 by then, the
        // placeholder is never drawn.
        $this_richText.postDelayed(() -> {
            showPlaceholder(levelListDrawable, $this_richText, $map, source, $cornerRadius);
        }, 1000L);

        // Videos are shown through their cover image
        String full;
        resolveUrl:
        {
            Intrinsics.checkNotNull(source);
            // Only a video src with a collected tag loads that tag's cover URL; images and
            // untagged videos load the src itself.
            if (!FileUtilsKt.isVideoFile$default(source, false, 1, null) || $map.get(source) == null) {
                full = source;
                break resolveUrl;
            }

            Object tagInfo = $map.get(source);
            Intrinsics.checkNotNull(tagInfo);
            full = ((ImageTagInfo) tagInfo).getVideoCoverUrl();
        }

        ((RequestBuilder) Glide.with($this_richText.getContext()).asBitmap().load(full).override($this_richText.getWidth() / 2)).into(new RoundedBitmapTarget(source,  $this_richText, levelListDrawable, $cornerRadius));
    }

    private static final void showPlaceholder(final LevelListDrawable levelListDrawable, final TextView $this_richText, final HashMap $map, final String source, final int $cornerRadius) {
        Intrinsics.checkNotNullParameter(levelListDrawable, "$levelListDrawable");
        Intrinsics.checkNotNullParameter($this_richText, "$this_richText");
        Intrinsics.checkNotNullParameter($map, "$map");
        if (levelListDrawable.getLevel() != 2) {
            // The placeholder size defaults to a square as wide as the view. A tag with a non-zero
            // width and height scales the height by the tag's aspect ratio; for example, a 1000 px
            // view and a 400×300 tag give 750.
            int originalWidth = $this_richText.getWidth();
            final Ref.IntRef originalHeight = new Ref.IntRef();
            originalHeight.element = $this_richText.getWidth();
            if ($map.get(source) != null) {
                final ImageTagInfo imageTagInfo = (ImageTagInfo) $map.get(source);
                Intrinsics.checkNotNull(imageTagInfo);
                if (((ImageTagInfo) imageTagInfo).getWidth() != 0 && imageTagInfo.getHeight() != 0) {
                    originalHeight.element = (int) ($this_richText.getWidth() / (float) ((ImageTagInfo) imageTagInfo).getWidth() * (float) imageTagInfo.getHeight());
                }
            }


            // Drawn at half size, each dimension at least 1 px, as createBitmap rejects a zero
            // dimension.
            Bitmap placeholder = Bitmap.createBitmap(Math.max(1, originalWidth / 2), Math.max(1, originalHeight.element / 2), Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(placeholder, "createBitmap(...)");
            // Filled with one fixed colour before the corners are rounded.
            placeholder.eraseColor(-657931);
            // The corner radius is halved to match the half-size bitmap, and LevelListTarget then
            // sets the drawable's bounds to the full width and height.
            Glide.with($this_richText.getContext()).asBitmap().load(placeholder).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation($cornerRadius / 2, 0))).into(new LevelListTarget(levelListDrawable, originalWidth, originalHeight, $this_richText));
        }
    }
}
