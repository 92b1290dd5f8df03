/*
 * Contract for an edit tab. setFields loads an entry into the tab, validateFields returns 0 or an
 * error string id, and setValues writes the edits back.
 */
package de.velmerix.passworddepot.viewModel;

import de.velmerix.passworddepot.fragment.entries.edit.EditTabContext;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.info2items.Info2Item;

public interface IEditTab {
    void initFields(EditTabContext tabsContext);
    int validateFields();
    void setValues(Info2Item item, PassFile file);
    void setFields(Info2Item fieldEntry, PassFile file);
}
