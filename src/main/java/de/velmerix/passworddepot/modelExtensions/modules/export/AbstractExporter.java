package de.velmerix.passworddepot.modelExtensions.modules.export;

import android.content.Context;

import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.info2items.Info2Items;

import java.io.OutputStream;

/**
 * Base for exporters; T lets each subclass take its own parameter type, such as CsvParams, while
 * sharing the base fields.
 */
public abstract class AbstractExporter<T extends AbstractExporter.Params> {

    protected final Context context;
    protected final T params;

    public AbstractExporter(Context context, T params) {
        this.context = context;
        this.params = params;
    }

    /**
     * Get a DB exporter file extension
     *
     * @return a file extension (for example: "csv", "txt" and e.t.c)
     */
    public abstract String getFileExtension();

    /**
     * Export DB file (data or nodes) to a text format.
     *
     * @param os - output stream
     * @param passFile - DB file to export
     * @param items - DB items to export
     * @throws Exception
     */
    public abstract void export(final OutputStream os, final PassFile passFile, final Info2Items items) throws Exception;

    /**
     * Options shared by every exporter; isRecursive decides whether groups are descended into,
     * originalFileName is printed in the text header.
     */
    public static class Params {
        public String destinationFileName;
        public String originalFileName;
        public boolean isRecursive;
    }
}
