// Stand-in for android-pdf-viewer (com.github.barteksc:android-pdf-viewer): a plain stand-in (the real renderer needs
// pdfium's native library) that opens the file off the main thread, counts its pages from the PDF objects, reads
// the document info, and reports load, page changes and errors (missing, unreadable or non-PDF file) to the
// listeners on the main thread. It draws no pages; the table of contents is empty.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.shockwave.pdfium.PdfDocument;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern COUNT = Pattern.compile("/Count\\s+(\\d+)");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int pageCount;
    private int currentPage;
    private boolean recycled = true;
    private PdfDocument.Meta meta;
    private Configurator configurator;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        setWillNotDraw(false);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public boolean isRecycled() {
        return recycled;
    }

    public PdfDocument.Meta getDocumentMeta() {
        return meta;
    }

    public List<PdfDocument.Bookmark> getTableOfContents() {
        // Bookmarks are never read, so the list is always empty; the library returns the
        // document's outline from pdfium.
        return recycled ? Collections.<PdfDocument.Bookmark>emptyList() : new ArrayList<PdfDocument.Bookmark>();
    }

    /** Shows the page (clamped to the document) and reports it to the page-change listener. */
    public void jumpTo(int page) {
        if (recycled || pageCount == 0) {
            return;
        }
        // Only the page number changes here; nothing is rendered or scrolled to, unlike the
        // library, which draws the page.
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        Configurator c = configurator;
        if (c != null && c.scrollHandle != null) {
            c.scrollHandle.setPageNum(currentPage + 1);
        }
        if (c != null && c.onPageChangeListener != null) {
            c.onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }

    public void recycle() {
        recycled = true;
        pageCount = 0;
        meta = null;
        if (configurator != null && configurator.scrollHandle != null) {
            configurator.scrollHandle.destroyLayout();
        }
        configurator = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    private void load(final Configurator c) {
        recycle();
        configurator = c;
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final byte[] bytes = read(c.file);
                    final int pages = countPages(bytes);
                    final PdfDocument.Meta documentMeta = readMeta(bytes);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (configurator != c) {
                                return;
                            }
                            loadComplete(c, pages, documentMeta);
                        }
                    });
                } catch (final Throwable t) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Without an error listener the failure is dropped silently; the
                            // library logs it instead.
                            if (configurator == c && c.onErrorListener != null) {
                                c.onErrorListener.onError(t);
                            }
                        }
                    });
                }
            }
        });
    }

    private void loadComplete(Configurator c, int pages, PdfDocument.Meta documentMeta) {
        recycled = false;
        pageCount = pages;
        meta = documentMeta;
        if (c.scrollHandle != null) {
            c.scrollHandle.setupLayout(this);
        }
        if (c.onLoadCompleteListener != null) {
            c.onLoadCompleteListener.loadComplete(pages);
        }
        jumpTo(c.defaultPage);
    }

    private static byte[] read(File file) throws IOException {
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        if (!file.canRead()) {
            throw new IOException("Cannot read " + file);
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        if (bytes.length < 5 || !new String(bytes, 0, 5, StandardCharsets.ISO_8859_1).equals("%PDF-")) {
            throw new IOException("Not a PDF file: " + file);
        }
        return bytes;
    }

    /** Page objects in the file, or the largest page-tree count when the objects sit in compressed streams. */
    static int countPages(byte[] bytes) throws IOException {
        // The page count is estimated from the raw text rather than read from the page tree as
        // pdfium does. Every /Type /Page object counts, including copies left by incremental
        // updates, and the largest /Count anywhere wins. For example, three page objects and a
        // root /Count 3 give 3.
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        int pages = 0;
        Matcher m = PAGE.matcher(text);
        while (m.find()) {
            pages++;
        }
        Matcher count = COUNT.matcher(text);
        while (count.find()) {
            pages = Math.max(pages, Integer.parseInt(count.group(1)));
        }
        if (pages == 0) {
            throw new IOException("No pages found");
        }
        return pages;
    }

    private static PdfDocument.Meta readMeta(byte[] bytes) {
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        PdfDocument.Meta meta = new PdfDocument.Meta();
        String[][] keys = {{"title", "Title"}, {"author", "Author"}, {"subject", "Subject"},
                {"keywords", "Keywords"}, {"creator", "Creator"}, {"producer", "Producer"},
                {"creationDate", "CreationDate"}, {"modDate", "ModDate"}};
        for (String[] key : keys) {
            // Only literal parenthesised strings are found, and the first match in the raw bytes
            // is kept with its escapes as written. Hex strings and Info entries inside compressed
            // streams leave the field unset, where pdfium decodes them.
            Matcher m = Pattern.compile("/" + key[1] + "\\s*\\(((?:\\\\.|[^\\\\)])*)\\)").matcher(text);
            if (m.find()) {
                try {
                    Field field = PdfDocument.Meta.class.getDeclaredField(key[0]);
                    field.setAccessible(true);
                    field.set(meta, m.group(1));
                } catch (ReflectiveOperationException | RuntimeException ignored) {
                    // leave the entry empty
                }
            }
        }
        return meta;
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        /**
         * Swipe direction, double tap, annotation rendering, antialiasing, spacing, snap and fling
         * are stored but never read, since nothing is drawn; the library applies them to its
         * rendering.
         */
        private boolean swipeHorizontal;
        private boolean enableDoubletap = true;
        private boolean annotationRendering;
        private boolean antialiasing = true;
        private boolean autoSpacing;
        private boolean pageSnap;
        private boolean pageFling;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageChangeListener onPageChangeListener;
        private OnErrorListener onErrorListener;
        private ScrollHandle scrollHandle;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            this.antialiasing = antialiasing;
            return this;
        }

        public Configurator autoSpacing(boolean autoSpacing) {
            this.autoSpacing = autoSpacing;
            return this;
        }

        public Configurator pageSnap(boolean pageSnap) {
            this.pageSnap = pageSnap;
            return this;
        }

        public Configurator pageFling(boolean pageFling) {
            this.pageFling = pageFling;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
