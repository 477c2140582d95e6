/*
 * Sets an absolute text size in dp on the text between an opening and a closing size tag while
 * Html parses markup. The opening call records where the text starts, and the closing call sets
 * the span from there to the current end of the output.
 */
package com.braleren.xhm.widget;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import org.xml.sax.XMLReader;

/**
 * Html.TagHandler for &lt;size&gt;...&lt;/size&gt;: the enclosed text gets the size given (dp).
 */
public class SizeLabel implements Html.TagHandler {

    private final int size;
    /**
     * Only one start offset is kept, so with nested size tags both closing tags span from the
     * innermost opening tag.
     */
    private int startIndex = 0;

    public SizeLabel(int size) {
        this.size = size;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!"size".equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            startIndex = output.length();
        } else {
            // Passing true makes AbsoluteSizeSpan read size as dp, and EXCLUSIVE_EXCLUSIVE keeps
            // text inserted at either edge out of the span.
            output.setSpan(new AbsoluteSizeSpan(size, true), startIndex, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
