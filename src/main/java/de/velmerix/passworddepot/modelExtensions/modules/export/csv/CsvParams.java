/*
 * Holds the CSV export settings with defaults: semicolon separator, double-quote text qualifier, a
 * header row, and all nine Fields in enum order.
 */
package de.velmerix.passworddepot.modelExtensions.modules.export.csv;

import de.velmerix.passworddepot.modelExtensions.modules.export.AbstractExporter;

import java.util.ArrayList;
import java.util.List;

public class CsvParams extends AbstractExporter.Params {

    public String separator = ";";
    public String textQualifier = "\"";
    public boolean containsNames = true;
    /**
     * List order is column order; a field listed twice is written twice.
     */
    public List<Fields> fields;

    public CsvParams() {
        super();
        fields = new ArrayList<>();
        fields.add(Fields.Description);
        fields.add(Fields.Importance);
        fields.add(Fields.Password);
        fields.add(Fields.LastModified);
        fields.add(Fields.ExpireDate);
        fields.add(Fields.UserName);
        fields.add(Fields.Url);
        fields.add(Fields.Comments);
        fields.add(Fields.Category);
    }
}
