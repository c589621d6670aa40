// Stand-in for android-pdf-viewer (com.github.barteksc:android-pdf-viewer): a plain stand-in that opens the file,
// counts its pages and reports load, page changes and errors to these listeners.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
