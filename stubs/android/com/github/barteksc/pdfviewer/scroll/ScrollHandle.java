// Stand-in for android-pdf-viewer (com.github.barteksc:android-pdf-viewer): a plain stand-in that opens the file,
// counts its pages and reports load, page changes and errors; the scroll handle shows the page number.
package com.github.barteksc.pdfviewer.scroll;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * The library's interface also has setScroll, shown, show, hide and hideDelayed.
 */
public interface ScrollHandle {
    void setupLayout(PDFView pdfView);

    void destroyLayout();

    void setPageNum(int pageNum);
}
