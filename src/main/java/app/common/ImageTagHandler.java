/*
 * Lets a caller intercept elements while Html.fromHtml parses text. parseHtml puts a custom tag
 * first so the framework calls handleTag before any real content; handleTag then installs this
 * object as the XML reader's content handler and keeps the old one as delegate. From there every
 * SAX event passes through here. Each start element is offered to the callback, which may consume
 * it, while unconsumed elements, text and all other events go on to the delegate. openTags pairs
 * each end element with its start so that consumed elements stay hidden from the framework.
 */
package app.common;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import java.util.ArrayDeque;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class ImageTagHandler implements Html.TagHandler, ContentHandler {
    public static final Companion Companion = new Companion(null);
    /**
     * Told of every element start and end; a true return on a start keeps that element from the
     * framework.
     */
    private final ElementCallback callback;
    /**
     * The Editable from the first handleTag call; the callback receives it as the element body and
     * can write spans or text into it.
     */
    private Editable output;
    /**
     * The framework's own content handler, null until handleTag runs; every forwarding method does
     * nothing while it is null.
     */
    private ContentHandler delegate;
    /**
     * A stack of Boolean flags, one per open element, that tells whether the callback consumed
     * that element.
     */
    private final ArrayDeque openTags;

    public interface ElementCallback {

        /**
         * start is true for an opening tag, where attributes are given, and false for a closing
         * tag, where attributes is null; the return value counts only when start is true.
         */
        boolean onElement(boolean start, String name, Editable body, Attributes attributes);

    }

    public static final class Companion {
        private Companion() {
        }

        public final Spanned parseHtml(String html, Html.ImageGetter imageGetter, ElementCallback handler) {
            Intrinsics.checkNotNullParameter(html, "html");
            Intrinsics.checkNotNullParameter(imageGetter, "imageGetter");
            Intrinsics.checkNotNullParameter(handler, "handler");
            // Html hands only tags it does not know to the TagHandler, so the leading inject tag
            // guarantees that handleTag runs before the caller's markup is parsed.
            Spanned spanned = Html.fromHtml("<inject/>" + html, imageGetter, (Html.TagHandler) new ImageTagHandler(handler, null));
            Intrinsics.checkNotNullExpressionValue(spanned, "fromHtml(...)");
            return spanned;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public ImageTagHandler(ElementCallback callback, DefaultConstructorMarker defaultConstructorMarker) {
        this(callback);
    }

    private ImageTagHandler(ElementCallback callback) {
        this.callback = callback;
        this.openTags = new ArrayDeque();
    }

    @Override
    public void endDocument() throws SAXException {
        ContentHandler contentHandler = this.delegate;
        if (contentHandler != null) {
            contentHandler.endDocument();
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(localName, "localName");
        Intrinsics.checkNotNullParameter(qName, "qName");
        Object lastOrNull = this.openTags.removeLast();
        if (!((Boolean) lastOrNull).booleanValue()) {
            ContentHandler contentHandler = this.delegate;
            if (contentHandler != null) {
                contentHandler.endElement(uri, localName, qName);
            }
        }
        this.callback.onElement(false, localName, this.output, (Attributes) null);
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        Intrinsics.checkNotNullParameter(prefix, "prefix");
        ContentHandler contentHandler = this.delegate;
        if (contentHandler != null) {
            contentHandler.endPrefixMapping(prefix);
        }
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(xmlReader, "xmlReader");
        if (this.delegate == null) {
            this.output = output;
            this.delegate = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
            // This false flag stands for the inject element itself, whose start reached the
            // framework before the swap, so its end is forwarded too.
            this.openTags.addLast(false);
        }
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        Intrinsics.checkNotNullParameter(ch, "ch");
        ContentHandler contentHandler = this.delegate;
        if (contentHandler != null) {
            contentHandler.ignorableWhitespace(ch, start, length);
        }
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(data, "data");
        ContentHandler contentHandler = this.delegate;
        if (contentHandler != null) {
            contentHandler.processingInstruction(target, data);
        }
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        Intrinsics.checkNotNullParameter(locator, "locator");
        ContentHandler contentHandler = this.delegate;
        if (contentHandler != null) {
            contentHandler.setDocumentLocator(locator);
        }
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        Intrinsics.checkNotNullParameter(name, "name");
        ContentHandler contentHandler = this.delegate;
        if (contentHandler != null) {
            contentHandler.skippedEntity(name);
        }
    }

    @Override
    public void startDocument() throws SAXException {
        ContentHandler contentHandler = this.delegate;
        if (contentHandler != null) {
            contentHandler.startDocument();
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(localName, "localName");
        Intrinsics.checkNotNullParameter(qName, "qName");
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        // The push comes after the callback call so that the flag lines up with the endElement
        // that pops it.
        boolean onElement = this.callback.onElement(true, localName, this.output, attributes);
        this.openTags.addLast(Boolean.valueOf(onElement));
        if (!onElement) {
            ContentHandler contentHandler = this.delegate;
            if (contentHandler != null) {
                contentHandler.startElement(uri, localName, qName, attributes);
            }
        }
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        Intrinsics.checkNotNullParameter(prefix, "prefix");
        Intrinsics.checkNotNullParameter(uri, "uri");
        ContentHandler contentHandler = this.delegate;
        if (contentHandler != null) {
            contentHandler.startPrefixMapping(prefix, uri);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        Intrinsics.checkNotNullParameter(ch, "ch");
        ContentHandler contentHandler = this.delegate;
        if (contentHandler != null) {
            contentHandler.characters(ch, start, length);
        }
    }
}
