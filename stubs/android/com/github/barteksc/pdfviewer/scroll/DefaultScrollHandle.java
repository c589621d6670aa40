// Stand-in for android-pdf-viewer (com.github.barteksc:android-pdf-viewer): a plain stand-in that opens the file,
// counts its pages and reports load, page changes and errors; this handle shows the current page number.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.github.barteksc.pdfviewer.PDFView;

/**
 * Only shows the page number as text at the parent's right; the library's handle can also be
 * dragged to scroll and hides itself after a delay.
 */
public class DefaultScrollHandle extends RelativeLayout implements ScrollHandle {
    private final TextView textView;
    private PDFView pdfView;

    public DefaultScrollHandle(Context context) {
        super(context);
        textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setupLayout(PDFView pdfView) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        pdfView.addView(this, lp);
        this.pdfView = pdfView;
    }

    @Override
    public void destroyLayout() {
        if (pdfView != null) {
            pdfView.removeView(this);
            pdfView = null;
        }
    }

    @Override
    public void setPageNum(int pageNum) {
        textView.setText(String.valueOf(pageNum));
    }

    public CharSequence getPageText() {
        return textView.getText();
    }
}
