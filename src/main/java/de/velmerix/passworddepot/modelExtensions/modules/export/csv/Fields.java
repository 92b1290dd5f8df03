/*
 * Columns the CSV exporter can write, each handled in its switches.
 */
package de.velmerix.passworddepot.modelExtensions.modules.export.csv;

public enum Fields {
    Description,
    Importance,
    Password,
    LastModified,
    ExpireDate,
    UserName,
    Url,
    Comments,
    Category
}
